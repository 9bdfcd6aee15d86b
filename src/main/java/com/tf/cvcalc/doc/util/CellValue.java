/*
 * Wraps one value object of any type, fixed at construction.
 */
package com.tf.cvcalc.doc.util;

/**
 * The value of one cell.
 */
public class CellValue {

	private final Object value;

	public CellValue(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
