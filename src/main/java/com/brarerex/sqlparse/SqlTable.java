/*
 * Mutable holder describing one table reference: qualifier, owner, table name, correlator, join
 * type and join conditions. Each field is set and read on its own with no checks, so any of them
 * may be null.
 */
package com.brarerex.sqlparse;

import java.util.Vector;

public class SqlTable {
    public static final String COPYRIGHT = "Copyright 1998-2003 Example Corp.";
    private String ivQualifier;
    private String ivOwner;
    private String ivTableName;
    private String ivCorrelator;
    private String ivJoinType; 
    /**
     * Raw Vector, so this class does not fix the type of the conditions it holds.
     */
    private Vector ivJoinConditions;
    
    /**
     * Leaves every field null until a setter is called.
     */
    public SqlTable(){
        
    }
    
    // sets the qualifier separately from the owner
    public void setQualifier( String value ){
        ivQualifier = value; 
    }
    
    public String getQualifier(){
        return ivQualifier; 
    }

    public void setOwner( String value ){
        ivOwner = value; 
    }
    
    public String getOwner(){
        return(ivOwner);
    }
    
    public void setTableName( String value ){
        ivTableName = value; 
    }
    
    public String getTableName(){
        return(ivTableName);
    }
    
    public void setCorrelator( String value ){
        ivCorrelator = value; 
    }
    
    public String getCorrelator(){
        return(ivCorrelator);
    }
    
    public void setJoinType( String value ){
        ivJoinType = value;
    }
    
    public String getJoinType(){
        return(ivJoinType);
    }

    /**
     * Keeps the caller's Vector itself, so later changes made through either reference are seen by
     * the other.
     */
    public void setJoinConditions( Vector joinConditions ){
        ivJoinConditions = joinConditions;
    }
    
    public Vector getJoinConditions(){
        return(ivJoinConditions);
    }
    
}
