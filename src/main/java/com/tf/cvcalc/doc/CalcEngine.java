/*
 * Holds one FormulaConverter, created with the engine and returned on every call.
 */
package com.tf.cvcalc.doc;

/**
 * Calculation of a workbook's formulas.
 */
public class CalcEngine {

	private final FormulaConverter formulaConverter = new FormulaConverter();

	public FormulaConverter getFormulaConverter() {
		return formulaConverter;
	}
}
