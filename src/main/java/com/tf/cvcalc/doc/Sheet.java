/*
 * Holds a sheet's name, type, cell blocks, shapes and other objects; the cell model and shape list
 * are created with the sheet and handed out by reference, so callers change them in place.
 */
package com.tf.cvcalc.doc;

import java.util.ArrayList;

/**
 * One sheet of a workbook: its cells, shapes and embedded objects.
 */
public class Sheet {

	private String name;
	/**
	 * Stays zero until setSheetType is called.
	 */
	private int sheetType;
	private final SheetModel cellBlocks = new SheetModel();
	private final ShapeList shapes = new ShapeList();
	private final ArrayList objects = new ArrayList();

	public Sheet(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return 0 for a worksheet
	 */
	public int getSheetType() {
		return sheetType;
	}

	public void setSheetType(int sheetType) {
		this.sheetType = sheetType;
	}

	public SheetModel getCellBlocks() {
		return cellBlocks;
	}

	public ShapeList getShapes() {
		return shapes;
	}

	public int getObjectCount() {
		return objects.size();
	}

	public void addObject(Object object) {
		objects.add(object);
	}
}
