/*
 * Lists user profiles by calling a server-side procedure in the install library and then reading
 * the PROFILE_LIST table function from the same library. runSP gathers six parameters with
 * defaults and picks the procedure name from the local os.version. It runs the CALL and then the
 * ordered SELECT on the same connection, and hands the open cursor to createResults. createResults
 * copies every row into an in-memory SCResultSet, turning a BLOB remarks column into text with a
 * CCSID converter. Because the rows are copied, the JDBC objects can be closed before the result
 * is returned.
 */
package com.brarerex.custom.spjdbc;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CharConverter;
import com.brarerex.jdbc.SCColumn;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.jdbc.SCResultSet;
import com.brarerex.jdbc.SCResultSetData;
import com.brarerex.jdbc.SCResultSetMetaData;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Implements a stored procedure that returns the results of the
 * SP_LIST_PROFILES stored procedure running on the AS/400.
 */
public class SPListProfiles extends SPJDBCBase {
  // Copyright
  static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp. \n" +
    "\n" +
    "Example Products: Reporting Suite \n" +
    "\n" +
    "(C) Copyright Example Corp. 2005, 2013 \n" +
    "\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \n" +
    "Schedule Contract with Example Corp.\n";
  
  /**
   * Defaults used when a parameter is null. The creation date has no default value, so an omitted
   * one is passed to the procedure as a null string.
   */
  private static final String PROFILE_NAME_DEFAULT = "%";
  private static final String PROFILE_QUALIFIER_DEFAULT = "";
  private static final String GROUP_NAME_DEFAULT = "%";
  private static final String PROFILE_TYPE_DEFAULT = "*ALL"; 
  private static final String CREATION_DATE_DEFAULT = null; 
  private static final short FUNCTION_TYPE_DEFAULT = 1; 

