package com.ibm.jzos.fields;

/**
 * Stand-in for the JZOS class of this name, written for this project:
 * a binary (COMP) field read as an int.
 */
public class BinaryAsIntField extends Field {
	BinaryAsIntField(int offset, int length, int digits, boolean signed) {
		super(offset, length, digits, signed);
	}

	public int getInt(byte[] buffer) {
		return (int) getBinary(buffer);
	}

	public void putInt(int value, byte[] buffer) {
		putBinary(value, buffer);
	}
}
