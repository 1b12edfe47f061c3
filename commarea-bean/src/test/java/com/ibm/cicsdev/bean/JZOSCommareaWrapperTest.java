/*
 * Tests the 104-byte COMMAREA record built by JZOSCommareaWrapper. Setters write each field's
 * encoded bytes at its offset, and a second wrapper over those bytes reads the values back.
 * Refused values leave the record unchanged, and setting an unchanged value again writes nothing.
 * Expected bytes are compared as hex, one field at a time. The tests read and change the array
 * from getByteBuffer after later setter calls, so they depend on it being the wrapper's live
 * buffer.
 */
package com.ibm.cicsdev.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;

import org.junit.Test;

public class JZOSCommareaWrapperTest {

	/**
	 * Returns bytes from (inclusive) to to (exclusive) as upper-case hex; the zero-padded width of
	 * two digits a byte keeps leading zero bytes, so 00 01 gives "0001", not "1".
	 */
	static String hex(byte[] bytes, int from, int to) {
		return String.format("%0" + 2 * (to - from) + "X",
				new BigInteger(1, Arrays.copyOfRange(bytes, from, to)));
	}

	@Test
	public void settersWriteTheRecordAndANewWrapperReadsItBack() {
		JZOSCommareaWrapper commarea = new JZOSCommareaWrapper();
		commarea.setBinaryDigit(258);
		commarea.setCharacterString("AB");
		commarea.setNumericString(123);
		commarea.setPackedDigit(12345);
		commarea.setPackedDigitWithComma(new BigDecimal("1.5"));
		commarea.setSignedPacked(42);
		commarea.setBool("Y");
		commarea.setResultCode(7);
		commarea.setResultText("OK");
		byte[] bytes = commarea.getByteBuffer();

		assertEquals(104, bytes.length);
		assertEquals("0102", hex(bytes, 0, 2));
		// "AB" is C1C2 in EBCDIC; the 30-byte field is padded with blanks (40) up to byte 31.
		assertEquals("C1C240", hex(bytes, 2, 5));
		assertEquals("40", hex(bytes, 31, 32));
		// Zoned digits, one F-zoned byte each over bytes 32 to 49, so 123 is fifteen F0 bytes then
		// F1F2F3.
		assertEquals("F0F0F0", hex(bytes, 32, 35));
		assertEquals("F1F2F3", hex(bytes, 47, 50));
		assertEquals("000000000012345F", hex(bytes, 50, 58));
		// 1.5 is stored with three implied decimals as 1500, ending in the unsigned F nibble.
		assertEquals("000000000001500F", hex(bytes, 58, 66));
		assertEquals("0000000000042C", hex(bytes, 66, 73));
		assertEquals("E8", hex(bytes, 73, 74));
		// Signed zoned: the sign is the zone of the last byte, C for plus.
		assertEquals("F0F0F0F0C7", hex(bytes, 74, 79));
		assertEquals("D6D240", hex(bytes, 79, 82));
		assertEquals("40", hex(bytes, 103, 104));

		// The reader gets its own copy, so it reads only what the setters wrote.
		JZOSCommareaWrapper read = new JZOSCommareaWrapper(bytes.clone());
		assertEquals(258, read.getBinaryDigit());
		assertEquals(String.format("%-30s", "AB"), read.getCharacterString());
		assertEquals(123, read.getNumericString());
		assertEquals(12345, read.getPackedDigit());
		// BigDecimal.equals compares scale, so the expected value carries the field's three
		// decimals.
		assertEquals(new BigDecimal("1.500"), read.getPackedDigitWithComma());
		assertEquals(42, read.getSignedPacked());
		assertEquals("Y", read.getBool());
		assertEquals(7, read.getResultCode());
		assertEquals(String.format("%-25s", "OK"), read.getResultText());
	}

	@Test
	public void signedFieldsKeepTheirSignAndValuesThatDoNotFitAreRefused() {
		JZOSCommareaWrapper commarea = new JZOSCommareaWrapper();
		commarea.setSignedPacked(-42);
		commarea.setResultCode(-7);
		byte[] bytes = commarea.getByteBuffer();
		assertEquals("0000000000042D", hex(bytes, 66, 73));
		assertEquals("F0F0F0F0D7", hex(bytes, 74, 79));
		JZOSCommareaWrapper read = new JZOSCommareaWrapper(bytes);
		assertEquals(-42, read.getSignedPacked());
		assertEquals(-7, read.getResultCode());

		commarea.setBool("N");
		// Each refused value is too large or negative for its field: a 13-digit packed value, a
		// six-digit result code, or two characters in the one-byte flag.
		assertThrows(IllegalArgumentException.class, () -> commarea.setPackedDigit(-1));
		assertThrows(IllegalArgumentException.class,
				() -> commarea.setSignedPacked(1000000000000L));
		assertThrows(IllegalArgumentException.class, () -> commarea.setResultCode(100000));
		assertThrows(IllegalArgumentException.class, () -> commarea.setBool("NO"));
		// Bytes 66 to 78 still hold -42, the accepted "N" (D5) and -7, so the refused setters
		// wrote nothing.
		assertEquals("0000000000042DD5F0F0F0F0D7", hex(bytes, 66, 79));
	}

	@Test
	public void anUnchangedValueIsNotWrittenAgain() {
		JZOSCommareaWrapper commarea = new JZOSCommareaWrapper();
		commarea.setResultText("OK");
		byte[] bytes = commarea.getByteBuffer();
		// Clearing the first text byte shows whether the next setter call writes.
		bytes[79] = 0;
		commarea.setResultText("OK");
		assertEquals(0, bytes[79]);
		commarea.setResultText("NO");
		assertEquals("D5D6", hex(bytes, 79, 81));
	}
}
