package com.tf.cvcalc.doc;

/**
 * Access to a range.
 */
public interface RangeAccess {
}
