/*
 * Holds a cell range together with the byte-encoded formula that applies to it. Cloning copies the
 * byte array, and equality compares the range and the byte contents. toFormulaString renders a
 * readable form through the workbook's formula converter.
 */
package com.tf.cvcalc.doc;

import java.util.Arrays;

/**
 * Formula storage in a bounded range.
 */
public class RangeFormula implements Cloneable {
	
	protected CellRange range;
	protected byte[] formulaBytes;
	
	public RangeFormula(CellRange range, byte[] formulaBytes) {
		this.range = range;
		this.formulaBytes = formulaBytes;
	}
	
	public final CellRange getRange() {
		return range;
	}
	public final void setRange(CellRange range) {
		this.range = range;
	}
	public final byte[] getFormulaBytes() {
		return formulaBytes;
	}
	public final void setFormulaBytes(byte[] formulaBytes) {
		this.formulaBytes = formulaBytes;
	}
	
	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// The clone gets its own byte array, so edits to one copy's bytes do not show in the
		// other; null bytes stay null. The range must be non-null here.
		byte[] formulaBytes = null;
		
		if(this.formulaBytes != null) {
			formulaBytes = new byte[this.formulaBytes.length];
			System.arraycopy(this.formulaBytes,
					0, formulaBytes, 0, this.formulaBytes.length);
		}
		return new RangeFormula(this.range.copy(), formulaBytes);
	}

	/**
	 * Arrays.equals treats two null byte arrays as equal. The range is compared with the other
	 * object's range as receiver.
	 */
	public boolean equals(Object o) {
		if(!(o instanceof RangeFormula)) {
			return false;
		}
		
		RangeFormula p = (RangeFormula)o;
		
		return p.getRange().equals(this.range)
			&& Arrays.equals(p.getFormulaBytes(),
				this.formulaBytes);
	}
	
	/**
	 * Decodes relative to the range's start cell and the workbook's active sheet index.
	 */
	public String toFormulaString(Workbook model) {
		StringBuffer sB = new StringBuffer();
		sB.append("Range=");
		sB.append(this.range.toString());
		sB.append(", formula=");
		sB.append(model.getCalcEngine().getFormulaConverter().decode((byte)102, 
				this.formulaBytes,
				model.getActiveSheetIndex(),
				this.range.getStartRow(),
				this.range.getStartCol()));
		return sB.toString();
	}
}
