package com.tf.cvcalc.doc;

/**
 * Access to a cell.
 */
public interface CellAccess {
}
