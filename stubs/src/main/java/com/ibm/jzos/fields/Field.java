package com.ibm.jzos.fields;

/**
 * Stand-in for the JZOS field classes, written for this project: one field of a fixed z/OS record,
 * {@code length} bytes at {@code offset}, with the binary, zoned and packed decimal encodings that
 * its subclasses read and write.
 */
abstract class Field {
	final int offset;
	final int length;
	final int digits;
	final boolean signed;

	Field(int offset, int length, int digits, boolean signed) {
		this.offset = offset;
		this.length = length;
		this.digits = digits;
		this.signed = signed;
	}

	/**
	 * True when the cached value and the new one are equal, or both null.
	 */
	public boolean equals(Object cached, Object value) {
		return cached == null ? value == null : cached.equals(value);
	}

	void check(boolean fits, Object value) {
		if (!fits) {
			throw new IllegalArgumentException(value + " does not fit the " + length
					+ "-byte field at offset " + offset);
		}
	}

	void checkDigits(long value) {
		long limit = (long) Math.pow(10, digits);
		check((signed || value >= 0) && -limit < value && value < limit, value);
	}

	/** Big-endian two's complement, or unsigned. */
	long getBinary(byte[] buffer) {
		long value = signed ? buffer[offset] : buffer[offset] & 0xFF;
		for (int i = offset + 1; i < offset + length; i++) {
			value = value << 8 | buffer[i] & 0xFF;
		}
		return value;
	}

	void putBinary(long value, byte[] buffer) {
		long half = 1L << (8 * length - 1);
		check(signed ? -half <= value && value < half : 0 <= value && value < 2 * half, value);
		for (int i = offset + length - 1; i >= offset; i--, value >>= 8) {
			buffer[i] = (byte) value;
		}
	}

	/** Zoned decimal: a digit a byte in zone F, the sign in the zone of the last byte (C, D). */
	long getZoned(byte[] buffer) {
		long value = 0;
		for (int i = offset; i < offset + length; i++) {
			value = value * 10 + (buffer[i] & 0x0F);
		}
		return signed && (buffer[offset + length - 1] & 0xF0) == 0xD0 ? -value : value;
	}

	void putZoned(long value, byte[] buffer) {
		checkDigits(value);
		long magnitude = Math.abs(value);
		for (int i = offset + length - 1; i >= offset; i--, magnitude /= 10) {
			buffer[i] = (byte) (0xF0 | magnitude % 10);
		}
		if (signed) {
			int last = offset + length - 1;
			buffer[last] = (byte) ((value < 0 ? 0xD0 : 0xC0) | buffer[last] & 0x0F);
		}
	}

	/** Packed decimal: two digits a byte, the sign in the last nibble (F unsigned, C, D). */
	long getPacked(byte[] buffer) {
		long value = 0;
		for (int i = 0; i < 2 * length - 1; i++) {
			value = value * 10 + (buffer[offset + i / 2] >> (i % 2 == 0 ? 4 : 0) & 0x0F);
		}
		return (buffer[offset + length - 1] & 0x0F) == 0x0D ? -value : value;
	}

	void putPacked(long value, byte[] buffer) {
		checkDigits(value);
		long magnitude = Math.abs(value);
		long low = !signed ? 0x0F : value < 0 ? 0x0D : 0x0C;
		for (int i = offset + length - 1; i >= offset; i--) {
			buffer[i] = (byte) (magnitude % 10 << 4 | low);
			low = magnitude / 10 % 10;
			magnitude /= 100;
		}
	}
}
