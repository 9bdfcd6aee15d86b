package com.tf.cvcalc.doc;

/**
 * Combines range access and cell access.
 */
public
interface CVRCBoundsAccess extends RangeAccess, CellAccess{

}
