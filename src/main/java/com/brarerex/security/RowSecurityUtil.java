package com.brarerex.security;

import com.brarerex.Global;
import com.brarerex.Trace;
import com.brarerex.custom.CustomizeException;
import com.brarerex.custom.CustomizerUtil;
import com.brarerex.jdbc.SCColumn;
import com.brarerex.jdbc.SCResultSet;
import com.brarerex.jdbc.SCResultSetData;
import com.brarerex.jdbc.SCResultSetMetaData;
import com.brarerex.server.SCServerImpl;
import com.brarerex.sqlparse.Filter;
import com.brarerex.sqlparse.PromptableStatement;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Holds one row security rule, which is the text of a WHERE clause. It converts the quoted
 * operands of the rule to and from an escaped hex form, and checks the 1024 limit. Every method
 * works on ivRowRule.
 */
public class RowSecurityUtil {
    protected static final String ERROR_RULE_EMPTY = "The Row Security Rule is empty, causing invalid SQL.";
    public static final String ESCAPE_SYNTAX_UX = "ux'";
    protected static final String ERROR_RULE_EXCEEDS_1024_LIMIT = "The Row Security Rule exceeds the 1024 non-Unicode character limit.";
    protected static final String ERROR_UNICODE_RULE_EXCEEDS_1024_LIMIT = "The Row Security Rule contains Unicode data, and exceeds the 1024 byte limit when converted.";
    String ivRowRule = "";
    /**
     * These are used when escaping the user rule.  The user rule is added to a
     * PromptableStatement, which parses it for us and returns self contained filters
     * that we can escape.
     * See escapeRule for more information
     */
    private CustomizerUtil ivCustomizerUtil = null;
    private PromptableStatement ivSQLP = null;
    boolean i_traceEnabled = false;
    Trace i_trace = null;


    /**
     * A null rule is stored as "", so the emptiness checks below also cover null.
     */
    public RowSecurityUtil(String rowRule) {
        if (rowRule != null)
            ivRowRule = rowRule;

        i_trace = Global.trace;
        if (i_trace != null) i_traceEnabled = i_trace.isTraceLevelEnabled("SERVER", 2L, "*ANY");
    }

    /**
     * escapeRule takes the ivRowRule and escapes the unicode portion.
     * This is done by running the rule through PromptableStatement to set where filters
     * Then escaping the where filters
     * @param escapeSyntax  the string to use as the escape
     * @param user the user, used for logging
     * @return rule with escaped data
     */
    public String escapeRule(String escapeSyntax, SCUser user) throws CustomizeException {
        try {
            // An empty rule is returned as it is, without parsing.
            if ("".equals(ivRowRule)) return ivRowRule;

            // The parsed statement is built from the rule the first time it is used, then reused
            // by this instance.
            PromptableStatement SQLP = getPromptableStatement();
            Vector filters = SQLP.getWhereFilters();
            String wherefilters = "";
            for (int i = 0; i < filters.size(); i++) {
                Filter aFilter = (Filter) filters.get(i);

                // First set the logic operand ie. 'AND' and 'OR'
                if (aFilter.getLogicBinder() != null)
                    wherefilters = wherefilters + " " + aFilter.getLogicBinder() + " ";

                wherefilters = wherefilters + aFilter.getLeftOperand();
                wherefilters = wherefilters + " " + aFilter.getOperator();
                // Only the right operand, and the second operand of a BETWEEN, is escaped. Left
                // operands and operators are copied unchanged.
                wherefilters = wherefilters + " " + escapeOpr(aFilter.getRightOperand(), escapeSyntax);

                if (aFilter.getOperator() != null && "BETWEEN".equals(aFilter.getOperator().trim()))
                    wherefilters += " AND " + escapeOpr(aFilter.getBetweenOperand(), escapeSyntax);
            }
            SQLP.replaceWhere(wherefilters);
            // The rebuilt clause replaces ivRowRule as well as being returned.
            return ivRowRule = SQLP.getWhere();
        } catch (Exception e) {
            // user must be non-null here, because its name is logged on failure.
            SCServerImpl.logException("SECURITY", user.getName(), e, i_trace);
            throw new CustomizeException("MSG_Apply_Escape_Syntax", e.getMessage());
        }
    }

    /**
     * Escapes one operand. If it has no quote it is returned unchanged. Otherwise the first quote
     * becomes escapeSyntax, and the text between it and the last character, taken as the closing
     * quote, is hex-converted. For "'abc'" this gives "ux'" + toHexString("abc") + "'". Text after
     * the closing quote is not kept.
     */
    private String escapeOpr(String opr, String escapeSyntax) {
        if (opr.indexOf("'") == -1) return opr;

        String output = "";
        String firstpart = opr.substring(0, opr.indexOf("'") + 1);
        output += firstpart.replaceFirst("'", escapeSyntax);


        String unicodeString = opr.substring(opr.indexOf("'") + 1, opr.length() - 1);
        output += getCustomizerUtil().toHexString(unicodeString);
        output += "'";

        return output;
    }

