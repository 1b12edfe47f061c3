/*
 * Maps a fixed 69-byte record buffer in COBOL layout to Java values through JZOS field
 * descriptors. Each getter decodes its field from the buffer on first call and caches it. Each
 * setter encodes into the buffer and then refreshes the cache. The byte array is shared with
 * callers through the buffer constructor and getByteBuffer.
 */
package com.ibm.cicsdev.bean;

import com.ibm.jzos.fields.BinaryAsIntField;
import com.ibm.jzos.fields.CobolDatatypeFactory;
import com.ibm.jzos.fields.ExternalDecimalAsLongField;
import com.ibm.jzos.fields.PackedDecimalAsLongField;
import com.ibm.jzos.fields.StringField;

public class TsqRecord {

	/**
	 * The factory hands out fields at consecutive offsets, so reordering the declarations below
	 * shifts every later field.
	 */
	protected static CobolDatatypeFactory factory = new CobolDatatypeFactory();

	static {
		// Static initializers run in textual order, so this takes effect before the string field
		// is created, and that field keeps its trailing padding.
		factory.setStringTrimDefault(false);
	}

	/**
	 * Sum of the field widths: 4-byte binary (8 digits) + 2-byte binary (4 digits) + 30 string
	 * bytes + 18 zoned digits + 8 packed bytes (15 digits plus sign nibble) + 7 packed bytes (12
	 * digits plus sign nibble) = 69.
	 */
	public static final int TSQ_RECORD_len = 69;

	protected static final BinaryAsIntField RECORD_ID = factory
			.getBinaryAsIntField(8, false);

	protected static final BinaryAsIntField BINARY_DIGIT = factory
			.getBinaryAsIntField(4, false);

	protected static final StringField CHARACTER_STRING = factory
			.getStringField(30);

	protected static final ExternalDecimalAsLongField NUMERIC_VALUE = factory
			.getExternalDecimalAsLongField(18, false, false, false, false);

	protected static final PackedDecimalAsLongField PACKED_DEC = factory
			.getPackedDecimalAsLongField(15, false);

	/**
	 * This is the only field declared signed.
	 */
	protected static final PackedDecimalAsLongField SIGNED_PACKED = factory
			.getPackedDecimalAsLongField(12, true);

	protected byte[] _byteBuffer;

	/**
	 * Null until the value is first read or set, so the buffer is decoded at most once per field.
	 */
	protected Integer recordId;

	protected Integer binaryDigit;

	protected String characterString;

	protected Long numericValue;

	protected Long packedDec;

	protected Long signedPacked;

	/**
	 * Stores the caller's array as is, so setters write into that array.
	 */
	public TsqRecord(byte[] buffer) {
		_byteBuffer = buffer;
	}

	public TsqRecord() {
		_byteBuffer = new byte[TSQ_RECORD_len];
	}

	public byte[] getByteBuffer() {
		return _byteBuffer;
	}

	/**
	 * Once cached, the value is not reread, so later changes to the array are not seen here.
	 */
	public int getRecordId() {
		if (recordId == null) {
			recordId = new Integer(RECORD_ID.getInt(_byteBuffer));
		}
		return recordId.intValue();
	}

	public void setRecordId(int recordId) {
		// Skips the encode when the cache already holds this value.
		if (RECORD_ID.equals(this.recordId, recordId))
			return;
		RECORD_ID.putInt(recordId, _byteBuffer);
		this.recordId = new Integer(recordId);
	}

	public int getBinaryDigit() {
		if (binaryDigit == null) {
			binaryDigit = new Integer(BINARY_DIGIT.getInt(_byteBuffer));
		}
		return binaryDigit.intValue();
	}

	public void setBinaryDigit(int binaryDigit) {
		if (BINARY_DIGIT.equals(this.binaryDigit, binaryDigit))
			return;
		BINARY_DIGIT.putInt(binaryDigit, _byteBuffer);
		this.binaryDigit = new Integer(binaryDigit);
	}

	public String getCharacterString() {
		if (characterString == null) {
			characterString = CHARACTER_STRING.getString(_byteBuffer);
		}
		return characterString;
	}

	/**
	 * The cache keeps the string as passed, not as it would read back from the 30-byte slot.
	 */
	public void setCharacterString(String characterString) {
		if (CHARACTER_STRING.equals(this.characterString, characterString))
			return;
		CHARACTER_STRING.putString(characterString, _byteBuffer);
		this.characterString = characterString;
	}

	public long getNumericValue() {
		if (numericValue == null) {
			numericValue = new Long(NUMERIC_VALUE.getLong(_byteBuffer));
		}
		return numericValue.longValue();
	}

	public void setNumericValue(long numericValue) {
		if (NUMERIC_VALUE.equals(this.numericValue, numericValue))
			return;
		NUMERIC_VALUE.putLong(numericValue, _byteBuffer);
		this.numericValue = new Long(numericValue);
	}

	public long getPackedDec() {
		if (packedDec == null) {
			packedDec = new Long(PACKED_DEC.getLong(_byteBuffer));
		}
		return packedDec.longValue();
	}

	public void setPackedDec(long packedDec) {
		if (PACKED_DEC.equals(this.packedDec, packedDec))
			return;
		PACKED_DEC.putLong(packedDec, _byteBuffer);
		this.packedDec = new Long(packedDec);
	}

	public long getSignedPacked() {
		if (signedPacked == null) {
			signedPacked = new Long(SIGNED_PACKED.getLong(_byteBuffer));
		}
		return signedPacked.longValue();
	}

	public void setSignedPacked(long signedPacked) {
		if (SIGNED_PACKED.equals(this.signedPacked, signedPacked))
			return;
		// The buffer is written before the cache, so if encoding throws, the cache keeps its old
		// value.
		SIGNED_PACKED.putLong(signedPacked, _byteBuffer);
		this.signedPacked = new Long(signedPacked);
	}
}
