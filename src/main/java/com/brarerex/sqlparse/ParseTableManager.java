package com.brarerex.sqlparse;

import com.sandstone.vparse.SSLexTable;

// Holds one yacc table and one lex table that all parses share.

public class ParseTableManager{

  static final String COPYRIGHT = "Copyright Demo Systems 2001";

  /**
   * Built once when the class loads and shared by every parse.
   */
  private static SqlparseYaccTable i_yacc = new SqlparseYaccTable(); 
  private static SqlparseLexTable  i_lex  = new SqlparseLexTable();

  public static SqlparseYaccTable getYaccTable(){
    return i_yacc;
  }

  // each caller gets its own lex table that shares the built subtables
  public static SSLexTable getLexTable(){
    // A fresh table per call keeps each parse's subtable stack separate while the built subtables
    // are shared. Every table starts on subtable 0.
    SSLexTable lexTable = new SSLexTable();
    lexTable.m_subTables = i_lex.m_subTables;
    lexTable.pushSubtable(0);
    return lexTable;
  } 

}
