package com.brarerex.custom;

import com.sandstone.vparse.SSLexLexeme;
import com.sandstone.vparse.SSYaccStackElement;
import com.brarerex.Trace;
import com.brarerex.sqlparse.ParsableStatement;
import com.brarerex.sqlparse.SqlparseYaccStackElement;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

public class CustomizableStatement extends ParsableStatement
{
	public static final String COPYRIGHT =  
		"Licensed Materials - Property of Example Corp. \n\nExample Products: Example Reporting \n\n(C) Copyright Example Corp. 2005, 2013 \n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \nSchedule Contract with Example Corp.\n";
	
	//PLEASE NOTE: These static variables are stored per ClassLoader:
	private static HashSet c_DB2EscapeSequenceFunctions = null;

	//static initializers
	//PLEASE NOTE: These static variables are stored per ClassLoader
	static
	{
		c_DB2EscapeSequenceFunctions = new HashSet();
		String[] DB2EscapeFunctions = new String[] {"DATABASE","HOUR","INSERT",
				"LENGTH", "LOG", "MINUTE", "PI", "RIGHT", "SECOND"};
		for (int i = 0; i < DB2EscapeFunctions.length; i++) 
			c_DB2EscapeSequenceFunctions.add(DB2EscapeFunctions[i]);
	}

	//private instance variables
	private boolean i_isOS400DB2 = true;
	private Vector i_rowRuleList = new Vector(); //list of row rules to be appended to the where clause
	private Vector i_selectLimitList = new Vector();  // list of select lists substituted for wildcards.
	private int levelCounter = 0;
	private int inCaseCounter = 0;  //Counter to make sure we are still in case statement
	private int highestSubqueryLevel = 0;
	private Vector i_securityDatas = new Vector();
	private Collection i_nonSelectSecurityData = new ArrayList();
	private boolean inSellist = false;  //flag used to determine if currently in sellist..
	private boolean LOJSecondaryTable = false;
	private boolean exceptionJoinSecondaryTable = false;
	private boolean c_withinReferenceClause;
	private boolean c_withinColumnUnqualifiedList;
	// Context flags recorded on each column reference
	private boolean isInCase = false;
	private boolean isInWhere = false;
	private boolean isInCalculation = false;
	private boolean isInCast = false;
	private boolean isInFrom = false; 
	private int inFromCounter = 0;   // used to determine if isInFrom is false

	private String user = null; // used for tracing

	// type of the last statement found while building the lists
	private int i_statementEnum = -1;
	
	// enclosing function elements
	private Stack i_functionStack = new Stack();
	
	private Vector i_conditionTreeInfoList = new Vector(); 		// condition trees found in the statement
	
	private boolean i_inGroupByClause = false;
	
	/**
	 * Field initializers run after the superclass constructor returns, so i_tree here is the tree
	 * that constructor built. replaceODBCSyntax and buildLists later change that same tree through
	 * this object.
	 */
	private ODBCPortableCustomizer i_portable = new ODBCPortableCustomizer(i_tree);
	// parameters for the Date UDF
	private String i_waterShed = null;
	private String i_zeroDate = null;
	private String i_statementType = "interactiveStatement";
	private Vector i_orderByValues = new Vector();


	/*************************************************************************
	 * Constructor for CustomizableStatement
	 *   
	 * @param sql
	 * @param trace
	 * @param connection
	 * @param config
	 * @param user
	 * @throws CustomizeException
	 *************************************************************************/
	public CustomizableStatement( String sql, Trace trace, Connection connection, ConfigSet config, String user ) throws CustomizeException
	{
		this( sql, trace, connection, config, user, "interactiveStatement" );
		this.user = user;
	}

	
	/*******************************************************************************************************
	 * Constructor for CustomizableStatement
	 *   
	 * @param sql
	 * @param trace
	 * @param connection
	 * @param config
	 * @param user
	 * @param statementType
	 * @throws CustomizeException
	 *******************************************************************************************************/
	public CustomizableStatement( String sql, Trace trace, Connection connection, ConfigSet config, String user, 
			String statementType ) throws CustomizeException
	{
		super( sql, trace, connection, config, user, false );
		this.user = user;
		
		i_statementType = statementType;
		
		if( connection != null )
		{
			// Stays true when no connection is given. The check only asks whether the connection's
			// class name contains "DB2" or "AS400", and every rewrite guarded by i_isOS400DB2
			// depends on it.
			i_isOS400DB2 = 
				connection.getClass().getName().indexOf("DB2") > - 1 || 
				connection.getClass().getName().indexOf("AS400") > - 1;
		}
		// Without a config both values stay null and are passed on that way to the DATE rewrite.
		if(config!=null) {
			i_waterShed = config.getValue("brarerex.watersheddate","40");
			i_zeroDate = config.getValue("brarerex.zerodate", "0");
		}
		Integer i = null;
		try {
			// The parsed Integer is discarded. Parsing only checks that the configured text is
			// numeric, and a non-numeric value falls back to "40".
			if(i_waterShed!=null) i = new Integer(i_waterShed);
		}
		catch(NumberFormatException e) {
			i_waterShed="40";
		}
		try {
			i = null;
			// Same check for the zero date, falling back to "0".
			if(i_zeroDate!=null) i = new Integer(i_zeroDate);
		}
		catch(NumberFormatException e) {
			i_zeroDate="0";
		}
		//Pre-process the EscapeSequences:	
		replaceODBCSyntax();
		// Runs after escape sequences are rewritten. Rewritten nodes have type -1 and no children,
		// so nothing is recorded inside them. Both calls must follow the watershed and zero-date
		// setup, which the DATE rewrite reads.
		buildLists( i_tree.treeRoot() );  
		if (i_traceEnabled) writeDebugInfo(); 
	}


	//-------------------- public instance methods --------------------

	/*************************************************************
	 * Gets the Integer representation of the SQL statement type.
	 * 
	 * @return
	 *************************************************************/
	public int getStatementType()
	{
		// -1 until buildLists meets a statement element; after several, the last one found wins.
		return i_statementEnum;
	}


	/**********************************************************
	 * Returns the number of SecurityData objects in this SQL.
	 * 
	 * @return
	 **********************************************************/
	public int getNumberOfSecurityDatas()
	{
		return i_securityDatas.size();
	}


