package com.ibm.jzos.fields;

/**
 * Stand-in for the JZOS class of this name, written for this project:
 * a zoned decimal field read as an int.
 */
public class ExternalDecimalAsIntField extends Field {
	ExternalDecimalAsIntField(int offset, int length, int digits, boolean signed) {
		super(offset, length, digits, signed);
	}

	public int getInt(byte[] buffer) {
		return (int) getZoned(buffer);
	}

	public void putInt(int value, byte[] buffer) {
		putZoned(value, buffer);
	}
}
