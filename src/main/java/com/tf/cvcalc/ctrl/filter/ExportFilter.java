package com.tf.cvcalc.ctrl.filter;

/**
 * A filter that exports a workbook.
 */
public interface ExportFilter {
}
