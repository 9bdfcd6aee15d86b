/*
 * Checks that clone copies both the formula bytes and the range, that equality compares both by
 * content, and that the formula decodes relative to the range's top-left cell, C5.
 */
package com.tf.cvcalc.doc;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RangeFormulaTest {

	// tRefN to the cell one column right, tInt 2, tMul
	private static final byte[] FORMULA = {0x2C, 0, 0, 1, (byte)0xC0, 0x1E, 2, 0, 0x05};

	@Test
	void cloneEqualsAndDecode() {
		RangeFormula formula = new RangeFormula(new CellRange(4, 2, 5, 3), FORMULA);
		RangeFormula copy = (RangeFormula)formula.clone();
		assertEquals(formula, copy);
		assertNotSame(formula.getFormulaBytes(), copy.getFormulaBytes());
		assertNotSame(formula.getRange(), copy.getRange());
		// Changing one token byte in the copy must break equality while leaving the original
		// untouched.
		copy.getFormulaBytes()[6] = 3;
		assertNotEquals(formula, copy);
		assertNotEquals(formula, new RangeFormula(new CellRange(4, 2, 5, 4), FORMULA));

		assertEquals("Range=C5:D6, formula=D5*2", formula.toFormulaString(new Workbook()));
	}
}
