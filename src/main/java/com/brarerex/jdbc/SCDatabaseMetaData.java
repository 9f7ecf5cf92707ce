/*
 * Implements the JDBC DatabaseMetaData contract on the client side of an RMI link to an
 * SCRemoteDatabaseMetaData. Fixed answers come from three arrays (boolean, int and String), each
 * fetched whole in one remote call on first use and then kept for the life of the object. The int
 * constants give each answer's slot in its array. Every scalar getter reads its slot, and if
 * anything goes wrong there it asks the remote object for that one value. Parameterised questions
 * and every ResultSet query always go to the remote object, and each RemoteException becomes an
 * SCSQLException keyed MSG_Remote_Exception. The Externalizable methods write the remote reference
 * plus whichever arrays are already loaded, so a copy sent elsewhere keeps its cache.
 */
package com.brarerex.jdbc;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

public class SCDatabaseMetaData implements DatabaseMetaData, Externalizable {
    static final String COPYRIGHT = "Copyright Example Corp. 1998, 2000";

    /**
     * Streams written by this class are checked against this value when read back, even though the
     * class is Externalizable, so changing it makes earlier streams unreadable.
     */
    static final long serialVersionUID = -4558226973071080632L;

    /**
     * Written as the first int of the external form by writeExternal; readExternal reads that int
     * and throws it away, so at present it does not steer how the rest of the stream is parsed.
     */
    static final int VERSION_NUMBER = 71000;

    public static final int MAX_SYSTEM_NAME_LENGTH = 10;

    /**
     * Indices 0 through 80 from here down address slots in the boolean array obtained from the
     * remote object. Each flag getter reads the slot named by its constant, so the remote side has
     * to fill the array in exactly this order for a getter to return its own answer rather than a
     * neighbour's.
     */
    static final int AlterTableWithAddColumn = 0;

    static final int AlterTableWithDropColumn = 1;

    static final int ANSI92EntryLevelSQL = 2;

    static final int ANSI92FullSQL = 3;

    static final int ANSI92IntermediateSQL = 4;

    static final int CatalogsInDataManipulation = 5;

    static final int CatalogsInIndexDefinitions = 6;

    static final int CatalogsInPrivilegeDefinitions = 7;

    static final int CatalogsInProcedureCalls = 8;

    static final int CatalogsInTableDefinitions = 9;

    static final int ColumnAliasing = 10;

    /**
     * Read by the no-argument supportsConvert only; the two-argument form has no slot because its
     * answer depends on the type codes passed in.
     */
    static final int Convert = 11;

    static final int CoreSQLGrammar = 12;

    static final int CorrelatedSubqueries = 13;

    static final int DataDefinitionAndDataManipulationTransactions = 14;

    static final int DataManipulationTransactionsOnly = 15;

    static final int DifferentTableCorrelationNames = 16;

    static final int ExpressionsInOrderBy = 17;

    static final int ExtendedSQLGrammar = 18;

    static final int FullOuterJoins = 19;

    static final int GroupBy = 20;

    static final int GroupByBeyondSelect = 21;

    static final int GroupByUnrelated = 22;

    static final int IntegrityEnhancementFacility = 23;

    static final int LikeEscapeClause = 24;

    static final int LimitedOuterJoins = 25;

    static final int MinimumSQLGrammar = 26;

    /**
     * Read by supportsMixedCaseIdentifiers, whose name differs from this constant; the
     * stores...Identifiers questions have their own slots, 67 to 72, further down.
     */
    static final int MixedCaseIdentifiers = 27;

    static final int MixedCaseQuotedIdentifiers = 28;

    static final int MultipleResultSets = 29;

    static final int MultipleTransactions = 30;

    static final int NonNullableColumns = 31;

    static final int OpenCursorsAcrossCommit = 32;

    static final int OpenCursorsAcrossRollback = 33;

    static final int OpenStatementsAcrossCommit = 34;

    static final int OpenStatementsAcrossRollback = 35;

    static final int OrderByUnrelated = 36;

    static final int OuterJoins = 37;

    static final int PositionedDelete = 38;

    static final int PositionedUpdate = 39;

    static final int SchemasInDataManipulation = 40;

    static final int SchemasInIndexDefinitions = 41;

    static final int SchemasInPrivilegeDefinitions = 42;

    static final int SchemasInProcedureCalls = 43;

    static final int SchemasInTableDefinitions = 44;

    static final int SelectForUpdate = 45;

    static final int StoredProcedures = 46;

    static final int SubqueriesInComparisons = 47;

    static final int SubqueriesInExists = 48;

    static final int SubqueriesInIns = 49;

    static final int SubqueriesInQuantifieds = 50;

    static final int TableCorrelationNames = 51;

    static final int Transactions = 52;

    static final int Union = 53;

    static final int UnionAll = 54;

    /**
     * Lower-case names from here on match interface methods that lack a supports prefix. Java
     * keeps fields and methods in separate namespaces, so inside allProceduresAreCallable() the
     * bare name reads this constant (55) and does not call the method again.
     */
    static final int allProceduresAreCallable = 55;

    static final int allTablesAreSelectable = 56;

    static final int dataDefinitionCausesTransactionCommit = 57;

    static final int dataDefinitionIgnoredInTransactions = 58;

    static final int doesMaxRowSizeIncludeBlobs = 59;

    static final int isCatalogAtStart = 60;

    static final int isReadOnly = 61;

    static final int nullPlusNonNullIsNull = 62;

    /**
     * The four null-ordering answers take slots 63 to 66: at end 63, at start 64, high 65, low 66.
     * Each getter reads only its own slot.
     */
    static final int nullsAreSortedAtEnd = 63;

    static final int nullsAreSortedAtStart = 64;

    static final int nullsAreSortedHigh = 65;

    static final int nullsAreSortedLow = 66;

    static final int storesLowerCaseIdentifiers = 67;

    static final int storesLowerCaseQuotedIdentifiers = 68;

    static final int storesMixedCaseIdentifiers = 69;

    static final int storesMixedCaseQuotedIdentifiers = 70;

    static final int storesUpperCaseIdentifiers = 71;

    static final int storesUpperCaseQuotedIdentifiers = 72;

    static final int usesLocalFilePerTable = 73;

    static final int usesLocalFiles = 74;

    /**
     * Slots 75 to 80 come last. If the remote array has only 75 entries, reading slot 75 raises
     * ArrayIndexOutOfBoundsException, which the getters catch and answer with a direct remote call
     * instead.
     */
    static final int Savepoints = 75;

    static final int NamedParameters = 76;

    static final int MultipleOpenResults = 77;

    static final int GetGeneratedKeys = 78;

    static final int locatorsUpdateCopy = 79;

    static final int StatementPooling = 80;

    /**
     * Equals the number of boolean slots defined above, 0 through 80, that is 81; no getter in
     * this class reads it.
     */
    static final int booleanLastOne = 81;

    /**
     * Int indices restart at 0 and address the separate int array, so
     * getDefaultTransactionIsolation and AlterTableWithAddColumn share the value 0 without
     * clashing. Indexing the wrong array with a constant would quietly read some other answer
     * instead of failing.
     */
    static final int getDefaultTransactionIsolation = 0;

    static final int getDriverMajorVersion = 1;

    static final int getDriverMinorVersion = 2;

    static final int getMaxBinaryLiteralLength = 3;

    static final int getMaxCatalogNameLength = 4;

