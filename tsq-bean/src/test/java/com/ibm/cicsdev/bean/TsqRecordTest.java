/*
 * Tests the 69-byte TSQ record built by TsqRecord. Setters write each field's encoding at its
 * offset, and a new record over the same bytes reads them back. Setting an unchanged value again
 * leaves its bytes alone. Comparing against getByteBuffer after later setter calls depends on it
 * being the live buffer.
 */
package com.ibm.cicsdev.bean;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.Arrays;

import org.junit.Test;

public class TsqRecordTest {

	static String hex(byte[] bytes, int from, int to) {
		return String.format("%0" + 2 * (to - from) + "X",
				new BigInteger(1, Arrays.copyOfRange(bytes, from, to)));
	}

	@Test
	public void settersWriteTheRecordAndANewRecordReadsItBack() {
		TsqRecord record = new TsqRecord();
		// 65536 needs the third of the four binary bytes, so the hex shows the field's full width.
		record.setRecordId(65536);
		record.setBinaryDigit(258);
		record.setCharacterString("AB");
		record.setNumericValue(123);
		record.setPackedDec(12345);
		record.setSignedPacked(-42);
		byte[] bytes = record.getByteBuffer();

		assertEquals(69, bytes.length);
		assertEquals("00010000", hex(bytes, 0, 4));
		assertEquals("0102", hex(bytes, 4, 6));
		assertEquals("C1C240", hex(bytes, 6, 9));
		// The range spans the last padding blank of the 30-byte text and the first two zoned
		// digits, which start at byte 36.
		assertEquals("40F0F0", hex(bytes, 35, 38));
		assertEquals("F1F2F3", hex(bytes, 51, 54));
		assertEquals("000000000012345F", hex(bytes, 54, 62));
		assertEquals("0000000000042D", hex(bytes, 62, 69));

		// The reader gets a copy, so its values come only from the written bytes.
		TsqRecord read = new TsqRecord(bytes.clone());
		assertEquals(65536, read.getRecordId());
		assertEquals(258, read.getBinaryDigit());
		assertEquals(String.format("%-30s", "AB"), read.getCharacterString());
		assertEquals(123, read.getNumericValue());
		assertEquals(12345, read.getPackedDec());
		assertEquals(-42, read.getSignedPacked());
	}

	@Test
	public void anUnchangedValueIsNotWrittenAgain() {
		TsqRecord record = new TsqRecord();
		record.setRecordId(5);
		byte[] bytes = record.getByteBuffer();
		// Byte 3 is the low byte of the big-endian record id.
		bytes[3] = 0;
		record.setRecordId(5);
		assertEquals(0, bytes[3]);
		// A changed value is written again, so byte 3 becomes 6.
		record.setRecordId(6);
		assertEquals(6, bytes[3]);
	}
}
