/*
 * Holds a fixed catalog of stored procedure descriptions, keyed by name. Each entry pairs a native
 * program name and a call-type code with ordered arrays of SPType parameter and result
 * definitions. A static initializer fills the shared map once, when the class is first
 * initialized. The constructor is private, so the entries built there are the only instances that
 * exist. Callers look an entry up by its exact key with findSP, then read the program name, call
 * type, parameter types and result types through the getters. Nothing in the class changes the map
 * or an entry after that, so every caller that asks for a key receives the same SPMetadata object
 * and the same arrays.
 */
package com.brarerex.custom.spwrapper;

import java.util.HashMap;

/**
 * This SPMetadata class defines the known stored procedures.
 */
public class SPMetadata
{
    /**
     * Shared catalog whose keys are procedure name strings such as "SP_JOB_STATUS" and whose
     * values are SPMetadata objects. The map is raw-typed, so findSP has to cast what it gets
     * back. Only the static block below writes to it. A second put with an existing key would
     * silently replace the earlier entry, so each key must stay unique. Keys are matched with
     * String.equals, so a caller must pass exactly the same case and spelling.
     */
    private static HashMap c_SPList = new HashMap();

    /** 
    * This constant defines the qualified name maximum length parameter.
    */
    private static final int MaxQualNameLength = 20;
    private static final int MaxLibNameLength = 12;
    private static final int MaxFilNameLength = 12;
    private static final int MaxTableNameLength = 130;
    private static final int MaxTableDescLength = 50;

    /** 
    * This constant defines the member name maximum length parameter.
    */
    private static final int MaxMbrNameLength   = 12;

    /** 
    * This constant defines the member description maximum length parameter.
    */
    private static final int MaxMbrDescLength   = 50;

    /** 
    * This constant defines the column name maximum length parameter.
    */
    private static final int MaxColNameLength   = 32;

    /** 
    * This constant defines the column description maximum length parameter.
    */
    private static final int MaxColDescLength   = 50;

    /** 
    * This constant defines the column alias name maximum length parameter.
    */
    private static final int MaxColAlsNameLen  = 30;


    /** 
    * This constant defines the table alias name maximum length parameter.
    */
    private static final int MaxTabAlsNameLen  = 128;

    /** 
    * This constant defines the library alias name maximum length parameter.
    */
    private static final int MaxLibAlsNameLen  = 128;

    /** 
    * This constant defines the library alias name maximum quoted length parameter.
    */
    private static final int MaxLibAlsQuoteNameLen  = MaxLibAlsNameLen+ 2;

    /**
     * Native program the entry maps to. Several keys share one program: SP_BATCH_REMOVE,
     * SP_BATCH_RESULTS and SP_BATCH_STATUS all use "SPBCHSTSN" and differ in their leading
     * SPTypeInt value ("1", "2", "3"). SP_DELETE_SEAT and SP_DSP_SEAT_INF both use "PRCPSEAT",
     * with leading SPTypeShort values "3" and "4". For that reason the program name alone does not
     * identify an entry.
     */
    private String  i_nativePgm;
    /**
     * Holds one of the SPCALLTYPE_ codes declared below. The constructor does not check the value,
     * so any int given in the table passes straight through to getCallType.
     */
    private int     i_callType;
    /**
     * Parameter definitions in the order they are written in the table. Every entry supplies a
     * non-null array here. Some arrays are empty, as for SP_ANALYZE_QUERY_END and SP_DB2_DBN, so a
     * caller looping over them must allow for zero elements.
     */
    private SPType[] i_parmTypes;
    /**
     * Result definitions in table order. Entries built with SPCALLTYPE_PARMLIST or
     * SPCALLTYPE_DYNAMIC pass null here. SPCALLTYPE_ARRAY entries pass an array, and for
     * SP_BATCH_REMOVE that array is empty. Code that reads getResultTypes therefore has to handle
     * both null and length zero.
     */
    private SPType[] i_resultTypes;

    /**
     * Every entry that uses this code supplies a result array, for example the four types of
     * SP_ANALYZE_QUERY_END or the single "BATCH_HANDLE" type of SP_BATCH_FILE. The three codes are
     * distinct ints compared by value, and getCallType returns them unchanged.
     */
    public static final int SPCALLTYPE_ARRAY = 1;
    /**
     * Used by SP_BATCH_RESULTS, SP_JOB_STATUS and SP_QUERY_OBJECT_INFO, each of which passes null
     * for its result types. SP_BATCH_RESULTS shares its program and two-element parameter layout
     * with SP_BATCH_STATUS. The two entries differ only in call type, the missing result array and
     * the leading value ("2" against "3").
     */
    public static final int SPCALLTYPE_DYNAMIC = 2;
    /**
     * Used by entries such as SP_EXECUTE_COMMAND, SP_AUDIT_START and SP_CREATE_LIBRARY. Each of
     * them passes null for its result types, so under this code only the parameter array describes
     * the call.
     */
    public static final int SPCALLTYPE_PARMLIST = 3;

