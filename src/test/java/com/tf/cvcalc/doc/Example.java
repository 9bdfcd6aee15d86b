/*
 * Builds a one-sheet workbook with two values, then prints the stored cells, a containment check,
 * a decoded range formula, the export-context settings and two resource strings, showing how these
 * pieces are used together.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.filter.ExportContext;
import com.tf.cvcalc.doc.util.CellValue;
import com.tf.io.XFile;

/**
 * What a caller of the library writes: a workbook with one sheet, then each job's result printed.
 */
public class Example {

	public static void main(String[] args) {
		Workbook workbook = new Workbook();
		Sheet sheet = new Sheet("Sheet1");
		workbook.addSheet(sheet);
		SheetModel cells = sheet.getCellBlocks();
		cells.setCellValue(4, (short)2, new CellValue(Double.valueOf(21)));
		cells.setCellValue(5, (short)3, new CellValue("total"));

		// Flag 0 visits only stored values, so this prints (4, 2) and (5, 3).
		CellIterator iterator = cells.getCellIterator((byte)0, 0, (short)0, 10, (short)5);
		while(iterator.nextCell()) {
			System.out.println("cell (" + iterator.getRow() + ", " + iterator.getColumn() + ") = "
					+ iterator.getCell().getValue());
		}

		CellRange range = new CellRange(4, 2, 5, 3);
		CVRCBounds bounds = new CVRCBounds(range);
		System.out.println(range + " contains C5: " + bounds.contains(new CVRCBounds(new CellRange(4, 2, 4, 2))));

		// D5*2 relative to C5: tRefN(row 0, col +1), tInt 2, tMul
		byte[] formula = {0x2C, 0, 0, 1, (byte)0xC0, 0x1E, 2, 0, 0x05};
		// RangeFormulaTest expects this line to print Range=C5:D6, formula=D5*2.
		System.out.println(new RangeFormula(range, formula).toFormulaString(workbook));

		// With a file as the target, getFilePath gives that file's absolute path.
		ExportContext context = new ExportContext(workbook, new XFile("book.html"));
		System.out.println("export mode " + context.getMode() + ", file " + context.getFilePath());

		System.out.println("resource SHEET = " + CVCalcResource.getString("SHEET")
				+ ", mnemonic SHEET = " + CVCalcMnemonicResource.getString("SHEET"));
	}
}
