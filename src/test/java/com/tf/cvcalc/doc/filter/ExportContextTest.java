/*
 * Checks ExportContext settings and how it chooses an export mode. A single sheet, or three sheets
 * where only the first holds data, gives MODE_SHEET. Two sheets, three empty default-named sheets,
 * data on a later sheet, a first sheet type that is not zero, a shape, or an embedded object each
 * give MODE_NONE.
 */
package com.tf.cvcalc.doc.filter;

import static org.junit.jupiter.api.Assertions.*;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.util.CellValue;
import com.tf.io.XFile;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.jupiter.api.Test;

class ExportContextTest {

	private static Workbook book(String[] names) {
		Workbook workbook = new Workbook();
		for(int i = 0; i < names.length; i++) {
			workbook.addSheet(new Sheet(names[i]));
		}
		return workbook;
	}

	private static Workbook threeSheets() {
		Workbook workbook = book(new String[] {"Sheet1", "Sheet2", "Sheet3"});
		// Only the first sheet holds a value; each case below changes one thing from this starting
		// point.
		workbook.getSheet(0).getCellBlocks().setCellValue(0, (short)0, new CellValue("x"));
		return workbook;
	}

	private static int mode(Workbook workbook) {
		return new ExportContext(workbook, new ByteArrayOutputStream()).getMode();
	}

	@Test
	void settingsForAnExport() {
		ExportContext context = new ExportContext(book(new String[] {"Sheet1"}), new XFile("out.html"));
		assertEquals(ExportContext.MODE_SHEET, context.getMode());
		assertEquals(new File("out.html").getAbsolutePath(), context.getFilePath());
		context.putProperty(ExportContext.LIMIT_KEY, Integer.valueOf(10));
		assertEquals(Integer.valueOf(10), context.getProperty(ExportContext.LIMIT_KEY));
		// Writing to a stream instead of a file leaves the file path empty.
		assertEquals("", new ExportContext(book(new String[] {"Sheet1"}), new ByteArrayOutputStream()).getFilePath());
		// Built from a file with no workbook, the context reports MODE_NONE.
		assertEquals(ExportContext.MODE_NONE, new ExportContext(new XFile("a.pdf"), null).getMode());
	}

	@Test
	void modeFromSheets() {
		assertEquals(ExportContext.MODE_SHEET, mode(threeSheets()));
		assertEquals(ExportContext.MODE_NONE, mode(book(new String[] {"Sheet1", "Sheet2", "Sheet3"})));
		assertEquals(ExportContext.MODE_NONE, mode(book(new String[] {"Sheet1", "Sheet2"})));

		Workbook workbook = threeSheets();
		workbook.getSheet(1).getCellBlocks().setCellValue(0, (short)0, new CellValue("y"));
		assertEquals(ExportContext.MODE_NONE, mode(workbook));
		workbook = threeSheets();
		workbook.getSheet(0).setSheetType(2);
		assertEquals(ExportContext.MODE_NONE, mode(workbook));
		// A renamed, empty first sheet still gives MODE_SHEET, unlike three empty sheets with
		// default names.
		assertEquals(ExportContext.MODE_SHEET, mode(book(new String[] {"Data", "Sheet2", "Sheet3"})));
		workbook = threeSheets();
		workbook.getSheet(2).getShapes().add("shape");
		assertEquals(ExportContext.MODE_NONE, mode(workbook));
		workbook = threeSheets();
		workbook.getSheet(1).addObject("chart");
		assertEquals(ExportContext.MODE_NONE, mode(workbook));
	}
}
