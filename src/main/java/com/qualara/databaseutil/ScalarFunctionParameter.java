package com.qualara.databaseutil;

/**
 * Class represents the parameters to a scalar function from in arbitrary 
 * metadata source.  
 * 
 * This class is simply used to define user or system scalar parameters.
 */
public class ScalarFunctionParameter
{
    private String i_name = null;
    private String i_type = null;
    
    /**
     * Creates a parameter description.
     * 
     * @param name  name of the parameter
     * @param type  type of the parameter
     */
    protected ScalarFunctionParameter( String name, String type )
    {
        // Name and type are stored as given, null included. There are no setters, so they never
        // change after construction.
        i_name = name;
        i_type = type;
    }
    
    /**
     * Returns the name of the scalar function parameter.
     * 
     * @return String name of the scalar function parameter.
     */
    public String getName()
    {
        return i_name;
    }
    
    /**
     * Returns the type of the parameter to the scalar function
     * 
     * @return String type name as specified in source
     */
    public String getType() 
    {
        return i_type;
    }
}
