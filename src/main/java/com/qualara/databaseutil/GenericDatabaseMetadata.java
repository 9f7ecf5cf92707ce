package com.qualara.databaseutil;

import com.brarerex.Global;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Per driver and database product view of JDBC metadata combined with the Master.cfg and
 * per-database config files. Instances are shared through a static cache, so one object serves
 * every connection that maps to the same name.
 */
public class GenericDatabaseMetadata
{
   static final String COPYRIGHT = "Copyright 2007 SPSS Inc.";

   public static final String SCALAR_FUNCTION_TYPE_STRING   = "String";
   public static final String SCALAR_FUNCTION_TYPE_NUMERIC  = "Numeric";
   public static final String SCALAR_FUNCTION_TYPE_TIMEDATE = "TimeDate";
   public static final String SCALAR_FUNCTION_TYPE_SYSTEM   = "System";

  /**
   * An emulation of an environment variable.
   * The installation directory for the JDE.
   */
   public static String c_installDir = null;

   /** <b>static</b> collection storing each metadata object for a given driver and database product. */
   private static HashMap c_metaDataObjects = null;

   private static String c_prodConfigPath = null;
   private static String c_userConfigPath = null;

   private static MetadataConfigSet c_masterConfig = null;

   static {
           c_metaDataObjects = new HashMap();
        // On systems other than Windows, a relative install dir gets a leading separator, so
        // "opt/app" becomes "/opt/app". A missing os.name defaults to the OS/400 value, which
        // takes this branch.
        c_installDir = Global.c_IFSInstallDir;
        String osName = System.getProperty(DataConstants._OSNAME, DataConstants._OS400);
         /* If NOT running on Windows, and the install dir does not start
          * with '/' then add a leading '/'
         */
         if (osName != null &&
             ! osName.startsWith(DataConstants._WINDOWS)  &&
             c_installDir != null &&
             ! c_installDir.startsWith ("/"))
             c_installDir = File.separator + c_installDir;

        String masterProdConfigPath = null;
        String masterUserConfigPath = null;
      // With no install dir, every path stays null and the nulls are passed to MetadataConfigSet.
      // Any exception there falls back to an empty master config, so c_masterConfig is set on both
      // paths.
      if (null != c_installDir) {
             StringBuffer prodConfigPath = new StringBuffer(c_installDir);
             prodConfigPath.append(File.separator).append(DataConstants._JDEDRIVER_).append(DataConstants._PRODDATA);
             c_prodConfigPath = prodConfigPath.toString();

             StringBuffer userConfigPath = new StringBuffer(c_installDir);
             userConfigPath.append(File.separator).append(DataConstants._JDEDRIVER_).append(DataConstants._USERDATA);
             c_userConfigPath = userConfigPath.toString();

             // Example: install dir /opt/app gives /opt/app/jdedriver_proddata/Master.cfg where
             // the separator is '/'.
             masterProdConfigPath = c_prodConfigPath + File.separator + DataConstants._MASTER_CONFIG_FILE;
             masterUserConfigPath = c_userConfigPath + File.separator + DataConstants._MASTER_CONFIG_FILE;
      }

      try
      {
         c_masterConfig = new MetadataConfigSet(masterProdConfigPath, masterUserConfigPath);
      }
      catch( Exception e )
      {
         c_masterConfig = new MetadataConfigSet(new MetadataConfigData(new Properties()));
      }
   }



   private Connection                 i_con = null;
   private DatabaseMetaData           i_dbMetaData = null;
   private MetadataConfigSet          i_databaseConfig = null;

   private String                     i_databaseProductName = null;
   private String                     i_catalogSeperator = null;
   private boolean                    i_requiresDateEscapes = false;
   private boolean                    i_requiresFunctionEscapes = false;
   private boolean                    i_requiresOJEscapes = false;
   private boolean                    i_requiresTimeEscapes = false;
   private boolean                    i_supportsConvert = false;

