package com.qualara.databaseutil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/**
 * Class represents a scalar function from in arbitrary metadata source.  
 * 
 * To add a new function and all of its valid arguments you add a function 
 * syntax to the i_functionSyntax map. This class is simply used to define
 * user or system scalar functions. It does not generate SQL or parse input, 
 * it is only used to describe functions stored in metadata.
 */
public class ScalarFunction
{
    private String i_name = null;
    private String i_type = null;
    /**
     * Static, so every ScalarFunction shares one table, filled once.
     */
    private static Map i_functionSyntax = new Hashtable();
    private boolean i_isUserDefinedFunction = false;
    /**
     * Package-private, so other classes in this package can fill it directly. It must hold only
     * ScalarFunctionParameter objects, because getParameterAtIndex casts each one.
     */
    ArrayList i_parameters = new ArrayList();
    
    // whether the function has to be wrapped as "{fn func(args)}"
    private boolean i_needsEscape = false;
    private boolean i_isCustom = false;
    private boolean i_odbcStyle = true;
    
    /**
     * Creates a function description. The shared syntax table is filled
     * the first time a function is created.
     * 
     * @param name  name of the function
     * @param type  type of the function
     */
    protected ScalarFunction( String name, String type )
    {
        // Name and type are kept as given. getSyntax needs a non-null name, since Hashtable
        // rejects null keys.
        i_name = name;
        i_type = type;
        
        // The first instance fills the shared table. Later instances find it non-empty and reuse
        // it.
        if( i_functionSyntax.isEmpty() )
        {
            initializeFunctionSyntax();
        }
    }
    
    /**
     * Fills the syntax table with the ODBC scalar functions, grouped as
     * numeric, string, time and date, and system functions. Keys are the
     * lower case function names.
     */
    private void initializeFunctionSyntax()
    {
        // Numeric Functions
        i_functionSyntax.put( "abs", "ABS(number)" );  //$NON-NLS-1$ //$NON-NLS-2$
        // Keys must be lower case to be found, because getSyntax looks the name up exactly as
        // given. Putting a name twice keeps only the later syntax. The syntax strings are
        // descriptive text, and nothing here parses them.
        i_functionSyntax.put( "acos", "ACOS(float)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "asin", "ASIN(float)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "atan", "ATAN(float)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "atan2", "ATAN2(float1, float2)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "ceiling", "CEILING(number)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "cos", "COS(float)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "cot", "COT(float)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "degrees", "DEGREES(number)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "exp", "EXP(float)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "floor", "FLOOR(number)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "log", "LOG(float)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "log10", "LOG10(float)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "mod", "MOD(integer1, interger2)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "pi", "PI()" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "power", "POWER(number, power)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "radians", "RADIANS(number)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "rand", "RAND(integer)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "round", "ROUND(number, places)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "sign", "SIGN(number)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "sin", "SIN(float)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "sqrt", "SQRT(float)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "tan", "TAN(float)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "truncate", "TRUNCATE(number, places)" );  //$NON-NLS-1$ //$NON-NLS-2$
        
        // String Functions
        i_functionSyntax.put( "ascii", "ASCII(string)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "char", "CHAR(code)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "concat", "CONCAT(string1, string2)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "difference", "DIFFERENCE(string1, string2)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "insert", "INSERT(string1, start, length, string2)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "lcase", "LCASE(string, count)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "left", "LEFT(string, count)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "length", "LENGTH(string)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "locate", "LOCATE(string1, string2[, start])" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "ltrim", "LTRIM(string)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "repeat", "REPEAT(string)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "replace", "REPLACE(string1, string2, string3)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "right", "RIGHT(string, count)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "rtrim", "RTRIM(string)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "soundex", "SOUNDEX(string)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "space", "SPACE(count)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "substring", "SUBSTRING(string, start, length)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "ucase", "UCASE(string)" );  //$NON-NLS-1$ //$NON-NLS-2$
        
        // Time and Date Functions
        i_functionSyntax.put( "curdate", "CURDATE()" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "curtime", "CURTIME()" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "dayname", "DAYNAME(date)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "dayofmonth", "DAYOFMONTH(date)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "dayofweek", "DAYOFWEEK(date)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "dayofyear", "DAYOFYEAR(date)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "hour", "HOUR(time)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "minute", "MINUTE(time)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "month", "MONTH(date)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "monthname", "MONTHNAME(date)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "now", "NOW()" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "quarter", "QUARTER(date)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "second", "SECOND(time)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "timestampadd", "TIMESTAMPADD(interval, count, timestamp)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "timestampdiff", "TIMESTAMPDIFF(interval, timestamp1, timestamp2)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "week", "WEEK(date)" );  //$NON-NLS-1$ //$NON-NLS-2$
        
        i_functionSyntax.put( "year", "YEAR(date)" );  //$NON-NLS-1$ //$NON-NLS-2$

        // System Functions
        i_functionSyntax.put( "database", "DATABASE()" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "ifnull", "IFNULL(expression, value)" );  //$NON-NLS-1$ //$NON-NLS-2$
        i_functionSyntax.put( "user", "USER()" );  //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Returns the name of the function.
     * 
     * @return String name of the function
     */
    public String getName()
    {
        return i_name;
    }
    
    /**
     * Returns if this function needs to be escaped when added to SQL.
     * 
     * @return boolean needsEscape
     */
    public boolean needsFunctionEscape()
    {
        return i_needsEscape;
    }
    
    /**
     * Returns if the function is user or system defined
     * 
     * @return boolean i_isUserDefinedFunction
     */
    public boolean isUserDefinedFunction() 
    {
        return i_isUserDefinedFunction;
    }
    
    /**
     * Returns the number of parameters to the function.
     * 
     * @return int number of parameters
     */
    public int getNumberOfParamenters() 
    {
        // Counts the entries in i_parameters, which starts empty.
        return i_parameters.size();
    }
    
    /**
     * Returns the parameter specified by index
     * 
     * @param index - ordinal of parameter 
     * @return ScalarFunctionParameter parameter specified by index
     */
    public ScalarFunctionParameter getParameterAtIndex( int index ) 
    {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException. An element of another
        // type throws ClassCastException.
        return (ScalarFunctionParameter)i_parameters.get( index );
    }
    
    /**
     * Returns the list of parameters for the function.
     *  
     * @return ArrayList parameter for this function
     */
    protected ArrayList getParameters() 
    {
        // Returns the list itself, not a copy. Changes made through it change this function's
        // parameters and getNumberOfParamenters.
        return i_parameters;
    }
    
    /**
     * Returns the syntax of the function, or null if the name is not in
     * the syntax table.
     * 
     * @return String syntax of the SQL function
     */
    public String getSyntax() 
    {
        // Exact lookup: "abs" finds its syntax but "ABS" returns null, as does any name not in the
        // table.
        return (String)i_functionSyntax.get( i_name );
    }
}
