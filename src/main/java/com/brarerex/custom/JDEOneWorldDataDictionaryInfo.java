package com.brarerex.custom;

//  This class represents information from the Data Dictionary about a table or view column.
class JDEOneWorldDataDictionaryInfo implements Cloneable {
	static final String COPYRIGHT = "Copyright 1998-2007 Example Analytics";

	// The column name.
	public String i_columnName;

	// The data type
	public String i_dataType;

	public int i_frdtas;

	// The field description
	public String i_fieldDesc = null;

	// The edit word
	public String i_editWord = null;

	// The edit code
	public char i_editCode;

	public int i_displayDec;

	public int i_fileDec;

	// Justify
	public char i_justify;

	// The edit routine
	public String i_editRoutine = null;

	public String i_frrt = null;

	// The system reporting code
	public String i_sysReportingCode = null;

	// The column heading 1
	public String i_colHdr1 = null;

	// The default value
	public String i_defaultValue = null;

	public String i_lowerValue = null;

	// The column heading 2
	public String i_colHdr2 = null;

	// The value
	public String i_value = null;

	public String i_upperValue = null;

	// The column heading 3
	public String i_colHdr3 = null;

	// The code length
	public short i_codeLength = 0;

	// Whether or not line 2 information is used.
	public boolean i_useLine2 = false;
	
	//True if this dictionary row references a user defined code
	public boolean i_isUDC = false;

	//User defined code line 1
	public JDEOneWorldDataDictionaryInfo i_udcCol1 = null;
	
	//User defined code line 2
	public JDEOneWorldDataDictionaryInfo i_udcCol2 = null;

	/**
	 * Data type codes "1", "2" and "20" count as character, and every other code does not.
	 * i_dataType must be non-null.
	 */
	public boolean isCharacterType() {

		return (i_dataType.equals("1") ||
				i_dataType.equals("2") ||
				i_dataType.equals("20"));
	
	}
	
	// Lists every field, one per line
	public String toString()
	{
		// The nested UDC rows i_udcCol1 and i_udcCol2 are not printed, only the i_isUDC flag.
		StringBuffer sb;
		
		sb = new StringBuffer("Column name:  ");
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
	
	// Overridden to provide a shallow clone
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy: the clone shares i_udcCol1 and i_udcCol2 with the original, so changes to
		// those nested rows show through both. The String fields are immutable, so sharing them is
		// harmless.
		return super.clone();
	}
}
