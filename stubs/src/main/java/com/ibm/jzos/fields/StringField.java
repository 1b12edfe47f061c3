package com.ibm.jzos.fields;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Stand-in for the JZOS class of this name, written for this project: EBCDIC (IBM-1047) text padded
 * with blanks, read with its trailing blanks trimmed when the factory said so.
 */
public class StringField extends Field {
	private static final Charset EBCDIC = Charset.forName("IBM1047");

	private final boolean trim;

	StringField(int offset, int length, boolean trim) {
		super(offset, length, length, false);
		this.trim = trim;
	}

	public String getString(byte[] buffer) {
		String value = new String(buffer, offset, length, EBCDIC);
		return trim ? value.replaceAll(" +$", "") : value;
	}

	public void putString(String value, byte[] buffer) {
		byte[] text = value.getBytes(EBCDIC);
		check(text.length <= length, value);
		Arrays.fill(buffer, offset, offset + length, (byte) 0x40);
		System.arraycopy(text, 0, buffer, offset, text.length);
	}
}
