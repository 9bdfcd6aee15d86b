/*
 * An untyped ArrayList of shapes whose count is its size.
 */
package com.tf.cvcalc.doc;

import java.util.ArrayList;

/**
 * The shapes of a sheet.
 */
public class ShapeList extends ArrayList {

	public int getShapeCount() {
		return size();
	}
}
