/*
 * Shared string constants: configuration keys, data directory and config file names, system
 * property names, default connection settings and JDBC driver class names. GenericDatabaseMetadata
 * builds its data directory paths from the install directory and these names, then reads the
 * per-database keys from the config set that Master.cfg names for each driver.
 */
package com.qualara.databaseutil;

public interface DataConstants
{
   public static final String COPYRIGHT = "Copyright 1998-2004 SPSS Inc.";

   /**
    * Each enable flag counts as on when its trimmed value equals TRUE in any case, and a missing
    * key also counts as on.
    */
   public static final String ENABLE_DATE_ESCAPE_SYNTAX       = "ENABLE_DATE_ESCAPE_SYNTAX";
   public static final String ENABLE_FUNCTION_ESCAPE_SYNTAX   = "ENABLE_FUNCTION_ESCAPE_SYNTAX";
   public static final String ENABLE_OJ_ESCAPE_SYNTAX         = "ENABLE_OJ_ESCAPE_SYNTAX";
   public static final String ENABLE_TIME_ESCAPE_SYNTAX       = "ENABLE_TIME_ESCAPE_SYNTAX";
   public static final String FUNCTION_ESCAPE_EXCEPTIONS      = "FUNCTION_ESCAPE_EXCEPTIONS";
   /**
    * Config files must spell this key as the string value, RESERVED_WORDS_EXCEPTIONS, not as the
    * constant's name.
    */
   public static final String RESERVED_WORD_EXCEPTIONS        = "RESERVED_WORDS_EXCEPTIONS";

   /**
    * Appended to the install directory, a separator and _JDEDRIVER_, giving for example
    * <install>/jdedriver_proddata and <install>/jdedriver_userdata.
    */
   public static final String _PRODDATA                       = "proddata";
   public static final String _USERDATA                       = "userdata";

   /** Prefix of the data directory names below the install directory */
   public static final String _JDEDRIVER_                     = "jdedriver_";

   public static final String _CONFIG                         = "config";
   public static final String _SQLSERVICES                    = "sqlservices";
   public static final String _CONFIG_FILE                    = "DB2.cfg";
   public static final String _MASTER_CONFIG_FILE             = "Master.cfg";
   /**
    * Looked up in the Master.cfg stanza named by driver class and product name joined with "_"
    * (for example DriverClass_Product_Name, with spaces also replaced by "_"); its value is a file
    * name resolved in both data directories.
    */
   public static final String _CONFIG_FILE_LOCATION           = "spss.sqlservices.configfile";

   /**
    * If os.name is unset, OS/400 is assumed.
    */
   public static final String _OSNAME 			      = "os.name";
   public static final String _WINDOWS 			  = "Windows";
   public static final String _OS400 				  = "OS/400";

   public static final String DATA_TYPE_MAPPINGS              = "DATA_TYPE_MAPPINGS";

   /**
    * The standard list comes from the master config, the database list from the per-database
    * config; both are comma separated and uppercased before matching.
    */
   public static final String SQL_STANDARD_RESERVED_WORDS     = "SQL2003_RESERVED_WORDS";
   public static final String DATABASE_RESERVED_WORDS         = "DATABASE_RESERVED_WORDS";

   public static final String DEFAULT_MIN_CONNECTIONS                 = "0";
   public static final String DEFAULT_MAX_CONNECTIONS                 = "1000";
   public static final String DEFAULT_MAX_CONNECTIONS_POOLED          = "50";
   public static final String DEFAULT_DORMANT_CONNECTION_LIFETIME     = "5";
   public static final String DEFAULT_MAINTENANCE_SLEEP_TIME          = "1";

   public static final String DESCRIPTION                    	       = "DESCRIPTION";
   public static final String DRIVER_CLASSNAME              	       = "DRIVER_CLASSNAME";
   public static final String URL                           	       = "URL";
   public static final String LIBRARY                       	       = "LIBRARY";
   public static final String USER                          	       = "USER";
   public static final String PASSWORD                      	       = "PASSWORD";

   public static final String TRUE                           	       = "TRUE";

   public static final String DOUBLE_QUOTE               	       = "\"";

public static final String NC_SPSS_JDBC_MAP = "NC_SPSS_JDBC_MAP";

public static final String IBM_DB2_DRIVER = "com.ibm.db2.jdbc.app.DB2Driver";

public static final String SPSS_SC_DRIVER = "com.brarerex.jdbc.SCDriver";

public static final String SUN_JDBC_ODBC_DRIVER = "sun.jdbc.odbc.JdbcOdbcDriver";

}
