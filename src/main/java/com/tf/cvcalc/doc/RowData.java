/*
 * Holds the 128 row entries of a block; the two scans find the first and last entry that is not
 * null.
 */
package com.tf.cvcalc.doc;

/**
 * One block of 128 rows; a row with no entry is null.
 */
public class RowData {

	final Cell[] cells = new Cell[128];

	/**
	 * @return the first index inside the block that holds a row entry
	 */
	public int getFirstIndex() {
		// When the block has no entry at all, this scan stops at 127 and getLastIndex stops at 0.
		int i = 0;
		while(i < 127 && cells[i] == null) {
			i++;
		}
		return i;
	}

	/**
	 * @return the last index inside the block that holds a row entry
	 */
	public int getLastIndex() {
		int i = 127;
		while(i > 0 && cells[i] == null) {
			i--;
		}
		return i;
	}

	public Cell getCell(int index) {
		return cells[index];
	}
}
