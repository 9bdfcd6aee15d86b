/*
 * Moves column by column through one row entry: each next() call advances the column and, unless
 * every column is wanted, skips columns whose value is null. getColumn and getCellValue then read
 * the current position. reset lets one cursor be reused for another row.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.util.CellValue;

/**
 * Walks the columns of one row entry from startColumn to endColumn. A simple range (flag value
 * 1) visits every column, with a null value where there is none; otherwise only columns that
 * hold a value.
 */
class CellCursor {

	private Cell cell;
	private boolean simpleRange;
	private short column;
	private short endColumn;

	CellCursor(Cell cell, byte flags, short startColumn, short endColumn) {
		reset(cell, flags, startColumn, endColumn);
	}

	void reset(Cell cell, byte flags, short startColumn, short endColumn) {
		this.cell = cell;
		this.simpleRange = ((flags & 1) == 1);
		// One before the first column; next() moves onto it.
		this.column = (short)(startColumn - 1);
		this.endColumn = endColumn;
	}

	boolean next() {
		while(column < endColumn) {
			column++;
			if(simpleRange || getCellValue() != null) {
				return true;
			}
		}
		return false;
	}

	short getColumn() {
		return column;
	}

	CellValue getCellValue() {
		// A null cell gives null for every column, so a walk that is not a simple range finds
		// nothing in it.
		return (cell != null) ? cell.getValue(column) : null;
	}
}