	/*****************************************************************
	 * Returns the SecurityData object indicated by given index
	 * 
	 * @param n
	 * @return
	 *****************************************************************/
	public SecurityData getSecurityDataAt( int n )
	{
		// Vector.elementAt throws ArrayIndexOutOfBoundsException for n outside 0 to size-1.
		return (SecurityData)i_securityDatas.elementAt( n );
	}


	/*******************************************************************
	 * Returns the customized SQL statement.
	 * 
	 * @return
	 *******************************************************************/
	public String getCustomizedSql()
	{
		return i_reconstructedSql;
	}


	/*****************************
	 * Returns the cond tree list.
	 * 
	 * @return
	 *******************************/
	public Vector getConditionTreeInfoList()
	{
		// The live list is returned, not a copy.
		return i_conditionTreeInfoList;
	}
	
	/*****************************************************************************************************
	 * Returns whether or not the SQL statement contains a SELECT, found via the parse tree.
	 * 
	 * return
	 *****************************************************************************************************/
	public boolean containsSelect()
	{
		return containsSelect( i_tree.treeRoot() );
	}

	
	// Walks the parse tree looking for a select element.
	private boolean containsSelect( SSYaccStackElement element )
	{
		SqlparseYaccStackElement elem = (SqlparseYaccStackElement)element;
		Iterator itr = elem.iterator();
		boolean containsSelect = false;
		while( itr.hasNext() )
		{
			elem = (SqlparseYaccStackElement)itr.next();
			// Scanning goes on to the end; the result only tells whether any type 14 node was
			// seen.
			switch( elem.getScType() )
			{
			case 14:	
				containsSelect = true;
				break;
			default:
				break;
			}
		}
		return containsSelect;
	}


	/****************************************************************************************************************
 	 * Reconstructs the SQL from the parse tree
	 * 
	 * @return 
	 ****************************************************************************************************************/
	@Override
	public String reconstructSql()
	{
		i_reconstructedSql = super.reconstructSql();
		return i_reconstructedSql;

	}


	/*********************************************************************************************************************
	 * Executes the Customization process and returns a string containing the customized sql
	 * 
	 * @return
	 *********************************************************************************************************************/
	public String customize() throws CustomizeException
	{
		// Order matters. Both steps edit lexemes in the parse tree and reconstructSql reads that
		// tree, so it must run last. A second call does not re-wrap clauses already marked
		// modified, but it appends every row rule again.
		applyRowSecurity();
		applySelectLimits();
		String sql = reconstructSql();
		return sql;
	}
	
	
	/*******************************************************************************************************************
	 * Adds to a list of select limits.
	 *
	 * @param columnRef
	 * @param columnNames
	 *******************************************************************************************************************/
	public void addSelectLimits( ParseTreeColumnRef columnRef, Vector columnNames )
	{
		CustomizerSelectLimit newLimit = new CustomizerSelectLimit( columnRef, columnNames );
		i_selectLimitList.addElement( newLimit );
	}
	
	
	/*******************************************************************************************************************
	 * Adds to a list of Row Rules.
	 * 
	 * Note: No row rules are applied in this routine.
	 * 
	 * @param tableName
	 * @param rowRule
	 *******************************************************************************************************************/
	public void addRowRule( ParseTreeTableRef tableName, String rowRule )
	{
		// Only queued here. customize applies rules in the order added, each later one ANDed after
		// the earlier ones.
		CustomizerRowRule newRule = new CustomizerRowRule( tableName, rowRule );
		i_rowRuleList.addElement( newRule );
	}


	/************************************************************************************************************************
	 * Apply row-level security to a SQL Statement.  Row level security "rowRule" is appended to the WHERE clause of the SQL
	 * statment.
	 ************************************************************************************************************************/
	private void applyRowSecurity()
	{
		// Each SecurityData applies only the rules whose table belongs to it.
		for( int i=0; i < getNumberOfSecurityDatas(); i++ )
		{
			SecurityData data = getSecurityDataAt( i );
			applyRowSecurity( data );
		}
	}