    static
    {
      // Analyze query
      c_SPList.put( "SP_ANALYZE_QUERY", new SPMetadata( "SPAQRYON",
          SPCALLTYPE_PARMLIST, 
          new SPType[]
          {
              new SPTypeInt("1"),
          },
          null ) );
      // Analyze query end
      c_SPList.put( "SP_ANALYZE_QUERY_END", new SPMetadata( "SPAQRYOF",
          SPCALLTYPE_ARRAY, 
          // No parms
          new SPType[] { },
          // 4 results ...
          new SPType[]
          {
              new SPTypeChar( 7, "QUERY_MSGID" ),
              new SPTypeVarChar( 132, "QUERY_MSGTEXT" ),
              new SPTypeVarChar( 3000, "QUERY_MSGHELP" ),
              new SPTypeVarChar( 3000, "QUERY_MSGDATA" )
          } ) );
      // Audit Start
      c_SPList.put( "SP_AUDIT_START", new SPMetadata( "SPAUDSTR",
          SPCALLTYPE_PARMLIST, 
          new SPType[]
          {
              new SPTypeChar(50, ""),
              new SPTypeInt("0"),
              new SPTypeChar(26, ""),
              new SPTypeInt("0"),
          },
          null ) );
      // Audit Status
      c_SPList.put( "SP_AUDIT_STATUS", new SPMetadata( "SPAUDSTS",
          SPCALLTYPE_ARRAY, 
          // 1 parm ...
          new SPType[]
          {
              new SPTypeChar(50,""),
          },
          // 4 results ...
          new SPType[]
          {
              new SPTypeChar(50,"TYPE"),
              new SPTypeTimestamp("START_TIME"),
              new SPTypeTimestamp("END_TIME"),
              new SPTypeInt("FILE_SIZE")
          } ) );
      // Audit End
      c_SPList.put( "SP_AUDIT_END", new SPMetadata( "SPAUDEND",
          SPCALLTYPE_PARMLIST, 
          new SPType[]
          {
              new SPTypeChar(50, ""),
          },
          null ) );

      // Batch Execution
      c_SPList.put( "SP_BATCH_FILE", new SPMetadata( "SPBCHSQLN",
          SPCALLTYPE_ARRAY, 
          new SPType[]
          {
              new SPTypeVarWide(23552,""),      // Select Stmt
              new SPTypeVarWide(130,""),        // Output File Name
              new SPTypeVarWide(130,"*LIBL"),   // Output Lib Name
              new SPTypeVarChar(20,""),         // Catalog Name 
              new SPTypeVarChar(10, "*CREATE"), // Output File Option
              new SPTypeChar(10, "*EXCLUDE"),   // Authority
              new SPTypeInt("7"),               // Duration Days
              new SPTypeWide(50, ""),           // Description
              new SPTypeInt("0"),               // Rowcount
              new SPTypeInt("0"),               // Txn isolation
              new SPTypeChar (20,"*USRPRF"),
              new SPTypeChar (35,"*CURRENT"),
              new SPTypeChar(10, "*CURRENT"),
              new SPTypeVarWide(4096, ""),
              new SPTypeVarWide(4096, ""),
              new SPTypeChar(4096, "brarerex.zerodate=0"), // Query Options
              new SPTypeChar(4096, ""),         // customer options
              new SPTypeVarWide(256, ""),
          },
          new SPType[]
          {
              new SPTypeChar(20,"BATCH_HANDLE")          // handle of scheduled job
          } ) );

      // Batch Remove
      c_SPList.put( "SP_BATCH_REMOVE", new SPMetadata( "SPBCHSTSN",
          SPCALLTYPE_ARRAY, 
          // 2 parms ...
          new SPType[]
          {
              new SPTypeInt("1", false, true),          // 1 = remove
              new SPTypeChar(20, ""),                   // Batch handle of job 
          },
          // No results
          new SPType[]
          {
          } ) );

      // Batch Results
      c_SPList.put( "SP_BATCH_RESULTS", new SPMetadata( "SPBCHSTSN",
          SPCALLTYPE_DYNAMIC, 
          // 2 parms ...
          new SPType[]
          {
              new SPTypeInt("2", false, true),          // 2 = results
              new SPTypeChar(20, ""),                   // Batch handle of job 
          },
          null ) );

      // Batch Execution with SPACE query
      c_SPList.put( "SP_BATCH_SPACE", new SPMetadata( "SPBCHSQLN",
          SPCALLTYPE_ARRAY, 
          new SPType[]
          {
              new SPTypeVarWide(23552,""),                     // Select Stmt
              new SPTypeVarWide(130,"", false, true),     // Output File Name
              new SPTypeVarWide(130,"", false, true),     // Output Lib Name
              new SPTypeVarChar(20,"", false, true),      // Catalog Name 
              new SPTypeVarChar(10, "*REPLACE", false, true), // Output File Option
              new SPTypeChar(10, "*EXCLUDE"),         // Authority
              new SPTypeInt("7"),                             // Duration Days
              new SPTypeWide(50, " "),                  // Description
              new SPTypeInt("0"),                             // Rowcount
              new SPTypeInt("0"),                             // Txn isolation
              new SPTypeChar (20,"*USRPRF"),
              new SPTypeChar (35,"*CURRENT"),
              new SPTypeChar(10, "*CURRENT"),
              new SPTypeVarChar(4096, "", false, true),
              new SPTypeVarChar(4096, "", false, true),
              new SPTypeChar(4096, "brarerex.zerodate=0"), // Query Options
              new SPTypeChar(4096, ""),                 // customer options
              new SPTypeVarWide(256, ""),
          },
          new SPType[]
          {
              new SPTypeChar(20,"BATCH_HANDLE")          // handle of scheduled job
          } ) );
      
      // Batch Status
      c_SPList.put( "SP_BATCH_STATUS", new SPMetadata( "SPBCHSTSN",
          SPCALLTYPE_ARRAY, 
          // 2 parms ...
          new SPType[]
          {
              new SPTypeInt("3", false, true),          // 3 = status only
              new SPTypeChar(20, ""),                   // Batch handle of job 
          },
          // 37 results ...
          new SPType[]
          {
              new SPTypeChar(20,"BATCH_HANDLE"),
              new SPTypeChar(26,"JOB_NAME"),
              new SPTypeShort("BATCH_STATUS"),
              new SPTypeVarWide(50,"DESCRIPTION"),
              new SPTypeVarWide(130,"FILE_NAME"),
              new SPTypeVarWide(130,"LIBRARY_NAME"),
              new SPTypeVarChar( 20, "CATALOG_NAME"),
              new SPTypeVarChar( 10, "FILE_OPTION"),
              new SPTypeChar( 10, "PUBLIC_AUTHORITY"),
              new SPTypeInt("DURATION_DAYS"),
              new SPTypeInt("ROWCOUNT"),
              new SPTypeInt("TXN_ISOLATION"),
              new SPTypeChar(10,"JOB_DESCRIPTION"),
              new SPTypeChar(10,"SCHEDULE_DATE"),
              new SPTypeChar(10,"SCHEDULE_TIME"),
              new SPTypeVarWide(23552,"SELECT_STATEMENT"),
              new SPTypeInt("SQLCODE"),
              new SPTypeChar(5,"SQLSTATE"),
              new SPTypeChar(7,"MSGID"),
              new SPTypeVarWide(512,"MSG_TEXT"),
              new SPTypeVarChar(1,"MSG_HELP"),
              new SPTypeInt("RESULT_ROW_COUNT"),
              new SPTypeTimestamp("START_TIME", true),
              new SPTypeTimestamp("END_TIME", true),
              new SPTypeInt("CPU_USED"),
              new SPTypeChar(10,"LAST_MEMBER"),
              new SPTypeChar(10,"REQUESTED_MEMBER"),
              new SPTypeChar(10,"FREQUENCY"),
              new SPTypeChar(10,"QUERY_LIMIT"),
              new SPTypeChar(5,"JOB_RUN_PRIORITY"),
              new SPTypeInt("NUMBER_OF_RUNS"),
              new SPTypeInt("NUMBER_OF_SUCCESS"),
              new SPTypeVarWide(130,"ALIAS_FILE_NAME"),
              new SPTypeVarWide(130,"ALIAS_LIBRARY_NAME"),
              new SPTypeChar(10,"SUBMITTER"),
              new SPTypeChar(20,"JOB_SCHEDULE_NAME"),
              new SPTypeShort("SHARED_QUERY"),
          } ) );
      
      // DB2 database names
       c_SPList.put( "SP_DB2_DBN", new SPMetadata( "SPDB2DBN",
           SPCALLTYPE_ARRAY, 
           // No parms
           new SPType[] { },
           // 3 results ...
           new SPType[]
           {
               new SPTypeVarChar(  18 ,"DATABASE_NAME" ),
               new SPTypeVarChar(  8 , "APPC_REMOTE", true),
               new SPTypeVarChar(  50 , "DESCRIPTION", true),
           } ) );
  
      // Generic remove SEAT 
      c_SPList.put( "SP_DELETE_SEAT", new SPMetadata( "PRCPSEAT",
          SPCALLTYPE_ARRAY, 
          // 3 parms ...
          new SPType[]
          {
              new SPTypeShort("3"),
              new SPTypeChar( 50, ""),                                                  // Seat-key
              new SPTypeChar( 32, ""),                                                  // App-key
          },
          new SPType[]
          {
              new SPTypeShort("DELETE_STATUS"),
          } ) );
      
      // Modify AUT of SC folder
      c_SPList.put( "SP_CHG_SC_AUT", new SPMetadata( "CHGSCAUT",
          SPCALLTYPE_PARMLIST, 
          // 3 parms ...
          new SPType[]
          {
              new SPTypeChar( 12, ""),                                                  // user name
              new SPTypeInt("0", false),                                          // change level
              new SPTypeChar(7, "*NONE"),                                               // Right
          },
          null ) );
      
      // Generic inquire seat information    
      c_SPList.put( "SP_DSP_SEAT_INF", new SPMetadata( "PRCPSEAT",
          SPCALLTYPE_ARRAY, 
          // 2 parms ...
          new SPType[]
          {
              new SPTypeShort ("4"),
              new SPTypeChar( 32, "ALL"),                                              // Name of product
          },
          new SPType[]
          {
              new SPTypeChar( 50, "SEAT_NAME"),                                                         // Seat-key
              new SPTypeChar( 32, "APP_NAME"),                                                         // App-key
              new SPTypeInt ("LAST_C_TIME"),                                             // last connection time
              new SPTypeChar( 10, "LAST_USER"),                                               // last user name
              new SPTypeShort ("LIC_STATE"),                       // license state
              new SPTypeChar( 16, "RSVRD"),                        // reserved.
         } ) );

      // Execute Command
      c_SPList.put( "SP_EXECUTE_COMMAND", new SPMetadata( "SPEXCCMDNV",
          SPCALLTYPE_PARMLIST, 
          // 1 parm ...
          new SPType[]
          {
              new SPTypeVarChar(2920, "" ),      // command.
          },
          null ) );

      // Get Job Status info
      c_SPList.put( "SP_JOB_STATUS", new SPMetadata( "SPJOBSTS",
          SPCALLTYPE_DYNAMIC, 
          // 1 parm ...
          new SPType[]
          {
              new SPTypeChar(26, "*"),          // job info
          },
          null ) );

      // List Objects
      c_SPList.put( "SP_LIST_OBJECTS", new SPMetadata( "SPLSTOBJW",
          SPCALLTYPE_ARRAY, 
          // 7 parms ...
          new SPType[]
          {
              new SPTypeVarChar(MaxLibAlsQuoteNameLen, "%"),
              new SPTypeVarWide( MaxLibAlsNameLen, "*CURLIB"),
              new SPTypeVarChar(MaxQualNameLength, ""),
              new SPTypeVarChar(60, "*ALL"),
              new SPTypeChar(10, "*ALL"),
              new SPTypeVarChar(103, null,true),
              new SPTypeVarChar(15, "*ALL"),
          },
          // 10 results ...
          new SPType[]
          {
              new SPTypeVarChar(MaxQualNameLength, "OBJECT_QUALIFIER" ),
              new SPTypeVarChar(12, "OBJECT_OWNER" ),
              new SPTypeVarChar(MaxLibAlsQuoteNameLen, "OBJECT_NAME" ),      // +2 for double quotes
              new SPTypeVarChar(10, "OBJECT_TYPE" ),
              new SPTypeVarChar(10, "OBJECT_SUBTYPE" ),
              new SPTypeVarChar( 50, "REMARKS" ),
              new SPTypeVarChar( 103,"CREATION_DATE",true ),
              new SPTypeChar( 43,"SOURCE_FILE_INFO",true ),
              new SPTypeChar( 8,"SYSTEM" ),
              new SPTypeChar( 9,"SYSTEM_RELEASE" ),
          } ) );

      // DB2 to N-DB2 Stanza Update
      c_SPList.put( "SP_NDB2_STN", new SPMetadata( "SPSTNZNM",
          SPCALLTYPE_ARRAY, 
          // 2 parms ...
          new SPType[]
          {
              new SPTypeVarChar(  256 ,"" ),
              new SPTypeVarChar(  5 , ""),
          },
          new SPType[]
          {
              new SPTypeVarChar(  256 , "STANZA_NAME" ),
              new SPTypeVarChar( 8192 , "STANZA_PROP" ),
          } ) );

      // Verify object authority
      c_SPList.put( "SP_OBJECT_AUTHORITY", new SPMetadata( "SPOBJAUT",
          SPCALLTYPE_ARRAY, 
          // 3 parms ...
          new SPType[]
          {
              new SPTypeChar( 10, ""),            // Table Name
              new SPTypeChar( 10, ""),            // Table Library
              new SPTypeChar( 10, ""),            // User Name
          },
          // 5 results ...
          new SPType[]
          {
            new SPTypeChar( 10, "Aut_List_Name"),
            new SPTypeChar( 10, "Primary_Group"),
            new SPTypeChar( 10, "Object_Owner"),
            new SPTypeChar( 10, "User_Name"),
            new SPTypeChar( 20, "Object_Sys_Priv"),
          } )
      );

      // Query Object Info
      c_SPList.put( "SP_QUERY_OBJECT_INFO", new SPMetadata( "SPQRYOBJ",
          SPCALLTYPE_DYNAMIC, 
          // 3 parms ...
          new SPType[]
          {
              new SPTypeChar( 10, ""),
              new SPTypeVarWide(128, "*CURLIB"),
              new SPTypeChar (10, "*ALL"),
          },
          null ) );
      
      // Remove Job Schedules
      c_SPList.put( "SP_REMOVE_JOB_SCHEDULE", new SPMetadata( "SPRMVSCD",
          SPCALLTYPE_PARMLIST, 
          // 2 parms ...
          new SPType[]
          {
              new SPTypeChar( 10, ""),
              new SPTypeChar( 6, ""),
          },
          null ) );

      // Retrieve Dependent List
      c_SPList.put( "SP_RTV_DEP_LIST", new SPMetadata( "SPRTVDEPL",
          SPCALLTYPE_ARRAY, 
          // 2 parms ...
          new SPType[]
          {
              new SPTypeChar( 10, ""),
              new SPTypeChar( 10, ""),
          },
          // 2 results ...
          new SPType[]
          {
              new SPTypeChar( 10, "DEP_FILE_NAME"),
              new SPTypeChar( 10, "DEP_FILE_LIB_NAME"),
          } ) );
     
      // Retrieve View Text
      c_SPList.put( "SP_RTV_VIEW_TEXT", new SPMetadata( "SPRTVVTXT",
          SPCALLTYPE_ARRAY, 
          // 2 parms ...
          new SPType[] 
          {
              new SPTypeChar( 10, ""),
              new SPTypeChar( 10, ""),
          },
          // 2 results ...
          new SPType[]
          {
              new SPTypeTimestamp("VIEWTIMESTAMP"),
              new SPTypeVarChar(32000, "VIEWTEXT"), 
          } ) );
     
      // Retrieve Schedule Job Entries
      c_SPList.put( "SP_RTV_JOB_SCHEDULE", new SPMetadata( "SPRTVSCD",
          SPCALLTYPE_ARRAY, 
          // 2 parms ...
          new SPType[]
          {
              new SPTypeChar( 10, ""),
              new SPTypeChar( 6, ""),
          },
          // 28 results ...
          new SPType[]
          {
              new SPTypeChar( 1, "RTV_STATUS"),
              new SPTypeChar( 10, "JOB_NAME"),
              new SPTypeChar( 6, "ENTRY_NUMBER"),
              new SPTypeChar( 10, "SCHEDULE_DATE"),
              new SPTypeVarChar( 70, "SCHEDULE_DAYS"),
              new SPTypeChar( 8, "SCHEDULE_TIME"),
              new SPTypeChar( 10, "FREQUENCY"),
              new SPTypeChar( 50, "RELATIVE_DAYS_OF_MONTH"),
              new SPTypeChar( 10, "RECOVERY_ACTION"),
              new SPTypeChar( 10, "NEXT_DATE"),
              new SPTypeChar( 10, "ENTRY_STATUS"),
              new SPTypeChar( 10, "JOB_QUEUE_STATUS"),
              new SPTypeChar( 20, "JOB_QUEUE"),
              new SPTypeChar( 10, "USER_ADDING_ENTRY"),
              new SPTypeChar( 10, "LAST_SUBMIT_DATE"),
              new SPTypeChar( 8, "LAST_SUBMIT_TIME"),
              new SPTypeVarChar( 50, "DESCRIPTION"),
              new SPTypeVarChar( 200, "OMIT_DATES"),
              new SPTypeChar( 20, "JOB_DESCRIPTION"),
              new SPTypeChar( 10, "USER"),
              new SPTypeChar( 20, "MESSAGE_QUEUE"),
              new SPTypeChar( 10, "SAVE_ENTRY"),
              new SPTypeChar( 26, "LAST_SUMIT_JOB"),
              new SPTypeChar( 10, "LAST_ATTEMPT_SUBMIT_DATE"),
              new SPTypeChar( 8, "LAST_ATTEMPT_SUBMIT_TIME"),
              new SPTypeChar( 10, "LAST_ATTEMPT_SUBMIT_STATUS"),
              new SPTypeInt("COMMAND_LENGTH"),
              new SPTypeVarChar( 512, "COMMAND_TO_RUN"),
          } ) );
     
      // Schedule Job 
      c_SPList.put( "SP_SCHEDULE_JOB", new SPMetadata( "SPSCDJOB",
          SPCALLTYPE_ARRAY, 
          // 16 parms ...
          new SPType[]
          {
              new SPTypeChar(10, "*JOBD"),
              new SPTypeChar(6, ""),
              new SPTypeVarChar(512, ""),
              new SPTypeVarChar(50, "*BLANK"),
              new SPTypeChar(20, "*USRPRF"),
              new SPTypeChar(10, ""),
              new SPTypeChar(10, "*CURRENT"),
              new SPTypeVarChar(70, "*NONE"),
              new SPTypeChar(50, ""),
              new SPTypeChar(10, "*CURRENT"),
              new SPTypeVarChar(200, "*NONE"),
              new SPTypeChar(10, "*CURRENT"),
              new SPTypeChar(20, "*JOBD"),
              new SPTypeChar(20, "*NONE"),
              new SPTypeChar(10, "*YES"),
              new SPTypeChar(10, "*SBMRLS"),
          },
          // 1 result ...
          new SPType[]
          {
              new SPTypeChar(6, "ENTRY_NUMBER"),
          } ) );
      
     // Server information retrieval
      c_SPList.put( "SP_SERVER_INFO", new SPMetadata( "SPSRVRINF",
          SPCALLTYPE_ARRAY, 
          // 1 parm ...(expect 1 input parm)
          new SPType[]
          {
          	new SPTypeInt( null, true, false )
          },
          // 3 results ...
          new SPType[]
          {
              new SPTypeInt( "ATTRIBUTE_ID", false ),
              new SPTypeVarChar(255, "ATTRIBUTE_NAME", false ),
              new SPTypeVarChar(255, "ATTRIBUTE_VALUE", false ),
              
          } ) );
      
      // System Value part
      c_SPList.put( "SP_SYSTEM_VALUES", new SPMetadata( "SPSYSVALN",
          SPCALLTYPE_ARRAY, 
          // 1 parm ...
          new SPType[]
          {
            new SPTypeVarChar(MaxLibAlsNameLen, "" ),                      // System values
          },
          // 2 results ...
          new SPType[]
          {
              new SPTypeChar( 10, "SYSTEM_VALUE_NAME"),
              new SPTypeVarChar(512, "SYSTEM_VALUE", false ),
          } ) );
      
      // Update Object Sec
      c_SPList.put( "SP_UPDATE_OBJECTSEC", new SPMetadata( "SPUPOSEC",
          SPCALLTYPE_PARMLIST, 
          // 6 parms ...
          new SPType[]
          {
              new SPTypeChar( 10, ""),
              new SPTypeChar( 10, ""),
              new SPTypeChar( 10, ""),
              new SPTypeChar( 10, ""),
              new SPTypeChar( 10, ""),
              new SPTypeChar( 10, ""),
          },
          null ) );
    
      // User Profile Info
      c_SPList.put( "SP_USER_PROFILE_INFO", new SPMetadata( "SPUSRINFN",
          SPCALLTYPE_ARRAY, 
          // 1 parm ...
          new SPType[]
          {
            new SPTypeVarChar( 9999, "*CURRENT"),                        
          },
          // 53 results ...
          new SPType[]
          {
      		  new SPTypeVarChar( 10, "PROFILE_NAME"),                    
        	  new SPTypeVarChar( 13, "PREV_SIGNON_TIME"),              
        	  new SPTypeInt("SIGNON_ATTEMPTS_INV"),                  
        	  new SPTypeVarChar( 10, "STATUS" ),  
        	  new SPTypeVarChar( 15, "PASSWORD_CHANGE_DATE"),
        	  new SPTypeVarChar( 1, "NO_PASSWORD_IND"),              
        	  new SPTypeInt("PASSWORD_EXP_INTERVAL"),     
        	  new SPTypeVarChar( 15, "PASSWORD_EXP_DATE"  ),
        	  new SPTypeInt("DAYS_UNTIL_EXP"),                      
        	  new SPTypeVarChar( 1, "SET_PASSWORD_TO_EXP"),      
        	  new SPTypeVarChar( 10, "USER_CLASS_NAME"    ),          
        	  new SPTypeVarChar( 15, "SPECIAL_AUTHS"),                    
        	  new SPTypeVarChar( 10, "GROUP_PROFILE_NAME"   ),         
        	  new SPTypeVarChar( 10, "OWNER"),                             
        	  new SPTypeVarChar( 10, "GROUP_AUTHORITY"   ),            
        	  new SPTypeVarChar( 10, "ASSISTANCE_LEVEL"),                  
        	  new SPTypeVarChar( 10, "CURRENT_LIBRARY"   ),         
        	  new SPTypeVarChar( 10, "INITIAL_MENU"),                    
        	  new SPTypeVarChar( 10, "INITIAL_MENU_LIBRARY"   ),            
        	  new SPTypeVarChar( 10, "INITIAL_PROGRAM"),                   
        	  new SPTypeVarChar( 10, "INITIAL_PROGRAM_LIBRARY"   ),
        	  new SPTypeVarChar( 10, "LIMIT_CAPABILITIES"   ),
        	  new SPTypeVarChar( 50, "TEXT_DESCRIPTION"   ),
        	  new SPTypeVarChar( 10, "DISPLAY_SIGNON_INFO"  ),
        	  new SPTypeVarChar( 10, "LIMIT_DEVICE_SESSIONS"   ),
        	  new SPTypeVarChar( 10, "KEYBOARD_BUFFERING" ),
        	  new SPTypeInt("MAX_ALLOWED_STORAGE"  ),
        	  new SPTypeInt("STORAGE_USED"   ),
        	  new SPTypeVarChar( 1, "HIGHEST_SCHEDULE_PRIORITY" ),
        	  new SPTypeVarChar( 10, "JOB_DESCRIPTION_NAME" ),
        	  new SPTypeVarChar( 10, "JOB_DESCRIPTION_NAME_LIB" ),
        	  new SPTypeVarChar( 15, "ACCOUNTING_CODE"),
        	  new SPTypeVarChar( 10, "MESSAGE_QUEUE"),
        	  new SPTypeVarChar( 10, "MESSAGE_QUEUE_LIB"),
        	  new SPTypeVarChar( 10, "MESSAGE_QUEUE_DLVY_METHOD" ),
        	  new SPTypeInt("MESSAGE_QUEUE_SEVERITY" ),
        	  new SPTypeVarChar( 10, "OUTPUT_QUEUE"),
        	  new SPTypeVarChar( 10, "OUTPUT_QUEUE_LIB"),
        	  new SPTypeVarChar( 10, "PRINT_DEVICE"),
        	  new SPTypeVarChar( 10, "SPECIAL_ENV"),
        	  new SPTypeVarChar( 10, "ATTN_KEY_HANDLING_PGM"),
        	  new SPTypeVarChar( 10, "ATTN_KEY_HANDLING_PGM_LIB"),
        	  new SPTypeVarChar( 10, "LANGUAGE_ID"),
        	  new SPTypeVarChar( 10, "COUNTRY_ID"),
        	  new SPTypeInt("CCSID"),
        	  new SPTypeVarChar( 36, "USER_OPTIONS"),
        	  new SPTypeVarChar( 10, "SORT_SEQUENCE_TABLE" ,true),
        	  new SPTypeVarChar( 10, "SORT_SEQUENCE_TABLE_LIB" ,true),
        	  new SPTypeVarChar( 10, "OBJECT_AUDIT_VALUE", true ),
              new SPTypeVarChar( 64, "USER_ACTION_AUDIT_LEVEL", true),
              new SPTypeVarChar( 10, "GROUP_AUTHORITY_TYPE", true),
              new SPTypeInt("USER_ID_NUMBER",true),
              new SPTypeInt("GROUP_ID_NUMBER", true),
          } ) );
      
      // Create Library
      c_SPList.put( "SP_CREATE_LIBRARY", new SPMetadata( "SPCRTLIB",
          SPCALLTYPE_PARMLIST, 
          // 2 parms ...
          new SPType[]
          {
            new SPTypeVarChar(10, ""),                      // Library name
            new SPTypeVarChar( 18, "*LOCAL"),
          },
          // 0 results ...
          null) );
    }


