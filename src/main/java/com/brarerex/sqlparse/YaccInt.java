/*
 * Holds one parsed item with its stack element, a settable position and its SQL text as rebuilt by
 * the tree. When the item is qualified, the constructor takes the last subtree as the alias and
 * the one before it as the keyword, and strips both from the full text to leave the column part.
 */
package com.brarerex.sqlparse;

/**
 * Maintains intermediate information on tokens while parsing
 *
 */
public class YaccInt {


  // Constants
  final static String STR_AS = "AS ";

  // State
  private SqlparseYaccStackElement in_yacc;
  private int in_position;
  private String in_completeToken;
  private String in_columnToken;
  private String in_asToken;
  private String in_asKeyword;
  private boolean in_asQualified;
  private boolean in_asCalculated;

  public YaccInt(SqlparseYaccStackElement yacc, int position, boolean asQualifier, boolean asCalculated, SqlparseYaccClass i_tree)
  {
    in_yacc = yacc;
    in_position = position;
    in_asQualified = asQualifier;
    in_asCalculated = asCalculated;

    in_completeToken = i_tree.getParsedSql(yacc).trim();

    int length = 0;

    if (in_asQualified)
    {
      in_asToken = i_tree.getParsedSql(yacc.getSubTree(yacc.getSubTreeSize() - 1)).trim();
      in_asKeyword = i_tree.getParsedSql(yacc.getSubTree(yacc.getSubTreeSize() - 2));
      // Example: complete "COL1 AS X" (9 chars) with alias "X" gives 9 - 1 = 8, and a keyword text
      // of exactly "AS " takes off 3 more, so the column token is "COL1 " with its trailing space
      // kept. Any other keyword text subtracts nothing.
      length = in_completeToken.length() - in_asToken.length();

      if (in_asKeyword.compareToIgnoreCase(STR_AS) == 0)
        length -= in_asKeyword.length();

      in_columnToken = in_completeToken.substring(0, length);

    } else
      in_columnToken = in_completeToken;
  }

  public SqlparseYaccStackElement getYacc()
  {
    return in_yacc;
  }

  public int getPosition()
  {
    return in_position;
  }

  public String getCompleteToken()
  {
    return in_completeToken;
  }

  public String getColumnToken()
  {
    return in_columnToken;
  }

  /**
   * Stays null for unqualified items, since only the qualified branch of the constructor assigns
   * it.
   */
  public String getAsToken()
  {
    return in_asToken;
  }

  public void setPosition(int newPosition)
  {
    in_position = newPosition;
  }

  public boolean getIsCalculated()
  {
    return in_asCalculated;
  }

  public boolean getIsQualified()
  {
    return in_asQualified;
  }


}
