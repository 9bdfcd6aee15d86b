/*
 * Maps a row to block row/128 and keeps a window of RowData blocks from the first to the last
 * block written. setCellValue widens that window at either end, creates the block and row entry it
 * needs, and stores the value in the row's Cell. getCellIterator hands the model to CellIterator
 * for range walks.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.util.CellValue;

/**
 * The cells of one sheet in row blocks of 128 rows. rowBlocks[0] is block firstRowBlockIndex,
 * the first populated block; a block with no row entry is null, and rowBlocks is null while the
 * sheet is empty.
 */
public class SheetModel {

	RowData[] rowBlocks;
	short firstRowBlockIndex;

	public short getRowBlockIndex(int row) {
		return (short)(row / 128);
	}

	public int getRowBlockStart(short block) {
		return block * 128;
	}

	public RowData getRowBlock(short block) {
		// Valid only for blocks inside the window; a block outside it gives an index below zero or
		// past the end.
		return rowBlocks[block - firstRowBlockIndex];
	}

	/**
	 * @return the index of the last populated block, -1 while the sheet is empty
	 */
	public short getLastRowBlockIndex() {
		return (short)(rowBlocks == null ? -1 : firstRowBlockIndex + rowBlocks.length - 1);
	}

	/**
	 * @return the number of populated blocks
	 */
	public int getCount() {
		int count = 0;
		for(int i = 0; rowBlocks != null && i < rowBlocks.length; i++) {
			if(rowBlocks[i] != null) {
				count++;
			}
		}
		return count;
	}

	public void setCellValue(int row, short column, CellValue value) {
		short block = getRowBlockIndex(row);
		if(rowBlocks == null) {
			rowBlocks = new RowData[1];
			firstRowBlockIndex = block;
		}
		// Grow rowBlocks at either end to take in the block.
		short first = (short)Math.min(block, firstRowBlockIndex);
		// For example, writing block 2 and then block 0 gives first 0 and length 3, and the old
		// array is copied to offset 2 so block 2 stays at index 2.
		int length = Math.max(block, getLastRowBlockIndex()) - first + 1;
		if(length > rowBlocks.length) {
			RowData[] blocks = new RowData[length];
			System.arraycopy(rowBlocks, 0, blocks, firstRowBlockIndex - first, rowBlocks.length);
			rowBlocks = blocks;
			firstRowBlockIndex = first;
		}
		RowData rowData = rowBlocks[block - firstRowBlockIndex];
		if(rowData == null) {
			rowData = rowBlocks[block - firstRowBlockIndex] = new RowData();
		}
		// Row 300 lies in block 2 at index 300 - 256 = 44.
		int index = row - getRowBlockStart(block);
		if(rowData.cells[index] == null) {
			rowData.cells[index] = new Cell();
		}
		rowData.cells[index].setValue(column, value);
	}

	public CellIterator getCellIterator(byte flags, int startRow, short startColumn, int endRow, short endColumn) {
		return new CellIterator(this, flags, startRow, startColumn, endRow, endColumn);
	}
}