    static final int getMaxCharLiteralLength = 5;

    static final int getMaxColumnNameLength = 6;

    static final int getMaxColumnsInGroupBy = 7;

    static final int getMaxColumnsInIndex = 8;

    static final int getMaxColumnsInOrderBy = 9;

    static final int getMaxColumnsInSelect = 10;

    static final int getMaxColumnsInTable = 11;

    static final int getMaxConnections = 12;

    static final int getMaxCursorNameLength = 13;

    static final int getMaxIndexLength = 14;

    static final int getMaxProcedureNameLength = 15;

    static final int getMaxRowSize = 16;

    static final int getMaxSchemaNameLength = 17;

    static final int getMaxStatementLength = 18;

    static final int getMaxStatements = 19;

    static final int getMaxTableNameLength = 20;

    static final int getMaxTablesInSelect = 21;

    static final int getMaxUserNameLength = 22;

    static final int getResultSetHoldability = 23;

    static final int getDatabaseMajorVersion = 24;

    static final int getDatabaseMinorVersion = 25;

    static final int getJDBCMajorVersion = 26;

    static final int getJDBCMinorVersion = 27;

    static final int getSQLStateType = 28;

    /**
     * Count of int slots, 0 through 28, that is 29; not read by any getter here.
     */
    static final int intLastOne = 29;

    /**
     * String indices also restart at 0 and address the third array, so getCatalogSeparator reads
     * element 0 of the String array and not of the boolean or int one.
     */
    static final int getCatalogSeparator = 0;

    static final int getCatalogTerm = 1;

    static final int getDatabaseProductName = 2;

    static final int getDatabaseProductVersion = 3;

    static final int getDriverName = 4;

    static final int getDriverVersion = 5;

    static final int getExtraNameCharacters = 6;

    static final int getIdentifierQuoteString = 7;

    static final int getNumericFunctions = 8;

    static final int getProcedureTerm = 9;

    static final int getSchemaTerm = 10;

    static final int getSearchStringEscape = 11;

    static final int getSQLKeywords = 12;

    static final int getStringFunctions = 13;

    static final int getSystemFunctions = 14;

    static final int getTimeDateFunctions = 15;

    /**
     * getURL and getUserName hold the last two string slots, 16 and 17. Inside getURL() the bare
     * name without parentheses is a field access, so it reads this constant and does not recurse.
     */
    static final int getURL = 16;

    static final int getUserName = 17;

    /**
     * Count of string slots, 0 through 17, that is 18.
     */
    static final int stringLastOne = 18;

    /**
     * Remote object that every uncached, failed or parameterised query goes to. The one-argument
     * constructor or readExternal sets it; after the no-argument constructor it stays null until
     * readExternal runs.
     */
    private SCRemoteDatabaseMetaData i_metaData = null;

    /**
     * Boolean answers indexed by the constants 0 to 80. Null means not yet fetched. Only
     * getBooleanMetaData and readExternal assign it, so once it holds an array it is never
     * reloaded.
     */
    private boolean[] i_booleanMetaData = null;

    /**
     * Int answers indexed by 0 to 28. getIntMetaData loads it on first use, or readExternal
     * restores it; null means not yet loaded.
     */
    private int[] i_intMetaData = null;

    /**
     * String answers indexed by 0 to 17. Single elements may be null, and writeExternal and
     * readExternal carry that through with a presence flag per element.
     */
    private String[] i_stringMetaData = null;

    /**
     * Externalizable requires this public no-argument constructor: deserialization calls it and
     * then readExternal, which sets the remote reference and any cached arrays. Until then
     * i_metaData is null, and no getter has a remote object to fall back on.
     */
    public SCDatabaseMetaData() {
    }

    /**
     * Stores the remote reference only. No array is fetched here, so the first boolean, int or
     * string getter pays for the remote round trip that loads its whole array.
     */
    public SCDatabaseMetaData(final SCRemoteDatabaseMetaData metaData)
                       throws  SQLException {
        i_metaData = metaData;
    }

