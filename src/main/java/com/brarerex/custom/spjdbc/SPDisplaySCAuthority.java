/*
 * Builds an in-memory result set of application authority rows for a stored procedure call. runSP
 * reads two parameters, falling back to *ALL and *USER when either is null. It then sets up column
 * metadata and typed storage from the fixed thirteen-column definition. Next it asks the
 * application manager for a row array and copies that array cell by cell into the storage. Finally
 * it wraps the metadata and the storage together in one SCResultSet, so the value order in each
 * returned row must follow the definition's column order.
 */
package com.brarerex.custom.spjdbc;

import com.brarerex.custom.spwrapper.SPType;
import com.brarerex.custom.spwrapper.SPTypeChar;
import com.brarerex.custom.spwrapper.SPTypeInt;
import com.brarerex.custom.spwrapper.SPTypeShort;
import com.brarerex.custom.spwrapper.SPTypeVarChar;
import com.brarerex.jdbc.SCColumn;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.jdbc.SCResultSet;
import com.brarerex.jdbc.SCResultSetData;
import com.brarerex.jdbc.SCResultSetMetaData;
import com.brarerex.security.SCUser;
import com.brarerex.server.SCApplicationManager;
import com.brarerex.util.ConfigSet;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stored procedure that returns application authority information. <br>
 * Parameters: the application list (default *ALL) and the user id
 * (default *USER).
 */
public class SPDisplaySCAuthority extends SPJDBCBase {
  private static final String COPYRIGHT = "Copyright Example Corp. 2006, All rights reserved";
  private static final String APPLICATION_NAME_DEFAULT = "*ALL";
  private static final String USER_NAME_DEFAULT = "*USER";
  /**
   * Column layout of the returned result set, in output order. The index of each entry is the
   * column index used when row values are inserted, so reordering it alone misaligns every row.
   */
  private static final SPType[] SP_DSP_SC_AUT_RESULT_SET_DEFINITION = {
      new SPTypeChar(32, "APPLICATION_NAME"),
      new SPTypeVarChar(50, "REMARKS"),
      new SPTypeShort("APPLICATION_TYPE"),
      new SPTypeChar(32, "APPLICATION_GROUP", true),
      new SPTypeInt("DATADIST_SRLNBR", true),
      new SPTypeInt("NUMBER_OF_USERS", true),
      new SPTypeInt("ACTIVE_USER_COUNT", true),
      new SPTypeChar(7, "EXPIRATION_DATE"),
      new SPTypeChar(12, "PASSWORD", true),
      new SPTypeChar(20, "OBJECT_NAME", true),
      new SPTypeChar(10, "USER_NAME"),
      new SPTypeChar(10, "AUTHORITY"),
      new SPTypeChar(20, "SYS_PRIVILEGES") };

  @Override
  ResultSet runSP(SCRemoteConnectionImpl scCon, ConfigSet config, SCUser user)
      throws SQLException {
    ResultSet returnResultSet = null;

    // Make sure a connection is established
    scCon.getConnection();

    // Process parameters
    String[] parms = getSPParms();
    // A null entry means the caller left the parameter out. For example, omitting both parameters
    // queries with *ALL and *USER.
    String applicationNameIn = parms[0] != null ? parms[0]
        : APPLICATION_NAME_DEFAULT;
    String userNameIn = parms[1] != null ? parms[1] : USER_NAME_DEFAULT;

    // Initialize result set outside of the dynamic SQL
    // first create a SCResultSetMetaData
    int colCount = SP_DSP_SC_AUT_RESULT_SET_DEFINITION.length;
    SCColumn metaDataColumns[] = new SCColumn[colCount];
    SCResultSetData rsData = new SCResultSetData(colCount, 0, config);
    // Define the metadata columns using SPType
    for (int i = 0; i < colCount; i++) {
      // Get a column definition from an SPType
      metaDataColumns[i] = SP_DSP_SC_AUT_RESULT_SET_DEFINITION[i]
          .createSCColumn(config);
      // Each column's type is recorded in the storage here, before the insert loop below adds any
      // values.
      rsData.setColumn(i, metaDataColumns[i].getType());

    }

    SCApplicationManager appMgr = SCApplicationManager
        .getSCApplicationManager();
    Object data[][] = appMgr.getSPDisplaySCAuthorityData(scCon,
        applicationNameIn, userNameIn);

    // insert data into result set
    for (int rowIndex = 0; rowIndex < data.length; rowIndex++) {
      Object rowValues[] = data[rowIndex];
      // Each row is walked by its own length rather than by colCount, so a row is expected to
      // carry the thirteen values of the definition in the same order.
      for (int colIndex = 0; colIndex < rowValues.length; colIndex++) {
        Object columnData = rowValues[colIndex];
        // The boolean tells insertObject whether the cell is null.
        if (columnData == null) {
          rsData.insertObject(colIndex, rowIndex, columnData, true);
        } else {
          rsData.insertObject(colIndex, rowIndex, columnData, false);
        }
      }
    }

    SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
    returnResultSet = new SCResultSet(rsData, metaData, config);
    return returnResultSet;
  }
}
