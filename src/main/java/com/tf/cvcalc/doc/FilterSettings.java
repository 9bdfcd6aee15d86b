package com.tf.cvcalc.doc;

/**
 * The range of filtered data.
 */
public class FilterSettings {
}
