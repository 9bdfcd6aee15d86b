/*
 * Holds the four inclusive corner indices of a rectangle, compares ranges by value and prints them
 * in A1 notation through Apache POI's CellRangeAddress.
 */
package com.tf.cvcalc.doc;

import org.apache.poi.ss.util.CellRangeAddress;

/**
 * A rectangle of cells; rows and columns are 0-based and inclusive.
 */
public class CellRange {

	private int startRow, startCol, endRow, endCol;

	public CellRange(int startRow, int startCol, int endRow, int endCol) {
		this.startRow = startRow;
		this.startCol = startCol;
		this.endRow = endRow;
		this.endCol = endCol;
	}

	public int getStartRow() {
		return startRow;
	}

	public int getStartCol() {
		return startCol;
	}

	public int getEndRow() {
		return endRow;
	}

	public int getEndCol() {
		return endCol;
	}

	public CellRange copy() {
		return new CellRange(startRow, startCol, endRow, endCol);
	}

	public boolean equals(Object o) {
		if(!(o instanceof CellRange)) {
			return false;
		}
		CellRange r = (CellRange)o;
		return r.startRow == startRow && r.startCol == startCol
			&& r.endRow == endRow && r.endCol == endCol;
	}

	public int hashCode() {
		// Combines the four fields with factor 31 so that equal ranges hash alike, which keeps
		// hashCode consistent with equals.
		return ((startRow * 31 + startCol) * 31 + endRow) * 31 + endCol;
	}

	/**
	 * A1 notation, for example C5:D6.
	 */
	public String toString() {
		// CellRangeAddress takes rows before columns, so the range (4, 2, 5, 3) prints as C5:D6.
		return new CellRangeAddress(startRow, endRow, startCol, endCol).formatAsString();
	}
}
