/*
 * Stores a row's values in an array indexed by column, grown on demand; setting a null value
 * leaves that column empty, so isEmpty can become true again.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.util.CellValue;

/**
 * The entry of one row: its values by column.
 */
public class Cell {

	private CellValue[] values = new CellValue[0];

	void setValue(short column, CellValue value) {
		// For example, column 5 on a 2-long array grows it to length 6.
		if(column >= values.length) {
			CellValue[] grown = new CellValue[column + 1];
			System.arraycopy(values, 0, grown, 0, values.length);
			values = grown;
		}
		values[column] = value;
	}

	CellValue getValue(short column) {
		return (column < values.length) ? values[column] : null;
	}

	/**
	 * @return true when no column holds a value
	 */
	public boolean isEmpty() {
		for(int i = 0; i < values.length; i++) {
			if(values[i] != null) {
				return false;
			}
		}
		return true;
	}
}