	private void applySelectLimits()
	{
		if (i_selectLimitList.isEmpty()) return;  //No select limits to apply
		char[] singleSpace = new char[] { ' ' };
		for (int i = 0; i < i_selectLimitList.size(); i++) {
			CustomizerSelectLimit limit = (CustomizerSelectLimit) i_selectLimitList.elementAt(i);
			SqlparseYaccStackElement yacc = limit.getColumnReference().getYacc();
			// When isForTvc is true, the element's own children are dropped, so its new lexeme
			// replaces the whole subtree in the rebuilt SQL. Otherwise only child 2 gets the
			// column list.
			if (limit.isForTvc()) {
				yacc.m_subTree = null;
				yacc.m_subTreeSize = 0; 
			} else {
				yacc = (SqlparseYaccStackElement) yacc.getSubTree(2);
			}
			// The list starts with a space and every name is followed by ", ". The last two
			// characters are then cut, so names A and B give " A, B". At least one authorized name
			// is required, since " " alone would make the end index negative.
			String rule = " ";
			for (Enumeration e = limit.getAuthorizationVector().elements() ; e.hasMoreElements() ;) {
	            rule += (String)e.nextElement()+", ";
			}
			rule = rule.substring(0, rule.length() -2);
			yacc.m_lexeme = new SSLexLexeme(rule, 0);
		}
	}
	/******************************************************************************************************************************
	 * Appends a single row security string to a WHERE clause for a given SecurityData object.
	 * 
	 * @param data - Security data object to modify
	 *******************************************************************************************************************************/
	private void applyRowSecurity( SecurityData data )
	{
		//Exit if there are no row rules
		if( i_rowRuleList.isEmpty()) return;

		char[] whereParen = "WHERE (".toCharArray();
		// Local to one SecurityData, and set only when this call creates a WHERE keyword.
		boolean newWhere = false;

		data.getWhereClauses(); 
		for( int i = 0; i < i_rowRuleList.size(); i++ )
		{
			CustomizerRowRule rowRule = (CustomizerRowRule)(i_rowRuleList.elementAt( i ));
			ParseTreeTableRef tableRef = rowRule.getTableReference();

			// if this tableRef is in the same selectBlock
			// as passed in data, then close any WHERE clause, or add
			// a new one, if none exists.
			if( tableRef.getSubselectIdentifier() == data.getIdentifier() )
			{
				WhereClause whereClause = data.getWhereClauseForIdentifier( tableRef.getSubqueryIdentifier() );
				SqlparseYaccStackElement whereElem = whereClause.getYacc(); 
				// Only the first rule applied to a where clause rewrites it. The modified flag
				// keeps later rules, including those from later calls, from wrapping it again.
				if( !whereClause.alreadyModified() )
				{
					if( whereElem.getSubTree(0) == null )
					{
						// No condition exists, so this element carries the new keyword itself.
						// newWhere makes the first rule go in without a leading AND.
						whereElem.setLexeme(new SSLexLexeme(" WHERE ",999));
						newWhere = true;
					}
					else // modify the Subtree(0) lexeme
					{
						// An existing condition is wrapped in parentheses before any rule is
						// joined to it. The keyword becomes "WHERE (" and ")" goes on the last
						// lexeme, so "WHERE a=1 OR b=2" ends as "WHERE (a=1 OR b=2) AND (rule)"
						// and the OR cannot sidestep the rule.
						whereElem.getSubTree(0).lexeme().setLexeme(whereParen);

						SSYaccStackElement walker = whereElem.getSubTree(1);
						int subTreeSize = walker.getSubTreeSize();
						// Follows the last child at each level down to the rightmost node, whose
						// lexeme ends the condition text. The closing parenthesis must go there.
						while( walker.getSubTree(subTreeSize - 1) != null )
						{
							walker =  walker.getSubTree(subTreeSize - 1);
							subTreeSize = walker.getSubTreeSize();
						}
						if( walker.lexeme() == null )
						{
							// chain lexeme is null
							walker.setLexeme(new SSLexLexeme(" ",999));
						}
												
						String whereCond = new String( walker.lexeme().lexeme() );
						whereCond += ")";
						// modify lexeme
						walker.lexeme().setLexeme(whereCond.toCharArray());
						// From here on, text for this rule is appended after the closing
						// parenthesis, not after the keyword.
						whereElem = (SqlparseYaccStackElement) walker;
					}
					whereClause.setModified( true );
				}
				else
				{
					//advance whereElem to point at a lexeme to modify and then modify it
					while( whereElem.lexeme() == null )
					{
						// On an already modified clause, descends through last children to the
						// rightmost node with a lexeme, where the previous rule's text ended. A
						// clause that got a fresh WHERE already has its lexeme on the element, so
						// no descent happens.
						whereElem = (SqlparseYaccStackElement) whereElem.getSubTree(whereElem.getSubTreeSize()-1);
					}
				}

				if(i_traceEnabled)
				{
					String ruleDebug = "\nRow Rule # " + i + " = " + rowRule.toString();
					i_trace.println("PARSE", 2L, i_user, ruleDebug );
				}
				String addingWhere;
				// Example: " WHERE " plus rule r1 gives " WHERE  (r1)". A second rule on the same
				// clause then goes through the other branch and adds " AND (r2)".
				if( newWhere )
				{
					addingWhere = 
						new String( whereElem.lexeme().lexeme() ) + 
							" (" + rowRule.getRowRule() + ")"; 
					newWhere = false;	// reset for the next rule
				} 
				else
				{
					addingWhere =
						new String( whereElem.lexeme().lexeme() ) + 
							" AND (" + rowRule.getRowRule() + ")"; 
				}
				whereElem.lexeme().setLexeme(addingWhere.toCharArray());
			}
		}
	}


	/******************************************************************************************
	 * Iterates through the parse tree to find and put any interesting objects on a list (such 
	 * as column refs, table refs.) 
	 * 
	 * @param element
	 ******************************************************************************************/
	@Override
	protected void buildLists( SSYaccStackElement element )
	{		
		SqlparseYaccStackElement elem = (SqlparseYaccStackElement)element;
		int size = elem.getSubTreeSize();
		for( int i = 0 ; i < size; i++ )
		{
			// This is the type of this element, not of the child, so it is the same for every i.
			// Only the default branch looks at the children one by one.
			int elementType = elem.getScType();
			switch( elementType )
			{
			case 17:	
				i_statementEnum = 14;
				new SecurityData();
				// the select creates and registers its own SecurityData
				buildLists( elem, null, -1);
				// Each statement case handles the whole element in one call and then ends the
				// loop, so the default branch never visits its children again.
				i = elem.getSubTreeSize();
				break;
			case 25:
				// Only the first pass reads child 2's text. It is split at every comma with spaces
				// kept, so "A, B DESC" gives "A" and " B DESC". A comma inside a function call
				// also splits.
				if(i == 0) {
					String orderByString = i_tree.getParsedSql(elem.getSubTree(2));
	    			StringTokenizer st = new StringTokenizer(orderByString, ",");
	    			while(st.hasMoreTokens())
	    				i_orderByValues.addElement(st.nextToken());
				}
	    		i = elem.getSubTreeSize();
	    		break;
			case 30:
				i_statementEnum = 0;
				SecurityData dataAlterTable = new SecurityData();
				buildLists( elem, dataAlterTable, -1);
				i_securityDatas.addElement( dataAlterTable );
				i = elem.getSubTreeSize();
				break;
			case 31:
				i_statementEnum = 1;
				SecurityData dataCall = new SecurityData();
				buildLists( elem, dataCall, -1);
				i_securityDatas.addElement( dataCall );
				i = elem.getSubTreeSize();
				break;
			case 32:
				i_statementEnum = 2;
				SecurityData dataCommentOn = new SecurityData();
				buildLists( elem, dataCommentOn, -1);
				i_securityDatas.addElement( dataCommentOn );
				i = elem.getSubTreeSize();
				break;
			case 33:
				i_statementEnum = 3;
				SecurityData dataCommit = new SecurityData();
				buildLists( elem, dataCommit, -1);
				i_securityDatas.addElement( dataCommit );
				i = elem.getSubTreeSize();
				break;
			case 34:
				i_statementEnum = 4;
				SecurityData dataCreateIndex = new SecurityData();
				buildLists( elem, dataCreateIndex, -1);
				i_securityDatas.addElement( dataCreateIndex );
				i = elem.getSubTreeSize();
				break;
			case 35:
				i_statementEnum = 5;
				SecurityData dataCreateTable = new SecurityData();
				buildLists( elem, dataCreateTable, -1);
				i_securityDatas.addElement( dataCreateTable );
				i = elem.getSubTreeSize();
				break;
			case 36:
				i_statementEnum = 6;
				SecurityData dataCreateView = new SecurityData();
				buildLists( elem, dataCreateView, -1);
				i_securityDatas.addElement( dataCreateView );
				i = elem.getSubTreeSize();
				break;
				
			case 37:
				i_statementEnum = 7;
				SecurityData dataDelete = new SecurityData();
				buildLists( elem, dataDelete, -1);
				i_securityDatas.addElement( dataDelete );
				i = elem.getSubTreeSize();
				break;
				
			case 38:
				i_statementEnum = 8;
				SecurityData dataDrop = new SecurityData();
				buildLists( elem, dataDrop, -1);
				i_securityDatas.addElement( dataDrop );
				i = elem.getSubTreeSize();
				break;
			case 39:
				i_statementEnum = 9;
				SecurityData dataGrant = new SecurityData();
				buildLists( elem, dataGrant, -1);
				i_securityDatas.addElement( dataGrant );
				i = elem.getSubTreeSize();
				break;
			case 40:
				i_statementEnum = 10;
				SecurityData dataInsert = new SecurityData();
				buildLists( elem, dataInsert, -1);
				// Insert data goes to a separate collection. getNumberOfSecurityDatas does not
				// count it, and it gets no row rules or debug output. Its tables still appear in
				// getAllTablesReferences.
				i_nonSelectSecurityData.add(dataInsert);
				i = elem.getSubTreeSize();
				break;
			case 41:
				i_statementEnum = 11;
				SecurityData dataLockTable = new SecurityData();
				buildLists( elem, dataLockTable, -1);
				i_securityDatas.addElement( dataLockTable );
				i = elem.getSubTreeSize();
				break;
			case 42:
				i_statementEnum = 12;
				SecurityData dataRevoke = new SecurityData();
				buildLists( elem, dataRevoke, -1);
				i_securityDatas.addElement( dataRevoke );
				i = elem.getSubTreeSize();
				break;
			case 43:
				i_statementEnum = 13;
				SecurityData dataRollback = new SecurityData();
				buildLists( elem, dataRollback, -1);
				i_securityDatas.addElement( dataRollback );
				i = elem.getSubTreeSize();
				break;			
			case 44:
				i_statementEnum = 15;
				SecurityData dataUpdate = new SecurityData();
				buildLists( elem, dataUpdate, -1);
				i_securityDatas.addElement( dataUpdate );
				i = elem.getSubTreeSize();
				break;
			default:
				buildLists( elem.getSubTree(i) );
				break;
			}
		}
	}


