package com.brarerex.custom.spjdbc;

import com.brarerex.custom.CustomizeException;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.security.RowSecurityUtil;
import com.brarerex.security.SCUser;
import com.brarerex.server.SCServerImpl;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Checks a row rule without changing data. The rule is parsed first, then a SELECT using it is
 * prepared but never executed.
 */
public class SPValidateRowPriv extends SPJDBCBase {

	@Override
	ResultSet runSP(SCRemoteConnectionImpl scCon, ConfigSet config, SCUser user) throws SQLException {
		Connection con = null;
		PreparedStatement statement = null;
		try {
			String[] parms = getSPParms();
			String catalogName = parms[0];
			String libraryName = parms[1];
			String tableName = parms[2];
			String rowRule = parms[3];
			RowSecurityUtil util = new RowSecurityUtil(rowRule);
			// Will throw a CustomizeException if the rule is invalid
			util.validateRule(user);
			// Reconstruct the rule from the parsed data
			rowRule = util.reconstructRule();
			// The WHERE clause syntax is checked by preparing the statement only;
			// the SELECT is never executed against the table.
			String sql = "SELECT 1 FROM ";
			// A null catalog drops the prefix, giving library/table. The connection still comes
			// from resolveCatalogName(null).
			if (catalogName != null) {
				sql += catalogName + "/";
			}
			sql += libraryName + "/" + tableName + " WHERE " + rowRule;
			con = scCon.getConnection(resolveCatalogName(catalogName));
			// Verify that the rule is valid
			statement = con.prepareStatement(sql);
		} catch (CustomizeException e) {
			SCServerImpl.logException("CUSTOM",user.getName(),e,i_trace);
			throw new SQLException("Error validating row rule: " + e.getMessage());
		} finally {
			// Only CustomizeException is converted. An SQLException from the prepare reaches the
			// caller unchanged.
			if (statement != null) {try{statement.close();}catch(SQLException e){}}
		}
		// The rule is valid only if this returns without an exception.
		return null;
	}

}