    /**
     * Reverses escapeOpr. With "ux'" the prefix "ux'" becomes "'" again, and the text between the
     * first quote and the last character is converted back from hex.
     */
    private String unescapeOpr(String opr, String escapeSyntax) {
        if ((opr.indexOf("'") == -1) && (opr.indexOf(escapeSyntax) == -1)) return opr;
        String output = "";
        String firstpart = opr.substring(0, opr.indexOf("'") + 1);
        // replaceFirst treats escapeSyntax as a regular expression. "ux'" contains no
        // metacharacters.
        output += firstpart.replaceFirst(escapeSyntax, "'");

        opr = opr.substring(opr.indexOf("'") + 1, opr.length() - 1);

        output += getCustomizerUtil().toUnicodeString(opr);
        output += "'";
        return output;
    }

    public String unescapeRule(String escapeSyntax, SCUser user) throws CustomizeException {
        try {
            // If the escape syntax appears nowhere in the rule, parsing is skipped.
            if ((ivRowRule == null) || "".equals(ivRowRule) || (ivRowRule.indexOf(escapeSyntax) == -1))
                return ivRowRule;

            PromptableStatement SQLP = getPromptableStatement();
            Vector filters = SQLP.getWhereFilters();
            String wherefilters = "";
            for (int i = 0; i < filters.size(); i++) {
                Filter aFilter = (Filter) filters.get(i);

                // First set the logic operand ie. 'AND' and 'OR'
                if (aFilter.getLogicBinder() != null)
                    wherefilters = wherefilters + " " + aFilter.getLogicBinder() + " ";

                wherefilters = wherefilters + aFilter.getLeftOperand();
                wherefilters = wherefilters + " " + aFilter.getOperator();
                wherefilters = wherefilters + " " + unescapeOpr(aFilter.getRightOperand(), escapeSyntax);

                if (aFilter.getOperator() != null && "BETWEEN".equals(aFilter.getOperator().trim()))
                    wherefilters += " AND " + unescapeOpr(aFilter.getBetweenOperand(), escapeSyntax);

            }
            SQLP.replaceWhere(wherefilters);
            return ivRowRule = SQLP.getWhere();
        } catch (Exception e) {
            SCServerImpl.logException("SECURITY", user.getName(), e, i_trace);
            throw new CustomizeException("MSG_Remove_Escape_Syntax", e.getMessage());
        }
    }

	/**
	 * 
	 * @param sql Is a SELECT statement whose column at index 6 (the 7th column) holds the row rule
	 * @param con jdbc connection
	 * @param config config set
	 * @param user SCUser
	 * @return The SCResultSet
	 * @throws CustomizeException 
	 */
    public static SCResultSet createResults(String sql, Connection con, ConfigSet config, SCUser user) throws CustomizeException {
        PreparedStatement ps = null;
        SCResultSetData rsData;
        SCResultSetMetaData metaData=null;
        SCResultSet resultSet;
        ResultSet resultsSecurityTable = null;

        try {
            ps = con.prepareStatement(sql);
            ps.execute();

            // The rule is the seventh column. If the query returns fewer columns, no value is
            // unescaped.
            int rwRuleIdx = 6;	// zero based index of the row rule column

			resultsSecurityTable = ps.getResultSet();
            int colCount = resultsSecurityTable.getMetaData().getColumnCount();

			SCColumn[] metaDataColumns = new SCColumn[colCount];
			rsData = new SCResultSetData(colCount, 0, config);
			if (resultsSecurityTable==null){
				return null;
			}
            for (int i = 0; i < colCount; i++) {
                // Every column is described as CHAR, with its label and display size. JDBC indexes
                // are 1-based, hence i+1.
                metaDataColumns[i] = new SCColumn("", ps.getMetaData().getColumnDisplaySize(i+1), ps.getMetaData().getColumnLabel(i+1), ps.getMetaData().getColumnLabel(i+1), null,null, 1, "CHAR", ps.getMetaData().getColumnDisplaySize(i+1), 0, false, false, false, false, 0, true, true, false, config);
                rsData.setColumn(i, metaDataColumns[i].getType());
            }

            int rowIndex = 0;

			while (resultsSecurityTable.next()) {
                for (int colIndex = 0; colIndex < colCount; colIndex++) {
                    String columnData = resultsSecurityTable.getString(colIndex+1);

                    if (colIndex == rwRuleIdx) {
                        // A new instance is made for each row, because an instance caches the
                        // statement parsed from its own rule. A NULL rule column becomes "", so it
                        // is stored as an empty string, not as a null.
                        RowSecurityUtil util = new RowSecurityUtil(columnData);
                        columnData = util.unescapeRule(RowSecurityUtil.ESCAPE_SYNTAX_UX, user);
                    } //end if

                    // The column type is per column, so it is set only while the first row is
                    // read.
                    if(rowIndex == 0) {
                        rsData.setColumn(colIndex, 1); // 1 indicates Data Type of CHAR
                    }

                    // The null flag keeps SQL NULLs in the other columns apart from empty strings.
                    if (columnData == null) {
                        rsData.insertObject(colIndex, rowIndex, columnData, true);
                    } else {
                        rsData.insertObject(colIndex, rowIndex, columnData, false);
                    }
                }//end for
                rowIndex++;
            } //end while
			metaData = new SCResultSetMetaData(metaDataColumns);
	        resultSet = new SCResultSet(rsData, metaData, config);
            return resultSet;
		} //end try
        catch (Exception e) {
            // Every failure, SQLException included, is reported as a CustomizeException.
            SCServerImpl.logException("SECURITY", user.getName(), e, Global.trace);
            throw new CustomizeException("MSG_Special_Result_Set", e.getMessage());
        } finally {
			// The result set is closed before its statement. Errors while closing are ignored so
			// they cannot hide the outcome.
			try {
				if(resultsSecurityTable != null) {
					resultsSecurityTable.close();
				}
			} catch(SQLException ignored) {
				//ignore, best effort close
			}
			
			try {
				if(ps != null) {
					ps.close();
				}
			} catch(SQLException ignored) {
				//ignore, best effort close
			}
		}	
    } //end createResults