	/******************************************************************************************
	 * Recurses through the parse tree to find and put any interesting objects (like column refs.
	 * table refs) on a list. 
	 * 
	 * @param element
	 * @param dataIn
	 * @param subqueryIdentifier - identifier of the parent subquery
	 ******************************************************************************************/
	private void buildLists( SSYaccStackElement element, SecurityData dataIn, int subqueryIdentifier )
	{	
		ConditionTreeInfo cti = null;
		SqlparseYaccStackElement elem = (SqlparseYaccStackElement)element;
		SecurityData data = null;
		int elementType = elem.getScType();
		// Types 17, 116 and 114 each start their own SecurityData, registered in the order met.
		// All other elements add to the one passed down.
		if( elementType == 17
			|| elementType == 116
			|| elementType == 114)
		{
			data = new SecurityData();
			i_securityDatas.addElement(data);
		}
		else
			data = dataIn;

		// an empty where clause still gets registered
		if (elem.getSubTreeSize() == 0 && elem.getScType() == 15) {
			elem.setSubQueryLevel(levelCounter);
			elem.setSubqueryIdentifier(subqueryIdentifier);
			// Needed because the loop below never runs for an element with no children.
			data.addWhereClause(new WhereClause(elem));
		}
		
		// the function replacements below may rebuild the subtree and restart the loop
		int subTreeSize = elem.getSubTreeSize();
		boolean tsDiffSubTreeChanged = false;
		boolean insertFuncTreeChanged = false;
		for( int i = 0 ; i < subTreeSize; i++ )
		{
			switch( elementType )
			{
			case 5:
				// Cases that set i to the size handle the element once and stop, so nothing below
				// it is visited.
				i = elem.getSubTreeSize(); //don't need to go deeper;
				break;
			case 6:	
				// Inside a type 46 element, table and column names are not recorded.
				if(!c_withinReferenceClause)
				{
					elem.setSubQueryLevel(levelCounter);
					elem.setSubqueryIdentifier(subqueryIdentifier);
				    ParseTreeTableRef tableToAdd = new ParseTreeTableRef( i_connection, i_config, elem, levelCounter, data, LOJSecondaryTable, exceptionJoinSecondaryTable, i_statementType );
				    data.addTableReference( tableToAdd );
				    // The join flags set by types 60 and 61 apply only to the next table reference
				    // and are cleared here.
				    LOJSecondaryTable = false;
				    exceptionJoinSecondaryTable = false;
				}
				i = elem.getSubTreeSize(); //don't need to go deeper;
				break;
			case 15:
				isInWhere = true;
				elem.setSubQueryLevel(levelCounter);
				elem.setSubqueryIdentifier(subqueryIdentifier);
				data.addWhereClause(new WhereClause(elem));
				buildLists(elem.getSubTree(i), data, subqueryIdentifier);
				isInWhere = false;
				break;
			case 16:
				inSellist = true;
				buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				break;

			case 17:	
					// The level is raised only while each child is walked. subqueryIdentifier now
					// holds this element's own identifier for all of its children.
					levelCounter++;
					highestSubqueryLevel++;
					elem.setSubQueryLevel(levelCounter);
					subqueryIdentifier = elem.getSubqueryIdentifier();
			        buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				levelCounter--;
				break;
			
			case 19:
				elem.setSubQueryLevel(levelCounter);
				elem.setSubqueryIdentifier(subqueryIdentifier);
				// The innermost open function element, if any, is stored with each column
				// reference.
				ParseTreeColumnRef columnToAdd = 
					new ParseTreeColumnRef( elem, i_functionStack.isEmpty() ? null : (SqlparseYaccStackElement)i_functionStack.peek(), "*", levelCounter, i_inGroupByClause );
				// The context flags are copied by value now, so later flag changes do not affect
				// this reference.
				columnToAdd.setInCase(isInCase);
				columnToAdd.setInWhere(isInWhere);
				columnToAdd.setInCast(isInCast);
				columnToAdd.setInFrom(isInFrom);
				columnToAdd.setInCalculation(isInCalculation);
				data.addColumnReference( columnToAdd ); // special case with "*" as the name.
				i = elem.getSubTreeSize(); 
				break;
			
			case 20:
				ParseTreeColumnRef columnToAdd2 = 
					new ParseTreeColumnRef( elem, i_functionStack.isEmpty() ? null : (SqlparseYaccStackElement)i_functionStack.peek(), new String( elem.getSubTree(0).lexeme().lexeme()  ), levelCounter, i_inGroupByClause );
				columnToAdd2.setInCase(isInCase);
				columnToAdd2.setInWhere(isInWhere);
				columnToAdd2.setInCast(isInCast);
				columnToAdd2.setInFrom(isInFrom);
				columnToAdd2.setInCalculation(isInCalculation);
				elem.setSubQueryLevel(levelCounter);
				elem.setSubqueryIdentifier(subqueryIdentifier);
				data.addColumnReference( columnToAdd2 ); 
				i = elem.getSubTreeSize();
					break;

			case 22:
				buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				break;
			case 26:
					i_inGroupByClause = true;
					buildLists( elem.getSubTree(i), data, subqueryIdentifier );
					i_inGroupByClause = false;
					break;

			case 29:
		        buildLists( elem.getSubTree(i), data, subqueryIdentifier );
		        break;
		        
			case 119:
				isInCase = true;
				// The counter lets nested CASE elements clear the flag only when the outermost one
				// finishes.
				inCaseCounter++;
		        buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				inCaseCounter--;
				if (inCaseCounter <= 0)
					isInCase = false;
				break;

			case 28:
					inSellist = false;  //changing from sellist to from.... not in sellist anymore
					isInFrom = true;
					// Same nesting count as for CASE.
					inFromCounter++;
					buildLists( elem.getSubTree(i), data, subqueryIdentifier );
					inFromCounter--;
					if (inFromCounter <= 0)
						isInFrom = false;
					break;
				
			case 62:
			case 64:
				if(!c_withinReferenceClause)
				{
					elem.setSubQueryLevel(levelCounter);
					elem.setSubqueryIdentifier(subqueryIdentifier);
					ParseTreeColumnRef column = new ParseTreeColumnRef( elem, i_functionStack.isEmpty() ? null : (SqlparseYaccStackElement)i_functionStack.peek(), levelCounter, inSellist, i_inGroupByClause);

					column.setInCase(isInCase);
					column.setInWhere(isInWhere);
					column.setInCast(isInCast);
					column.setInFrom(isInFrom);
					column.setInCalculation(isInCalculation);

				    data.addColumnReference( column );
				}
				i = elem.getSubTreeSize();  //do not need to recurse further since column references won't have subelements				
				break;
			
			// Unqualified column names in INSERT and UPDATE column lists
			case 47:
				if (c_withinColumnUnqualifiedList)
				{
					elem.setSubQueryLevel(levelCounter);
					elem.setSubqueryIdentifier(subqueryIdentifier);
					ParseTreeColumnRef usage = new ParseTreeColumnRef( elem, i_functionStack.isEmpty() ? null : (SqlparseYaccStackElement)i_functionStack.peek(), levelCounter, i_inGroupByClause);
					usage.setInCase(isInCase);
					usage.setInWhere(isInWhere);
					usage.setInCast(isInCast);
					usage.setInFrom(isInFrom);
					usage.setInCalculation(isInCalculation);
					data.addColumnReference( usage );
				}
				i = elem.getSubTreeSize();
				break;	
				
			// We are looking for a <column name> list, but we don't replace the element!
			case 48:
                // 10 and 15 are the values buildLists sets for element types 40 and 44, so
                // unqualified names (type 47) are recorded only in those statements' column lists.
                if(i_statementEnum == 10 || i_statementEnum == 15)
                    c_withinColumnUnqualifiedList = true;
                buildLists( elem.getSubTree(i), data, subqueryIdentifier );
                c_withinColumnUnqualifiedList = false;
				break;	
				
			case 46:
				c_withinReferenceClause = true;
			    buildLists( elem.getSubTree(i), data, subqueryIdentifier );
			    c_withinReferenceClause = false;
			    break;
			    
			case 45:
				// The switch happens at most once per SecurityData.
				if(!data.previouslySwitched()) {
	   				data.switchColrefTableref();  // Switch where we are in the table listing so that colrefs can get there tblref..
	   			}
				buildLists( elem.getSubTree(i), data, subqueryIdentifier );
			    break;
			
			case 67:
				isInCalculation = true;
				buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				isInCalculation = false;
				break;
			case 104:
				isInCast = true;
				elem.setSubQueryLevel(levelCounter);
				elem.setSubqueryIdentifier(subqueryIdentifier);
				buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				isInCast = false;				
				break;
				
			case 60: 
				LOJSecondaryTable = true;
			    buildLists( elem.getSubTree(i), data, subqueryIdentifier );
			    break;
			    
			case 61:
	            exceptionJoinSecondaryTable = true;
	            buildLists( elem.getSubTree( i ), data, subqueryIdentifier );
			    break;
			    
			case 70:
			case 73:
				// Each condition element is recorded once, on its first child, and all children
				// are still walked.
				if (i == 0) {
					cti = new ConditionTreeInfo(elem,i_trace, i_user);
					i_conditionTreeInfoList.addElement(cti);
				}
					
				buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				
				break;	
			case 74:
				if (i == 0) {
					cti = new ConditionTreeInfo(elem,i_trace, i_user);
					i_conditionTreeInfoList.addElement(cti);
				}
				buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				break;	
			case 75:
				if (i == 0) {
					cti = new ConditionTreeInfo(elem,i_trace, i_user);
					i_conditionTreeInfoList.addElement(cti);
				}				
				buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				break;
			case 79:
				// Only child 2 is walked. At child 0 the element is rewritten for DB2 before that
				// walk.
				if( i == 2 ) {
					buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				} else {
					if( i == 0 ) {
						if( i_isOS400DB2 ) {
							i_portable.changeFunctionConvert(elem);
						}
					}
				}
				
				break;
				
			case 80:
				// Only child 6 is walked. The DB2 rewrite runs at child 7, after that walk.
				if( i == 6 ) {
					buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				}
				else {
					if( i == 7 ) {
						if( i_isOS400DB2 ) {
							i_portable.changeFunctionTimeStampAdd( elem );
						}
					}
				}
				break;
			case 81:
				// Unlike most rewrites in this method, this one and the type 95 rewrite are not
				// limited to DB2 connections.
				if( i == 0 && tsDiffSubTreeChanged == false ) {
					i_portable.changeFunctionTimeStampDiff( elem );
					tsDiffSubTreeChanged = true;
					subTreeSize = elem.getSubTreeSize();
					// Restarting at -1 lets the loop's increment resume at child 0, so the
					// rewritten subtree is walked from its start with its new size. The flag stops
					// the rewrite from running twice.
					i = -1;
				} else {
					buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				}
				break;
			case 95:
				if( i == 0 && insertFuncTreeChanged == false ) {
					i_portable.changeFunctionInsert( elem );
					insertFuncTreeChanged = true;
					subTreeSize = elem.getSubTreeSize();
					i = -1;
				} else {
					buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				}
				break;
			case 84:
				// No children are walked, so nothing inside this element is recorded.
				if( i_isOS400DB2 ) {
					if( i == 0 ) {
						i_portable.changeFunctionUser(elem);
					}
				}
				break;
			case 85:
				// The element stays on i_functionStack while its children are walked, so column
				// references inside see it as their enclosing function. It is popped after the
				// last child.
				if( i == 0 ) {
					// Push the element to see if this is a custom function.
					i_functionStack.push (elem);
				}
				if((i == 0) && i_isOS400DB2) {
					String funcName = getFunctionToken(elem.getSubTree(0));
					// getFunctionToken returns upper case. The DATE rewrite applies only when the
					// argument subtree holds fewer than three counted commas.
					if(funcName.equals("DATE")) { 
						int expComma = countCommas(elem.getSubTree(3));
						if(expComma < 3) {
							i_portable.changeUDFFunctionDate(elem);
							i_portable.addExtraParaDateUDF(elem, i_waterShed, i_zeroDate);
						}
					}
				}
				buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				if( i == (elem.getSubTreeSize () - 1) ) {
					i_functionStack.pop();
				}
				break;
				
			case 55:
				// Same push and pop pairing as type 85, as also for types 68 and 100.
				if( i == 0 ) {
					// Push the element to see if this is a custom function.
					i_functionStack.push (elem);
				}

				buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				if( i == (elem.getSubTreeSize () - 1) ) {
					i_functionStack.pop();
				}	
				break; 
				
			case 68:
				if( i == 0 ) {
					// Push the element to see if this is a custom function.
					i_functionStack.push (elem);
				}

				buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				if( i == (elem.getSubTreeSize () - 1) ) {
					i_functionStack.pop();
				}	
				break;
				
			case 100:
				if( i == 0 ) {
					// Push the element to see if this is a custom function.
					i_functionStack.push (elem);
				}

				buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				if( i == (elem.getSubTreeSize () - 1) ) {
					i_functionStack.pop();
				}	
				
				break;
				
			case 97:
				// As with type 84, the element is rewritten but never walked, here and for type
				// 98.
				if( i == 0 ) {
					if( i_isOS400DB2 ) {
						i_portable.setPIConstant(elem);
					}
				}
				break;
			case 98:
				if( i == 0 ) {
					if( i_isOS400DB2 ) {
						i_portable.changeFunctionDatabase(elem);
					}
				}
				break;
			case 105:
				if( i_isOS400DB2 ) {
					if( i == 0 ) {
						i_portable.changeFunctionDegrees(elem);
					}
				}
				buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				break;
			case 106:
				if( i_isOS400DB2 ) {
					if( i == 0 ) {
						i_portable.changeFunctionRadians(elem);
					}
				}
				buildLists( elem.getSubTree(i), data, subqueryIdentifier );
				break;
			default:
				buildLists( elem.getSubTree(i), data, subqueryIdentifier );
			}
		}
	}
	
