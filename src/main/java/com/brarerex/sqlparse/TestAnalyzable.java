/*
 * Runs a console check of AnalyzableStatement over fixed SELECT strings, printing each input and
 * the result for a person to read; nothing is asserted. Four groups run in turn: dropping select
 * items and printing reconstructSql, passing HAVING fragments to modifyHavingClause, passing WHERE
 * fragments to modifyWhereClause, and calling summaryFunction for each column. Each case builds
 * its own AnalyzableStatement from one constant, so no case reuses another case's object. All
 * calls share one try block, so a CustomizeException ends the run at that point and every later
 * case is skipped.
 */
package com.brarerex.sqlparse;

import com.brarerex.custom.CustomizeException;

/**
 *** Test: main
 *** Tests AnalyzableStatement
 */
 public class TestAnalyzable 
 {

 // Constants

   static final String COPYRIGHT           = "Copyright Sample Software Inc. 2000";
   static final int    numberOfTests       = 3;

 // TEST SQL RANGE 1-20
   static final String test1               = "SELECT A FROM B";
   static final String test2               = "SELECT A, C, MAX(C), AVG(D) FROM B";
   static final String test3               = "SELECT A, MIN(U) FROM B";
   static final String test4               = "SELECT MAX(A) FROM B";
   static final String test5               = "SELECT COUNT(A), SUM(B), C, D, MAX(G) FROM B";
   /**
    * The two pieces join with no space added, giving "D, APPLE". That makes five select items that
    * mix literals and operators with COUNT, SUM and MAX, plus the bare column D. main calls
    * summaryFunction for columns 0 through 4, one call per item.
    */
   static final String test6               = "SELECT 45 + COUNT(A), SUM(B) - 82, C + 90 / 82, D, " +
                                             "APPLE + 55 -MAX(G) FROM B";
   static final String test7               = "SELECT A FROM B";
   static final String test8               = "SELECT A FROM B WHERE (2+3)=5";
   static final String test9               = "SELECT A FROM B WHERE NOT 5=4";
   static final String test10              = "SELECT A FROM B WHERE A=B";
   static final String test11              = "SELECT A FROM B";
   static final String test12              = "SELECT A FROM B HAVING (2+3)=5";
   static final String test13              = "SELECT A FROM B HAVING NOT 5=4";
   static final String test14              = "SELECT A FROM B HAVING A=B";
   /**
    * From here on ORDER BY lists column ordinals, which in standard SQL count select items from 1,
    * so ORDER BY 1, 2 here names A and B. The indices main passes to dropItem instead run from 0
    * up to one less than the item count.
    */
   static final String test15              = "SELECT A, B FROM C ORDER BY 1, 2";
   static final String test16              = "SELECT A, B, C, D FROM TAB ORDER BY 1, 2";
   /**
    * ORDER BY 6, 5, 3 names F, E and C, out of select order. main drops indices 0, 5 and 3, which
    * are A, F and D when counted from 0, so the case mixes ordered and unordered items.
    */
   static final String test17              = "SELECT A, B, C, D, E, F FROM TAB ORDER BY 6, 5, 3";
   static final String test18              = "SELECT A, B, C, D, E, F FROM TAB ORDER BY 1, 6";
   static final String test19              = "SELECT A, B, C, D, E, F FROM TAB ORDER BY 1";
   static final String test20              = "SELECT A, B, C, D, E, F FROM TAB ORDER BY 1, 2, 3, 4, 5, 6";

 // TEST SQL RANGE 21-41
   static final String test21              = "SELECT A, B FROM TABLEA";
   /**
    * test21, test22, test28 and test39 all have the text "SELECT A, B FROM TABLEA". test21, test22
    * and test39 each drop index 0; test28 drops index 1 and also prints the array state first.
    */
   static final String test22              = "SELECT A, B FROM TABLEA";
   /**
    * B+2 is selected but not grouped, while A and C are grouped. main drops indices 0 and 2, which
    * are the two grouped columns A and C when counted from 0.
    */
   static final String test23              = "SELECT A, B+2, C FROM TABLEA GROUP BY A, C";
   /**
    * The only GROUP BY entry is the aggregate SUM(C), the third select item. main drops index 2,
    * which is its position counted from 0.
    */
   static final String test24              = "SELECT A, B, SUM(C) FROM TABLEA GROUP BY SUM(C)";
   /**
    * The GROUP BY expression repeats the select item B-900*12 word for word. main drops both
    * items, 0 then 1.
    */
   static final String test25              = "SELECT A, B-900*12 FROM TABLEA GROUP BY B-900*12";
   static final String test26              = "SELECT A, B, C, D FROM TABLEA GROUP BY A, B, C, D";
   static final String test27              = "SELECT A, B, C, D, E, F FROM TABLEA GROUP BY F, C, B";
   static final String test28              = "SELECT A, B FROM TABLEA";
   static final String test29              = "SELECT A, B, C+4-1800 FROM TABLEA";
   static final String test30              = "SELECT A, MAX(C) FROM TABLEA";
   static final String test31              = "SELECT A, FUNCTIONA(98) FROM TABLEA";
   static final String test32              = "SELECT A, 2 + 83 * SUM(COLA) FROM TABLEA";
   static final String test33              = "SELECT A, B, C, D, E, F, G, H FROM TABLEA";
   static final String test34              = "SELECT A, B FROM TABLEA GROUP BY A ORDER BY 2";
   /**
    * The select list has eight items, A through H, so ORDER BY 2, 8, 6 names B, H and F. The
    * test35 case drops 0, 3, 7 and 4, which are A, D, H and E counted from 0. The test35a case
    * drops 0, 1, 7 and 5, which are A, B, H and F, so between them they name every ordered column.
    */
   static final String test35              = "SELECT A, B, C, D, E, F, G, H FROM TABLEA GROUP BY A, G, " + 
                                             "F, H ORDER BY 2, 8, 6";
   /**
    * ORDER BY 1, 8, 3, 4 names A, H, C and D, and all four are also grouped. main drops 0 and 7,
    * the first and last of the eight items.
    */
   static final String test36              = "SELECT A, B, C, D, E, F, G, H FROM TABLEA GROUP BY A, H, C, " +
                                             "E, D ORDER BY 1, 8, 3, 4";
   /**
    * Two of the grouped entries are expressions, C+2 and D*85, third and fourth in select order.
    * main drops 2 and 3, their positions counted from 0. ORDER BY 2, 3 names B and C+2.
    */
   static final String test37              = "SELECT A, B, C+2, D*85, E FROM TABLEA GROUP BY A, C+2, " +
                                             "D*85 ORDER BY 2, 3";
   /**
    * Every select item is both grouped and ordered, so any index main drops names a column that
    * also appears in GROUP BY and ORDER BY.
    */
   static final String test38              = "SELECT A, B, C FROM TABLEA GROUP BY A, B, C ORDER BY 1, 2, 3";
   static final String test39              = "SELECT A, B FROM TABLEA";
   /**
    * The FROM source is a parenthesised subquery with the alias COR. Its own select list, C and D,
    * is separate from the outer list A and B, and neither level has GROUP BY or ORDER BY.
    */
   static final String test40              = "SELECT A, B FROM (SELECT C, D FROM TABLEA) AS COR";
   /**
    * The subquery and the outer query each have a GROUP BY, and the outer query also has ORDER BY
    * 1, 2. The single drop at index 0 is therefore run against a statement that has clauses at two
    * levels.
    */
   static final String test41              = "SELECT A, B FROM (SELECT C, D FROM TABLEA GROUP BY C, D) " +
                                             "AS COR GROUP BY A, B ORDER BY 1, 2";
   
    /**
     * Runs every case in a fixed order: drop cases from test41 down to test15, then HAVING cases
     * 11 to 14, WHERE cases 7 to 10, and summaryFunction cases 1 to 6. Each case only prints its
     * input and results, so checking them means reading the console output.
     */
    public static void main(String[] argv) 
    {
        // When any call in this block throws CustomizeException, control jumps to the catch at the
        // end. No later case runs, and main returns after printing the exception.
        try
        {
        
        // MISC
        int                         item0;
        int                         item1;
        int                         item2;
        int                         item3;
        int                         item4;
        int                         item5;
        int                         item6;
        int                         item7;
        
        // Each itemN is assigned the value N. The labels rely on this wherever a literal index is
        // passed instead of the variable.
        item0 = 0;
        item1 = 1;
        item2 = 2;
        item3 = 3;
        item4 = 4;
        item5 = 5;
        item6 = 6;
        item7 = 7;

        
 ////////////////////////////////////////////////////////////////////////////////////////////
  //////////////////////////  DROPSELELEMENT TESTS  //////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////////////////////
  // TEST SQL STATEMENTS FOR SUPPORT 
 
        System.out.println("\n#####################################");
        // Each drop case follows the same steps: build a fresh statement from one constant, print
        // the input, print and perform each drop, then print what reconstructSql returns. Only the
        // SQL text goes to the constructor; the other four arguments are null in every case in
        // main.
        AnalyzableStatement analyzeStatement41 = new AnalyzableStatement(test41,null,null,null,null);
        System.out.println("Sql Statement41: " + test41);
        System.out.println("Dropping item " + item0);
        // The literal 0 is passed while the label prints item0. The two agree only because item0
        // holds 0, so changing one means changing the other.
        analyzeStatement41.dropItem(0);
        System.out.println("Modified Sql: " + analyzeStatement41.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        // This is the same drop of index 0 as the case above, but on a subquery with no GROUP BY
        // or ORDER BY at either level.
        AnalyzableStatement analyzeStatement40 = new AnalyzableStatement(test40,null,null,null,null);
        System.out.println("Sql Statement40: " + test40);
        System.out.println("Dropping item " + item0);
        analyzeStatement40.dropItem(0);
        System.out.println("Modified Sql: " + analyzeStatement40.reconstructSql());
        System.out.println("\n#####################################");
        
        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement39 = new AnalyzableStatement(test39,null,null,null,null);
        System.out.println("Sql Statement39: " + test39);
        System.out.println("Dropping item " + item0);
        // Here the itemN variable itself is passed, so the label and the argument cannot differ.
        analyzeStatement39.dropItem(item0);
        System.out.println("Modified Sql: " + analyzeStatement39.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement38 = new AnalyzableStatement(test38,null,null,null,null);
        System.out.println("Sql Statement38: " + test38);
        System.out.println("Dropping item " + item2);
        // The two drops act on the same object one after the other, so the drop of 0 sees the
        // statement as already changed by the drop of 2. In test38 both dropped items appear in
        // GROUP BY and ORDER BY.
        analyzeStatement38.dropItem(item2);
        System.out.println("Dropping item " + item0);
        analyzeStatement38.dropItem(item0);
        System.out.println("Modified Sql: " + analyzeStatement38.reconstructSql());
        System.out.println("\n#####################################");
        
        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement37 = new AnalyzableStatement(test37,null,null,null,null);
        System.out.println("Sql Statement37: " + test37);
        System.out.println("Dropping item " + item2);
        // The indices rise here, 2 then 3, unlike the falling 2 then 0 of the case above. Together
        // the two cases cover both orders of successive drops.
        analyzeStatement37.dropItem(item2);
        System.out.println("Dropping item " + item3);
        analyzeStatement37.dropItem(item3);
        System.out.println("Modified Sql: " + analyzeStatement37.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement36 = new AnalyzableStatement(test36,null,null,null,null);
        System.out.println("Sql Statement36: " + test36);
        System.out.println("Dropping item " + item0);
        // Index 7 is the last of eight items, so this case reaches the far end of the select list
        // after first dropping its start.
        analyzeStatement36.dropItem(item0);
        System.out.println("Dropping item " + item7);
        analyzeStatement36.dropItem(item7);
        System.out.println("Modified Sql: " + analyzeStatement36.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement35 = new AnalyzableStatement(test35,null,null,null,null);
        System.out.println("Sql Statement35: " + test35);
        System.out.println("Dropping item " + item0);
        // Four drops go to one object in the mixed order 0, 3, 7, 4. Each drop sees the state left
        // by the ones before it.
        analyzeStatement35.dropItem(item0);
        System.out.println("Dropping item " + item3);
        analyzeStatement35.dropItem(item3);
        System.out.println("Dropping item " + item7);
        analyzeStatement35.dropItem(item7);
        System.out.println("Dropping item " + item4);
        analyzeStatement35.dropItem(item4);
        System.out.println("Modified Sql: " + analyzeStatement35.reconstructSql());
        System.out.println("\n#####################################");
        
        System.out.println("\n#####################################");
        // A second object is built from the same test35 text, so this set of drops starts from the
        // parsed input and not from the state the case above left behind.
        AnalyzableStatement analyzeStatement35a = new AnalyzableStatement(test35,null,null,null,null);
        System.out.println("Sql Statement35a: " + test35);
        System.out.println("Dropping item " + item0);
        analyzeStatement35a.dropItem(item0);
        System.out.println("Dropping item " + item1);
        analyzeStatement35a.dropItem(item1);
        System.out.println("Dropping item " + item7);
        analyzeStatement35a.dropItem(item7);
        System.out.println("Dropping item " + item5);
        analyzeStatement35a.dropItem(item5);
        System.out.println("Modified Sql: " + analyzeStatement35a.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement34 = new AnalyzableStatement(test34,null,null,null,null);
        System.out.println("Sql Statement34: " + test34);
        System.out.println("Dropping item " + item1);
        // Index 1 is B counted from 0. B is the column named by ORDER BY 2 and is not in GROUP BY
        // A.
        analyzeStatement34.dropItem(item1);
        System.out.println("Modified Sql: " + analyzeStatement34.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement33 = new AnalyzableStatement(test33,null,null,null,null);
        System.out.println("Sql Statement33: " + test33);
        System.out.println("Dropping item " + item1);
        // Five of the eight items are named, in the order 1, 3, 2, 0, 4, on a statement with no
        // GROUP BY or ORDER BY. Indices 5 to 7 (F, G, H) are never passed.
        analyzeStatement33.dropItem(item1);
        System.out.println("Dropping item " + item3);
        analyzeStatement33.dropItem(item3);
        System.out.println("Dropping item " + item2);
        analyzeStatement33.dropItem(item2);
        System.out.println("Dropping item " + item0);
        analyzeStatement33.dropItem(item0);
        System.out.println("Dropping item " + item4);
        analyzeStatement33.dropItem(item4);
        System.out.println("Modified Sql: " + analyzeStatement33.reconstructSql());
        System.out.println("\n#####################################");
        
        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement32 = new AnalyzableStatement(test32,null,null,null,null);
        System.out.println("Sql Statement32: " + test32);
        System.out.println("Dropping item " + item1);
        // Index 1 is the expression 2 + 83 * SUM(COLA), an aggregate nested inside arithmetic.
        analyzeStatement32.dropItem(item1);
        System.out.println("Modified Sql: " + analyzeStatement32.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement31 = new AnalyzableStatement(test31,null,null,null,null);
        System.out.println("Sql Statement31: " + test31);
        System.out.println("Dropping item " + item0);
        // Index 0 is A; the other item in the input is the function call FUNCTIONA(98).
        analyzeStatement31.dropItem(item0);
        System.out.println("Modified Sql: " + analyzeStatement31.reconstructSql());
        System.out.println("\n#####################################");
        
        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement30 = new AnalyzableStatement(test30,null,null,null,null);
        System.out.println("Sql Statement30: " + test30);
        System.out.println("Dropping item " + item1);
        // Index 1 is the aggregate MAX(C). There is no GROUP BY in the input.
        analyzeStatement30.dropItem(item1);
        System.out.println("Modified Sql: " + analyzeStatement30.reconstructSql());
        System.out.println("\n#####################################");
        
        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement29 = new AnalyzableStatement(test29,null,null,null,null);
        System.out.println("Sql Statement29: " + test29);
        System.out.println("Dropping item " + item1);
        // Indices 1 and 2, counted from 0, are B and C+4-1800. A is the one item of the three that
        // is not named.
        analyzeStatement29.dropItem(item1);
        System.out.println("Dropping item " + item2);
        analyzeStatement29.dropItem(item2);
        System.out.println("Modified Sql: " + analyzeStatement29.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement28 = new AnalyzableStatement(test28,null,null,null,null);
        System.out.println("Sql Statement28: " + test28);
        // Printed before the drop, so its output shows the object as built from test28, to compare
        // with the modified SQL below.
        analyzeStatement28.printSelelementArray();
        System.out.println("Dropping item " + item1);
        analyzeStatement28.dropItem(item1);
        System.out.println("Modified Sql: " + analyzeStatement28.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement27 = new AnalyzableStatement(test27,null,null,null,null);
        System.out.println("Sql Statement27: " + test27);
        System.out.println("Dropping item " + item5);
        // Drops 5 then 1, which are F then B counted from 0, and both are in GROUP BY F, C, B. C
        // is the grouped column left unnamed.
        analyzeStatement27.dropItem(item5);
        System.out.println("Dropping item " + item1);
        analyzeStatement27.dropItem(item1);
        System.out.println("Modified Sql: " + analyzeStatement27.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement26 = new AnalyzableStatement(test26,null,null,null,null);
        System.out.println("Sql Statement26: " + test26);
        System.out.println("Dropping item " + item0);
        // Drops 0, 2 and 3 of the four grouped items A, B, C and D, so B is the only index not
        // passed.
        analyzeStatement26.dropItem(item0);
        System.out.println("Dropping item " + item2);
        analyzeStatement26.dropItem(item2);
        System.out.println("Dropping item " + item3);
        analyzeStatement26.dropItem(item3);
        System.out.println("Modified Sql: " + analyzeStatement26.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement25 = new AnalyzableStatement(test25,null,null,null,null);
        System.out.println("Sql Statement25: " + test25);
        System.out.println("Dropping item " + item0);
        // Index 0 is A, then index 1 is the grouped expression B-900*12.
        analyzeStatement25.dropItem(item0);
        System.out.println("Dropping item " + item1);
        analyzeStatement25.dropItem(item1);
        System.out.println("Modified Sql: " + analyzeStatement25.reconstructSql());
        System.out.println("\n#####################################");
        
        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement24 = new AnalyzableStatement(test24,null,null,null,null);
        System.out.println("Sql Statement24: " + test24);
        System.out.println("Dropping item " + item2);
        // Index 2 is SUM(C), which is also the only GROUP BY entry.
        analyzeStatement24.dropItem(item2);
        System.out.println("Modified Sql: " + analyzeStatement24.reconstructSql());
        System.out.println("\n#####################################");
        
        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement23 = new AnalyzableStatement(test23,null,null,null,null);
        System.out.println("Sql Statement23: " + test23);
        // Both print calls run before any drop, so together they show the object's state before
        // any change, for comparison with the modified SQL printed below.
        analyzeStatement23.printSelelementVector();
        analyzeStatement23.printSelelementArray();
        System.out.println("Dropping item " + item0);
        analyzeStatement23.dropItem(item0);
        System.out.println("Dropping item " + item2);
        analyzeStatement23.dropItem(item2);
        System.out.println("Modified Sql: " + analyzeStatement23.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement22 = new AnalyzableStatement(test22,null,null,null,null);
        System.out.println("Sql Statement22: " + test22);
        System.out.println("Dropping item " + item0);
        // Same text as test21 in the next case; each case has its own object.
        analyzeStatement22.dropItem(item0);
        System.out.println("Modified Sql: " + analyzeStatement22.reconstructSql());
        System.out.println("\n#####################################");
        
        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement21 = new AnalyzableStatement(test21,null,null,null,null);
        System.out.println("Sql Statement21: " + test21);
        System.out.println("Dropping item " + item0);
        analyzeStatement21.dropItem(item0);
        System.out.println("Modified Sql: " + analyzeStatement21.reconstructSql());
        System.out.println("\n#####################################");
        
        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement20 = new AnalyzableStatement(test20,null,null,null,null);
        System.out.println("Sql Statement20: " + test20);
        System.out.println("Dropping item " + item0);
        // Drops 0, 2, 4 and 3 out of six items, all of which are named in ORDER BY 1, 2, 3, 4, 5,
        // 6.
        analyzeStatement20.dropItem(item0);
        System.out.println("Dropping item " + item2);
        analyzeStatement20.dropItem(item2);
        System.out.println("Dropping item " + item4);
        analyzeStatement20.dropItem(item4);
        System.out.println("Dropping item " + item3);
        analyzeStatement20.dropItem(item3);
        System.out.println("Modified Sql: " + analyzeStatement20.reconstructSql());
        System.out.println("\n#####################################");
        
        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement19 = new AnalyzableStatement(test19,null,null,null,null);
        System.out.println("Sql Statement19: " + test19);
        System.out.println("Dropping item " + item0);
        analyzeStatement19.dropItem(item0);
        System.out.println("Modified Sql: " + analyzeStatement19.reconstructSql());
        System.out.println("\n#####################################");
        
        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement18 = new AnalyzableStatement(test18,null,null,null,null);
        System.out.println("Sql Statement18: " + test18);
        System.out.println("Dropping item " + item0);
        // The literals 0 and 5 are passed while the labels print item0 and item5, and both pairs
        // are equal. Index 0 is A and index 5 is F, which are exactly the columns in ORDER BY 1,
        // 6.
        analyzeStatement18.dropItem(0);
        System.out.println("Dropping item " + item5);
        analyzeStatement18.dropItem(5);
        System.out.println("Modified Sql: " + analyzeStatement18.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement17 = new AnalyzableStatement(test17,null,null,null,null);
        System.out.println("Sql Statement17: " + test17);
        System.out.println("Dropping item " + item0);
        // Indices 0, 5 and 3 are A, F and D; of these only F is named in ORDER BY 6, 5, 3.
        analyzeStatement17.dropItem(0);
        System.out.println("Dropping item " + item5);
        analyzeStatement17.dropItem(5);
        System.out.println("Dropping item " + item3);
        analyzeStatement17.dropItem(3);
        System.out.println("Modified Sql: " + analyzeStatement17.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement16 = new AnalyzableStatement(test16,null,null,null,null);
        System.out.println("Sql Statement16: " + test16);
        System.out.println("Dropping item " + item1);
        // Index 1 is B, named by ORDER BY 2. Index 3 is D, which is not ordered.
        analyzeStatement16.dropItem(1);
        System.out.println("Dropping item " + item3);
        analyzeStatement16.dropItem(3);
        System.out.println("Modified Sql: " + analyzeStatement16.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement15 = new AnalyzableStatement(test15,null,null,null,null);
        System.out.println("Sql Statement15: " + test15);
        System.out.println("Dropping item " + item1);
        // Index 1 is B, the column named by ORDER BY 2. The test15a case below passes index 0
        // instead, which is A, named by ORDER BY 1.
        analyzeStatement15.dropItem(1);
        System.out.println("Modified Sql: " + analyzeStatement15.reconstructSql());
        System.out.println("\n#####################################");
        
        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement15a = new AnalyzableStatement(test15,null,null,null,null);
        System.out.println("Sql Statement15a: " + test15);
        System.out.println("Dropping item " + item0);
        // A fresh object is built from the same test15 text, so the drop of 1 above does not carry
        // into this case.
        analyzeStatement15a.dropItem(0);
        System.out.println("Modified Sql: " + analyzeStatement15a.reconstructSql());
        System.out.println("\n#####################################");


  /////////////////////////////////////////////////////////////////////////////////////////////////
  //////////////////////////  MODHAVING TESTS  ///////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////////////////////
  
        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement11 = new AnalyzableStatement(test11,null,null,null,null);
        System.out.println("Sql Statement11: " + test11);
        // The HAVING group starts here. test11 has no HAVING in its text, so this case passes one
        // fragment to modifyHavingClause on a statement that lacks the clause.
        String newHaving1 = "X=2";
        analyzeStatement11.modifyHavingClause(newHaving1);
        // The "Adding" label prints after the call, so if the call throws, no label appears for
        // this fragment.
        System.out.println("Adding to HavingClause: " + newHaving1);
        System.out.println("Modified Sql: " + analyzeStatement11.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement12 = new AnalyzableStatement(test12,null,null,null,null);
        System.out.println("Sql Statement12: " + test12);
        newHaving1 = "X=2";
        String newHaving2 = "X NOT Y";
        // test12 already has HAVING (2+3)=5. Two fragments go to the same object in turn, so the
        // second call sees the result of the first.
        analyzeStatement12.modifyHavingClause(newHaving1);
        analyzeStatement12.modifyHavingClause(newHaving2);
        System.out.println("Adding to HavingClause: " + newHaving1);
        System.out.println("Adding to HavingClause: " + newHaving2);
        System.out.println("Modified Sql: " + analyzeStatement12.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement13 = new AnalyzableStatement(test13,null,null,null,null);
        System.out.println("Sql Statement13: " + test13);
        newHaving1 = "5 + 3 - MAX(A)";
        newHaving2 = "X NOT Y";
        // The first fragment is an arithmetic expression containing MAX, not a comparison, and it
        // is passed exactly as written. test13's own condition starts with NOT.
        analyzeStatement13.modifyHavingClause(newHaving1);
        analyzeStatement13.modifyHavingClause(newHaving2);
        System.out.println("Adding to HavingClause: " + newHaving1);
        System.out.println("Adding to HavingClause: " + newHaving2);
        System.out.println("Modified Sql: " + analyzeStatement13.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement14 = new AnalyzableStatement(test14,null,null,null,null);
        System.out.println("Sql Statement14: " + test14);
        newHaving1 = "5 + 3 - MAX(A)";
        newHaving2 = "X NOT Y";
        String newHaving3 = "(ALPHA = BETA)";
        // Three fragments are passed in turn, and the last one is wrapped in its own parentheses.
        // The input's HAVING A=B compares two columns.
        analyzeStatement14.modifyHavingClause(newHaving1);
        analyzeStatement14.modifyHavingClause(newHaving2);
        analyzeStatement14.modifyHavingClause(newHaving3);
        System.out.println("Adding to HavingClause: " + newHaving1);
        System.out.println("Adding to HavingClause: " + newHaving2);
        System.out.println("Adding to HavingClause: " + newHaving3);
        System.out.println("Modified Sql: " + analyzeStatement14.reconstructSql());
        System.out.println("\n#####################################");

  /////////////////////////////////////////////////////////////////////////////////////////////////
  //////////////////////////  MODWHERE TESTS  ///////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////////////////////
        
        
        System.out.println("\n#####################################");
        // The WHERE group uses the same fragments and the same order as the HAVING group, but
        // through modifyWhereClause. It starts with test7, which has no WHERE in its text.
        AnalyzableStatement analyzeStatement7 = new AnalyzableStatement(test7,null,null,null,null);
        System.out.println("Sql Statement7: " + test7);
        String newWhere1 = "X=2";
        // Only one fragment is passed, against a statement with no existing condition.
        analyzeStatement7.modifyWhereClause(newWhere1);
        System.out.println("Adding to WhereClause: " + newWhere1);
        System.out.println("Modified Sql: " + analyzeStatement7.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement8 = new AnalyzableStatement(test8,null,null,null,null);
        System.out.println("Sql Statement8: " + test8);
        newWhere1 = "X=2";
        String newWhere2 = "X NOT Y";
        // test8 already has WHERE (2+3)=5, so both fragments join an existing parenthesised
        // condition.
        analyzeStatement8.modifyWhereClause(newWhere1);
        analyzeStatement8.modifyWhereClause(newWhere2);
        System.out.println("Adding to WhereClause: " + newWhere1);
        System.out.println("Adding to WhereClause: " + newWhere2);
        System.out.println("Modified Sql: " + analyzeStatement8.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement9 = new AnalyzableStatement(test9,null,null,null,null);
        System.out.println("Sql Statement9: " + test9);
        newWhere1 = "5 + 3 - MAX(A)";
        newWhere2 = "X NOT Y";
        // test9's existing WHERE begins with NOT, so this case shows how new fragments sit next to
        // a negated condition.
        analyzeStatement9.modifyWhereClause(newWhere1);
        analyzeStatement9.modifyWhereClause(newWhere2);
        System.out.println("Adding to WhereClause: " + newWhere1);
        System.out.println("Adding to WhereClause: " + newWhere2);
        System.out.println("Modified Sql: " + analyzeStatement9.reconstructSql());
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement10 = new AnalyzableStatement(test10,null,null,null,null);
        System.out.println("Sql Statement10: " + test10);
        newWhere1 = "5 + 3 - MAX(A)";
        newWhere2 = "X NOT Y";
        String newWhere3 = "(ALPHA = BETA)";
        // Three calls on one object, ending with a fragment that carries its own parentheses,
        // against the column comparison A=B.
        analyzeStatement10.modifyWhereClause(newWhere1);
        analyzeStatement10.modifyWhereClause(newWhere2);
        analyzeStatement10.modifyWhereClause(newWhere3);
        System.out.println("Adding to WhereClause: " + newWhere1);
        System.out.println("Adding to WhereClause: " + newWhere2);
        System.out.println("Adding to WhereClause: " + newWhere3);
        System.out.println("Modified Sql: " + analyzeStatement10.reconstructSql());
        System.out.println("\n#####################################");

 ////////////////////////////////////////////////////////////////////////////////////////////////
  //////////////////////////  SUMMARYFUNCTION TESTS  ////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////////////////////

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement1 = new AnalyzableStatement(test1,null,null,null,null);
        System.out.println("Sql Statement1: " + test1);
        System.out.println("---------------------------------------");
            // col is declared inside this first summary case and reused by every later one. Each
            // case resets it to 0 and steps it with col++ once for each further column.
            int col = 0;
            System.out.println("Column " + col + " summaryFunction = " + analyzeStatement1.summaryFunction(col));
        System.out.println("\n#####################################");
 
        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement2 = new AnalyzableStatement(test2,null,null,null,null);
        System.out.println("Sql Statement2: " + test2);
        System.out.println("---------------------------------------");
            // test2 has four items, A, C, MAX(C) and AVG(D), so columns 0 through 3 cover each
            // once. C appears both bare and inside MAX.
            col = 0;
            System.out.println("Column " + col + " summaryFunction = " + analyzeStatement2.summaryFunction(col));
            col++;
            System.out.println("Column " + col + " summaryFunction = " + analyzeStatement2.summaryFunction(col));
            col++;
            System.out.println("Column " + col + " summaryFunction = " + analyzeStatement2.summaryFunction(col));
            col++;
            System.out.println("Column " + col + " summaryFunction = " + analyzeStatement2.summaryFunction(col));
        System.out.println("\n#####################################");
        
        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement3 = new AnalyzableStatement(test3,null,null,null,null);
        System.out.println("Sql Statement3: " + test3);
        System.out.println("---------------------------------------");
            col = 0;
            // Columns 0 and 1 are A and MIN(U).
            System.out.println("Column " + col + " summaryFunction = " + analyzeStatement3.summaryFunction(col));
            col++;
            System.out.println("Column " + col + " summaryFunction = " + analyzeStatement3.summaryFunction(col));
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement4 = new AnalyzableStatement(test4,null,null,null,null);
        System.out.println("Sql Statement4: " + test4);
        System.out.println("---------------------------------------");
            col = 0;
            // The only item is MAX(A), which is column 0.
            System.out.println("Column " + col + " summaryFunction = " + analyzeStatement4.summaryFunction(col));
        System.out.println("\n#####################################");
        
        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement5 = new AnalyzableStatement(test5,null,null,null,null);
        System.out.println("Sql Statement5: " + test5);
        System.out.println("---------------------------------------");
            col = 0;
            // There are five items, COUNT(A), SUM(B), C, D and MAX(G), queried as columns 0
            // through 4.
            System.out.println("Column " + col + " summaryFunction = " + analyzeStatement5.summaryFunction(col));
            col++;
            System.out.println("Column " + col + " summaryFunction = " + analyzeStatement5.summaryFunction(col));
            col++;
            System.out.println("Column " + col + " summaryFunction = " + analyzeStatement5.summaryFunction(col));
            col++;
            System.out.println("Column " + col + " summaryFunction = " + analyzeStatement5.summaryFunction(col));
            col++;
            System.out.println("Column " + col + " summaryFunction = " + analyzeStatement5.summaryFunction(col));
        System.out.println("\n#####################################");

        System.out.println("\n#####################################");
        AnalyzableStatement analyzeStatement6 = new AnalyzableStatement(test6,null,null,null,null);
        System.out.println("Sql Statement6: " + test6);
        System.out.println("---------------------------------------");
            col = 0;
            // Column 3 of test6 is the bare D. The other four columns combine constants or columns
            // with operators, and three of them contain an aggregate.
            System.out.println("Column " + col + " summaryFunction = " + analyzeStatement6.summaryFunction(col));
            col++;
            System.out.println("Column " + col + " summaryFunction = " + analyzeStatement6.summaryFunction(col));
            col++;
            System.out.println("Column " + col + " summaryFunction = " + analyzeStatement6.summaryFunction(col));
            col++;
            System.out.println("Column " + col + " summaryFunction = " + analyzeStatement6.summaryFunction(col));
            col++;
            System.out.println("Column " + col + " summaryFunction = " + analyzeStatement6.summaryFunction(col));
            // Printed after all five queries, so its output shows the object after summaryFunction
            // has been called on every column.
            analyzeStatement6.printSelelementVector();
        System.out.println("\n#####################################");
        
        }
        catch(CustomizeException c)
        {
            // Only the exception's string form is printed, and main then returns normally.
            System.out.println("Caught CustomizeException: " + c);
        }
    }
  }
