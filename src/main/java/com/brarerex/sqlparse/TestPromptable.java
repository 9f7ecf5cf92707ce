/*
 * Builds four PromptableStatement objects from fixed SQL strings and prints the prompt variables
 * each one reports, with banner lines between tests. The second statement is then turned into
 * parameter markers and its SQL rebuilt. The third has its first two variables replaced with
 * literal values before rebuilding. The fourth, with no ampersand names, only reports how many
 * prompts it found.
 */
package com.brarerex.sqlparse;

import com.brarerex.custom.CustomizeException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Exercises PromptableStatement with SQL that contains prompt variables
 *
 */
public class TestPromptable {
  
  static final String COPYRIGHT = "Copyright Acme Software 2000";
  
  static final int numberOfTests = 3;
  
  
  //single promptable variable
  static final String test1 = "SELECT A FROM B WHERE A = &AVALUE";
  
  //multiple promptable variables
  static final String test2 = "SELECT ORDNUM, SKU, STYL, QTYORD FROM " +
          "SCSAMPLE.ORDERDET ORDERDET WHERE ORDNUM = &ORDNUM AND " +
          "SKU = &SKU AND STYL = &STYL AND QTYORD = &QTYORD";

  //promptable variables that get replaced with values
  static final String test3 = "SELECT CAT FROM ANIMALS WHERE CAT = &CATVALUE AND DOG = &DOGVALUE";
  
  //non-promptable
  static final String test4 = "SELECT A FROM B";



  public static void main(String argv[]){

    try{

      System.out.println("\n#####################################");
      // Each statement is built from the SQL text alone, with the other four constructor arguments
      // null; a CustomizeException from construction or any later call jumps to the catch below
      // and skips the remaining tests.
      PromptableStatement statement1 = new PromptableStatement(test1, null, null, null, null);

      System.out.println("Sql Statement1: " + test1);
      Vector vic1 = statement1.getPromptableVariables();
      Enumeration e = vic1.elements();

      while (e.hasMoreElements()){
        PromptableVariable pv = (PromptableVariable) e.nextElement();
        System.out.println("Prompt Variable: " + pv.getIdentifier());
      }

      System.out.println("\n#####################################");
      PromptableStatement statement2 = new PromptableStatement(test2, null, null, null, null);

      Vector vic2 = statement2.getPromptableVariables();

      System.out.println("Sql Statement2: " + test2);
      Enumeration e1 = vic2.elements();

      while (e1.hasMoreElements()){
        PromptableVariable pv = (PromptableVariable) e1.nextElement();
        System.out.println("Prompt Variable: " + pv.getIdentifier());
      }

      // The conversion changes the same object whose variables were just printed, so
      // reconstructSql here shows the rebuilt text rather than test2 as written.
      statement2.toAllParameterMarkers();
      System.out.println("All Parm Markers: " + statement2.reconstructSql());

      System.out.println("\n#####################################");
      PromptableStatement statement3 = new PromptableStatement(test3, null, null, null, null);

      Vector vic3 = statement3.getPromptableVariables();
      System.out.println("Sql Statement3: " + test3);
      Enumeration e2 = vic3.elements();

      while (e2.hasMoreElements()){
        PromptableVariable pv = (PromptableVariable) e2.nextElement();
        System.out.println("Prompt Variable: " + pv.getIdentifier());
      }

      // elementAt picks variables by their index in the returned vector, so index 0 gets TABBY and
      // index 1 gets DOBERMAN; a vector shorter than two raises ArrayIndexOutOfBoundsException,
      // which the CustomizeException handler does not catch.
      PromptableVariable pv = (PromptableVariable)vic3.elementAt(0);
      statement3.replacePromptVariable(pv,"TABBY");
      pv = (PromptableVariable)vic3.elementAt(1);
      statement3.replacePromptVariable(pv,"DOBERMAN");

      System.out.println("Prompt Vars Replaced: " + statement3.reconstructSql());
      
      System.out.println("\n#####################################");
      PromptableStatement statement4 = new PromptableStatement(test4, null, null, null, null);
      System.out.println("Sql Statement4: " + test4);
      Vector vic4 = statement4.getPromptableVariables();

      // The vector's size is printed instead of walking its elements, as the earlier tests do.
      System.out.println("The number of prompts = " + vic4.size());

      System.out.println("\n#####################################");

    } catch (CustomizeException c){
      System.out.println("Caught CustomizeException: " + c);
    }

  }

}
