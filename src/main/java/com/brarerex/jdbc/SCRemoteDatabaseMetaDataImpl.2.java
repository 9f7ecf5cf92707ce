package com.brarerex.jdbc;

import com.brarerex.Trace;
import java.rmi.RemoteException;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/*
 * Remote wrappers around DatabaseMetaData getters and support checks, each with
 * optional tracing and SQL exception translation.
 */
public class SCRemoteDatabaseMetaDataImpl implements SCRemoteDatabaseMetaData {

    /**
     *  The wrapped database metadata
     */
    private DatabaseMetaData i_metaData = null;

    /**
     *  The name of the user who is executing this query
     */
    private String i_user = null;

    /**
     * Trace instance
     */
    private Trace i_trace = null;

    /**
     * Tracing is enabled or not
     */
    private boolean i_traceEnabled = false;

    // Implementation of SCRemoteDatabaseMetaData

    /**
     * Retrieves a comma-separated list of all of this database's SQL keywords that are NOT also SQL92 keywords
     *
     */
    @Override
    public String getSQLKeywords() throws SQLException, RemoteException {
        // i_trace must be non-null whenever i_traceEnabled is true. Every method checks the flag
        // first, so with tracing off the trace object is never touched and no message is built.
        if (i_traceEnabled) {
            // The trailing "..." is literal text. None of the no-argument methods add values to
            // their trace line.
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getSQLKeywords: ...");
        }
        // i_metaData must be set before any method here runs. On null the call throws
        // NullPointerException, which the catch below does not wrap.
        try {
            // The driver's list is passed on unchanged, including a null or empty answer.
            return i_metaData.getSQLKeywords();
        } catch (SQLException sqle) {
            // The failure is recorded under the method name before wrapping, so the trace shows
            // which metadata call failed.
            traceException("getSQLKeywords", sqle);
            // Only SQLException is translated into SCSQLException, and the original is handed to
            // it. Runtime exceptions from the driver are not caught and pass through unwrapped.
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves a comma-separated list of math functions available with this database
     *
     */
    @Override
    public String getNumericFunctions() throws SQLException, RemoteException {

        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getNumericFunctions: ...");
        }
        // Same order as getSQLKeywords: trace if enabled, delegate to the driver, and on
        // SQLException trace the failure and rethrow it as SCSQLException.
        try {
            return i_metaData.getNumericFunctions();
        } catch (SQLException sqle) {
            traceException("getNumericFunctions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves a comma-separated list of string functions available with this database
     *
     */
    @Override
    public String getStringFunctions() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getStringFunctions: ...");
        }
        try {
            // The driver's list is returned as is. No splitting, trimming or default is applied.
            return i_metaData.getStringFunctions();
        } catch (SQLException sqle) {
            traceException("getStringFunctions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves a comma-separated list of system functions available with this database
     *
     */
    @Override
    public String getSystemFunctions() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getSystemFunctions: ...");
        }
        try {
            return i_metaData.getSystemFunctions();
        } catch (SQLException sqle) {
            traceException("getSystemFunctions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves a comma-separated list of time and date functions available with this database
     *
     */
    @Override
    public String getTimeDateFunctions() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getTimeDateFunctions: ...");
        }
        try {
            return i_metaData.getTimeDateFunctions();
        } catch (SQLException sqle) {
            traceException("getTimeDateFunctions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the string that can be used to escape wildcard characters
     *
     */
    @Override
    public String getSearchStringEscape() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getSearchStringEscape: ...");
        }
        try {
            // The escape string is returned exactly as the driver gives it, null or empty
            // included. No default is applied, unlike getCatalogSeparator.
            return i_metaData.getSearchStringEscape();
        } catch (SQLException sqle) {
            traceException("getSearchStringEscape", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves all the "extra" characters that can be used in unquoted identifier names
     *
     */
    @Override
    public String getExtraNameCharacters() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getExtraNameCharacters: ...");
        }

        try {
            // The driver's characters are returned unchanged; an empty answer stays empty.
            return i_metaData.getExtraNameCharacters();
        } catch (SQLException sqle) {
            traceException("getExtraNameCharacters", sqle);
            throw new SCSQLException(sqle);
        }
    }

    //-------------------------------------------------------------------------------------------------
    // Functions describing which features are supported.
    //-------------------------------------------------------------------------------------------------

    /**
     * Retrieves whether this database supports ALTER TABLE with add column
     *
     */
    @Override
    public boolean supportsAlterTableWithAddColumn() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsAlterTableWithAddColumn: ...");
        }

        try {
            // A false here is always the driver's own answer. A failed lookup never turns into
            // false; it throws SCSQLException instead.
            return i_metaData.supportsAlterTableWithAddColumn();
        } catch (SQLException sqle) {
            traceException("supportsAlterTableWithAddColumn", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports ALTER TABLE with drop column
     *
     */
    @Override
    public boolean supportsAlterTableWithDropColumn() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsAlterTableWithDropColumn: ...");
        }

        try {
            return i_metaData.supportsAlterTableWithDropColumn();
        } catch (SQLException sqle) {
            traceException("supportsAlterTableWithDropColumn", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports column aliasing
     *
     */
    @Override
    public boolean supportsColumnAliasing() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsColumnAliasing: ...");
        }

        try {
            return i_metaData.supportsColumnAliasing();
        } catch (SQLException sqle) {
            traceException("supportsColumnAliasing", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports concatenations between NULL and non-NULL values being NULL
     *
     */
    @Override
    public boolean nullPlusNonNullIsNull() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.nullPlusNonNullIsNull: ...");
        }

        try {
            // The boolean is passed through unchanged; this class adds no defaults for feature
            // checks.
            return i_metaData.nullPlusNonNullIsNull();
        } catch (SQLException sqle) {
            traceException("nullPlusNonNullIsNull", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports the JDBC scalar function CONVERT for the conversion of one JDBC type to
     * another
     *
     */
    @Override
    public boolean supportsConvert() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsConvert: ...");
        }

        try {
            // This overload asks about CONVERT in general. The two-argument overload below asks
            // about one specific pair of JDBC types.
            return i_metaData.supportsConvert();
        } catch (SQLException sqle) {
            traceException("supportsConvert", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports the JDBC scalar function CONVERT for conversions between the JDBC types
     * <code>fromType</code> and <code>toType</code>
     *
     * @param fromType   the type to convert from
     * @param toType     the type to convert to
     * @see java.sql.Types
     */
    @Override
    public boolean supportsConvert(int fromType, int toType) throws SQLException, RemoteException {
        // This is the only method here whose trace text carries arguments. With fromType 4
        // (Types.INTEGER) and toType 12 (Types.VARCHAR) the line reads
        // "SCRemoteDatabaseMetaDataImpl.supportsConvert:  from 4 to 12". There are two spaces
        // after the colon because ": " and " from " are joined. The message is built only when
        // tracing is on.
        if (i_traceEnabled)
            i_trace.println("JDBC", 2L, i_user,
                "SCRemoteDatabaseMetaDataImpl.supportsConvert: " + " from " + String.valueOf(fromType) + " to "
                + String.valueOf(toType));

        // The type codes go to the driver unchecked. A code outside java.sql.Types is left for the
        // driver to accept, reject or answer false.
        try {
            return i_metaData.supportsConvert(fromType, toType);
        } catch (SQLException sqle) {
            // Both supportsConvert overloads report failures under the same name, so a failure
            // entry alone does not say which one ran. The entry trace above tells them apart by
            // its from/to text.
            traceException("supportsConvert", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports table correlation names
     *
     */
    @Override
    public boolean supportsTableCorrelationNames() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsTableCorrelationNames: ...");
        }

        try {
            return i_metaData.supportsTableCorrelationNames();
        } catch (SQLException sqle) {
            traceException("supportsTableCorrelationNames", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether, when table correlation names are supported, they are restricted to being different from the
     * names of the tables
     *
     */
    @Override
    public boolean supportsDifferentTableCorrelationNames() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            // The trace call is split over two lines only for length; the pattern is the same as
            // in the other methods.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteDatabaseMetaDataImpl.supportsDifferentTableCorrelationNames: ...");
        }

        try {
            return i_metaData.supportsDifferentTableCorrelationNames();
        } catch (SQLException sqle) {
            traceException("supportsDifferentTableCorrelationNames", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports expressions in <code>ORDER BY</code> lists
     *
     */
    @Override
    public boolean supportsExpressionsInOrderBy() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsExpressionsInOrderBy: ...");
        }

        try {
            return i_metaData.supportsExpressionsInOrderBy();
        } catch (SQLException sqle) {
            traceException("supportsExpressionsInOrderBy", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports using a column that is not in the <code>SELECT</code> statement in an
     * <code>ORDER BY</code> clause
     *
     */
    @Override
    public boolean supportsOrderByUnrelated() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsOrderByUnrelated: ...");
        }

        try {
            return i_metaData.supportsOrderByUnrelated();
        } catch (SQLException sqle) {
            traceException("supportsOrderByUnrelated", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports some form of <code>GROUP BY</code> clause
     *
     */
    @Override
    public boolean supportsGroupBy() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsGroupBy: ...");
        }

        try {
            return i_metaData.supportsGroupBy();
        } catch (SQLException sqle) {
            traceException("supportsGroupBy", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports using a column that is not in the <code>SELECT</code> statement in a
     * <code>GROUP BY</code> clause
     *
     */
    @Override
    public boolean supportsGroupByUnrelated() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsGroupByUnrelated: ...");
        }

        try {
            return i_metaData.supportsGroupByUnrelated();
        } catch (SQLException sqle) {
            traceException("supportsGroupByUnrelated", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports using columns not included in the <code>SELECT</code> statement in a
     * <code>GROUP BY</code> clause provided that all of the columns in the <code>SELECT</code> statement are included in
     * the <code>GROUP BY</code> clause
     *
     */
    @Override
    public boolean supportsGroupByBeyondSelect() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsGroupByBeyondSelect: ...");
        }

        try {
            return i_metaData.supportsGroupByBeyondSelect();
        } catch (SQLException sqle) {
            traceException("supportsGroupByBeyondSelect", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports specifying a <code>LIKE</code> escape clause
     *
     */
    @Override
    public boolean supportsLikeEscapeClause() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsLikeEscapeClause: ...");
        }

        try {
            return i_metaData.supportsLikeEscapeClause();
        } catch (SQLException sqle) {
            traceException("supportsLikeEscapeClause", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports getting multiple <code>ResultSet</code> objects from a single call to the
     * method <code>execute</code>
     *
     */
    @Override
    public boolean supportsMultipleResultSets() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsMultipleResultSets: ...");
        }

        try {
            return i_metaData.supportsMultipleResultSets();
        } catch (SQLException sqle) {
            traceException("supportsMultipleResultSets", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database allows having multiple transactions open at once (on different connections)
     *
     */
    @Override
    public boolean supportsMultipleTransactions() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsMultipleTransactions: ...");
        }

        try {
            return i_metaData.supportsMultipleTransactions();
        } catch (SQLException sqle) {
            traceException("supportsMultipleTransactions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether columns in this database may be defined as non-nullable
     *
     */
    @Override
    public boolean supportsNonNullableColumns() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsNonNullableColumns: ...");
        }

        try {
            return i_metaData.supportsNonNullableColumns();
        } catch (SQLException sqle) {
            traceException("supportsNonNullableColumns", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports the ODBC Minimum SQL grammar
     *
     */
    @Override
    public boolean supportsMinimumSQLGrammar() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsMinimumSQLGrammar: ...");
        }

        try {
            // Each grammar level is a separate driver question. This class does not derive one
            // level's answer from another.
            return i_metaData.supportsMinimumSQLGrammar();
        } catch (SQLException sqle) {
            traceException("supportsMinimumSQLGrammar", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports the ODBC Core SQL grammar
     *
     */
    @Override
    public boolean supportsCoreSQLGrammar() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsCoreSQLGrammar: ...");
        }

        try {
            return i_metaData.supportsCoreSQLGrammar();
        } catch (SQLException sqle) {
            traceException("supportsCoreSQLGrammar", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports the ODBC Extended SQL grammar
     *
     */
    @Override
    public boolean supportsExtendedSQLGrammar() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsExtendedSQLGrammar: ...");
        }

        try {
            return i_metaData.supportsExtendedSQLGrammar();
        } catch (SQLException sqle) {
            traceException("supportsExtendedSQLGrammar", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports the ANSI92 entry level SQL grammar
     *
     */
    @Override
    public boolean supportsANSI92EntryLevelSQL() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsANSI92EntryLevelSQL: ...");
        }

        try {
            // The ANSI92 checks are independent calls as well; a true here does not lead this
            // class to assume anything about the intermediate or full levels.
            return i_metaData.supportsANSI92EntryLevelSQL();
        } catch (SQLException sqle) {
            traceException("supportsANSI92EntryLevelSQL", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports the ANSI92 intermediate SQL grammar supported
     *
     */
    @Override
    public boolean supportsANSI92IntermediateSQL() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsANSI92IntermediateSQL: ...");
        }

        try {
            return i_metaData.supportsANSI92IntermediateSQL();
        } catch (SQLException sqle) {
            traceException("supportsANSI92IntermediateSQL", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports the ANSI92 full SQL grammar supported
     *
     */
    @Override
    public boolean supportsANSI92FullSQL() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsANSI92FullSQL: ...");
        }

        try {
            return i_metaData.supportsANSI92FullSQL();
        } catch (SQLException sqle) {
            traceException("supportsANSI92FullSQL", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports the SQL Integrity Enhancement Facility
     *
     */
    @Override
    public boolean supportsIntegrityEnhancementFacility() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteDatabaseMetaDataImpl.supportsIntegrityEnhancementFacility: ...");
        }

        try {
            return i_metaData.supportsIntegrityEnhancementFacility();
        } catch (SQLException sqle) {
            traceException("supportsIntegrityEnhancementFacility", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports some form of outer join
     *
     */
    @Override
    public boolean supportsOuterJoins() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsOuterJoins: ...");
        }

        try {
            // The outer join checks each go to the driver separately; none is inferred from
            // another here.
            return i_metaData.supportsOuterJoins();
        } catch (SQLException sqle) {
            traceException("supportsOuterJoins", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports full nested outer joins
     *
     */
    @Override
    public boolean supportsFullOuterJoins() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsFullOuterJoins: ...");
        }

        try {
            return i_metaData.supportsFullOuterJoins();
        } catch (SQLException sqle) {
            traceException("supportsFullOuterJoins", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database provides limited support for outer joins
     *
     */
    @Override
    public boolean supportsLimitedOuterJoins() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsLimitedOuterJoins: ...");
        }

        try {
            return i_metaData.supportsLimitedOuterJoins();
        } catch (SQLException sqle) {
            traceException("supportsLimitedOuterJoins", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the database vendor's preferred term for "schema"
     *
     */
    @Override
    public String getSchemaTerm() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getSchemaTerm: ...");
        }

        try {
            // The term is returned as the driver gives it, null included.
            return i_metaData.getSchemaTerm();
        } catch (SQLException sqle) {
            traceException("getSchemaTerm", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the database vendor's preferred term for "procedure"
     *
     */
    @Override
    public String getProcedureTerm() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getProcedureTerm: ...");
        }

        try {
            return i_metaData.getProcedureTerm();
        } catch (SQLException sqle) {
            traceException("getProcedureTerm", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the database vendor's preferred term for "catalog"
     *
     */
    @Override
    public String getCatalogTerm() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getCatalogTerm: ...");
        }

        try {
            return i_metaData.getCatalogTerm();
        } catch (SQLException sqle) {
            traceException("getCatalogTerm", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether a catalog appears at the start of a fully qualified table name. If not, the catalog appears at
     * the end
     *
     */
    @Override
    public boolean isCatalogAtStart() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.isCatalogAtStart: ...");
        }

        try {
            // Only the driver's answer is returned here. No default applies, unlike
            // getCatalogSeparator.
            return i_metaData.isCatalogAtStart();
        } catch (SQLException sqle) {
            traceException("isCatalogAtStart", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the <code>String</code> that this database uses as the separator between a catalog and table name
     *
     */
    @Override
    public String getCatalogSeparator() throws SQLException, RemoteException {
        // The trace line is written before the driver call, so a failing call still leaves its
        // entry line in the log ahead of the failure entry.
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getCatalogSeparator: ...");
        }

        // Unlike the other getters here, this one never hands back null or an empty string. The
        // default applies only on a normal return; a driver SQLException still leaves through the
        // catch below.
        try {
            String separator = i_metaData.getCatalogSeparator();
            // fall back to "." when the database reports no separator
            if (separator == null || separator.length() == 0) {
                // For example, a driver answer of "" or null yields ".", while "@" is kept as is.
                // So is a single space, because its length is 1.
                separator = ".";
            }
            // Callers building a qualified name from catalog, separator and table always get a
            // non-empty separator from this method.
            return separator;
        } catch (SQLException sqle) {
            traceException("getCatalogSeparator", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether a schema name can be used in a data manipulation statement
     *
     */
    @Override
    public boolean supportsSchemasInDataManipulation() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsSchemasInDataManipulation: ...");
        }

        try {
            return i_metaData.supportsSchemasInDataManipulation();
        } catch (SQLException sqle) {
            traceException("supportsSchemasInDataManipulation", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether a schema name can be used in a procedure call statement
     *
     */
    @Override
    public boolean supportsSchemasInProcedureCalls() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsSchemasInProcedureCalls: ...");
        }
        try {
            // The body follows the same trace, delegate and wrap order as the other feature
            // checks.
            return i_metaData.supportsSchemasInProcedureCalls();
        } catch (SQLException sqle) {
            traceException("supportsSchemasInProcedureCalls", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether a schema name can be used in a table definition statement
     *
     */
    @Override
    public boolean supportsSchemasInTableDefinitions() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsSchemasInTableDefinitions: ...");
        }

        try {
            return i_metaData.supportsSchemasInTableDefinitions();
        } catch (SQLException sqle) {
            traceException("supportsSchemasInTableDefinitions", sqle);
            throw new SCSQLException(sqle);
        }
    }

}
