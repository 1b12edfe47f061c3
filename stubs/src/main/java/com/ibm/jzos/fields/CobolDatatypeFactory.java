package com.ibm.jzos.fields;

/**
 * Stand-in for the JZOS field factory, written for this project. Each maker hands out its field at
 * the running offset and moves the offset on by the field's length. Options that no caller sets
 * (leading or separate sign, blank when zero) are not written.
 */
public class CobolDatatypeFactory {
	private int offset;
	private boolean stringTrimDefault = true;

	public void setStringTrimDefault(boolean stringTrimDefault) {
		this.stringTrimDefault = stringTrimDefault;
	}

	public int getOffset() {
		return offset;
	}

	private int next(int length) {
		offset += length;
		return offset - length;
	}

	public BinaryAsIntField getBinaryAsIntField(int digits, boolean signed) {
		int length = digits <= 4 ? 2 : 4;
		return new BinaryAsIntField(next(length), length, digits, signed);
	}

	public StringField getStringField(int length) {
		return new StringField(next(length), length, stringTrimDefault);
	}

	public ExternalDecimalAsIntField getExternalDecimalAsIntField(int digits, boolean signed,
			boolean signTrailing, boolean signExternal, boolean blankWhenZero) {
		return new ExternalDecimalAsIntField(next(digits), digits, digits, signed);
	}

	public ExternalDecimalAsLongField getExternalDecimalAsLongField(int digits, boolean signed,
			boolean signTrailing, boolean signExternal, boolean blankWhenZero) {
		return new ExternalDecimalAsLongField(next(digits), digits, digits, signed);
	}

	public PackedDecimalAsLongField getPackedDecimalAsLongField(int digits, boolean signed) {
		return new PackedDecimalAsLongField(next(digits / 2 + 1), digits / 2 + 1, digits, signed);
	}

	public PackedDecimalAsBigDecimalField getPackedDecimalAsBigDecimalField(int precision,
			int scale, boolean signed) {
		return new PackedDecimalAsBigDecimalField(next(precision / 2 + 1), precision / 2 + 1,
				precision, scale, signed);
	}
}
