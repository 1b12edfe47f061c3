/*
 * Maps a fixed 104-byte COBOL-style commarea onto typed Java getters and setters using JZOS field
 * objects. Static blocks lay out every field once from a shared factory whose running offset
 * places each field directly after the previous one. Each instance wraps one byte array: getters
 * decode a field on first call and cache the result, and setters encode into the array and update
 * that cache.
 */
package com.ibm.cicsdev.bean;

import com.ibm.jzos.fields.BinaryAsIntField;
import com.ibm.jzos.fields.CobolDatatypeFactory;
import com.ibm.jzos.fields.ExternalDecimalAsIntField;
import com.ibm.jzos.fields.ExternalDecimalAsLongField;
import com.ibm.jzos.fields.PackedDecimalAsBigDecimalField;
import com.ibm.jzos.fields.PackedDecimalAsLongField;
import com.ibm.jzos.fields.StringField;

import java.math.BigDecimal;

public class JZOSCommareaWrapper {
	/**
	 * Shared by every field definition below; its offset only moves forward, so the order of the
	 * factory calls fixes the byte layout.
	 */
	protected static CobolDatatypeFactory factory = new CobolDatatypeFactory();

	static {
		// Must run before any string field is created so that string reads keep trailing padding
		// rather than trimming it.
		factory.setStringTrimDefault(false);
	}

	public static final int DFHCOMMAREA_In__len = 104;
	public static final int DATA_PAYLOAD_len = 104;
	public static final int DATA_PAYLOAD_offset;
	protected static final BinaryAsIntField BINARY_DIGIT;
	protected static final StringField CHARACTER_STRING;
	protected static final ExternalDecimalAsLongField NUMERIC_STRING;
	protected static final PackedDecimalAsLongField PACKED_DIGIT;
	protected static final PackedDecimalAsBigDecimalField PACKED_DIGIT_WITH_COMMA;
	protected static final PackedDecimalAsLongField SIGNED_PACKED;
	protected static final StringField BOOL;
	public static final int RESULT_len = 30;
	public static final int RESULT_offset;
	protected static final ExternalDecimalAsIntField RESULT_CODE;
	protected static final StringField RESULT_TEXT;
	static {
		// Captured before any payload field is created, so the payload starts at offset 0.
		DATA_PAYLOAD_offset = factory.getOffset();

		// Four unsigned binary digits occupy 2 bytes (0–1). The fields that follow take 30, 18, 8,
		// 8, 7 and 1 bytes, which ends the payload at offset 74.
		BINARY_DIGIT = factory.getBinaryAsIntField(4, false);

		CHARACTER_STRING = factory.getStringField(30);

		NUMERIC_STRING = factory.getExternalDecimalAsLongField(18, false,
				false, false, false);

		PACKED_DIGIT = factory.getPackedDecimalAsLongField(15, false);

		PACKED_DIGIT_WITH_COMMA = factory.getPackedDecimalAsBigDecimalField(15,
				3, false);

		// Twelve digits plus a sign nibble make 13 nibbles, which rounds up to 7 bytes.
		SIGNED_PACKED = factory.getPackedDecimalAsLongField(12, true);

		BOOL = factory.getStringField(1);
	}

	static {
		// Continues from the previous block, giving 74. Moving this block or reordering the calls
		// would shift every later offset.
		RESULT_offset = factory.getOffset();

		// Five signed digits and the 25-byte text make the 30-byte result area, and 74 + 30 = 104
		// fills the commarea exactly.
		RESULT_CODE = factory.getExternalDecimalAsIntField(5, true, true, false,
				false);

		RESULT_TEXT = factory.getStringField(25);
	}

	protected byte[] _byteBuffer;

	protected Integer binaryDigit;
	protected String characterString;

	protected Long numericString;
	protected Long packedDigit;
	protected BigDecimal packedDigitWithComma;
	protected Long signedPacked;
	protected String bool;
	protected Integer resultCode;
	protected String resultText;

	/**
	 * Keeps the caller's array reference, so reads and writes act directly on that array. Changing
	 * the array from outside after a getter has cached a value leaves that cached value stale.
	 */
	public JZOSCommareaWrapper(byte[] byteBuffer) {
		this._byteBuffer = byteBuffer;
	}

	public JZOSCommareaWrapper() {
		// A new array is zero-filled, so numeric fields read from it hold zero bytes rather than
		// valid zoned or packed data until they are set.
		this._byteBuffer = new byte[DFHCOMMAREA_In__len];
	}

