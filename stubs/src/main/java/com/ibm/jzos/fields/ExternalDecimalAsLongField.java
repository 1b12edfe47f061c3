package com.ibm.jzos.fields;

/**
 * Stand-in for the JZOS class of this name, written for this project:
 * a zoned decimal field read as a long.
 */
public class ExternalDecimalAsLongField extends Field {
	ExternalDecimalAsLongField(int offset, int length, int digits, boolean signed) {
		super(offset, length, digits, signed);
	}

	public long getLong(byte[] buffer) {
		return getZoned(buffer);
	}

	public void putLong(long value, byte[] buffer) {
		putZoned(value, buffer);
	}
}
