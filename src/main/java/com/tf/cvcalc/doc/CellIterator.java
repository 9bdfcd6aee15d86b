package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.util.CellValue;

/**
 * Walks the cells of a sheet range. startRow holds the current row block index, cursor the offset
 * inside that block, and cellCursor the columns of the current entry. A startRow of -1 means there
 * is nothing to iterate.
 */
public class CellIterator {
	
	private boolean skipEmpty; 
	private short startRow;
	private short endRow;
	private short startColumn;
	private short endColumn;
	private CellCursor cellCursor;
	private byte flags;
	private short cursor;
	private short lastOffset;
	private int endOffset;
	
	final SheetModel sheet;
	
	protected CellIterator(SheetModel sheet, byte flags, int startOffset, short startColumn, int endOffset, short endColumn) {
		
		this.sheet = sheet;
		
		this.startRow = -1;
		this.cursor = -1;
		this.cellCursor = null;
		
		this.setRange(flags, startOffset, startColumn, endOffset, endColumn);
	}
	
	/**
	 * Sets the range of this iterator to the supplied limits, clamped
	 * to the populated rows of the sheet unless it is a simple range.
	 */
	protected void setRange(byte flags, int startOffset, short startColumn, int endOffset, short endColumn) {
		
		// Save the flags
		this.flags = flags;

		this.startColumn = startColumn;
		this.endColumn = endColumn;
		this.endOffset = endOffset;
		
		/*
		 * Init range and cursor-- NOTE: that the cursor is set to
		 * start cell - 1.
		 * 
		 * The cursor subsequently traverses the cells using
		 * <code>nextCell</code>.
		 */
		this.startRow = sheet.getRowBlockIndex(startOffset);
		this.endRow = sheet.getRowBlockIndex(endOffset);

		// Bit 1 of the flags marks a simple range.
		boolean simpleRange = ((flags & 1) == 1);

		if(simpleRange) {
			// Uses a fixed 128 entries per block. For example, startOffset 300 in block 2 gives
			// 300-256-1 = 43, and the first advance moves it to 44. lastOffset is inclusive.
			cursor = (short)(startOffset - startRow * 128 - 1);
			lastOffset = (short)(endOffset - endRow * 128);
			return;
		}
		else {
			// Sentinels: a cursor of -2 means no start found yet, and a lastOffset of -1 means the
			// end is not yet clamped. Later steps test exactly these values.
			this.cursor = -2;
			this.lastOffset = -1;
		}
		
		// Get last populated row.
		short lastPopulatedRow = sheet.getLastRowBlockIndex();
		if (lastPopulatedRow == -1) {
			this.startRow = -1;
			return;
		}
		
		/*
		 * Optimize range if possible by clamping to
		 * non-empty rows.
		 * 
		 * If the request range exceeds the non-empty
		 * area, null out iteration.
		 */
		if(sheet.rowBlocks == null || this.endRow < sheet.firstRowBlockIndex
				|| this.startRow > lastPopulatedRow) {
			this.startRow = -1;
			return;
		}
				
		// If the end of this range is above the first cell, return.
		int end_ = endOffset - 
			sheet.getRowBlockStart(this.endRow);
		// end_ and start_ are offsets relative to the start of their own block.
		if(this.endRow == sheet.firstRowBlockIndex
				&& sheet.getRowBlock(sheet.firstRowBlockIndex).getFirstIndex() > end_) {
			
			this.startRow = -1;
			
			return;
		} 
		
		// If start is below the last cell, return.
		int start_ = startOffset - 
			sheet.getRowBlockStart(this.startRow);
		if(this.startRow == lastPopulatedRow
				&& sheet.getRowBlock(lastPopulatedRow).getLastIndex() < start_) {
			
			this.startRow = -1;
			
			return;
		} 				
		
		if(this.endRow > lastPopulatedRow) {
			this.endRow = lastPopulatedRow;
			lastOffset = (short)sheet.rowBlocks[lastPopulatedRow-sheet.firstRowBlockIndex].getLastIndex();
		}
		
		// rowBlocks is indexed relative to firstRowBlockIndex, so element 0 is the first populated
		// block.
		if(this.startRow < sheet.firstRowBlockIndex) {	
			this.startRow = sheet.firstRowBlockIndex;
			cursor = (short)(sheet.rowBlocks[0].getFirstIndex() - 1);
		} else {
			if(cursor == -2) {
				
				// A later non-null block starts at its first index. The start block itself counts
				// only if its last index reaches start_, and then starts at max(first index,
				// start_).
				for(short i = this.startRow; i <= this.endRow; i++) {
					if(sheet.rowBlocks[i-sheet.firstRowBlockIndex] == null) {
						continue;
					}
					
					// Move start + 1 to start of next row.
					if(i != this.startRow) {
						
						this.startRow = i;
						
						// Set the cursor 1 behind.
						cursor = (short)(sheet.rowBlocks[i-sheet.firstRowBlockIndex].getFirstIndex() - 1);
						break;
					}
					if(sheet.rowBlocks[i-sheet.firstRowBlockIndex].getLastIndex() >=
							start_) {
						this.startRow = i;
						cursor = (short)(Math.max(sheet.rowBlocks[i-sheet.firstRowBlockIndex].getFirstIndex(), start_) - 1);
						break;
					}
				}					
			}

			if(cursor == -2) {	
				// The request range was smaller than non-null area.
				this.startRow = -1;
				
				return;
			}
		}

		/*
		 * If the non-null area is less than the 
		 * requested range, utilize it instead.
		 */
		if(this.lastOffset == -1) {
			// Mirrors the forward scan from the end. An earlier block ends at its last index, and
			// the end block at min(last index, end_).
			for(short i = this.endRow; i >= this.startRow; i--) {
				if(sheet.rowBlocks[i-sheet.firstRowBlockIndex] == null) {
					continue;
				}

				if(i != this.endRow) {	
					this.endRow = i;
					this.lastOffset =
						(short)sheet.rowBlocks[i-sheet.firstRowBlockIndex].getLastIndex();
					break;
				}
				if(sheet.rowBlocks[i-sheet.firstRowBlockIndex].getFirstIndex() <=
						end_) {
					this.endRow = i;
					this.lastOffset = (short)Math.min(
							sheet.rowBlocks[i-sheet.firstRowBlockIndex].getLastIndex(),
							end_);
					break;
				}
			}
		}
	}
	
