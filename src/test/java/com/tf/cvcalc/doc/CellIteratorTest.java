/*
 * Fills a sheet model through setCellValue and checks CellIterator walks written as
 * row:column=value strings. Flag 0 yields only stored values inside the range, flag 1 yields every
 * position with null for gaps, and setSkipEmpty drops rows whose entry holds no value. Further
 * cases span several blocks, start below the first block and cross the 127/128 boundary.
 */
package com.tf.cvcalc.doc;

import static org.junit.jupiter.api.Assertions.*;

import com.tf.cvcalc.doc.util.CellValue;

import org.junit.jupiter.api.Test;

class CellIteratorTest {

	private final SheetModel cells = new Sheet("Sheet1").getCellBlocks();

	private void set(int row, int column, Object value) {
		cells.setCellValue(row, (short)column, (value != null) ? new CellValue(value) : null);
	}

	/** Each visited position as row:column=value, separated by blanks. */
	private static String walk(CellIterator iterator) {
		StringBuffer buffer = new StringBuffer();
		while(iterator.nextCell()) {
			CellValue value = iterator.getCell();
			buffer.append(iterator.getRow()).append(':').append(iterator.getColumn()).append('=')
				.append((value != null) ? value.getValue() : null).append(' ');
		}
		return buffer.toString().trim();
	}

	@Test
	void visitsOnlyValuesInRange() {
		set(2, 1, "a");
		set(3, 4, "b");
		set(5, 0, "c");
		set(20, 0, "d");
		// (3,4) lies past column 3 and (20,0) lies past row 10, so only two values show.
		assertEquals("2:1=a 5:0=c", walk(cells.getCellIterator((byte)0, 1, (short)0, 10, (short)3)));
		assertEquals("", walk(cells.getCellIterator((byte)0, 6, (short)0, 19, (short)3)));
		// A fresh model has no blocks at all and must give an empty walk.
		assertEquals("", walk(new SheetModel().getCellIterator((byte)0, 0, (short)0, 10, (short)3)));
	}

	@Test
	void simpleRangeVisitsEveryPosition() {
		set(2, 1, "a");
		assertEquals("2:0=null 2:1=a 3:0=null 3:1=null",
				walk(cells.getCellIterator((byte)1, 2, (short)0, 3, (short)1)));
	}

	@Test
	void skipEmptySkipsClearedRows() {
		set(3, 0, "a");
		set(4, 0, "b");
		set(4, 0, null);
		CellIterator iterator = cells.getCellIterator((byte)1, 3, (short)0, 4, (short)0);
		iterator.setSkipEmpty(true);
		assertEquals("3:0=a", walk(iterator));
		assertEquals("3:0=a 4:0=null", walk(cells.getCellIterator((byte)1, 3, (short)0, 4, (short)0)));
	}

	@Test
	void rangeOverSeveralBlocksFindsValues() {
		set(228, 1, "a");
		// Row 228 is in block 1, and the range covers blocks 1 and 2.
		assertEquals("228:1=a", walk(cells.getCellIterator((byte)0, 200, (short)0, 300, (short)5)));
		SheetModel other = new Sheet("Sheet2").getCellBlocks();
		other.setCellValue(260, (short)0, new CellValue("b"));
		// The range starts in block 0, while this model's only block is block 2.
		assertEquals("260:0=b", walk(other.getCellIterator((byte)0, 100, (short)0, 270, (short)5)));
	}

	@Test
	void simpleRangeVisitsBlockBoundaryRowOnce() {
		set(127, 2, "a");
		set(128, 1, "b");
		assertEquals("126:0=null 126:1=null 126:2=null 127:0=null 127:1=null 127:2=a "
				+ "128:0=null 128:1=b 128:2=null 129:0=null 129:1=null 129:2=null",
				walk(cells.getCellIterator((byte)1, 126, (short)0, 129, (short)2)));
	}

	@Test
	void simpleRangeAboveFirstBlock() {
		set(300, 0, "a");
		CellIterator iterator = cells.getCellIterator((byte)1, 0, (short)0, 10, (short)1);
		int count = 0;
		while(iterator.nextCell()) {
			assertNull(iterator.getCell());
			count++;
		}
		// Rows 0-10 across columns 0-1 give 11 × 2 = 22 positions, all before block 2, which is
		// the first block stored.
		assertEquals(22, count);
	}
}
