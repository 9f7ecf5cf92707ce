/*
 * Parses a SQL statement and finds where its order-by clause sits or would sit, so a caller can
 * put extra sort keys in front and get the rewritten SQL back. The constructor parses through the
 * superclass. buildLists then walks the tree once to record the target node, whether a clause
 * already exists and its current text. reconstructSqlWithOrderBy overwrites that node with a new
 * clause and reads the whole tree back through reconstructSql.
 */
package com.brarerex.sqlparse;

import com.sandstone.vparse.SSLexLexeme;
import com.sandstone.vparse.SSYaccStackElement;
import com.brarerex.Trace;
import com.brarerex.custom.CustomizeException;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.util.Vector;

/**
 * This class represents a sql statement that can potentially have an order by clause.  As a
 * result, modifications are allowed to be made to it.
 */
public class OrderableStatement extends ParsableStatement
{
	static final String COPYRIGHT = "Copyright Example Vendor 2001";

	/**
	 * Node whose text is replaced; stays null if buildLists meets neither an empty type 49 node
	 * nor a type 25 node.
	 */
	private SqlparseYaccStackElement i_order         = null;

	private boolean                  i_orderExists;
	private String                   i_orderByString = null;

	//-----------------------------------------------------------------------

	public OrderableStatement( String sql, Trace trace, Connection connection, ConfigSet config, String user ) throws CustomizeException
	{
		super( sql, trace, connection, config, user );
		// Runs after super has built i_tree, which buildLists and its getParsedSql call read.
		buildLists( i_tree.treeRoot() );
	}

	//-----------------------------------------------------------------------

	public String reconstructSqlWithOrderBy( Vector vic )
	{
		modifyOrderByOnTree( vic );
		return super.reconstructSql();
	}

	//-----------------------------------------------------------------------

	private String buildString( Vector vic )
	{
		String str = vic.toString();
		// Vector.toString gives "[C1, C2 DESC]"; dropping the first and last characters leaves
		// "C1, C2 DESC".
		str        = str.substring( 1, str.length()-1 );
		return str;
	}

	//-----------------------------------------------------------------------

	private void modifyOrderByOnTree( Vector vic )
	{
		// nothing to modify if size is zero
		if( vic.size() < 1 )
			return;

		// Relies on buildLists having set i_order before this is called.
		String buildString=buildString( vic );

		String newOrderClause = " ORDER BY ";

		// remove previous order-by clause
		i_order.m_subTree     = null;
		// With the children gone, reconstruction emits only the lexeme set below for this node.
		i_order.m_subTreeSize = 0;      

		if (!i_orderExists)
		{
			newOrderClause = newOrderClause + buildString;
		}
		else
		{
			// New keys come first: vic [C1] with existing text C3 yields " ORDER BY C1 , C3".
			newOrderClause = newOrderClause + buildString + " , " + i_orderByString;
		}

		i_order.setLexeme ( new SSLexLexeme( newOrderClause,-1 ) );
	}

	//-----------------------------------------------------------------------
	
	protected void buildLists( SSYaccStackElement element )
	{
		SqlparseYaccStackElement elem = (SqlparseYaccStackElement)element;

		// handle the case where there is no order by (empty optional order-by node)
		if( elem.getSubTreeSize() == 0 && elem.getScType()==49 )
		{
			i_order       = elem;
			i_orderExists = false;
		}

		for( int i=0; i<elem.getSubTreeSize(); i++)
		{
	
			// The switch is on this node's type, not the child's, so a type 25 node is handled
			// once per child without descending into them; when several nodes match, the last one
			// visited wins.
			switch( elem.getScType() ) 
			{
				// break out if in from clause
				case 17:
					// Setting i past any child count ends the loop, so no child of a type 17 node
					// is visited.
					i = 999;
					break;

				// existing order-by clause
				case 25:
					i_order          = elem;
					i_orderExists    = true;
					// Child 2 of the type 25 node supplies the existing clause text that is kept
					// after the new keys.
					i_orderByString  = i_tree.getParsedSql(elem.getSubTree(2));
					break;

				default:
					buildLists( elem.getSubTree(i) );
					break;
			}
		}
	}

	//-----------------------------------------------------------------------
	
	protected void writeDebugInfo()
	{
		i_trace.println("PARSE",2,i_user, "ORIGNAL SQL STATEMENT: "+i_originalSql );
	}

	//-----------------------------------------------------------------------
	
	public boolean equals( OrderableStatement passedObj ) 
	{
		if ( (i_reconstructedSql.equals(passedObj.getReconstructedSql()) ) && (i_originalSql.equals(passedObj.getOriginalSql()) )  ) 
			return true;
		else 
		    return false;
	}

	//-----------------------------------------------------------------------
	
	public String toString() { return new String( "OrderableStatement:"+"#originalSql:"+i_originalSql+":"+"#reconstructedSql:"+i_reconstructedSql ); }

	//-----------------------------------------------------------------------	

}