	/**
	 * Sets the iterator row.
	 * 
	 * @param row
	 *            The row to advance to.
	 * @return True if a non-null sheet entry was found up to the end row,
	 *         false otherwise.
	 */
	private boolean seekRow(short row) {
		
		// Do not traverse beyond last known populated / non-null entry.
		if(row <= sheet.getLastRowBlockIndex()) {
			// The first non-null block from row up to endRow becomes current. A cursor of -1 makes
			// nextCell restart at that block's first index.
			short lastRow = this.endRow;

			for(short i = row; i <= lastRow; i++) {
				if(sheet.rowBlocks[i-sheet.firstRowBlockIndex] != null) {
					this.startRow = i;
					this.cursor = -1;
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Advances the cell cursor to next position or returns false;
	 * does not skip null cells for simple ranges.
	 * @return True if a next cell was acquired
	 */
	private boolean advanceCell() {
		
		/*
		 * If there was an initialized range cursor and if it
		 * reports success, then return true, otherwise continue.
		 */
		if(this.cellCursor != null) {
			if(this.cellCursor.next()) {
				return true;
			} 
		} 

		/*
		 * If we are here, then the cell cursor is exhausted.
		 * If we're in the last row, and there are no cells left
		 * in this row, then return false.  Otherwise we bump to
		 * the next row and reset the cursor.
		 */
		cursor++;

		// Blocks before the last run up to 127, and the last block stops at lastOffset.
		short end = (startRow < endRow) ? 
				127 : lastOffset;

		if(cursor > end) {
			// Wraps to offset 0 of the next block.
			cursor = 0;

			startRow++;

			if(startRow > endRow) {
				return false; 
			}
		}


		/*
		 * Get the current cell, if any.
		 */
		Cell cell = null;

		// Check if we're exceeding the last known populated / non-null row;
		short lastRow = sheet.getLastRowBlockIndex();

		if(lastRow > -1 && startRow >= sheet.firstRowBlockIndex && startRow <= lastRow) {		
			RowData rowData = sheet.rowBlocks[startRow-sheet.firstRowBlockIndex];

			if(rowData != null && cursor >= rowData.getFirstIndex() 
					&& cursor <= rowData.getLastIndex()) {
				cell = rowData.getCell(cursor);
				// Each skipped empty cell adds one recursive call.
				if(this.skipEmpty && cell != null && cell.isEmpty()) {
					return advanceCell();
				}
			} 
		}			

		// cell may be null here, so simple ranges still visit positions with no cell.
		if(this.cellCursor == null) {
			this.cellCursor = new CellCursor(cell, flags,
					startColumn, endColumn);
		} else {
			this.cellCursor.reset(cell, flags, startColumn, endColumn);
		}
		
		return this.cellCursor.next();    
	}

	/** 
	 * Advance to the next cell in this cell iterator's range.
	 * @return True if a next cell was found
	 */
	public boolean nextCell() {

		boolean simpleRange = ((flags & 1) == 1);

		/**
		 * Use a different method to advance over cells if we're in
		 * a simple range.
		 */
		if(simpleRange) { 
			return advanceCell();
		}
		/*
		 * Acquire and return a populated cell cursor if set.
		 */
		if(cellCursor != null) {
			if(cellCursor.next()) {
				return true;
			} 
		} 
		
		/*
		 * Examine the rows for the next element that is
		 * populated / non-null.  If none is left, return false.
		 */
		if(this.startRow < sheet.firstRowBlockIndex) {
			return false;
		}
		
		for(RowData rowEntry;;) {
			
			rowEntry = sheet.rowBlocks[startRow - sheet.firstRowBlockIndex];
			
			/*
			 * If we have an uninitialized row, then advance the row
			 * and continue.
			 */
			if(rowEntry == null) {
				if(this.seekRow((short)(this.startRow + 1))) {
					continue;
				} else {
					return false;
				}
			} 
			// If we're in the last row,
			short end;
			
			if(this.startRow == this.endRow) {
				// Check if the last entry in the last row is null and if yes return.
				end = this.lastOffset;
				if(end == -1) {
					return false;
				}
			} else {
				// Otherwise, get the end of this row; skip to the next row if it is undefined.
				end = (short)rowEntry.getLastIndex();
				if(end == -1) {
					if(this.seekRow((short)(this.startRow + 1))) {
						continue;
					} else {
						return false;
					}
				}
			}

			/*
			 * If the cursor is at the end and there are no more columns
			 * to be examined, then advance the row and continue.
			 */
			if(cursor == end) {
				if(this.seekRow((short)(this.startRow + 1))) {
					continue;
				} else {
					return false;
				}
			}
			
			// Start at the first entry if the cursor has not been set yet.
			if(cursor < 0) { 
				cursor = (short)rowEntry.getFirstIndex();
			} else {
				cursor++;
			}
						
			Cell cell = rowEntry.getCell(cursor);
			/*
			 * Skip all null cells, and empty ones if skipEmpty.
			 */
			
			if(cell == null || (this.skipEmpty && cell.isEmpty())) { 
				continue; 
			}
			
			if(cellCursor != null) {
				cellCursor.reset(cell, this.flags, this.startColumn, this.endColumn);
			} else {
				cellCursor = new CellCursor(cell, this.flags, this.startColumn, this.endColumn);
			}
			
			if(cellCursor.next()) {
				return true;
			}
		}	
	}
	
	/**
	 * Valid only after nextCell returned true, because cellCursor is null before that.
	 */
	public CellValue getCell() {
		return this.cellCursor.getCellValue();
	}
	
	public int getRow() {
		// The absolute row is the block start plus the offset inside the block.
		return (sheet.getRowBlockStart(startRow) + cursor);
	}
	
	public short getColumn() {
		return this.cellCursor.getColumn();
	}
	
	public boolean isSkipEmpty() {
		return skipEmpty;
	}
	public void setSkipEmpty(boolean skipEmpty) {
		this.skipEmpty = skipEmpty;
	}
}