    /**
     * Cache-first pattern shared by every scalar getter: it reads boolean slot 55. Any exception
     * during the fetch or the lookup, such as a null array, an index past the end or a failed
     * fetch, falls through to the catch block, which asks the remote object for this single value.
     */
    public boolean allProceduresAreCallable() throws  SQLException {
        try {
            return getBooleanMetaData()[allProceduresAreCallable];
        } catch(final Exception e) {
            // The fallback result is returned without being stored, so while the cache stays
            // unusable every call to this getter costs one remote round trip.
            try {
                return i_metaData.allProceduresAreCallable();
            } catch(final RemoteException re) {
                // A RemoteException from the direct call becomes an SCSQLException carrying the
                // key MSG_Remote_Exception and the remote message. Other exceptions from the
                // direct call are not caught here and propagate unchanged.
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Boolean slot 56, handled exactly as allProceduresAreCallable, including the uncached
     * single-value fallback.
     */
    public boolean allTablesAreSelectable() throws  SQLException {
        try {
            return getBooleanMetaData()[allTablesAreSelectable];
        } catch(final Exception e) {
            try {
                return i_metaData.allTablesAreSelectable();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Element 16 of the String array. A null stored there is returned as null without a fallback,
     * because only a thrown exception triggers the remote call.
     */
    public String getURL() throws  SQLException {
        try {
            return getStringMetaData()[getURL];
        } catch(final Exception e) {
            try {
                return i_metaData.getURL();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Element 17, the last string slot. A remote array of only 17 elements would make this lookup
     * throw and fall back to getUserName on the remote object.
     */
    public String getUserName() throws  SQLException {
        try {
            return getStringMetaData()[getUserName];
        } catch(final Exception e) {
            try {
                return i_metaData.getUserName();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Boolean slot 61. The cached array is never refreshed, so this answer stays as first fetched
     * for the life of this object, or of a copy restored by readExternal.
     */
    public boolean isReadOnly() throws  SQLException {
        try {
            return getBooleanMetaData()[isReadOnly];
        } catch(final Exception e) {
            try {
                return i_metaData.isReadOnly();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 65. The high, low, start and end null-ordering answers come from the same cached array
     * but from four separate slots.
     */
    public boolean nullsAreSortedHigh() throws  SQLException {
        try {
            return getBooleanMetaData()[nullsAreSortedHigh];
        } catch(final Exception e) {
            try {
                return i_metaData.nullsAreSortedHigh();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 66, the last of the four null-ordering slots.
     */
    public boolean nullsAreSortedLow() throws  SQLException {
        try {
            return getBooleanMetaData()[nullsAreSortedLow];
        } catch(final Exception e) {
            try {
                return i_metaData.nullsAreSortedLow();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 64; falls back to the remote nullsAreSortedAtStart on any lookup failure.
     */
    public boolean nullsAreSortedAtStart() throws  SQLException {
        try {
            return getBooleanMetaData()[nullsAreSortedAtStart];
        } catch(final Exception e) {
            try {
                return i_metaData.nullsAreSortedAtStart();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 63, the first of the null-ordering slots.
     */
    public boolean nullsAreSortedAtEnd() throws  SQLException {
        try {
            return getBooleanMetaData()[nullsAreSortedAtEnd];
        } catch(final Exception e) {
            try {
                return i_metaData.nullsAreSortedAtEnd();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * String slot 2. This getter and the three product and driver strings after it share one
     * array, so the first of them to run triggers the single getStringMetaData round trip and the
     * others then read memory.
     */
    public String getDatabaseProductName() throws  SQLException {
        try {
            return getStringMetaData()[getDatabaseProductName];
        } catch(final Exception e) {
            try {
                return i_metaData.getDatabaseProductName();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * String slot 3; the text is returned exactly as the remote side placed it in the array.
     */
    public String getDatabaseProductVersion() throws  SQLException {
        try {
            return getStringMetaData()[getDatabaseProductVersion];
        } catch(final Exception e) {
            try {
                return i_metaData.getDatabaseProductVersion();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * String slot 4.
     */
    public String getDriverName() throws  SQLException {
        try {
            return getStringMetaData()[getDriverName];
        } catch(final Exception e) {
            try {
                return i_metaData.getDriverName();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * String slot 5. No parsing happens here; the numeric major and minor versions come from
     * separate int slots 1 and 2.
     */
    public String getDriverVersion() throws  SQLException {
        try {
            return getStringMetaData()[getDriverVersion];
        } catch(final Exception e) {
            try {
                return i_metaData.getDriverVersion();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * The interface declares no checked exception for this method, so both failures are absorbed.
     * Int slot 1 is tried first, then the remote call, and if that also throws anything at all,
     * the literal 3 is returned.
     */
    public int getDriverMajorVersion() {
        try {
            return getIntMetaData()[getDriverMajorVersion];
        } catch(final Exception e) {
            try {
                // Unlike the other getters, this inner catch takes every Exception, not only
                // RemoteException, because nothing checked may escape this method.
                return i_metaData.getDriverMajorVersion();
            } catch(final Exception re) {
                return 3;
            }
        }
    }

    /**
     * Same shape as getDriverMajorVersion but with int slot 2, returning the literal 5 when both
     * the cache lookup and the direct call fail.
     */
    public int getDriverMinorVersion() {
        try {
            return getIntMetaData()[getDriverMinorVersion];
        } catch(final Exception e) {
            try {
                return i_metaData.getDriverMinorVersion();
            } catch(final Exception re) {
                return 5;
            }
        }
    }

    /**
     * Boolean slot 74, directly after usesLocalFilePerTable at 73.
     */
    public boolean usesLocalFiles() throws  SQLException {
        try {
            return getBooleanMetaData()[usesLocalFiles];
        } catch(final Exception e) {
            try {
                return i_metaData.usesLocalFiles();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Boolean slot 73; the fallback asks the remote object for this single flag.
     */
    public boolean usesLocalFilePerTable() throws  SQLException {
        try {
            return getBooleanMetaData()[usesLocalFilePerTable];
        } catch(final Exception e) {
            try {
                return i_metaData.usesLocalFilePerTable();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Reads slot 27, the MixedCaseIdentifiers constant, while the fallback calls
     * supportsMixedCaseIdentifiers. The cache slot and the remote method must describe the same
     * property for the two paths to agree.
     */
    public boolean supportsMixedCaseIdentifiers() throws  SQLException {
        try {
            return getBooleanMetaData()[MixedCaseIdentifiers];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsMixedCaseIdentifiers();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Unquoted identifier storage uses slots 71 (upper), 67 (lower) and 69 (mixed), each read
     * separately.
     */
    public boolean storesUpperCaseIdentifiers() throws  SQLException {
        try {
            return getBooleanMetaData()[storesUpperCaseIdentifiers];
        } catch(final Exception e) {
            try {
                return i_metaData.storesUpperCaseIdentifiers();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 67, the first of the six identifier-storage slots.
     */
    public boolean storesLowerCaseIdentifiers() throws  SQLException {
        try {
            return getBooleanMetaData()[storesLowerCaseIdentifiers];
        } catch(final Exception e) {
            try {
                return i_metaData.storesLowerCaseIdentifiers();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 69.
     */
    public boolean storesMixedCaseIdentifiers() throws  SQLException {
        try {
            return getBooleanMetaData()[storesMixedCaseIdentifiers];
        } catch(final Exception e) {
            try {
                return i_metaData.storesMixedCaseIdentifiers();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 28, next to the unquoted variant at 27.
     */
    public boolean supportsMixedCaseQuotedIdentifiers() throws  SQLException {
        try {
            return getBooleanMetaData()[MixedCaseQuotedIdentifiers];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsMixedCaseQuotedIdentifiers();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Quoted identifier storage uses slots 72 (upper), 68 (lower) and 70 (mixed).
     */
    public boolean storesUpperCaseQuotedIdentifiers() throws  SQLException {
        try {
            return getBooleanMetaData()[storesUpperCaseQuotedIdentifiers];
        } catch(final Exception e) {
            try {
                return i_metaData.storesUpperCaseQuotedIdentifiers();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 68.
     */
    public boolean storesLowerCaseQuotedIdentifiers() throws  SQLException {
        try {
            return getBooleanMetaData()[storesLowerCaseQuotedIdentifiers];
        } catch(final Exception e) {
            try {
                return i_metaData.storesLowerCaseQuotedIdentifiers();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 70.
     */
    public boolean storesMixedCaseQuotedIdentifiers() throws  SQLException {
        try {
            return getBooleanMetaData()[storesMixedCaseQuotedIdentifiers];
        } catch(final Exception e) {
            try {
                return i_metaData.storesMixedCaseQuotedIdentifiers();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * String slot 7. The quote string is returned as stored, so a null element comes back as null
     * rather than triggering the fallback.
     */
    public String getIdentifierQuoteString() throws  SQLException {
        try {
            return getStringMetaData()[getIdentifierQuoteString];
        } catch(final Exception e) {
            try {
                return i_metaData.getIdentifierQuoteString();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * String slot 12. The function-list getters that follow use the same lookup and fallback and
     * differ only in their index.
     */
    public String getSQLKeywords() throws  SQLException {
        try {
            return getStringMetaData()[getSQLKeywords];
        } catch(final Exception e) {
            try {
                return i_metaData.getSQLKeywords();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * String slot 8.
     */
    public String getNumericFunctions() throws  SQLException {
        try {
            return getStringMetaData()[getNumericFunctions];
        } catch(final Exception e) {
            try {
                return i_metaData.getNumericFunctions();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * String slot 13.
     */
    public String getStringFunctions() throws  SQLException {
        try {
            return getStringMetaData()[getStringFunctions];
        } catch(final Exception e) {
            try {
                return i_metaData.getStringFunctions();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * String slot 14.
     */
    public String getSystemFunctions() throws  SQLException {
        try {
            return getStringMetaData()[getSystemFunctions];
        } catch(final Exception e) {
            try {
                return i_metaData.getSystemFunctions();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * String slot 15, the last of the four function-list strings.
     */
    public String getTimeDateFunctions() throws  SQLException {
        try {
            return getStringMetaData()[getTimeDateFunctions];
        } catch(final Exception e) {
            try {
                return i_metaData.getTimeDateFunctions();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * String slot 11.
     */
    public String getSearchStringEscape() throws  SQLException {
        try {
            return getStringMetaData()[getSearchStringEscape];
        } catch(final Exception e) {
            try {
                return i_metaData.getSearchStringEscape();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * String slot 6.
     */
    public String getExtraNameCharacters() throws  SQLException {
        try {
            return getStringMetaData()[getExtraNameCharacters];
        } catch(final Exception e) {
            try {
                return i_metaData.getExtraNameCharacters();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 0, the first entry of the boolean array. A zero-length array from the remote side makes
     * even this lookup throw and fall back.
     */
    public boolean supportsAlterTableWithAddColumn() throws  SQLException {
        try {
            return getBooleanMetaData()[AlterTableWithAddColumn];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsAlterTableWithAddColumn();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 1.
     */
    public boolean supportsAlterTableWithDropColumn() throws  SQLException {
        try {
            return getBooleanMetaData()[AlterTableWithDropColumn];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsAlterTableWithDropColumn();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 10.
     */
    public boolean supportsColumnAliasing() throws  SQLException {
        try {
            return getBooleanMetaData()[ColumnAliasing];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsColumnAliasing();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 62, among the lower-case-named flags near the end of the boolean table.
     */
    public boolean nullPlusNonNullIsNull() throws  SQLException {
        try {
            return getBooleanMetaData()[nullPlusNonNullIsNull];
        } catch(final Exception e) {
            try {
                return i_metaData.nullPlusNonNullIsNull();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * The no-argument form reads cached slot 11; its two-argument overload below never uses the
     * cache.
     */
    public boolean supportsConvert() throws  SQLException {
        try {
            return getBooleanMetaData()[Convert];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsConvert();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * The answer depends on the pair of type codes, so there is no cache slot. Each call is a
     * remote round trip, and only a RemoteException is translated.
     */
    public boolean supportsConvert(final int fromType, final int toType)
                            throws  SQLException {
        try {
            return i_metaData.supportsConvert(fromType, toType);
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Slot 51.
     */
    public boolean supportsTableCorrelationNames() throws  SQLException {
        try {
            return getBooleanMetaData()[TableCorrelationNames];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsTableCorrelationNames();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 16.
     */
    public boolean supportsDifferentTableCorrelationNames()
                                                    throws  SQLException {
        try {
            return getBooleanMetaData()[DifferentTableCorrelationNames];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsDifferentTableCorrelationNames();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 17.
     */
    public boolean supportsExpressionsInOrderBy() throws  SQLException {
        try {
            return getBooleanMetaData()[ExpressionsInOrderBy];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsExpressionsInOrderBy();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 36.
     */
    public boolean supportsOrderByUnrelated() throws  SQLException {
        try {
            return getBooleanMetaData()[OrderByUnrelated];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsOrderByUnrelated();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 20; the two narrower GROUP BY questions use 22 and 21.
     */
    public boolean supportsGroupBy() throws  SQLException {
        try {
            return getBooleanMetaData()[GroupBy];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsGroupBy();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 22.
     */
    public boolean supportsGroupByUnrelated() throws  SQLException {
        try {
            return getBooleanMetaData()[GroupByUnrelated];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsGroupByUnrelated();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 21.
     */
    public boolean supportsGroupByBeyondSelect() throws  SQLException {
        try {
            return getBooleanMetaData()[GroupByBeyondSelect];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsGroupByBeyondSelect();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 24.
     */
    public boolean supportsLikeEscapeClause() throws  SQLException {
        try {
            return getBooleanMetaData()[LikeEscapeClause];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsLikeEscapeClause();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 29.
     */
    public boolean supportsMultipleResultSets() throws  SQLException {
        try {
            return getBooleanMetaData()[MultipleResultSets];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsMultipleResultSets();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 30.
     */
    public boolean supportsMultipleTransactions() throws  SQLException {
        try {
            return getBooleanMetaData()[MultipleTransactions];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsMultipleTransactions();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 31.
     */
    public boolean supportsNonNullableColumns() throws  SQLException {
        try {
            return getBooleanMetaData()[NonNullableColumns];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsNonNullableColumns();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * The three grammar levels read slots 26 (minimum), 12 (core) and 18 (extended), each answered
     * independently.
     */
    public boolean supportsMinimumSQLGrammar() throws  SQLException {
        try {
            return getBooleanMetaData()[MinimumSQLGrammar];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsMinimumSQLGrammar();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 12.
     */
    public boolean supportsCoreSQLGrammar() throws  SQLException {
        try {
            return getBooleanMetaData()[CoreSQLGrammar];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsCoreSQLGrammar();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 18.
     */
    public boolean supportsExtendedSQLGrammar() throws  SQLException {
        try {
            return getBooleanMetaData()[ExtendedSQLGrammar];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsExtendedSQLGrammar();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * The ANSI-92 levels use slots 2 (entry), 4 (intermediate) and 3 (full); the constants are
     * alphabetical, so these numbers do not follow the level order.
     */
    public boolean supportsANSI92EntryLevelSQL() throws  SQLException {
        try {
            return getBooleanMetaData()[ANSI92EntryLevelSQL];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsANSI92EntryLevelSQL();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 4.
     */
    public boolean supportsANSI92IntermediateSQL() throws  SQLException {
        try {
            return getBooleanMetaData()[ANSI92IntermediateSQL];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsANSI92IntermediateSQL();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 3.
     */
    public boolean supportsANSI92FullSQL() throws  SQLException {
        try {
            return getBooleanMetaData()[ANSI92FullSQL];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsANSI92FullSQL();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 23.
     */
    public boolean supportsIntegrityEnhancementFacility()
                                                  throws  SQLException {
        try {
            return getBooleanMetaData()[IntegrityEnhancementFacility];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsIntegrityEnhancementFacility();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Outer-join support uses slots 37 (general), 19 (full) and 25 (limited).
     */
    public boolean supportsOuterJoins() throws  SQLException {
        try {
            return getBooleanMetaData()[OuterJoins];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsOuterJoins();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 19.
     */
    public boolean supportsFullOuterJoins() throws  SQLException {
        try {
            return getBooleanMetaData()[FullOuterJoins];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsFullOuterJoins();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 25.
     */
    public boolean supportsLimitedOuterJoins() throws  SQLException {
        try {
            return getBooleanMetaData()[LimitedOuterJoins];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsLimitedOuterJoins();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * String slot 10.
     */
    public String getSchemaTerm() throws  SQLException {
        try {
            return getStringMetaData()[getSchemaTerm];
        } catch(final Exception e) {
            try {
                return i_metaData.getSchemaTerm();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * String slot 9.
     */
    public String getProcedureTerm() throws  SQLException {
        try {
            return getStringMetaData()[getProcedureTerm];
        } catch(final Exception e) {
            try {
                return i_metaData.getProcedureTerm();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * String slot 1.
     */
    public String getCatalogTerm() throws  SQLException {
        try {
            return getStringMetaData()[getCatalogTerm];
        } catch(final Exception e) {
            try {
                return i_metaData.getCatalogTerm();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Boolean slot 60; the catalog separator string that goes with it is in string slot 0.
     */
    public boolean isCatalogAtStart() throws  SQLException {
        try {
            return getBooleanMetaData()[isCatalogAtStart];
        } catch(final Exception e) {
            try {
                return i_metaData.isCatalogAtStart();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * String slot 0, the first element of the String array.
     */
    public String getCatalogSeparator() throws  SQLException {
        try {
            return getStringMetaData()[getCatalogSeparator];
        } catch(final Exception e) {
            try {
                return i_metaData.getCatalogSeparator();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Schema-usage flags take slots 40 to 44: data manipulation 40, index 41, privilege 42,
     * procedure calls 43, table definitions 44.
     */
    public boolean supportsSchemasInDataManipulation() throws  SQLException {
        try {
            return getBooleanMetaData()[SchemasInDataManipulation];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsSchemasInDataManipulation();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 43.
     */
    public boolean supportsSchemasInProcedureCalls() throws  SQLException {
        try {
            return getBooleanMetaData()[SchemasInProcedureCalls];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsSchemasInProcedureCalls();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 44.
     */
    public boolean supportsSchemasInTableDefinitions() throws  SQLException {
        try {
            return getBooleanMetaData()[SchemasInTableDefinitions];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsSchemasInTableDefinitions();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 41.
     */
    public boolean supportsSchemasInIndexDefinitions() throws  SQLException {
        try {
            return getBooleanMetaData()[SchemasInIndexDefinitions];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsSchemasInIndexDefinitions();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 42.
     */
    public boolean supportsSchemasInPrivilegeDefinitions()
                                                   throws  SQLException {
        try {
            return getBooleanMetaData()[SchemasInPrivilegeDefinitions];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsSchemasInPrivilegeDefinitions();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Catalog-usage flags take slots 5 to 9: data manipulation 5, index 6, privilege 7, procedure
     * calls 8, table definitions 9.
     */
    public boolean supportsCatalogsInDataManipulation() throws  SQLException {
        try {
            return getBooleanMetaData()[CatalogsInDataManipulation];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsCatalogsInDataManipulation();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 8.
     */
    public boolean supportsCatalogsInProcedureCalls() throws  SQLException {
        try {
            return getBooleanMetaData()[CatalogsInProcedureCalls];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsCatalogsInProcedureCalls();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 9.
     */
    public boolean supportsCatalogsInTableDefinitions() throws  SQLException {
        try {
            return getBooleanMetaData()[CatalogsInTableDefinitions];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsCatalogsInTableDefinitions();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 6.
     */
    public boolean supportsCatalogsInIndexDefinitions() throws  SQLException {
        try {
            return getBooleanMetaData()[CatalogsInIndexDefinitions];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsCatalogsInIndexDefinitions();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 7.
     */
    public boolean supportsCatalogsInPrivilegeDefinitions()
                                                   throws  SQLException {
        try {
            return getBooleanMetaData()[CatalogsInPrivilegeDefinitions];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsCatalogsInPrivilegeDefinitions();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 38.
     */
    public boolean supportsPositionedDelete() throws  SQLException {
        try {
            return getBooleanMetaData()[PositionedDelete];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsPositionedDelete();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 39.
     */
    public boolean supportsPositionedUpdate() throws  SQLException {
        try {
            return getBooleanMetaData()[PositionedUpdate];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsPositionedUpdate();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 45.
     */
    public boolean supportsSelectForUpdate() throws  SQLException {
        try {
            return getBooleanMetaData()[SelectForUpdate];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsSelectForUpdate();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 46.
     */
    public boolean supportsStoredProcedures() throws  SQLException {
        try {
            return getBooleanMetaData()[StoredProcedures];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsStoredProcedures();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Subquery flags take slots 47 to 50 in the order comparisons, EXISTS, IN, quantified.
     */
    public boolean supportsSubqueriesInComparisons() throws  SQLException {
        try {
            return getBooleanMetaData()[SubqueriesInComparisons];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsSubqueriesInComparisons();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 48.
     */
    public boolean supportsSubqueriesInExists() throws  SQLException {
        try {
            return getBooleanMetaData()[SubqueriesInExists];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsSubqueriesInExists();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 49.
     */
    public boolean supportsSubqueriesInIns() throws  SQLException {
        try {
            return getBooleanMetaData()[SubqueriesInIns];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsSubqueriesInIns();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 50.
     */
    public boolean supportsSubqueriesInQuantifieds() throws  SQLException {
        try {
            return getBooleanMetaData()[SubqueriesInQuantifieds];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsSubqueriesInQuantifieds();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 13.
     */
    public boolean supportsCorrelatedSubqueries() throws  SQLException {
        try {
            return getBooleanMetaData()[CorrelatedSubqueries];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsCorrelatedSubqueries();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 53; UNION ALL sits next to it at 54.
     */
    public boolean supportsUnion() throws  SQLException {
        try {
            return getBooleanMetaData()[Union];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsUnion();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 54.
     */
    public boolean supportsUnionAll() throws  SQLException {
        try {
            return getBooleanMetaData()[UnionAll];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsUnionAll();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Cursor and statement survival flags take slots 32 to 35: cursors across commit 32 and
     * rollback 33, statements across commit 34 and rollback 35.
     */
    public boolean supportsOpenCursorsAcrossCommit() throws  SQLException {
        try {
            return getBooleanMetaData()[OpenCursorsAcrossCommit];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsOpenCursorsAcrossCommit();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 33.
     */
    public boolean supportsOpenCursorsAcrossRollback() throws  SQLException {
        try {
            return getBooleanMetaData()[OpenCursorsAcrossRollback];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsOpenCursorsAcrossRollback();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 34.
     */
    public boolean supportsOpenStatementsAcrossCommit() throws  SQLException {
        try {
            return getBooleanMetaData()[OpenStatementsAcrossCommit];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsOpenStatementsAcrossCommit();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 35.
     */
    public boolean supportsOpenStatementsAcrossRollback()
                                                  throws  SQLException {
        try {
            return getBooleanMetaData()[OpenStatementsAcrossRollback];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsOpenStatementsAcrossRollback();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 3. The int getters follow the same cache-then-remote pattern as the boolean ones
     * but read the array that getIntMetaData loads.
     */
    public int getMaxBinaryLiteralLength() throws  SQLException {
        try {
            return getIntMetaData()[getMaxBinaryLiteralLength];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxBinaryLiteralLength();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 5.
     */
    public int getMaxCharLiteralLength() throws  SQLException {
        try {
            return getIntMetaData()[getMaxCharLiteralLength];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxCharLiteralLength();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 6.
     */
    public int getMaxColumnNameLength() throws  SQLException {
        try {
            return getIntMetaData()[getMaxColumnNameLength];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxColumnNameLength();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * The column-count limits use int slots 7 (GROUP BY), 8 (index), 9 (ORDER BY), 10 (select) and
     * 11 (table).
     */
    public int getMaxColumnsInGroupBy() throws  SQLException {
        try {
            return getIntMetaData()[getMaxColumnsInGroupBy];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxColumnsInGroupBy();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 8.
     */
    public int getMaxColumnsInIndex() throws  SQLException {
        try {
            return getIntMetaData()[getMaxColumnsInIndex];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxColumnsInIndex();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 9.
     */
    public int getMaxColumnsInOrderBy() throws  SQLException {
        try {
            return getIntMetaData()[getMaxColumnsInOrderBy];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxColumnsInOrderBy();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 10.
     */
    public int getMaxColumnsInSelect() throws  SQLException {
        try {
            return getIntMetaData()[getMaxColumnsInSelect];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxColumnsInSelect();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 11.
     */
    public int getMaxColumnsInTable() throws  SQLException {
        try {
            return getIntMetaData()[getMaxColumnsInTable];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxColumnsInTable();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 12.
     */
    public int getMaxConnections() throws  SQLException {
        try {
            return getIntMetaData()[getMaxConnections];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxConnections();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 13.
     */
    public int getMaxCursorNameLength() throws  SQLException {
        try {
            return getIntMetaData()[getMaxCursorNameLength];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxCursorNameLength();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 14.
     */
    public int getMaxIndexLength() throws  SQLException {
        try {
            return getIntMetaData()[getMaxIndexLength];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxIndexLength();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 17.
     */
    public int getMaxSchemaNameLength() throws  SQLException {
        try {
            return getIntMetaData()[getMaxSchemaNameLength];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxSchemaNameLength();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 15.
     */
    public int getMaxProcedureNameLength() throws  SQLException {
        try {
            return getIntMetaData()[getMaxProcedureNameLength];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxProcedureNameLength();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 4.
     */
    public int getMaxCatalogNameLength() throws  SQLException {
        try {
            return getIntMetaData()[getMaxCatalogNameLength];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxCatalogNameLength();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 16. The flag saying whether blobs count toward this size is separate, in boolean
     * slot 59.
     */
    public int getMaxRowSize() throws  SQLException {
        try {
            return getIntMetaData()[getMaxRowSize];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxRowSize();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Boolean slot 59.
     */
    public boolean doesMaxRowSizeIncludeBlobs() throws  SQLException {
        try {
            return getBooleanMetaData()[doesMaxRowSizeIncludeBlobs];
        } catch(final Exception e) {
            try {
                return i_metaData.doesMaxRowSizeIncludeBlobs();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 18.
     */
    public int getMaxStatementLength() throws  SQLException {
        try {
            return getIntMetaData()[getMaxStatementLength];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxStatementLength();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 19.
     */
    public int getMaxStatements() throws  SQLException {
        try {
            return getIntMetaData()[getMaxStatements];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxStatements();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 20.
     */
    public int getMaxTableNameLength() throws  SQLException {
        try {
            return getIntMetaData()[getMaxTableNameLength];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxTableNameLength();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 21.
     */
    public int getMaxTablesInSelect() throws  SQLException {
        try {
            return getIntMetaData()[getMaxTablesInSelect];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxTablesInSelect();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 22.
     */
    public int getMaxUserNameLength() throws  SQLException {
        try {
            return getIntMetaData()[getMaxUserNameLength];
        } catch(final Exception e) {
            try {
                return i_metaData.getMaxUserNameLength();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 0, the first element of the int array.
     */
    public int getDefaultTransactionIsolation() throws  SQLException {
        try {
            return getIntMetaData()[getDefaultTransactionIsolation];
        } catch(final Exception e) {
            try {
                return i_metaData.getDefaultTransactionIsolation();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Boolean slot 52. Whether a given isolation level is supported is not cached; see
     * supportsTransactionIsolationLevel.
     */
    public boolean supportsTransactions() throws  SQLException {
        try {
            return getBooleanMetaData()[Transactions];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsTransactions();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * The answer depends on the level argument, so there is no cache slot and every call goes to
     * the remote object.
     */
    public boolean supportsTransactionIsolationLevel(final int level)
                                              throws  SQLException {
        try {
            return i_metaData.supportsTransactionIsolationLevel(level);
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Boolean slot 14; the data-manipulation-only variant is slot 15.
     */
    public boolean supportsDataDefinitionAndDataManipulationTransactions(
    ) throws  SQLException {
        try {
            return getBooleanMetaData()[DataDefinitionAndDataManipulationTransactions];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsDataDefinitionAndDataManipulationTransactions();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 15.
     */
    public boolean supportsDataManipulationTransactionsOnly(
    ) throws  SQLException {
        try {
            return getBooleanMetaData()[DataManipulationTransactionsOnly];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsDataManipulationTransactionsOnly();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 57.
     */
    public boolean dataDefinitionCausesTransactionCommit() throws
                                                          SQLException {
        try {
            return getBooleanMetaData()[dataDefinitionCausesTransactionCommit];
        } catch(final Exception e) {
            try {
                return i_metaData.dataDefinitionCausesTransactionCommit();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 58.
     */
    public boolean dataDefinitionIgnoredInTransactions(
    ) throws  SQLException {
        try {
            return getBooleanMetaData()[dataDefinitionIgnoredInTransactions];
        } catch(final Exception e) {
            try {
                return i_metaData.dataDefinitionIgnoredInTransactions();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Result sets are never cached. Each catalog query passes its arguments unchanged, nulls
     * included, to the remote object and returns whatever ResultSet it sends back; only a
     * RemoteException is translated.
     */
    public ResultSet getProcedures(final String catalog,
                                   final String schemaPattern,
                                   final String procedureNamePattern)
                            throws  SQLException {
        ResultSet result = null;
        try {
            result =
            i_metaData.getProcedures(catalog, schemaPattern, procedureNamePattern);
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Forwards all four pattern arguments to the remote object, which does any pattern matching.
     */
    public ResultSet getProcedureColumns(final String catalog,
                                         final String schemaPattern,
                                         final String procedureNamePattern,
                                         final String columnNamePattern)
                                  throws  SQLException {
        ResultSet result = null;
        try {
            result =
            i_metaData.getProcedureColumns(catalog, schemaPattern,
                                           procedureNamePattern,
                                           columnNamePattern);
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * The types array is handed to the remote call as given.
     */
    public ResultSet getTables(final String catalog,
                               final String schemaPattern,
                               final String tableNamePattern,
                               final String[] types)
                        throws  SQLException {
        ResultSet result = null;
        try {
            result =
            i_metaData.getTables(catalog, schemaPattern, tableNamePattern,
                                 types);
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * No arguments; the remote object's schema listing is returned directly.
     */
    public ResultSet getSchemas() throws  SQLException {
        ResultSet result = null;
        try {
            result = i_metaData.getSchemas();
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Forwarded like getSchemas, with no local state involved.
     */
    public ResultSet getCatalogs() throws  SQLException {
        ResultSet result = null;
        try {
            result = i_metaData.getCatalogs();
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Forwarded without caching, so repeated calls each cost a round trip.
     */
    public ResultSet getTableTypes() throws  SQLException {
        ResultSet result = null;
        try {
            result = i_metaData.getTableTypes();
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Column listing forwarded with its four arguments.
     */
    public ResultSet getColumns(final String catalog,
                                final String schemaPattern,
                                final String tableNamePattern,
                                final String columnNamePattern)
                         throws  SQLException {
        ResultSet result = null;
        try {
            result =
            i_metaData.getColumns(catalog, schemaPattern, tableNamePattern,
                                  columnNamePattern);
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Forwarded with an exact table name and a column pattern, in the order received.
     */
    public ResultSet getColumnPrivileges(final String catalog, final String schema,
                                         final String table,
                                         final String columnNamePattern)
                                  throws  SQLException {
        ResultSet result = null;
        try {
            result =
            i_metaData.getColumnPrivileges(catalog, schema, table,
                                           columnNamePattern);
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Table privilege listing forwarded unchanged.
     */
    public ResultSet getTablePrivileges(final String catalog,
                                        final String schemaPattern,
                                        final String tableNamePattern)
                                 throws  SQLException {
        ResultSet result = null;
        try {
            result =
            i_metaData.getTablePrivileges(catalog, schemaPattern,
                                          tableNamePattern);
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * The scope and nullable arguments pass through as given; this class does not check them.
     */
    public ResultSet getBestRowIdentifier(final String catalog, final String schema,
                                          final String table, final int scope,
                                          final boolean nullable)
                                   throws  SQLException {
        ResultSet result = null;
        try {
            result =
            i_metaData.getBestRowIdentifier(catalog, schema, table, scope,
                                            nullable);
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Forwarded; the catalog, schema and table strings pass through unchanged.
     */
    public ResultSet getVersionColumns(final String catalog, final String schema,
                                       final String table)
                                throws  SQLException {
        ResultSet result = null;
        try {
            result =
            i_metaData.getVersionColumns(catalog, schema, table);
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Primary key listing forwarded for a single table.
     */
    public ResultSet getPrimaryKeys(final String catalog, final String schema,
                                    final String table) throws  SQLException {
        ResultSet result = null;
        try {
            result = i_metaData.getPrimaryKeys(catalog, schema, table);
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Foreign keys of the given table, obtained from the remote object.
     */
    public ResultSet getImportedKeys(final String catalog, final String schema,
                                     final String table) throws  SQLException {
        ResultSet result = null;
        try {
            result = i_metaData.getImportedKeys(catalog, schema, table);
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Keys exported from the given table, obtained from the remote object.
     */
    public ResultSet getExportedKeys(final String catalog, final String schema,
                                     final String table) throws  SQLException {
        ResultSet result = null;
        try {
            result = i_metaData.getExportedKeys(catalog, schema, table);
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * All six names go to the remote call in the order received, primary side first.
     */
    public ResultSet getCrossReference(final String primaryCatalog,
                                       final String primarySchema,
                                       final String primaryTable,
                                       final String foreignCatalog,
                                       final String foreignSchema,
                                       final String foreignTable)
                                throws  SQLException {
        ResultSet result = null;
        try {
            result =
            i_metaData.getCrossReference(primaryCatalog, primarySchema,
                                         primaryTable, foreignCatalog,
                                         foreignSchema, foreignTable);
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Type listing forwarded without caching.
     */
    public ResultSet getTypeInfo() throws  SQLException {
        ResultSet result = null;
        try {
            result = i_metaData.getTypeInfo();
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * The unique and approximate flags pass straight through to the remote call.
     */
    public ResultSet getIndexInfo(final String catalog,
                                  final String schema,
                                  final String table,
                                  final boolean unique,
                                  final boolean approximate)
                           throws  SQLException {
        ResultSet result = null;
        try {
            result =
            i_metaData.getIndexInfo(catalog, schema, table, unique,
                                    approximate);
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Fetches the whole boolean array in one remote call the first time and then returns that same
     * array. If the remote call returns null the field stays null, so the next call fetches again,
     * while the caller's indexing of null throws and falls back to a single-value call.
     */
    private boolean[] getBooleanMetaData() throws  SQLException {
        if(i_booleanMetaData == null) {
            try {
                i_booleanMetaData = i_metaData.getBooleanMetaData();
            } catch(final RemoteException re) {
                throw new
                SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
        return i_booleanMetaData;
    }

    /**
     * Same lazy fetch for the int array; the int getters index it with the constants 0 to 28.
     */
    private int[] getIntMetaData() throws  SQLException {
        if(i_intMetaData == null) {
            try {
                i_intMetaData = i_metaData.getIntMetaData();
            } catch(final RemoteException re) {
                throw new
                SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
        return i_intMetaData;
    }

    /**
     * Same lazy fetch for the String array, read with the constants 0 to 17; null elements inside
     * the array are returned as they are.
     */
    private String[] getStringMetaData() throws  SQLException {
        if(i_stringMetaData == null) {
            try {
                i_stringMetaData = i_metaData.getStringMetaData();
            } catch(final RemoteException re) {
                throw new
                SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
        return i_stringMetaData;
    }

    /**
     * Answered locally as false for every result set type, with no remote call and no cache slot.
     */
    public boolean supportsResultSetType(final int type)
                                  throws  SQLException {
        return false;
    }

    /**
     * Answered locally as false for every combination of type and concurrency.
     */
    public boolean supportsResultSetConcurrency(final int type,
                                                final int concurrency)
                                         throws  SQLException {
        return false;
    }

    public boolean ownUpdatesAreVisible(final int type) throws  SQLException {
        return false;
    }

    public boolean ownDeletesAreVisible(final int type) throws  SQLException {
        return false;
    }

    public boolean ownInsertsAreVisible(final int type) throws  SQLException {
        return false;
    }

    public boolean othersUpdatesAreVisible(final int type)
                                    throws  SQLException {
        return false;
    }

    public boolean othersDeletesAreVisible(final int type)
                                    throws  SQLException {
        return false;
    }

    public boolean othersInsertsAreVisible(final int type)
                                    throws  SQLException {
        return false;
    }

    /**
     * Answered locally as false; deletesAreDetected below is the one detection question sent to
     * the remote object.
     */
    public boolean updatesAreDetected(final int type) throws  SQLException {
        return false;
    }

    public boolean deletesAreDetected(final int type) throws  SQLException {
        // Depends on the result set type, so it is not taken from the cached flags
        try {
            return i_metaData.deletesAreDetected(type);
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Answered locally as false, with no remote call.
     */
    public boolean insertsAreDetected(final int type) throws  SQLException {
        return false;
    }

    /**
     * Answered locally as false; there is no boolean slot for it.
     */
    public boolean supportsBatchUpdates() throws  SQLException {
        return false;
    }

    /**
     * The type codes array is passed to the remote call as given.
     */
    public ResultSet getUDTs(final String catalog, final String schemaPattern,
                             final String typeNamePattern, final int[] types)
                      throws  SQLException {
        ResultSet result = null;
        try {
            result =
            i_metaData.getUDTs(catalog, schemaPattern, typeNamePattern,
                               types);
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Returns whatever connection object the remote side supplies; this class keeps no connection
     * of its own.
     */
    public Connection getConnection() throws  SQLException {
        try {
            return i_metaData.getConnection();
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Reads fields in the exact order writeExternal writes them: the leading int, the remote
     * reference, then the boolean, int and string arrays, each led by its length, with -1 meaning
     * absent. Any change to one method must be matched in the other.
     */
    public void readExternal(final ObjectInput in) throws  IOException,
                                                           ClassNotFoundException {
        in.readInt(); // Currently unused
        // A non-null object of another type fails here with ClassCastException; a null is accepted
        // and leaves no remote object.
        i_metaData = (SCRemoteDatabaseMetaData) in.readObject();
        int length = in.readInt();
        // Only a non-negative length builds an array; the -1 written for an unfetched cache leaves
        // the field unchanged, so the getter fetches it later. A length of 0 gives an empty but
        // non-null array, so no fetch ever happens and every lookup falls back to a direct remote
        // call.
        if(length > -1) {
            i_booleanMetaData = new boolean[length];
            for(int i = 0; i < length; i++) {
                i_booleanMetaData[i] = in.readBoolean();
            }
        }
        // Int array, same -1 convention; for example a length of 29 is followed by exactly 29
        // ints.
        length = in.readInt();
        if(length > -1) {
            i_intMetaData = new int[length];
            for(int i = 0; i < length; i++) {
                i_intMetaData[i] = in.readInt();
            }
        }
        // String array, same -1 convention, but each element carries its own presence flag.
        length = in.readInt();
        if(length > -1) {
            i_stringMetaData = new String[length];
            for(int i = 0; i < length; i++) {
                // A false flag leaves the slot null and reads nothing more for it; true is
                // followed by the text in modified UTF-8.
                if(in.readBoolean()) {
                    i_stringMetaData[i] = in.readUTF();
                }
            }
        }
    }

    /**
     * Writes the version int, the remote reference and then the three caches in the order
     * readExternal expects. Only arrays that have already been fetched carry data, so what a copy
     * receives depends on which getters ran first.
     */
    public void writeExternal(final ObjectOutput out) throws  IOException {
        out.writeInt(VERSION_NUMBER);
        // The remote reference goes through normal object serialization, so its own class decides
        // how it is encoded.
        out.writeObject(i_metaData);
        // An unfetched array is written as -1, so the receiving copy fetches it on demand.
        if(i_booleanMetaData != null) {
            out.writeInt(i_booleanMetaData.length);
            for(int i = 0; i < i_booleanMetaData.length; i++) {
                out.writeBoolean(i_booleanMetaData[i]);
            }
        } else {
            // -1 matches the length > -1 test in readExternal, which then leaves the field null.
            out.writeInt(-1);
        }
        if(i_intMetaData != null) {
            out.writeInt(i_intMetaData.length);
            for(int i = 0; i < i_intMetaData.length; i++) {
                out.writeInt(i_intMetaData[i]);
            }
        } else {
            out.writeInt(-1);
        }
        if(i_stringMetaData != null) {
            out.writeInt(i_stringMetaData.length);
            for(int i = 0; i < i_stringMetaData.length; i++) {
                // For example the array {"x", null} is written as 2, true, "x" as UTF, and then
                // false on its own.
                if(i_stringMetaData[i] == null) {
                    out.writeBoolean(false);
                } else {
                    out.writeBoolean(true);
                    // writeUTF throws UTFDataFormatException if an element's modified UTF-8
                    // encoding exceeds 65535 bytes, which aborts the whole write.
                    out.writeUTF(i_stringMetaData[i]);
                }
            }
        } else {
            out.writeInt(-1);
        }
    }

    /**
     * Boolean slot 75, the first of the last six slots. A remote array that ends before it makes
     * this lookup throw and fall back to the remote supportsSavepoints.
     */
    public boolean supportsSavepoints() throws  SQLException {
        try {
            return getBooleanMetaData()[Savepoints];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsSavepoints();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 76.
     */
    public boolean supportsNamedParameters() throws  SQLException {
        try {
            return getBooleanMetaData()[NamedParameters];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsNamedParameters();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 77.
     */
    public boolean supportsMultipleOpenResults() throws  SQLException {
        try {
            return getBooleanMetaData()[MultipleOpenResults];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsMultipleOpenResults();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Slot 78.
     */
    public boolean supportsGetGeneratedKeys() throws  SQLException {
        try {
            return getBooleanMetaData()[GetGeneratedKeys];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsGetGeneratedKeys();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Super-type listing forwarded to the remote object.
     */
    public ResultSet getSuperTypes(final String catalog,
                                   final String schemaPattern,
                                   final String typeNamePattern)
                            throws  SQLException {
        ResultSet result = null;
        try {
            result =
            i_metaData.getSuperTypes(catalog, schemaPattern, typeNamePattern);
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Super-table listing forwarded to the remote object.
     */
    public ResultSet getSuperTables(final String catalog,
                                    final String schemaPattern,
                                    final String tableNamePattern)
                             throws  SQLException {
        ResultSet result = null;
        try {
            result =
            i_metaData.getSuperTables(catalog, schemaPattern,
                                      tableNamePattern);
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Attribute listing forwarded with all four arguments.
     */
    public ResultSet getAttributes(final String catalog,
                                   final String schemaPattern,
                                   final String typeNamePattern,
                                   final String attributeNamePattern)
                            throws  SQLException {
        ResultSet result = null;
        try {
            result =
            i_metaData.getAttributes(catalog, schemaPattern, typeNamePattern,
                                     attributeNamePattern);
            return result;
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Depends on the holdability argument, so it is asked remotely on every call; the server's
     * default holdability is cached separately in int slot 23.
     */
    public boolean supportsResultSetHoldability(final int holdability)
                                         throws  SQLException {
        try {
            return i_metaData.supportsResultSetHoldability(holdability);
        } catch(final RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Int slot 23.
     */
    public int getResultSetHoldability() throws  SQLException {
        try {
            return getIntMetaData()[getResultSetHoldability];
        } catch(final Exception e) {
            try {
                return i_metaData.getResultSetHoldability();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 24.
     */
    public int getDatabaseMajorVersion() throws  SQLException {
        try {
            return getIntMetaData()[getDatabaseMajorVersion];
        } catch(final Exception e) {
            try {
                return i_metaData.getDatabaseMajorVersion();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 25.
     */
    public int getDatabaseMinorVersion() throws  SQLException {
        try {
            return getIntMetaData()[getDatabaseMinorVersion];
        } catch(final Exception e) {
            try {
                return i_metaData.getDatabaseMinorVersion();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 26.
     */
    public int getJDBCMajorVersion() throws  SQLException {
        try {
            return getIntMetaData()[getJDBCMajorVersion];
        } catch(final Exception e) {
            try {
                return i_metaData.getJDBCMajorVersion();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 27.
     */
    public int getJDBCMinorVersion() throws  SQLException {
        try {
            return getIntMetaData()[getJDBCMinorVersion];
        } catch(final Exception e) {
            try {
                return i_metaData.getJDBCMinorVersion();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Int slot 28, the last int slot; a remote array of 28 elements makes this fall back.
     */
    public int getSQLStateType() throws  SQLException {
        try {
            return getIntMetaData()[getSQLStateType];
        } catch(final Exception e) {
            try {
                return i_metaData.getSQLStateType();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Boolean slot 79.
     */
    public boolean locatorsUpdateCopy() throws  SQLException {
        try {
            return getBooleanMetaData()[locatorsUpdateCopy];
        } catch(final Exception e) {
            try {
                return i_metaData.locatorsUpdateCopy();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Boolean slot 80, the last boolean slot.
     */
    public boolean supportsStatementPooling() throws  SQLException {
        try {
            return getBooleanMetaData()[StatementPooling];
        } catch(final Exception e) {
            try {
                return i_metaData.supportsStatementPooling();
            } catch(final RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Answered locally: no interface is reported as wrapped.
     */
    public boolean isWrapperFor(final Class<?> iface) throws  SQLException {
        return false;
    }

    public <T> T unwrap(final Class<T> iface) throws  SQLException {
        return null;
    }

    /**
     * Answered locally as false; there is no cache slot or remote call for it.
     */
    public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
        return false;
    }

    public ResultSet getClientInfoProperties() throws SQLException {
        return null;
    }

    public ResultSet getFunctionColumns(final String catalog, final String schemaPattern, final String functionNamePattern, final String columnNamePattern) throws SQLException {
        return null;
    }

    public ResultSet getFunctions(final String catalog, final String schemaPattern, final String functionNamePattern) throws SQLException {
        return null;
    }

    public ResultSet getPseudoColumns(final String catalog, final String schemaPattern, final String tableNamePattern, final String columnNamePattern) throws SQLException {
        return null;
    }

    /**
     * Answered locally as false.
     */
    public boolean generatedKeyAlwaysReturned() throws SQLException {
        return false;
    }

    public RowIdLifetime getRowIdLifetime() throws SQLException {
        return null;
    }

    public ResultSet getSchemas(final String catalog, final String schemaPattern) throws SQLException {
        return null;
    }

    /**
     * Answered locally as false.
     */
    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
        return false;
    }
}
