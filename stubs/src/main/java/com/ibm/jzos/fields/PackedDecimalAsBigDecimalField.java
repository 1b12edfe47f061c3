package com.ibm.jzos.fields;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Stand-in for the JZOS class of this name, written for this project:
 * a packed decimal (COMP-3)
 * field with an implied decimal point, read as a BigDecimal of the field's scale.
 */
public class PackedDecimalAsBigDecimalField extends Field {
	private final int scale;

	PackedDecimalAsBigDecimalField(int offset, int length, int digits, int scale, boolean signed) {
		super(offset, length, digits, signed);
		this.scale = scale;
	}

	public BigDecimal getBigDecimal(byte[] buffer) {
		return BigDecimal.valueOf(getPacked(buffer), scale);
	}

	public void putBigDecimal(BigDecimal value, byte[] buffer) {
		BigDecimal scaled = value.setScale(scale, RoundingMode.DOWN);
		check(scaled.compareTo(value) == 0 && scaled.precision() <= digits, value);
		putPacked(scaled.unscaledValue().longValue(), buffer);
	}
}
