package com.brarerex.custom;

import java.util.Vector;

/**
 * This Class will wrap some ParseTree objects so that the select command
 * executor can make limiting decisions regarding columns.
 * This object should be modified if the limiting information needs change in 
 * any way.
 */
public class CustomizerSelectLimit
{
  /** The current Copyright */
  static final String COPYRIGHT = "Copyright Sample Vendor 2000";

  private ParseTreeColumnRef 	i_columnRef;
  private Vector				i_authorizations;
  private boolean 				i_tvcstar;

  /**
   * Create a new CustomizerSelectLimit.
   *
   * @param columnRef
   * @param authorizations
   */
  public CustomizerSelectLimit( ParseTreeColumnRef columnRef, Vector authorizations)
  {
    i_columnRef = columnRef;
    i_authorizations = authorizations;
    // The TVC flag is fixed here from whether the column reference is qualified. A null column
    // reference fails at this point.
    i_tvcstar = (i_columnRef.isQualified());
  }

  /**
   * Returns true if this CustomizerSelectLimit represents a qualified, column,
   * with a form of *qualifier.columnName.
   * @return i_tvcstar
   */
  public boolean isForTvc()
  {
    return( i_tvcstar );
  }

  /**
   * Returns the parse tree column reference.
   * @return i_columnRef
   */
  public ParseTreeColumnRef getColumnReference()
  {
    return( i_columnRef );
  }

  /**
   * Returns the Vector of Authorization objects.
   * @return i_authorizations
   */
  public Vector getAuthorizationVector()
  {
    return( i_authorizations );
  }

  /**
   * Formats some info about this object and returns it in a String.
   * @return String
   */
  public String toString()
  {
    // Both the column reference and the authorization vector must be non-null, or formatting
    // throws.
    return( "CustomizerSelectLimit:" +
            "#ColumnRef: " + i_columnRef.toString() +
            "#TvcStarBoolean: " + i_tvcstar +
            "#Vector: " + i_authorizations.toString() );
  }

  /**
   * Returns true if this object is semantically equivalent to the passed object.
   * Returns false otherwise.
   * @param passedObj
   * @return boolean true or false
   */
  public boolean equals( CustomizerSelectLimit passedObj )
  {
    // Equal only when the authorizations, the column reference and the TVC flag all match. Vector
    // equality compares elements in order, so the same authorizations in a different order are not
    // equal. A null argument throws.
    if( i_authorizations.equals( passedObj.getAuthorizationVector() ) &&
        i_columnRef.equals( passedObj.getColumnReference() ) &&
        i_tvcstar == passedObj.isForTvc() )
    {
      return( true );
    }
    else
    {
      return( false );
    }
  }
}