	public Vector getOrderByValues() {
		return i_orderByValues;
	}
	
	// Count of commas in user defined function.  The count is used for modifying a current
	// UDF.
	public int countCommas( SSYaccStackElement element ) {
		SqlparseYaccStackElement elem = (SqlparseYaccStackElement)element;
		int countComma = 0;
		
		// A leaf counts 1 only if its type is 115. Other leaves count 0.
		if( element.getSubTreeSize() == 0 ) {
			if( elem.getScType() == 115 ) {
				return 1;
			} 
		} else {
			for( int i = 0; i < elem.getSubTreeSize(); i++ ) {
				// The check is on this element's own state, so an element in state 406 counts 0
				// for its whole subtree.
				if( elem.m_state != 406 ) {
					countComma += countCommas( elem.getSubTree(i));				
				}
			}
		}
		return countComma; // return 0 if nothing found ...
	}
	
	/****************************************************************************************
	 * Traverses the parse tree and replaces any ODBC Escape Sequence expressions.
	 ****************************************************************************************/
	public void replaceODBCSyntax()
	{
		replaceODBCSyntax( i_tree.treeRoot() );
	}


	/********************************************************************************
	 * Recurses through the parse tree and replaces any ODBC Escape Sequence 
	 * expressions.
	 * 
	 * @param element a SqlparseYaccStackElement containing an ODBC escape sequence
	 ********************************************************************************/
	private void replaceODBCSyntax( SSYaccStackElement element )
	{
		SqlparseYaccStackElement elem = (SqlparseYaccStackElement)element;
		Iterator itr = elem.iterator();
		while( itr.hasNext() )
		{
			elem = (SqlparseYaccStackElement)itr.next();
			
			switch( elem.getScType() )
			{
			case 57:
				// On non-DB2 connections no escape is rewritten.
				if( i_isOS400DB2 )
				{
					// Turns the ODBC escapes {d ...}, {t ...} and {ts ...} into function calls.
					// Children 0, 1 and 3 become the function name, "(" and ")" around the literal
					// in child 2.
					String ODBCIdentifier = getFunctionToken( elem.getSubTree(1) );
					String token = getFunctionToken( elem.getSubTree(2) );
					if( ODBCIdentifier.equalsIgnoreCase("D") ) {
						setNewLexeme( elem.getSubTree(0), "DATE" );
						setNewLexeme( elem.getSubTree(1), "(" );
						setNewLexeme( elem.getSubTree(3), ")" );
						// Moves to the next tree element, the same as leaving the switch.
						continue;
					}
					if( ODBCIdentifier.equalsIgnoreCase("T") ) {
						setNewLexeme( elem.getSubTree(0), "TIME" );
						setNewLexeme( elem.getSubTree(1), "(" );
						setNewLexeme( elem.getSubTree(3), ")" );
						// The token has been trimmed and upper-cased. Its colons become dots, so
						// '12:30:00' becomes '12.30.00'.
						token = token.replace(':', '.');
						setNewLexeme( elem.getSubTree(2), token );
						continue;
					}
					if( ODBCIdentifier.equalsIgnoreCase("TS") ) {
						setNewLexeme( elem.getSubTree(0), "TIMESTAMP" );
						setNewLexeme( elem.getSubTree(1), "(" );
						setNewLexeme( elem.getSubTree(3), ")" );
						token = token.replace(':', '.');
						// The space between date and time also becomes '-', so yyyy-mm-dd hh:mm:ss
						// ends as yyyy-mm-dd-hh.mm.ss.
						token = token.replace(' ', '-');
						setNewLexeme( elem.getSubTree(2), token );
						continue;
					}
				}
				break;
			case 118:
				if( i_isOS400DB2 )
				{
					String ODBCIdentifier = getFunctionToken( elem.getSubTree(0) );
					if( ODBCIdentifier.equalsIgnoreCase("SUBSTRING") )
					{
						// Only the leading name is changed; the arguments are kept.
						setNewLexeme( elem.getSubTree(0), "SUBSTR");
					}
				}
				break;
			default:
			}
		}
	}


