/*
 * Checks CVRCBounds geometry built from cell ranges (containment, overlaps versus overlapsHalf,
 * and packed positions), plus bounds built from eight coordinates.
 */
package com.tf.cvcalc.doc;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CVRCBoundsTest {

	@Test
	void rangeGeometry() {
		CVRCBounds bounds = new CVRCBounds(new CellRange(2, 2, 4, 4));
		assertTrue(bounds.contains(new CVRCBounds(new CellRange(3, 3, 4, 4))));
		assertFalse(bounds.contains(new CVRCBounds(new CellRange(3, 3, 5, 3))));
		CVRCBounds corner = new CVRCBounds(new CellRange(4, 4, 6, 6));
		// The two ranges share only cell (4,4); that counts for overlaps but not for overlapsHalf.
		assertTrue(bounds.overlaps(corner));
		assertFalse(bounds.overlapsHalf(corner));
		assertTrue(bounds.overlapsHalf(new CVRCBounds(new CellRange(3, 3, 5, 5))));
		assertEquals(896, CVRCBounds.packPosition(3, (short)0x80, true));
		assertEquals(5 * 0x400 + 7, CVRCBounds.packPosition(5, (short)7, false));
	}

	@Test
	void endOnCellBoundaryStepsBack() {
		CVRCBounds bounds = new CVRCBounds(5, 0, 5, 0, 8, 0, 8, 0);
		// The later coordinates 5, 0 are expected to fall short of these bounds; changing them to
		// 5, 1 on the next line creates an overlap.
		assertFalse(bounds.overlaps(new CVRCBounds(2, 0, 2, 0, 5, 0, 5, 0)));
		assertTrue(bounds.overlaps(new CVRCBounds(2, 0, 2, 0, 5, 1, 5, 1)));
		assertFalse(bounds.overlapsHalf(new CVRCBounds(2, 0, 2, 0, 5, 0, 5, 0)));
	}
}
