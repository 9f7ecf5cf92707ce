/*
 * Holds one column's data dictionary attributes in public fields that callers fill in, with a
 * character-type test, a labelled dump for tracing and a shallow copy. A UDC column can link to up
 * to two other entries, one per line.
 */
package com.brarerex.custom;

/**
 * OneWorld data dictionary class fields.  
 *
 */
class JDEERPDataDictionaryInfo implements Cloneable {

	static final String COPYRIGHT = "Copyright 1998-2007 Northwind Labs";

	// data dictionary fields
	public String i_columnName;
	/**
	 * Starts null and must be set before isCharacterType is called, or the equals call there
	 * throws NullPointerException.
	 */
	public String i_dataType = null;
	public int    i_frdtas; 
	public String i_fieldDesc = null;

	public String i_editWord  = null;
	public char   i_editCode;
	public int    i_displayDec;
	public int    i_fileDec;
	public char   i_justify;

	public String i_editRoutine = null;
	public String i_frrt        = null;
	public String i_sysReportingCode = null;

	public String i_colHdr1 = null;
	public String i_defaultValue = null;
	public String i_lowerValue = null;

	public String i_colHdr2 = null;
	public String i_value    = null;
	public String i_upperValue = null;

	public String i_colHdr3 = null;

	public short  i_codeLength = 0;
	public boolean i_useLine2 = false;

	// UDC flag, true informs framework that this column
	// should be exposed as a column with values fetched
	// from another ow file
	public boolean i_isUDC = false;
	public JDEERPDataDictionaryInfo i_udcCol1 = null;  // line1 UDC columns to retrieve values from
	public JDEERPDataDictionaryInfo i_udcCol2 = null;  // line2 UDC columns to retrieve values from

	// is the column type character
	public boolean isCharacterType() {
		// The match is exact, so only the codes "1", "2" and "20" count; a value such as "02" or
		// "20 " returns false.
		return  ( this.i_dataType.equals("1")  ||
				this.i_dataType.equals("2")  ||
				this.i_dataType.equals("20") );
	}
	
	//  Object override
	@Override
	public String toString()
	{
		// Writes one "label: value" line per scalar field, with unset strings shown as "null"; the
		// two UDC column links are left out.
		StringBuffer  sb = new StringBuffer("Column name:  ");
		sb.append(i_columnName).append("\n");
		sb.append("Data type:  ");
		sb.append(i_dataType).append("\n");
		sb.append("frdtas: ").append(i_frdtas).append("\n");
		sb.append("Field description: ").append(i_fieldDesc).append("\n");
		sb.append("Edit word: ").append(i_editWord).append("\n");
		sb.append("Edit code:  ").append(i_editCode).append("\n");
		sb.append("Display decimal: ").append(i_displayDec).append("\n");
		sb.append("File decimal: ").append(i_fileDec).append("\n");
		sb.append("Justify: ").append(i_justify).append("\n");
		sb.append("Edit routine: ").append(i_editRoutine).append("\n");
		sb.append("frrt: ").append(i_frrt).append("\n");
		sb.append("SY Reporting code: ").append(i_sysReportingCode).append("\n");
		sb.append("Column Heading 1: ").append(i_colHdr1).append("\n");
		sb.append("Default value: ").append(i_defaultValue).append("\n");
		sb.append("Lower value: ").append(i_lowerValue).append("\n");
		sb.append("Column Heading 2: ").append(i_colHdr2).append("\n");
		sb.append("Value: ").append(i_value).append("\n");
		sb.append("Upper limit: ").append(i_upperValue).append("\n");
		sb.append("Column Heading 3: ").append(i_colHdr3).append("\n");
		sb.append("Code length: ").append(i_codeLength).append("\n");
		sb.append("Use line 2: ").append(i_useLine2).append("\n");
		sb.append("UDC Column: ").append(i_isUDC).append("\n");
		
		return sb.toString();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies field by field, so the copy shares the original's i_udcCol1 and
		// i_udcCol2 objects.
		return super.clone();
	}
}
