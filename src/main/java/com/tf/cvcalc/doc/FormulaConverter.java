/*
 * Reads BIFF8 formula tokens from a byte array, resolves relative references against a cell
 * position, and renders the tokens as formula text with Apache POI.
 */
package com.tf.cvcalc.doc;

import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.formula.FormulaRenderer;
import org.apache.poi.ss.formula.SharedFormula;
import org.apache.poi.ss.formula.ptg.Ptg;
import org.apache.poi.util.LittleEndianByteArrayInputStream;

/**
 * Turns formula bytes (BIFF8 formula tokens) into formula text.
 */
public class FormulaConverter {

	/**
	 * Relative references resolve against row and col.
	 */
	public String decode(byte formulaType, byte[] formulaBytes, int sheetIndex, int row, int col) {
		Ptg[] ptgs = Ptg.readTokens(formulaBytes.length, new LittleEndianByteArrayInputStream(formulaBytes));
		// convertSharedFormulas turns reference tokens that hold relative offsets into references
		// fixed at row and col, so the text names real cells.
		ptgs = new SharedFormula(SpreadsheetVersion.EXCEL97).convertSharedFormulas(ptgs, row, col);
		return FormulaRenderer.toFormulaString(null, ptgs);
	}
}