    /**
    Creates an instance of SPMetadata using the given information.
    @param pgmName program name
    @param callType call type
    @param parms Array of SPType defining each input parm
    @param results Array of SPType defining each result parm
    */
    private SPMetadata(String pgmName, int callType, SPType[] parms, SPType[] results)
    {
        // Stores all four arguments exactly as given, with no validation and no copying. The
        // arrays created inline in the static block therefore become the entry's own state, a null
        // result array stays null, and an empty parameter array stays empty rather than becoming
        // null.
        i_nativePgm = pgmName;
        i_callType = callType;
        i_parmTypes = parms;
        i_resultTypes = results;
    }
    /**
    This method gets the program name
    @return <val>String</val> program name
    */
    public String getProgramName()
    {
        // Returns the program string from the table unchanged. For findSP("SP_BATCH_RESULTS") this
        // is "SPBCHSTSN", the same value returned for SP_BATCH_REMOVE and SP_BATCH_STATUS. Code
        // that needs to tell those entries apart must use the key or the parameter values rather
        // than this name.
        return i_nativePgm;
    }
    /**
    This method gets the call type. The valid values are:
    <dl><dd>SPCALLTYPE_ARRAY</dd>
    <dd>SPCALLTYPE_DYNAMIC</dd>
    <dd>SPCALLTYPE_PARMLIST</dd>
    </dl> 
    @return <val>int</val> call type. 
    */
    public int getCallType()
    {
        // Returns the stored code as is. For SP_JOB_STATUS it is SPCALLTYPE_DYNAMIC, whose value
        // is 2, and for SP_SCHEDULE_JOB it is SPCALLTYPE_ARRAY, value 1. Comparing against the
        // named constants instead of literals keeps callers consistent if a number is ever
        // changed.
        return i_callType;
    }
    /**
    This method gets the parm types.
    @return <val>Arrays</val> SPType.
    */
    public SPType[] getParamTypes()
    {
        // Returns the stored array itself, not a copy. Writing into it changes the definition that
        // every later findSP caller sees for that key, for as long as the class stays loaded. For
        // SP_SERVER_INFO the array has exactly one element, an SPTypeInt built with a null first
        // argument. For SP_SCHEDULE_JOB it has sixteen elements, the first an SPTypeChar of length
        // 10 built with "*JOBD".
        return i_parmTypes;
    }
    /**
    This method gets the result types
    @return <val>Arrays</val> SPType.
    */
    public SPType[] getResultTypes()
    {
        // Returns the stored reference in the same way, so the same sharing applies. The value is
        // null for every SPCALLTYPE_PARMLIST and SPCALLTYPE_DYNAMIC entry and is an empty array
        // for SP_BATCH_REMOVE. For SP_SYSTEM_VALUES it holds two types: an SPTypeChar of length 10
        // built with "SYSTEM_VALUE_NAME", followed by an SPTypeVarChar of length 512 built with
        // "SYSTEM_VALUE".
        return i_resultTypes;
    }
    /**
    This method finds the stored procedure definition in the SPMetadata class
    @param spName stored procedure name
    @return <val>SPMetadata</val> stored procedure metadata, or null if unknown.
    */
    public static SPMetadata findSP(String spName)
    {
        // Exact lookup through HashMap.get. "SP_JOB_STATUS" finds the entry for program
        // "SPJOBSTS", while "sp_job_status", a name with trailing spaces, or any key not put in
        // the static block yields null. A null spName also yields null, because no null key is
        // ever stored. The cast holds because the static block puts only SPMetadata values into
        // c_SPList.
        SPMetadata spInfo = (SPMetadata)c_SPList.get(spName);    
        // An unknown name comes back as null rather than as an exception. Callers must therefore
        // check the result before calling any getter on it, or they will hit a
        // NullPointerException.
        return spInfo;
    }
}
