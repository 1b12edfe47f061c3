/*
 * Runs the wrapper from the command line: main fills a JZOSCommareaWrapper from args, prints its
 * buffer through hex, and decodes that buffer with a second wrapper.
 */
package com.ibm.cicsdev.examples;

import com.ibm.cicsdev.bean.JZOSCommareaWrapper;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Builds the 104-byte COMMAREA from its nine field values, given in record order, prints its bytes
 * as hex, then reads each field back through a new wrapper over those bytes.
 */
public class CommareaExample {

	public static void main(String[] args) {
		JZOSCommareaWrapper commarea = new JZOSCommareaWrapper();
		// A non-numeric argument throws NumberFormatException, and fewer than nine arguments throw
		// ArrayIndexOutOfBoundsException. Both happen before anything is printed.
		commarea.setBinaryDigit(Integer.parseInt(args[0]));
		commarea.setCharacterString(args[1]);
		commarea.setNumericString(Long.parseLong(args[2]));
		commarea.setPackedDigit(Long.parseLong(args[3]));
		commarea.setPackedDigitWithComma(new BigDecimal(args[4]));
		commarea.setSignedPacked(Long.parseLong(args[5]));
		commarea.setBool(args[6]);
		commarea.setResultCode(Integer.parseInt(args[7]));
		commarea.setResultText(args[8]);
		System.out.println(hex(commarea.getByteBuffer()));

		// The second wrapper is given the first wrapper's buffer, so it decodes exactly the bytes
		// just printed.
		JZOSCommareaWrapper read = new JZOSCommareaWrapper(commarea.getByteBuffer());
		System.out.println("binaryDigit=" + read.getBinaryDigit());
		// Brackets make the trailing blanks of fixed-width text visible.
		System.out.println("characterString=[" + read.getCharacterString() + "]");
		System.out.println("numericString=" + read.getNumericString());
		System.out.println("packedDigit=" + read.getPackedDigit());
		System.out.println("packedDigitWithComma=" + read.getPackedDigitWithComma());
		System.out.println("signedPacked=" + read.getSignedPacked());
		System.out.println("bool=[" + read.getBool() + "]");
		System.out.println("resultCode=" + read.getResultCode());
		System.out.println("resultText=[" + read.getResultText() + "]");
	}

	static String hex(byte[] bytes) {
		// Sign 1 reads the bytes as an unsigned number, and the width of two hex digits a byte
		// keeps leading zeros: {00, 0F} prints "000F". TsqExample uses this method too.
		return String.format("%0" + 2 * bytes.length + "X", new BigInteger(1, bytes));
	}
}
