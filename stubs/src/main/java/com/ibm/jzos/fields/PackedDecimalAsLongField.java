package com.ibm.jzos.fields;

/**
 * Stand-in for the JZOS class of this name, written for this project:
 * a packed decimal (COMP-3) field read as a long.
 */
public class PackedDecimalAsLongField extends Field {
	PackedDecimalAsLongField(int offset, int length, int digits, boolean signed) {
		super(offset, length, digits, signed);
	}

	public long getLong(byte[] buffer) {
		return getPacked(buffer);
	}

	public void putLong(long value, byte[] buffer) {
		putPacked(value, buffer);
	}
}