	public byte[] getByteBuffer() {
		return _byteBuffer;
	}

	public int getBinaryDigit() {
		// A null cache means the field has not been decoded yet. Later calls return the cached
		// value without reading the buffer again.
		if (binaryDigit == null) {
			binaryDigit = new Integer(BINARY_DIGIT.getInt(_byteBuffer));
		}
		return binaryDigit;
	}

	public void setBinaryDigit(int value) {
		// Skips encoding when the value matches the cached one. On first use the cache is null, so
		// the value is written.
		if (BINARY_DIGIT.equals(binaryDigit, value)) {
			return;
		}
		BINARY_DIGIT.putInt(value, _byteBuffer);
		binaryDigit = new Integer(value);
	}

	public String getCharacterString() {
		if (characterString == null) {
			characterString = CHARACTER_STRING.getString(_byteBuffer);
		}
		return characterString;
	}

	public void setCharacterString(String characterString) {
		if (CHARACTER_STRING.equals(this.characterString, characterString)) {
			return;
		}
		CHARACTER_STRING.putString(characterString, _byteBuffer);
		this.characterString = characterString;
	}

	public long getNumericString() {
		if (numericString == null) {
			numericString = new Long(NUMERIC_STRING.getLong(_byteBuffer));
		}
		return numericString;
	}

	public void setNumericString(long value) {
		if (NUMERIC_STRING.equals(numericString, value)) {
			return;
		}
		NUMERIC_STRING.putLong(value, _byteBuffer);
		numericString = new Long(value);
	}

	public long getPackedDigit() {
		if (packedDigit == null) {
			packedDigit = new Long(PACKED_DIGIT.getLong(_byteBuffer));
		}
		return packedDigit;
	}

	public void setPackedDigit(long value) {
		if (PACKED_DIGIT.equals(packedDigit, value)) {
			return;
		}
		PACKED_DIGIT.putLong(value, _byteBuffer);
		packedDigit = new Long(value);
	}

	public BigDecimal getPackedDigitWithComma() {
		if (packedDigitWithComma == null) {
			packedDigitWithComma = PACKED_DIGIT_WITH_COMMA
					.getBigDecimal(_byteBuffer);
		}
		return packedDigitWithComma;
	}

	/**
	 * The BigDecimal is encoded with the field's scale of 3. For example, 12.5 is stored as the
	 * digits 12500.
	 */
	public void setPackedDigitWithComma(BigDecimal packedDigitWithComma) {
		if (PACKED_DIGIT_WITH_COMMA
				.equals(this.packedDigitWithComma, packedDigitWithComma)) {
			return;
		}
		PACKED_DIGIT_WITH_COMMA.putBigDecimal(packedDigitWithComma,
				_byteBuffer);
		this.packedDigitWithComma = packedDigitWithComma;
	}

	public long getSignedPacked() {
		if (signedPacked == null) {
			signedPacked = new Long(SIGNED_PACKED.getLong(_byteBuffer));
		}
		return signedPacked;
	}

	public void setSignedPacked(long value) {
		if (SIGNED_PACKED.equals(signedPacked, value)) {
			return;
		}
		SIGNED_PACKED.putLong(value, _byteBuffer);
		signedPacked = new Long(value);
	}

	public String getBool() {
		if (bool == null) {
			bool = BOOL.getString(_byteBuffer);
		}
		return bool;
	}

	public void setBool(String bool) {
		if (BOOL.equals(this.bool, bool)) {
			return;
		}
		BOOL.putString(bool, _byteBuffer);
		this.bool = bool;
	}

	public int getResultCode() {
		if (resultCode == null) {
			resultCode = new Integer(RESULT_CODE.getInt(_byteBuffer));
		}
		return resultCode;
	}

	public void setResultCode(int value) {
		if (RESULT_CODE.equals(resultCode, value)) {
			return;
		}
		RESULT_CODE.putInt(value, _byteBuffer);
		resultCode = new Integer(value);
	}

	public String getResultText() {
		if (resultText == null) {
			resultText = RESULT_TEXT.getString(_byteBuffer);
		}
		return resultText;
	}

	public void setResultText(String resultText) {
		if (RESULT_TEXT.equals(this.resultText, resultText)) {
			return;
		}
		RESULT_TEXT.putString(resultText, _byteBuffer);
		this.resultText = resultText;
	}

}
