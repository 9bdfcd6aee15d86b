/*
 * Keeps sheets in insertion order, indexed from 0, alongside one CalcEngine created with the
 * workbook.
 */
package com.tf.cvcalc.doc;

import java.util.ArrayList;

/**
 * The sheets of one document and its calc engine.
 */
public class Workbook {

	private final ArrayList sheets = new ArrayList();
	private final CalcEngine calcEngine = new CalcEngine();

	public void addSheet(Sheet sheet) {
		sheets.add(sheet);
	}

	public int getSheetCount() {
		return sheets.size();
	}

	public Sheet getSheet(int index) {
		return (Sheet)sheets.get(index);
	}

	public int getActiveSheetIndex() {
		// Always 0, which is the first sheet added.
		return 0;
	}

	public CalcEngine getCalcEngine() {
		return calcEngine;
	}
}