    /**
     * Checks whether the rule contains Unicode data that has to be escaped.
     *
     * @param user the user the check is done for
     * @return true if the rule contains Unicode data
     * @throws CustomizeException if the check fails
     */
    public boolean ruleNeedsEscaping(SCUser user) throws CustomizeException {
        return getCustomizerUtil().containsUnicodeData(ivRowRule, user);
    }

    /**
     * @return The instance of customizer util used by the row rule
     */
    CustomizerUtil getCustomizerUtil() {
        // Created lazily, once per instance.
        if (ivCustomizerUtil == null) {
            ivCustomizerUtil = new CustomizerUtil();
        }
        return ivCustomizerUtil;
    }

    /**
     * Rejects an empty rule and any rule of 1024 characters or more, so 1023 is the largest length
     * accepted. A rule with Unicode data is measured after escaping.
     */
    public void validateRule(SCUser user) throws SQLException, CustomizeException {
        if ("".equals(ivRowRule))
            throw new SQLException(ERROR_RULE_EMPTY);


        // set the row rule value
        boolean hasUnicode = ruleNeedsEscaping(user);
        String rowRuleOrg = ivRowRule;
        String rowRule = rowRuleOrg;
        if (hasUnicode) {
            rowRule = escapeRule(ESCAPE_SYNTAX_UX, user);
            // escapeRule overwrites ivRowRule and the parsed statement. Restoring the rule and
            // dropping the statement keeps validation from changing the stored rule.
            ivRowRule = rowRuleOrg;
            ivSQLP = null;
            if (rowRule.length() >= 1024)
                throw new SQLException(ERROR_UNICODE_RULE_EXCEEDS_1024_LIMIT);
        }


        if (rowRule.length() >= 1024) throw new SQLException(ERROR_RULE_EXCEEDS_1024_LIMIT);
    }

    /**
     * Runs the rule through the parser and returns the WHERE text the parser produces. A null or
     * empty rule gives "".
     */
    public String reconstructRule() throws CustomizeException {
        // construct select row rule statement
        String rowRule;
        if (ivRowRule != null && !ivRowRule.equals("")) {
            getPromptableStatement().replaceWhere(ivRowRule);
            rowRule = getPromptableStatement().getWhere();
        } else {
            return "";
        }
        return rowRule;
    }

    String getRowRule() {
        return ivRowRule;
    }

    private PromptableStatement getPromptableStatement() throws CustomizeException {
        if (ivSQLP == null)
            ivSQLP = createPromptableStatement();
        return ivSQLP;
    }

    /**
     * The rule is parsed as the WHERE clause of a fixed SELECT, and no connection is passed.
     */
    PromptableStatement createPromptableStatement() throws CustomizeException {
        String testSQL = "SELECT 1 FROM TABLEA WHERE " + getRowRule();
        Connection con = null;
        return new PromptableStatement(testSQL, null, con, null, null);
    }
}
