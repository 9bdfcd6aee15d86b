/*
 * Describes a rectangle of cells whose corners also carry an offset inside the cell, and tests it
 * against other rectangles. Each corner is a row or column plus an offset. packPosition folds them
 * into one int per axis: rows are scaled by 0x100 and columns by 0x400. contains, overlaps and
 * overlapsHalf compare these packed values. The last two first pull the other rectangle's end back
 * one step when its offset is 0, so that end counts as inclusive.
 */
package com.tf.cvcalc.doc;

public class CVRCBounds {

	/**
	 * Start corner (row1, col1) and end corner (row2, col2), in whole cells.
	 */
	int row1, col1, row2, col2;
	/**
	 * Offsets inside a cell; the constructor casts ints to short, so values outside the short
	 * range wrap.
	 */
	short rowOffset1, colOffset1, rowOffset2, colOffset2;
	
	public CVRCBounds(int row1, int rowOffset1, int col1, int colOffset1, 
				int row2, int rowOffset2, int col2, int colOffset2) {
		this.row1 = row1;
		this.rowOffset1 = (short)rowOffset1;
		this.col1 = col1;
		this.colOffset1 = (short)colOffset1;
		
		this.row2 = row2;
		this.rowOffset2 = (short)rowOffset2;
		this.col2 = col2;
		this.colOffset2 = (short)colOffset2;
	}
	
	/**
	 * The end offsets equal the scale factors, so the packed end equals the packed start of the
	 * next cell; row 4 packs to 4*256+256 = 1280, which is row 5 at offset 0.
	 */
	public CVRCBounds(CellRange cellRange) {
		this(cellRange.getStartRow(), 0, cellRange.getStartCol(), 0,
				cellRange.getEndRow(), 0x100, cellRange.getEndCol(), 0x400);
	}
	
	/**
	 * @return Returns the col1.
	 */
	public int getCol1() {
		return this.col1;
	}
	/**
	 * @return Returns the col2.
	 */
	public int getCol2() {
		return this.col2;
	}
	/**
	 * @return Returns the colOffset1.
	 */
	public short getColOffset1() {
		return this.colOffset1;
	}
	/**
	 * @return Returns the colOffset2.
	 */
	public short getColOffset2() {
		return this.colOffset2;
	}
	/**
	 * @return Returns the row1.
	 */
	public int getRow1() {
		return this.row1;
	}
	/**
	 * @return Returns the row2.
	 */
	public int getRow2() {
		return this.row2;
	}
	/**
	 * @return Returns the rowOffset1.
	 */
	public short getRowOffset1() {
		return this.rowOffset1;
	}
	/**
	 * @return Returns the rowOffset2.
	 */
	public short getRowOffset2() {
		return this.rowOffset2;
	}
	
	/**
	 * Packs a position and offset into one comparable int, for example row 3 with offset 16 gives
	 * 3*256+16 = 784. An offset equal to the scale packs the same as the next position at offset
	 * 0.
	 */
	public static int packPosition(int position, short offset, boolean isRow) {
		if(isRow) {
			return position * 0x100 + offset;
		} else {
			return position * 0x400 + offset;
		}
	}
	
	/**
	 * True when the target's packed start and end lie inside this one's on both axes, with both
	 * ends inclusive, so equal bounds count as contained.
	 */
	public boolean contains(CVRCBounds target) {
		int thisStartRow, thisStartCol, thisEndRow, thisEndCol;
		int targetRow1, targetCol1, targetRow2, targetCol2;
		boolean contains;
		
		thisStartCol = packPosition(this.col1, this.colOffset1, false);
		thisEndCol = packPosition(this.col2, this.colOffset2, false);
		targetCol1 = packPosition(target.col1, target.colOffset1, false);
		targetCol2 = packPosition(target.col2, target.colOffset2, false);
		// The column result is kept and ANDed with the row result below; both axes are always
		// computed.
		contains = thisStartCol <= targetCol1 && thisEndCol >= targetCol2;
		
		thisStartRow = packPosition(this.row1, this.rowOffset1, true);
		thisEndRow = packPosition(this.row2, this.rowOffset2, true);
		targetRow1 = packPosition(target.row1, target.rowOffset1, true);
		targetRow2 = packPosition(target.row2, target.rowOffset2, true);
		contains &= thisStartRow <= targetRow1 && thisEndRow >= targetRow2;
		
		return contains;
	}
	