	/*************************************************************************************************************************
	 * Changes the lexeme of the element to new value and clears the subTree so that the modifed object looks like an 
	 * unexpanded leaf node.
	 * NOTE: This starts to get into the "guts" of the parse tree adnd may be subject to parser changes later.
	 * 
	 * @param element the element who's state will be changed
	 * @param token the new value for the element's text.  If set to null, this will cause the elements lexeme to also
	 * become null.  This allows for removing tokens that have already been parsed.
	 *************************************************************************************************************************/
	private void setNewLexeme( SSYaccStackElement element, String token )
	{
		SqlparseYaccStackElement elem = (SqlparseYaccStackElement)element;
		// Clearing the subtree makes the node a leaf, so only the new lexeme is emitted.
		elem.m_subTree = null;
		elem.m_subTreeSize = 0;
		
		SSLexLexeme newLexeme = null;
		if (token != null )
			newLexeme = new SSLexLexeme(token, 0);

		elem.setLexeme(newLexeme);		
		// Type -1 matches no case in buildLists, containsSelect or containsScalerFun, so a
		// rewritten node is no longer treated as its former kind.
		elem.setScType(-1);
	}

	private boolean isOS400EscapeSequence( SSYaccStackElement element )
	{
		String odbcFunction = getFunctionToken( element );
		// The set holds upper-case names, matching the upper-cased token.
		return c_DB2EscapeSequenceFunctions.contains( odbcFunction );
	}

	
	private String getFunctionToken( SSYaccStackElement element )
	{
		String token = null;
		
		if( element.lexeme() != null )
		{
			// Gives the first lexeme found by following child 0, trimmed and upper-cased. Returns
			// null when that path has none.
			token = new String(element.lexeme().lexeme() ).trim().toUpperCase();
		}
		else 
		{
			if ( element.getSubTreeSize() > 0 )
			{
				token = getFunctionToken( element.getSubTree(0) );
			}
		}
		
		return token;
	}


