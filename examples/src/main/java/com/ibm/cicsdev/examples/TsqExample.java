package com.ibm.cicsdev.examples;

import com.ibm.cicsdev.bean.TsqRecord;

/**
 * Builds the 69-byte TSQ record from its six field values, given in record order, prints its bytes
 * as hex, then reads each field back through a new record over those bytes.
 */
public class TsqExample {

	public static void main(String[] args) {
		TsqRecord record = new TsqRecord();
		record.setRecordId(Integer.parseInt(args[0]));
		record.setBinaryDigit(Integer.parseInt(args[1]));
		record.setCharacterString(args[2]);
		record.setNumericValue(Long.parseLong(args[3]));
		record.setPackedDec(Long.parseLong(args[4]));
		record.setSignedPacked(Long.parseLong(args[5]));
		System.out.println(CommareaExample.hex(record.getByteBuffer()));

		TsqRecord read = new TsqRecord(record.getByteBuffer());
		System.out.println("recordId=" + read.getRecordId());
		System.out.println("binaryDigit=" + read.getBinaryDigit());
		System.out.println("characterString=[" + read.getCharacterString() + "]");
		System.out.println("numericValue=" + read.getNumericValue());
		System.out.println("packedDec=" + read.getPackedDec());
		System.out.println("signedPacked=" + read.getSignedPacked());
	}
}