	/**
	 * True only when the overlap covers strictly more than half of the other rectangle's packed
	 * length, on both axes.
	 */
	public boolean overlapsHalf(CVRCBounds other) {
		boolean overlapsHalfOnCol, overlapsHalfOnRow;
		int thisStartRow, thisStartCol, thisEndRow, thisEndCol,
			otherStartRow, otherStartCol, otherEndRow, otherEndCol;
		int overlapRow2 = other.row2, overlapCol2 = other.col2;
		short overlapRowOffset2 = other.rowOffset2, overlapColOffset2 = other.colOffset2;
		
		// An end at offset 0 sits on a cell's leading edge. Stepping to the previous cell's last
		// offset makes it inclusive: col 5 offset 0 becomes 4*1024+1023 = 5119. This rectangle's
		// own end is not adjusted.
		if(overlapColOffset2 == 0) {
			// move to prev col
			overlapColOffset2 = 0x3FF;
			overlapCol2--;
		}
		if(overlapRowOffset2 == 0) {
			// move to prev row
			overlapRowOffset2 = 0xFF;
			overlapRow2--;
		}

		thisStartCol = packPosition(this.col1, this.colOffset1, false);
		otherStartCol = packPosition(other.col1, other.colOffset1, false);
		thisEndCol = packPosition(this.col2, this.colOffset2, false);
		otherEndCol = packPosition(overlapCol2, overlapColOffset2, false); 
		overlapsHalfOnCol = thisStartCol <= otherEndCol && 
					thisEndCol >= otherStartCol;
		if(overlapsHalfOnCol) {
			// Inclusive length of the other rectangle on this axis.
			int otherLength = otherEndCol - otherStartCol + 1;
			int overlapLength;
			
			// There are four cases: this covers other, this lies inside other, this overhangs
			// other's start, or this overhangs other's end. For example, with other 0..1023 and
			// this 512..2047, the last branch gives 1023-512+1 = 512.
			if(thisStartCol <= otherStartCol && thisEndCol >= otherEndCol) {
				overlapLength = otherEndCol - otherStartCol + 1;
			} else if(thisStartCol > otherStartCol && thisEndCol < otherEndCol) {
				overlapLength = thisEndCol - thisStartCol + 1;
			} else if(thisStartCol <= otherStartCol && thisEndCol < otherEndCol) {
				overlapLength = thisEndCol - otherStartCol + 1;
			} else {
				overlapLength = otherEndCol - thisStartCol + 1;
			}
						
			// Integer halving means exactly half is not enough: 512 > 1024/2 fails, while a length
			// of 5 needs 3.
			overlapsHalfOnCol = overlapLength > otherLength / 2;
		}
		
		thisStartRow = packPosition(this.row1, this.rowOffset1, true);
		otherStartRow = packPosition(other.row1, other.rowOffset1, true);
		thisEndRow = packPosition(this.row2, this.rowOffset2, true);
		otherEndRow = packPosition(overlapRow2, overlapRowOffset2, true); 
		overlapsHalfOnRow = thisStartRow <= otherEndRow && 
					thisEndRow >= otherStartRow;
		
		if(overlapsHalfOnRow) {
			int otherLength = otherEndRow - otherStartRow + 1;
			int overlapLength;
			
			// The same four-case overlap measure as for columns, applied to the packed rows.
			if(thisStartRow <= otherStartRow && thisEndRow >= otherEndRow) {
				overlapLength = otherEndRow - otherStartRow + 1;
			} else if(thisStartRow > otherStartRow && thisEndRow < otherEndRow) {
				overlapLength = thisEndRow - thisStartRow + 1;
			} else if(thisStartRow <= otherStartRow && thisEndRow < otherEndRow) {
				overlapLength = thisEndRow - otherStartRow + 1;
			} else {
				overlapLength = otherEndRow - thisStartRow + 1;
			}
						
			overlapsHalfOnRow = overlapLength > otherLength / 2;
		}
		
		return overlapsHalfOnCol && overlapsHalfOnRow;
	}
	
	/**
	 * True when the packed spans share at least one position on both axes, ends inclusive, after
	 * the same end adjustment as overlapsHalf.
	 */
	public boolean overlaps(CVRCBounds other) {
		int thisStartRow, thisStartCol, thisEndRow, thisEndCol,
			otherStartRow, otherStartCol, otherEndRow, otherEndCol;
		boolean overlaps;
		int overlapRow2 = other.row2, overlapCol2 = other.col2;
		short overlapRowOffset2 = other.rowOffset2, overlapColOffset2 = other.colOffset2;
		
		if(overlapColOffset2 == 0) {
			// move to prev col
			overlapColOffset2 = 0x3FF;
			overlapCol2--;
		}
		if(overlapRowOffset2 == 0) {
			// move to prev row
			overlapRowOffset2 = 0xFF;
			overlapRow2--;
		}

		thisStartCol = packPosition(this.col1, this.colOffset1, false);
		otherStartCol = packPosition(other.col1, other.colOffset1, false);
		thisEndCol = packPosition(this.col2, this.colOffset2, false);
		otherEndCol = packPosition(overlapCol2, overlapColOffset2, false); 
		// The row test is ANDed in after this; the column test does not return early.
		overlaps = thisStartCol <= otherEndCol && 
					thisEndCol >= otherStartCol;
		thisStartRow = packPosition(this.row1, this.rowOffset1, true);
		otherStartRow = packPosition(other.row1, other.rowOffset1, true);
		thisEndRow = packPosition(this.row2, this.rowOffset2, true);
		otherEndRow = packPosition(overlapRow2, overlapRowOffset2, true); 
		overlaps &= thisStartRow <= otherEndRow && 
					thisEndRow >= otherStartRow;
		return overlaps;		
	}
	
	
	public String toString() {
		StringBuffer buffer = new StringBuffer("[CVRCBounds]");
		buffer.append(" r1:").append(this.row1).append(" ro1:").append(this.rowOffset1);
		buffer.append(" c1:").append(this.col1).append(" co1:").append(this.colOffset1);
		buffer.append(" r2:").append(this.row2).append(" ro2:").append(this.rowOffset2);
		buffer.append(" c2:").append(this.col2).append(" co2:").append(this.colOffset2);
		return buffer.toString();
	}
}