	/*******************************************************************************************************
	 * Writes trace info to trace log, including tables and columns.
	 *
	 *******************************************************************************************************/
	@Override
	protected void writeDebugInfo()
	{
		i_trace.println("PARSE", 2L, i_user, "\n" + writeDebugInfoToString());
	}


	/**********************************************************************************
	 * Creates a String describing the contents of the SecurityData objects,
	 * Tables.
	 * Columns.
	 * 
	 * @return
	 **********************************************************************************/
	public String writeDebugInfoToString()
	{
		StringBuffer sb = new StringBuffer();
		// Covers only i_securityDatas, so insert data is not listed. Hashtable enumeration order
		// is not defined, so the order of entries may vary.
		for( int i=0; i<getNumberOfSecurityDatas(); i++ )
		{
			SecurityData data = getSecurityDataAt(i);

			Hashtable allTables = data.getAllTables();
			sb.append( "SUBSELECT " + i + " TABLE INFORMATION:\n" );
			Enumeration et = allTables.elements();
			while( et.hasMoreElements() )
			{
				ParseTreeTableRef tableRef = (ParseTreeTableRef)et.nextElement();
				sb.append( 
						"schema=" + tableRef.getSchemaName()
						+ " tableName=" + tableRef.getTableName()
				        + " correlationName=" + tableRef.getCorrelationName()
						+ " subqueryLevel=" + tableRef.getSubqueryLevel()
						+ " subqueryId=" + tableRef.getSubqueryIdentifier()
						+ " subselectId=" + tableRef.getSubselectIdentifier()
				);
				sb.append( "\n" );
			}

			sb.append( "SUBSELECT " + i + " COLUMN INFORMATION:\n" );
			Hashtable allColumns = data.getAllColumns();
			Enumeration e = allColumns.elements();
			while(e.hasMoreElements())
			{
				ParseTreeColumnRef column = (ParseTreeColumnRef)e.nextElement();
				sb.append( "\n" + column.toString() );
			}
		}
		return sb.toString();
	}


	/*******************************************************************************
	 * Merges multiple lists of table references into a single list and returns it.
	 * 
	 * @return
	 *******************************************************************************/
	public Collection getAllTablesReferences()
	{
		Collection allRefs = new ArrayList();

		for( int i=0; i<getNumberOfSecurityDatas(); i++ )
		{
			SecurityData data = getSecurityDataAt(i);
			Hashtable allTables = data.getAllTables();

			Enumeration et = allTables.elements();
			while( et.hasMoreElements() )
			{
				ParseTreeTableRef tableRef = (ParseTreeTableRef) et.nextElement();
				allRefs.add( tableRef );
			}
		}
		// Insert data is merged too; nothing removes duplicates.
		Iterator i = i_nonSelectSecurityData.iterator();
		while (i.hasNext()) 
		{
			SecurityData data = (SecurityData) i.next();
			Hashtable allTables = data.getAllTables();

			Enumeration et = allTables.elements();
			while( et.hasMoreElements() )
			{
				ParseTreeTableRef tableRef = (ParseTreeTableRef) et.nextElement();
				allRefs.add( tableRef );
			}
		}

		return allRefs;
	}


