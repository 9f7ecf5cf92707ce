package com.brarerex.custom;

/**
 * Encapsulates JDE Data Dictionary info, such as length, edit codes, edit words,
 * column headings, field descriptions
 * Data members public for now to minimize the code...
 */
    class JDEWorldDataDictionaryInfo implements Cloneable
    {
        static final String COPYRIGHT =
            "Copyright Acme Analytics Inc. 2007";

        /**
         * Set only when the column is found in F9200; otherwise every field keeps its default.
         */
        public String i_columnName;

        /*
         * description
         */
        public String i_fieldDesc=null;
        public String i_editWord=null;
        /**
         * Char value 0 until a date field class or a CODE edit routine sets it; UDC description
         * copies use a blank.
         */
        public char i_editCode; //display edit code

        /*
         * Formatting data
         */
        public int i_displayDec; //number of decimal places to display
        public char i_justify; //left right alignment
        /**
         * Also the length the edit word is cut to.
         */
        public int i_frdtas; //field length

        public String i_editRoutine=null;

        //The edit rule of the attribute record decides what gets filled in:
        //UDC    - the reporting code and the UDC type are taken from the rule values
        //CHKOBJ - the edit routine becomes "*CK" followed by the object name
        //SERVER - the value becomes "*F" followed by the program name
        //RANGE  - the lower and upper values are taken from the rule values
        //FILE   - the value becomes '*' followed by the file name

        public String i_value=null; //the value, or suppementary attribute code value associated with the record.

        //the column header used in JDE
        public String i_colHdr1=null;
        public String i_colHdr2=null;
        public String i_colHdr3=null;

        public char i_dataType; // data type
        /**
         * Parsed from the F0004 code length; stays 0 when that value isn't numeric.
         */
        public short i_codeLength=0;
        public boolean i_useLine2=false; //true if this column should use a 2nd description.

        public String i_sysReportingCode=null; //used by UDCs to lookup code value
        public String i_frrt=null; //user defined code type for the reporting code...

        public String i_defaultValue=null;
        public String i_lowerValue=null;
        public String i_upperValue=null;

        //if this column is a UDC column, i_udcCol1 describes the first description line
        //and i_udcCol2 the second one
        public boolean i_isUDC = false;
        /**
         * Description copies never hold their own nested copies, and their i_isUDC is false.
         */
        public JDEWorldDataDictionaryInfo i_udcCol1=null;
        public JDEWorldDataDictionaryInfo i_udcCol2=null;

        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString()
        {
            StringBuffer sb = new StringBuffer("Column name:  ");
            sb.append(i_columnName).append("\n");

            sb.append("Data type:  ");
            sb.append(i_dataType).append("\n");

            sb.append("frdtas: ");
            sb.append(i_frdtas).append("\n");

            sb.append("Field description: ");
            sb.append(i_fieldDesc).append("\n");

            sb.append("Edit word: ");
            sb.append(i_editWord).append("\n");

            sb.append("Edit code:  ");
            sb.append(i_editCode).append("\n");

            sb.append("Display decimal: ");
            sb.append(i_displayDec).append("\n");

            sb.append("Justify: ");
            sb.append(i_justify).append("\n");

            sb.append("Edit routine: ");
            sb.append(i_editRoutine).append("\n");

            sb.append("frrt: ");
            sb.append(i_frrt).append("\n");

            sb.append("SY Reporting code: ");
            sb.append(i_sysReportingCode).append("\n");

            sb.append("Column Heading 1: ");
            sb.append(i_colHdr1).append("\n");

            sb.append("Default value: ");
            sb.append(i_defaultValue).append("\n");

            sb.append("Lower value: ");
            sb.append(i_lowerValue).append("\n");

            sb.append("Column Heading 2: ");
            sb.append(i_colHdr2).append("\n");

            sb.append("Value: ");
            sb.append(i_value).append("\n");

            sb.append("Upper limit: ");
            sb.append(i_upperValue).append("\n");

            sb.append("Column Heading 3: ");
            sb.append(i_colHdr3).append("\n");

            sb.append("Code length: ");
            sb.append(i_codeLength).append("\n");

            sb.append("Use line 2: ");
            sb.append(i_useLine2).append("\n");

            sb.append("UDC Column: ");
            sb.append(i_isUDC ).append("\n");

            return sb.toString();
        }//toString()


        /**
         * Object.clone makes a shallow copy: the i_udcCol1 and i_udcCol2 references are shared
         * with the original, not copied, which is why the collector clears them on each copy.
         */
        @Override
        public Object clone()
                throws CloneNotSupportedException
        {
            return super.clone();
        }
    }//class JDEWorldDataDictionaryInfo