  @Override
  ResultSet runSP (SCRemoteConnectionImpl scCon, ConfigSet config, SCUser user)
  throws SQLException {
    ResultSet returnResultSet = null;

    // Get connection handles
    Connection con = scCon.getConnection();
    
    //Process server connection parms
    String delimiter = null;
    try {
      // The separator joins the install library to the procedure and function names, so the CALL
      // and the SELECT both use the same one.
      delimiter = con.getMetaData().getCatalogSeparator();
    } catch (SQLException metaEx) {
      delimiter = "/"; // Default separator
    }

    String serverLib = getInstallLibrary(config);
    
    //Process input parameters
    String[] parms = getSPParms();
    String profileName =  parms[0] != null ? parms[0] : PROFILE_NAME_DEFAULT;
    String profileQualifier =  parms[1] != null ? parms[1] : PROFILE_QUALIFIER_DEFAULT;
    String groupName =  parms[2] != null ? parms[2] : GROUP_NAME_DEFAULT;
    String profileType =  parms[3] != null ? parms[3] : PROFILE_TYPE_DEFAULT;
    String creationDate =  parms[4] != null ? parms[4] : CREATION_DATE_DEFAULT;
    short functionType = FUNCTION_TYPE_DEFAULT;
    
    // A null sixth parameter never reaches parseShort. A non-numeric one such as "abc" falls back
    // to 1 instead of failing the call.
    try {
      if (parms[5] != null) {
        functionType = Short.parseShort(parms[5]);
      }
    }
    catch (NumberFormatException nfe) {
      functionType = FUNCTION_TYPE_DEFAULT;
    }
    
    CallableStatement callStmt = null;
    Statement stmt = null;
    ResultSet rs = null;
    
    // For an install library L and separator "/", the text becomes CALL
    // L/SP_LIST_PROFILES(?,?,?,?,?,?).
    StringBuffer sqlBuffer = new StringBuffer("CALL ");
    sqlBuffer.append(serverLib);
    sqlBuffer.append(delimiter);
    
    //call the list_profiles stored procedure for the corresponding server
    String osversion = System.getProperty("os.version");
    // os.version belongs to the JVM running this code, so the procedure chosen depends on that
    // host's version string. For example, "V7R1M0" lowercases to "v7r1m0", matches, and selects
    // SP_LIST_PRF_I71. Any other value, or a missing property, uses SP_LIST_PROFILES.
    if (osversion != null && osversion.toLowerCase().startsWith("v7")) {
      sqlBuffer.append("SP_LIST_PRF_I71(?,?,?,?,?,?)");
    } else {
      sqlBuffer.append("SP_LIST_PROFILES(?,?,?,?,?,?)");
    }
    
    try {
      callStmt = con.prepareCall(sqlBuffer.toString());
      
      //set the input parms
      callStmt.setString(1, profileName);
      callStmt.setString(2, profileQualifier);
      callStmt.setString(3, groupName);
      callStmt.setString(4, profileType);
      callStmt.setString(5, creationDate);
      callStmt.setShort(6, functionType);
      
      // The SELECT below runs only after this call returns, on the same connection, so it reads
      // the list the call has just produced.
      callStmt.execute();
      
      // Query the profile list built by the stored procedure and return the results
      sqlBuffer.setLength(0);
      sqlBuffer.append("SELECT ");
      sqlBuffer.append("PROFILE_QUALIFIER, PROFILE_NAME, PROFILE_TYPE, REMARKS, ");
      sqlBuffer.append("GROUP_NAME, GROUP_USER_COUNT, CREATION_DATE, SYS_PRIVILEGES, ");
      sqlBuffer.append("SUPP_GROUP_COUNT, SUPPLEMENTAL_GROUPS ");
      sqlBuffer.append("FROM TABLE(");
      sqlBuffer.append(serverLib);
      sqlBuffer.append(delimiter);
      sqlBuffer.append("PROFILE_LIST()) PROFILE_LIST ");
      sqlBuffer.append("ORDER BY PROFILE_NAME");
      stmt = con.createStatement();
      rs = stmt.executeQuery(sqlBuffer.toString());
      // All rows are copied here while rs is still open; the finally block closes rs only after
      // this returns.
      returnResultSet = createResults(rs, config);
      
    }
    catch (Exception e) {
      // errors are passed on to the caller
      if (e instanceof SQLException) {
        // SQLExceptions pass through unchanged. Any other exception is wrapped with the original
        // kept as its cause.
        throw (SQLException) e;
      }
      throw new SQLException(e.getMessage(), e);
    }
    finally {
      // Resources close in the reverse order of creation. Each close failure is ignored, so the
      // exception the caller sees is the original one.
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e2) { }
        rs = null;
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e2) { }
        stmt = null;
      }

      if (callStmt != null) {
        try {
          callStmt.close();
        } catch (SQLException e2) { }
        callStmt = null;
      }
      
    }

    return returnResultSet;
  }
  
  /**
   * Create an SCResultSet using java.sql.ResultSetMetaData and java.sql.ResultSet.
   */
  @Override
  protected SCResultSet createResults(ResultSet rs, ConfigSet config) throws SQLException
  {
    // Column metadata comes from the cursor, with each column label used for both the name and the
    // label. A null cursor yields a null result, although the converter has already been built by
    // then.
    SCResultSet resultSet = null;
    String ccsid = config.getValue("client.connection.ccsid");
    CharConverter i_converter = null;
    // The configured CCSID string is parsed as an Integer and unboxed for the converter. An
    // unsupported CCSID makes createCharacterConverter throw SQLException.
    i_converter = createCharacterConverter(new Integer(ccsid));
    
    if (rs == null) {
      resultSet = null;
    }
    else {
      try {
        // Get metadata for result set
        ResultSetMetaData rsmd = rs.getMetaData();
        
        // Create and populate columns
        int colCount = rsmd.getColumnCount(); 
        SCColumn metaDataColumns[] = new SCColumn[colCount];
        //create the SCResultSetData using the config
        SCResultSetData rsData = new SCResultSetData(colCount, 0, config);
        for (int i = 0; i < colCount; i++) {
          String typeName = rsmd.getColumnTypeName(i+1);
          // A BLOB column is declared as VARCHAR, type code 12, which is java.sql.Types.VARCHAR,
          // with the BLOB's display size as its length. Clients therefore see a text column
          // instead of a binary one.
          if (typeName.equalsIgnoreCase("BLOB")) {
            //cannot find any jdbc tools to turn a blob into a string. So here change
            //to a string "VARCHAR" for remarks.
            metaDataColumns[i] = new SCColumn("",
                                              rsmd.getColumnDisplaySize(i+1),
                                              rsmd.getColumnLabel(i+1),
                                              rsmd.getColumnLabel(i+1),
                                              null,
                                              null,
                                              12,
                                              "VARCHAR",
                                              rsmd.getColumnDisplaySize(i+1),
                                              0,
                                              false,
                                              false,
                                              false,
                                              false,
                                              0,
                                              true,
                                              true,
                                              false,
                                              config);
            
          } else {
            metaDataColumns[i] = new SCColumn("",
                                             rsmd.getColumnDisplaySize(i+1),
                                             rsmd.getColumnLabel(i+1),
                                             rsmd.getColumnLabel(i+1),
                                             null,
                                             null,
                                             rsmd.getColumnType(i+1),
                                             rsmd.getColumnTypeName(i+1),
                                             rsmd.getColumnDisplaySize(i+1),
                                             0,
                                             false,
                                             false,
                                             false,
                                             false,
                                             0,
                                             true,
                                             true,
                                             false,
                                             config);
          }
          
          
          
          // Column types are set in the storage before any row is inserted.
          rsData.setColumn(i, metaDataColumns[i].getType());
        }

        int rowIndex = 0;
        
        while (rs.next()) {

          for (int colIndex = 0; colIndex < colCount; colIndex++) {

            Object columnData = null;
            
            //test the columns datatype
            if (((colIndex + 1) == 4) && (rsmd.getColumnTypeName(colIndex+1).equalsIgnoreCase("BLOB"))) {
              //turn the blob into a byte array and convert it to the data
              byte[] colValue = new byte[50];
              InputStream inStream = rs.getBlob(colIndex+1).getBinaryStream();
              DataInputStream dataStream = new DataInputStream(inStream);
              // readFully reads exactly 50 bytes. A BLOB holding fewer raises EOFException, which
              // the outer catch reports as SQLException. The 50 bytes are then decoded with the
              // CCSID converter.
              dataStream.readFully(colValue);
              columnData = i_converter.byteArrayToString(colValue, 0, 50);
            }
            else {
              columnData = rs.getObject(colIndex + 1);
            }
            
            if (columnData == null) {
              rsData.insertObject(colIndex, rowIndex, columnData, true);
            } else {
              rsData.insertObject(colIndex, rowIndex, columnData, false);
            }
            
          }
          // Rows are stored at consecutive indexes starting from 0, in the cursor's PROFILE_NAME
          // order.
          rowIndex++;
        }

        //create the metadata
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        //create the resultSet using the metaData and the data
        resultSet = new SCResultSet(rsData, metaData, config);

      }
      catch(Exception e) {
        // Any failure, including I/O while reading a BLOB, is reported as an SQLException carrying
        // only the message.
        throw new SQLException(e.getMessage());
      }

    }

    return resultSet; 
  }
  
  /**
   * Create a CharConverter for the given CCSID.
   * Throws an SQLException if the CCSID is not supported.
   */
  private CharConverter createCharacterConverter(int ccsid)
      throws SQLException
  {
    CharConverter converter;
    try {
      // An unsupported CCSID surfaces as UnsupportedEncodingException and is rethrown as
      // SQLException with the same message.
      converter = new CharConverter(ccsid, new AS400());
    }
    catch (UnsupportedEncodingException e) {
      throw new SQLException(e.getMessage());
    }
    return converter;
  }
}