	/*************************************************************************************
	 * Compares this object  to the given object for equality
	 * 
	 * 
     *************************************************************************************/
	public boolean equals( CustomizableStatement passedObj )
	{
		// This overloads rather than overrides Object.equals, so hash collections and
		// equals(Object) callers do not use it. Both statements need non-null reconstructed SQL.
		// Security data are compared by position.
		if(  
				i_reconstructedSql.equals( passedObj.getCustomizedSql() )
				&& i_originalSql.equals( passedObj.getOriginalSql() )
				&& getNumberOfSecurityDatas() == passedObj.getNumberOfSecurityDatas()
		)
		{
			boolean eq = true;
			for( int i=0; i<i_securityDatas.size(); i++ )
			{
				if( !getSecurityDataAt( i ).equals( passedObj.getSecurityDataAt( i ) ) )
				{
					eq = false;
				}
			}
			return eq;
		}
		else
		{
			return false;
		}
	}


	/*********************************************************************************************
	 * Creates a String describing this object for debugging.
	 * 
	 * @return
	 *********************************************************************************************/
	@Override
	public String toString()
	{
		return "CustomizableStatement:"
				+ "#originalSql:" + i_originalSql
				+ ":#customizedSql:" + i_reconstructedSql
				+ ":#rowRuleVector:" + i_rowRuleList.toString()
				+ ":#selectLimitsVector:" + i_selectLimitList.toString()
				+ ":#subselectDatas:" + i_securityDatas.toString();
	}

	
	/*****************************************************************************************
	 * Checks for scalar functions
	 * 
	 ******************************************************************************************/
	public boolean containsScalerFun()
	{
		return containsScalerFun( i_tree.treeRoot() );
	}

	
	/*****************************************************************************************
	 * Recurses through the parse tree to check for scalar functions.
	 * 
	 * @param element
	 ******************************************************************************************/
	private boolean containsScalerFun( SSYaccStackElement element )
	{
		SqlparseYaccStackElement elem = (SqlparseYaccStackElement)element;
		Iterator itr = elem.iterator();
		while( itr.hasNext() )
		{
			elem = (SqlparseYaccStackElement)itr.next();
			switch( elem.getScType() )
			{
			case 55:	
			case 58:
			case 85:
			case 95:
			case 96:
			case 97:
			case 105:
			case 113:
			case 117:
			case 118:
			case 119:
				// Returns at the first match.
				return true;			
			default:
			}			
		}
		return false;
	}

	
    // Summary: Write a String to the trace for debug purposes
	private void writeDebug( String output )
	{
		if( i_traceEnabled )
		{
			i_trace.println("PARSE", 2L, user, output);
		}
	}

	
	private void dumpParseTypes() 
	{
		SSYaccStackElement element = i_tree.treeRoot();
		SqlparseYaccStackElement elem = (SqlparseYaccStackElement)element;
		Iterator itr = elem.iterator();
		writeDebug( "Start dump of parsed types" );
		while( itr.hasNext() )
		{
			elem = (SqlparseYaccStackElement)itr.next();	
			int type = elem.getScType();
			writeDebug("Next type is: " + type);
		}
		writeDebug("End dump of parsed types");
	}

	public void dumpParseTree()
	{
		if(i_traceEnabled)
		{
			try
			{
				StringBuffer sb = new StringBuffer();					
				
				sb.append("CustomizableStatement.dumpParseTree: Start");
				SSYaccStackElement element = i_tree.treeRoot();
				SqlparseYaccStackElement elem = (SqlparseYaccStackElement)element;	
				dumpParseTreeElement( elem, sb, 1 );
				sb.append("\nCustomizableStatement.dumpParseTree: End");
				i_trace.println("PARSE", 2L, i_user, sb.toString());
			}
			catch( Exception x)
			{
				// Trace failures are logged and dropped, so dumping never throws to the caller.
				i_trace.println("PARSE", 2L, i_user, "CustomizableStatement.dumpParseTree: took exception: " + x.getMessage() );
			}		
		}		
	}
	
	
	private void dumpParseTreeElement( SqlparseYaccStackElement element, StringBuffer sb, int level )
	{
		try
		{
			dumpSingleElement( element, sb, level );
			int size = element.getSubTreeSize();
			for( int i=0; i<size; i++ )
			{
				SqlparseYaccStackElement next = (SqlparseYaccStackElement) element.getSubTree(i);
				dumpParseTreeElement( next, sb, level + 1 );
			}
		}
		catch( Exception x)
		{
			// A failure here loses only the rest of this element's subtree in the dump.
			i_trace.println("PARSE", 2L, i_user, "CustomizableStatement.dumpParseTreeElement: took exception: " + x.getMessage() );
		}
	}

	private void dumpSingleElement( SqlparseYaccStackElement element, StringBuffer sb, int level )
	{
		try
		{
			sb.append("\n");
			for( int i=0; i<level; i++ )
			{
				// Three spaces per level.
				sb.append("   ");
			}
			SSLexLexeme lex = element.m_lexeme;
			if( lex != null )
			{
				char[] chars = lex.m_lexeme;
				sb.append("text=");
				if( chars == null )
				{
					sb.append("null");
				}
				else
				{
					for( int i=0; i<chars.length; i++ )
					{
						sb.append(chars[i]);
					}
				}
				sb.append( " scType=" + element.getScType()
					+ " siblingChainSize=" + element.getSiblingChainSize()
					+ " subQueryId=" +  element.getSubqueryIdentifier ()
					+ " subQueryLevel=" + element.getSubQueryLevel()
					+ " subTreeSize " + element.getSubTreeSize());
			}
			else
			{
				sb.append("Lexeme=null scType=" + element.getScType()
					+ " siblingChainSize=" + element.getSiblingChainSize()
					+ " subQueryId=" +  element.getSubqueryIdentifier ()
					+ " subQueryLevel=" + element.getSubQueryLevel()
					+ " subTreeSize " + element.getSubTreeSize());
			}
		}
		catch( Exception x)
		{
			i_trace.println("PARSE", 2L, i_user, "CustomizableStatement.dumpSingleElement: took exception: " + x.getMessage() );
		}
	}
}