   private Vector                     i_FunctionEscapeExceptions = new Vector();
   private Vector                     i_reservedWordExceptions = new Vector();
   private Vector                     i_SQLStandardReservedWords = new Vector();
   private Vector                     i_databaseReservedWords = new Vector();
   private HashSet                    i_SQLParser_Keywords = new HashSet();





/**
   * Get an instance of a GenericDatabaseMetadata object.  If one does not exist for
 * the connection and driver combination then a new instance will be created and
 * will be added to the a static collection that will be indexed by the generated unique name.
 * If an instance already exists for the connection and driver combination then the
 * existing instance will be returned.
 *
   * @param con The connection used to identify the database target to which the
 * GenericDatabaseMetadata object relates.
* @param overRideDriverClassName String  The driver class name (fully qualified).
*
 * @return GenericDatabaseMetadata object that was newly constructed, or retrieved.
 */

public static GenericDatabaseMetadata getGenericDatabaseMetadata (
      Connection con
    , String overRideDriverClassName
                                                                   )
{
      GenericDatabaseMetadata  gmd = null;

      // The name is computed before taking the lock, so only the map lookup and construction are
      // serialised.
      String uniqueName = generateUniqueName(con, overRideDriverClassName);

      // -----------
      // synchronize on the shared collection so another thread cannot
      // access this in the meantime
      // ----------

      synchronized(c_metaDataObjects)
      {
         // Construction happens inside the lock so two threads with the same name cannot both
         // build an instance. Later callers with other connections get that same object, switched
         // over to the caller's connection and its metadata.
         gmd = (GenericDatabaseMetadata)c_metaDataObjects.get(uniqueName);
         if(gmd == null)
         {
            gmd = new GenericDatabaseMetadata(con, overRideDriverClassName);
            // An instance whose metadata could not be read is not kept, so the next call retries.
            if(gmd.i_dbMetaData != null)
               c_metaDataObjects.put(uniqueName, gmd);
         }
         else if(gmd.i_con != con)
         {
            try
            {
               gmd.i_dbMetaData = con.getMetaData();
               gmd.i_con = con;
            }
            catch( SQLException sqle )
            {
               // keep the previous connection and metadata
            }
         }
      }

      return gmd;
}

/**
   * Generation of a unique name for the object to the system.
 * The name is generated by concatenating the driver name with the database product
 * name and replacing any embedded spaces within the result with an underscore ("_")
 * character.
 *
   * @param con The connection used to identify the database target to which the
 * GenericDatabaseMetadata object relates.
* @param driverClassNameIn String  The driver class name (fully qualified).
*
 * @return String containing the unique name for the driver.
 */
private static String generateUniqueName(Connection con, String driverClassNameIn)
{
   String databaseProductName = null;
   try{
       // A failed lookup leaves the product name null, which becomes the text "null" in the name.
       databaseProductName = con.getMetaData().getDatabaseProductName();
      }
   catch (SQLException e)
   {
      // nothing
   }
   String driverClassName = driverClassNameIn;
   // Without an override, the class name comes from a registered driver that accepts this
   // connection's URL. The loop does not stop at the first match, so the last accepting driver
   // wins. If no driver accepts the URL, the class part is the text "null".
   if (driverClassName == null) {
       Enumeration drivers = DriverManager.getDrivers();
       while(drivers.hasMoreElements())
       {
         Driver d = (Driver) drivers.nextElement();
           try {
                if( d.acceptsURL(con.getMetaData().getURL()) )
                   driverClassName = d.getClass().getName();
            }
           catch (SQLException e)
           {
              // nothing
           }
      }
   }
   String uniqueName = driverClassName + "_" + databaseProductName;

   // Only spaces are replaced, not tabs. Example: driver a.b.Drv with product "My DB" gives
   // "a.b.Drv_My_DB".
   uniqueName = uniqueName.replaceAll( " ", "_");

   return uniqueName;
}

/**
   * Constructor that retrieves the product name and the catalog separator from the
 * database metadata object associated with this connection for future use.
 *
   * @param con The connection used to identify the database target to which the
 * GenericDatabaseMetadata object relates.
 */

private GenericDatabaseMetadata(Connection con, String overRideDriverClassName)
{
   this.i_con = con;
   try
   {
      i_dbMetaData = this.i_con.getMetaData();
           i_catalogSeperator = i_dbMetaData.getCatalogSeparator();
      i_databaseProductName = this.i_con.getMetaData().getDatabaseProductName();

           // For this product name, a catalog separator of "@" is stored as "." instead.
           if (i_databaseProductName.equalsIgnoreCase("ORACLE") &&
            i_catalogSeperator.trim().length() == 1 &&
            i_catalogSeperator.trim().equals("@")
              )
           i_catalogSeperator = ".";

           i_supportsConvert = i_dbMetaData.supportsConvert();
   }
   catch( SQLException sqle )
   {
      //  If, for some reason we can't access this metadata mark it as null.
      i_databaseProductName = null;
      // Any metadata failure leaves the product name, metadata and separator null and convert
      // support false. The config files are still loaded afterwards.
      i_dbMetaData = null;
      i_catalogSeperator = null;
           i_supportsConvert = false;
    }
   // ----------------------------------------------------------------
      // Initialize internal variables and try to load the configurations.
      // This will be called upon object instantiation.
      // ---------------------------------------------------------------
   initializeInternal(overRideDriverClassName);
}

/**
   * Initializes internal state.
 * It looks up entries in the Master.cfg file for this driver,
 * assigning an instance of a MetadataConfigSet to the
 * i_databaseConfig variable.
 */
 
private void
initializeInternal(String driverClassName)
{
        //------------------------------------------------------
        // Get values from the Master.cfg file for the unique name
        //------------------------------------------------------
    String uniqueName = generateUniqueName(i_con, driverClassName);
    // The master stanza is keyed by the same unique name as the cache, so Master.cfg sections must
    // be named as driver and product joined by "_", with spaces turned into underscores.
    String configFile = c_masterConfig.getStanzaValue
                         (
                              uniqueName     /* Unique name     */
                            , DataConstants._CONFIG_FILE_LOCATION /* Specific Entry. */
                         );

      // ---------------------------------------------------------
      // Only create a config object for the drivers that have entries,
      // in the Master.cfg file, for spss.sqlservices.configfile
      // ---------------------------------------------------------
      if ( configFile != null )
      {
            //-------------------------------
            // Get the full production configuration file path
            //-------------------------------
            String prodConfigFile = c_prodConfigPath + File.separator + configFile;
            //-------------------------------
            // Get the full user configuration file path
            //-------------------------------
            String userConfigFile = c_userConfigPath + File.separator + configFile;
       // The production file path is passed before the user file path. If the set cannot be built
       // an empty one is used, so i_databaseConfig is set on every path.
       try{
            //-------------------------------
            // Create the config set
            //-------------------------------
            i_databaseConfig = new MetadataConfigSet(prodConfigFile, userConfigFile);
       }catch (Exception e){
            //-------------------------------
            // Create an empty config set
            //-------------------------------
         i_databaseConfig = new MetadataConfigSet(new MetadataConfigData(new Properties()));
        }
    }else{
        //-----------------------------------------------------
        // If no configuration file exists for this driver instance
        //     then create a default config set with default settings.
        //-----------------------------------------------------
        i_databaseConfig = new MetadataConfigSet(new MetadataConfigData(new Properties()));
    }
    //---------------------------------------------------------
    // Configure according to what was found in the configuration set
    //---------------------------------------------------------
    String functionList = i_databaseConfig.getValue( DataConstants.FUNCTION_ESCAPE_EXCEPTIONS );
    String databaseReservedWords = i_databaseConfig.getValue( DataConstants.DATABASE_RESERVED_WORDS );
    // The SQL standard list comes from the master config and is shared by all databases. The other
    // lists come from this database's own file.
    String SQLStandardReservedWords = c_masterConfig.getValue( DataConstants.SQL_STANDARD_RESERVED_WORDS );
    String reservedWordExceptionList = i_databaseConfig.getValue( DataConstants.RESERVED_WORD_EXCEPTIONS );

    // Every list is upper-cased here, and the lookup methods upper-case their argument to match.
    i_FunctionEscapeExceptions = tokenizeString( functionList );
    i_databaseReservedWords = tokenizeString( databaseReservedWords );
    i_SQLStandardReservedWords = tokenizeString( SQLStandardReservedWords );
        i_reservedWordExceptions = tokenizeString( reservedWordExceptionList );

    // Each flag is true when its key is missing from the database config.
    i_requiresFunctionEscapes = areFunctionEscapesEnabled();
    i_requiresDateEscapes = areDateEscapesEnabled();
    i_requiresOJEscapes = areOJEscapesEnabled();
    i_requiresTimeEscapes = areTimeEscapesEnabled();
}

/**
   * Split the incoming string into tokens, stripping out the commas,
 * and return a vector containing the results
 *
   * @param str String containing the elements to turned into a vector.
 *
 * @return Vector containing the string tokens.
 */

private Vector
tokenizeString( String str )
{
   // Splits on commas without trimming, so "SELECT, FROM" yields "SELECT" and " FROM", and the
   // second does not match "FROM". Empty entries between adjacent commas are dropped, and null
   // input gives an empty vector.
   Vector tokenizeVector = new Vector();
   if( str!=null )
   {
      str = str.toUpperCase();
      StringTokenizer tokens = new StringTokenizer(str,",");
      while( tokens.hasMoreTokens() )
         tokenizeVector.addElement(tokens.nextToken());
   }
   return tokenizeVector;
}

/**
 * Check the database configuration to determine whether Function escape syntax is required
 */

private boolean
areFunctionEscapesEnabled()
{
   // Only a value equal to TRUE, ignoring case and surrounding spaces, enables the escape. A
   // missing key counts as TRUE, and any other text disables it.
   if( this.i_databaseConfig.getValue(DataConstants.ENABLE_FUNCTION_ESCAPE_SYNTAX, DataConstants.TRUE).trim().equalsIgnoreCase( DataConstants.TRUE ) )
      return true;
   else
      return false;
}

/**
 * Check the database configuration to determine whether Date escape syntax is required
 */

private boolean
areDateEscapesEnabled()
{
   if( this.i_databaseConfig.getValue(DataConstants.ENABLE_DATE_ESCAPE_SYNTAX, DataConstants.TRUE).trim().equalsIgnoreCase( DataConstants.TRUE ) )
      return true;
   else
      return false;
}

/**
 * Check the database configuration to determine whether OJ escape syntax is required
 */

private boolean
areOJEscapesEnabled()
{
   if( this.i_databaseConfig.getValue(DataConstants.ENABLE_OJ_ESCAPE_SYNTAX, DataConstants.TRUE).trim().equalsIgnoreCase( DataConstants.TRUE ) )
      return true;
   else
      return false;
}

/**
 * Check the database configuration to determine whether Time escape syntax is required
 */

private boolean
areTimeEscapesEnabled()
{
   if( this.i_databaseConfig.getValue(DataConstants.ENABLE_TIME_ESCAPE_SYNTAX, DataConstants.TRUE).trim().equalsIgnoreCase( DataConstants.TRUE ) )
      return true;
   else
      return false;
}

public MetadataConfigSet
getMasterConfig()
{
   return c_masterConfig;
}

public MetadataConfigSet
getDatabaseConfig()
{
   return i_databaseConfig;
}

/**
 * @return Database specific separator string
 */

public String
getSeparator()
{
   return i_catalogSeperator;
}

/**
 * @return Whether the database supports convert
 */

public boolean
supportsConvert()
{
        return i_supportsConvert;
}

/**
 * @return Whether the database driver requires the use of Date escapes
 */

public boolean
requiresDateEscapes()
{
   return i_requiresDateEscapes;
}

/**
 * @return Whether the database driver requires the use of Function escapes
 */

public boolean
requiresFunctionEscapes()
{
   return i_requiresFunctionEscapes;
}

/**
 * @return Whether the database driver requires the use of OJ escapes
 */

public boolean
requiresOJEscapes()
{
   return i_requiresOJEscapes;
}

/**
 * @return Whether the database driver requires the use of Time escapes
 */

public boolean
requiresTimeEscapes()
{
   return i_requiresTimeEscapes;
}

/**
 * @return true if the specified function name is contained within the Function Exceptions list.
 */

public boolean
isFunctionAnException(String functionName)
{
   // A null name stays null and never matches, because the list holds only tokens.
   if ( functionName != null )
      functionName = functionName.toUpperCase();
   return i_FunctionEscapeExceptions.contains(functionName);
}

/**
 * @return String containing the data type to which the original is to be mapped.
 */

public String convertDataType(String origDataType)
{
        // origDataType must not be null. It is upper-cased to match keys in the DATA_TYPE_MAPPINGS
        // stanza.
        return i_databaseConfig.getStanzaValue(DataConstants.DATA_TYPE_MAPPINGS,
                                               origDataType.toUpperCase());
}

/**
 * @return true if the specified argument is contained in one or both of
 * the reserved word lists and not in the exceptions list.
 */

public boolean
isReservedWord(String name)
{
   /* If the name is in the SQL Standard or the database reserved word
    * lists and it is not contained in the Exceptions list then it is
    * a reserved word.
    */
   if ( ! ( isDatabaseReservedWord(name) ||
            isSQLStandardReservedWord(name)
          )
      || isReservedWordAnException(name)
      ){
      // Reached when the name is in neither reserved list, or when it is listed as an exception,
      // which overrides both lists.
      return false;
   }else{
      return true;
   }
}

/**
 * @return true if the specified reservedWord is contained in the Exceptions list.
 */

private boolean
isReservedWordAnException(String reservedWord)
{
   if ( reservedWord != null )
      reservedWord = reservedWord.toUpperCase();
   return i_reservedWordExceptions.contains(reservedWord);
}

/**
 * @return true if the specified keyword is an SQL Parser keyword.
 */

public boolean
isSQLParserKeyword(String name)
{
   if ( name != null )
         name = name.toUpperCase();
   return i_SQLParser_Keywords.contains(name);
}

/**
 * @return true if the specified keyword is an SQL Defined reserved word.
 */

private boolean
isSQLStandardReservedWord(String name)
{
   if ( name != null )
      name = name.toUpperCase();
   return i_SQLStandardReservedWords.contains(name);
}

/**
 * @return true if the specified keyword is a database specific reserved word.
 */

private boolean
isDatabaseReservedWord(String name)
{
   if ( name != null )
      name = name.toUpperCase();
   return i_databaseReservedWords.contains(name);
}

/**
 * Fills the set of SQL Parser keywords.
 */

private void
loadSQLParserKeywords()
{
   i_SQLParser_Keywords.add("ALL");
   i_SQLParser_Keywords.add("ANY");
   i_SQLParser_Keywords.add("AS");
   i_SQLParser_Keywords.add("BINARY");
   i_SQLParser_Keywords.add("CASE");
   i_SQLParser_Keywords.add("CAST");
   i_SQLParser_Keywords.add("CHAR");
   i_SQLParser_Keywords.add("CHARACTER");
   i_SQLParser_Keywords.add("CHECK");
   i_SQLParser_Keywords.add("COLUMN");
   i_SQLParser_Keywords.add("CONCAT");
   i_SQLParser_Keywords.add("CONSTRAINT");
   i_SQLParser_Keywords.add("COUNT");
   i_SQLParser_Keywords.add("COUNT_BIG");
   i_SQLParser_Keywords.add("CROSS");
   i_SQLParser_Keywords.add("CURRENT_DATE");
   i_SQLParser_Keywords.add("CURRENT_TIME");
   i_SQLParser_Keywords.add("CURRENT_TIMESTAMP");
   i_SQLParser_Keywords.add("DATABASE");
   i_SQLParser_Keywords.add("DAY");
   i_SQLParser_Keywords.add("DAYS");
   i_SQLParser_Keywords.add("DEFAULT");
   i_SQLParser_Keywords.add("DISTINCT");
   i_SQLParser_Keywords.add("DOUBLE");
   i_SQLParser_Keywords.add("EXCEPTION");
   i_SQLParser_Keywords.add("EXISTS");
   i_SQLParser_Keywords.add("FOR");
   i_SQLParser_Keywords.add("FOREIGN");
   i_SQLParser_Keywords.add("FROM");
   i_SQLParser_Keywords.add("FUNCTION");
   i_SQLParser_Keywords.add("GRAPHIC");
   i_SQLParser_Keywords.add("GROUP");
   i_SQLParser_Keywords.add("HAVING");
   i_SQLParser_Keywords.add("HOUR");
   i_SQLParser_Keywords.add("INNER");
   i_SQLParser_Keywords.add("INSERT");
   i_SQLParser_Keywords.add("JOIN");
   i_SQLParser_Keywords.add("LEFT");
   i_SQLParser_Keywords.add("MICROSECOND");
   i_SQLParser_Keywords.add("MINUTE");
   i_SQLParser_Keywords.add("MONTH");
   i_SQLParser_Keywords.add("NODENAME");
   i_SQLParser_Keywords.add("NODENUMBER");
   i_SQLParser_Keywords.add("ON");
   i_SQLParser_Keywords.add("OPTIMIZE");
   i_SQLParser_Keywords.add("ORDER");
   i_SQLParser_Keywords.add("PARTITION");
   i_SQLParser_Keywords.add("POSITION");
   i_SQLParser_Keywords.add("PRIMARY");
   i_SQLParser_Keywords.add("PROCEDURE");
   i_SQLParser_Keywords.add("RIGHT");
   i_SQLParser_Keywords.add("ROUTINE");
   i_SQLParser_Keywords.add("RRN");
   i_SQLParser_Keywords.add("SECOND");
   i_SQLParser_Keywords.add("SELECT");
   i_SQLParser_Keywords.add("SOME");
   i_SQLParser_Keywords.add("SPECIFIC");
   i_SQLParser_Keywords.add("SUBSTRING");
   i_SQLParser_Keywords.add("TABLE");
   i_SQLParser_Keywords.add("TRIM");
   i_SQLParser_Keywords.add("UNION");
   i_SQLParser_Keywords.add("UNIQUE");
   i_SQLParser_Keywords.add("USER");
   i_SQLParser_Keywords.add("WHEN");
   i_SQLParser_Keywords.add("WHERE");
   i_SQLParser_Keywords.add("WITH");
   i_SQLParser_Keywords.add("YEAR");
}

public Enumeration
getScalarFunctionTypeList()
{
   // A new vector is built on each call, always in the order String, Numeric, TimeDate, System.
   Vector functionTypeList = new Vector();
   functionTypeList.add(SCALAR_FUNCTION_TYPE_STRING);
   functionTypeList.add(SCALAR_FUNCTION_TYPE_NUMERIC);
   functionTypeList.add(SCALAR_FUNCTION_TYPE_TIMEDATE);
   functionTypeList.add(SCALAR_FUNCTION_TYPE_SYSTEM);

   return functionTypeList.elements();
}


public
Enumeration
getScalarFunctionList(String functionType) throws SQLException
{
   Vector functionList = new Vector();

   // An unrecognised type leaves text empty, which still produces one entry with an empty name.
   String text = "";

   if (SCALAR_FUNCTION_TYPE_STRING.equals(functionType))
   {
      text = i_dbMetaData.getStringFunctions();
   }
   else
   if (SCALAR_FUNCTION_TYPE_NUMERIC.equals(functionType))
   {
      text = i_dbMetaData.getNumericFunctions();
   }
   else
   if (SCALAR_FUNCTION_TYPE_TIMEDATE.equals(functionType))
   {
      text = i_dbMetaData.getTimeDateFunctions();
   }
   else
   if (SCALAR_FUNCTION_TYPE_SYSTEM.equals(functionType))
   {
      text = i_dbMetaData.getSystemFunctions();
   }

   int start = 0;
   int end   = -1;
   int index = -1;

   // split the comma separated function names
   do {
      // Example: "ABS,ACOS" finds the comma at 3 and yields "ABS", then start becomes 4. With no
      // further comma, end 8 yields "ACOS" and the loop stops. Names are not trimmed.
      index = text.indexOf(',', start);

      if (index == -1)
      {
         end = text.length();
      }
      else
      {
         end = index;
      }

      String name = text.substring(start, end);

      ScalarFunction function = new ScalarFunction(name, functionType);

      functionList.add(function);

      start = end + 1;

   } while (index > -1);

   return functionList.elements();
}


public
ScalarFunction
getScalarFunctionInfo(String functionName)
{
   ScalarFunction result = null;

   return result;
}


} // end of: class GenericDatabaseMetadata
