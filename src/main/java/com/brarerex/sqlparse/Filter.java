package com.brarerex.sqlparse;

/** 
 * The Filter class is the object representation of a filter.
 * Filters are portions of expressions that are used for
 * "where" clause, "having" clause filter selection.
 * Typical fields are:
 *	<ul>
 *	<li>ivLeftOperand
 *	<li>ivRightOperand
 *	<li>ivOperator
 *	<li>ivOpenCount <br>
 *		- count of "((...))" open parens <br>
 *    </ul>
 */


public class Filter
{
	public static final String COPYRIGHT = "Copyright 1998-2003 SPSS Inc.";
	/**
	 * Operands and operator are kept as SQL text. The matching parse tree nodes stay null unless
	 * the ten-argument constructor or a setter supplies them.
	 */
	private String  ivLeftOperand;
	private String  ivOperator;
	private String  ivRightOperand;
	private String  ivBetweenOperand;
	/**
	 * Any string is accepted and no value is checked.
	 */
	private String  ivLogicBinder;
	/**
	 * The open and close counts are independent, and nothing here keeps them balanced.
	 */
	private int	ivOpenCount;
	private int	ivCloseCount;
	private SqlparseYaccStackElement ivLeftOperandElement;
	private SqlparseYaccStackElement ivRightOperandElement;
	private SqlparseYaccStackElement ivBetweenOperandElement;

/**
 * Creates an empty filter.
 */
public Filter() {
	// Every field starts as null or 0 until set through the setters.
	super();
}
/**
 * filter constructor , sets all the string and count fields of filter
 * @param ppdLeftOperand
 * @param ppdOperator
 * @param ppdRightOperand
 * @param ppdBetweenOperand
 * @param ppdLogicBinder
 * @param ppdOpenCount
 * @param ppdCloseCount
 */
public Filter( String ppdLeftOperand,
			   String ppdOperator,
			   String ppdRightOperand,
			   String ppdBetweenOperand,
			   String ppdLogicBinder,
			   int    ppdOpenCount,
			   int    ppdCloseCount     ) {
	// The element references are left null here. Use the ten-argument constructor or the setters
	// to attach parse tree nodes.
	super();
	ivLeftOperand			 = ppdLeftOperand;
	ivOperator      		 = ppdOperator;
	ivRightOperand  		 = ppdRightOperand;
	ivBetweenOperand		 = ppdBetweenOperand;
	ivLogicBinder   		 = ppdLogicBinder;
	ivOpenCount     		 = ppdOpenCount;
	ivCloseCount    		 = ppdCloseCount;
}
/**
 * filter constructor , sets all the fields of filter
 * @param ppdLeftOperand
 * @param ppdOperator
 * @param ppdRightOperand
 * @param ppdBetweenOperand
 * @param ppdLogicBinder
 * @param ppdOpenCount
 * @param ppdCloseCount
 * @param ppdLeftOperandElement
 * @param ppdRightOperandElement
 * @param ppdBetweenOperandElement
 */
public Filter(  String     ppdLeftOperand,
				String     ppdOperator,
				String     ppdRightOperand,
				String     ppdBetweenOperand,
				String     ppdLogicBinder,
				int        ppdOpenCount,
				int        ppdCloseCount,
				SqlparseYaccStackElement ppdLeftOperandElement,
				SqlparseYaccStackElement ppdRightOperandElement,
				SqlparseYaccStackElement ppdBetweenOperandElement ) {
	// Only references are stored. The nodes are shared with whoever passed them in, so changes
	// made through them are visible there too.
	super();
	ivLeftOperand          = ppdLeftOperand;
	ivOperator             = ppdOperator;
	ivRightOperand         = ppdRightOperand;
	ivBetweenOperand	   = ppdBetweenOperand;
	ivLogicBinder          = ppdLogicBinder;
	ivOpenCount            = ppdOpenCount;
	ivCloseCount           = ppdCloseCount;
	ivLeftOperandElement   = ppdLeftOperandElement;
	ivRightOperandElement  = ppdRightOperandElement;
	ivBetweenOperandElement= ppdBetweenOperandElement;
}
/**
 * set LeftOperand value of a filter object
 * @param value java.lang.String
 */
public void setLeftOperand (String value) {
	ivLeftOperand = value;
}
/**
 * return LeftOperand value of a filter object
 * @return ivLeftOperand
 */
public String getLeftOperand() {
	return ivLeftOperand;
}
/**
 * set Operator value of a filter object
 * @param ppFdOperator
 */
public void setOperator( String ppFdOperator ) {
	ivOperator = ppFdOperator;
}
/**
 * return Operator value of a filter object
 * @return ivOperator
 */
public String getOperator() {
	return ivOperator;
}
/**
 * set RightOperand value of a filter object
 * @param value java.lang.String
 */
public void setRightOperand (String value) {
	ivRightOperand = value;
}
/**
 * return RightOperand value of a filter object
 * @return ivRightOperand
 */
public String getRightOperand() {
	return ivRightOperand;
}
/**
 * set BetweenOperand value of a filter object
 * @param value
 */
public void setBetweenOperand(String value) {
	ivBetweenOperand = value;
}
/**
 * return BetweenOperand value of a filter object
 * @return ivBetweenOperand
 */
public String getBetweenOperand() {
	return ivBetweenOperand;
}
/**
 * set LogicBinder  value of a filter object
 * @param value
 */
public void setLogicBinder(String value) {
	ivLogicBinder = value;
}
/**
 * return LogicBinder  value of a filter object
 * @return ivLogicBinder
 */
public String getLogicBinder() {
	return ivLogicBinder;
}
/**
 * set Open Paren-Count  value of a filter object
 * @param value
 */
public void setOpenCount(int value) {
	ivOpenCount = value;
}
/**
 * return Open Paren-Count  value of a filter object
 * @return ivOpenCount
 */
public int getOpenCount() {
	return ivOpenCount;
}
/**
 * set Close Paren-Count  value of a filter object
 * @param value
 */
public void setCloseCount(int value) {
	ivCloseCount = value;
}
/**
 * return Close Paren-Count  value of a filter object
 * @return ivCloseCount
 */
public int getCloseCount() {
	return ivCloseCount;
}
/**
 * set the left operand parse tree element
 * @param value SqlparseYaccStackElement
 */
public void setLeftOperandElement(SqlparseYaccStackElement value) {
	ivLeftOperandElement = value;
}
/**
 * return the left operand parse tree element
 * @return SqlparseYaccStackElement
 */
public SqlparseYaccStackElement getLeftOperandElement() {
	return ivLeftOperandElement;
}
/**
 * set the right operand parse tree element
 * @param value SqlparseYaccStackElement
 */
public void setRightOperandElement(SqlparseYaccStackElement value) {
	ivRightOperandElement = value;
}
/**
 * return the right operand parse tree element
 * @return SqlparseYaccStackElement
 */
public SqlparseYaccStackElement getRightOperandElement() {
	return ivRightOperandElement;
}
/**
 * set the between operand parse tree element
 * @param value SqlparseYaccStackElement
 */
public void setBetweenOperandElement(SqlparseYaccStackElement value) {
	ivBetweenOperandElement = value;
}
/**
 * return the between operand parse tree element
 * @return SqlparseYaccStackElement
 */
public SqlparseYaccStackElement getBetweenOperandElement() {
	return ivBetweenOperandElement;
}
}
