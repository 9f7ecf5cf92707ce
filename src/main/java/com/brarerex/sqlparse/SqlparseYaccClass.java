/*
 * Extends the SSYacc table-driven parser so that each grammar reduction for an SQL statement
 * reshapes the parse tree into a form that later code can query. The reduce method switches on the
 * production number and does one of three things: it tags the new node with one of the public T_
 * semantic codes, it returns a child in place of the new node to collapse a wrapper, or it folds a
 * multi-token name into a single-lexeme leaf. Path separators are rewritten to a delimiter chosen
 * in the constructors from configuration or naming mode. Because reduction works bottom-up, those
 * separators are already rewritten when the enclosing table or column name is reduced and split.
 * Tree text is rebuilt by post-order walks over leaf lexemes, and findLastDelimiter splits that
 * text while skipping double-quoted parts. parse delegates to the base parser and adds a trace
 * line, while lookAtTree and printTreeToFile dump the nodes of a tree as rows for inspection.
 */
package com.brarerex.sqlparse;

import com.sandstone.vparse.SSLex;
import com.sandstone.vparse.SSLexLexeme;
import com.sandstone.vparse.SSYacc;
import com.sandstone.vparse.SSYaccStackElement;
import com.sandstone.vparse.SSYaccTable;
import com.brarerex.Trace;
import com.brarerex.util.ConfigSet;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * All node typing and name normalisation happen inside reduce, as each rule is recognised, so
 * inner constructs are finished before the rules that contain them. subqueryCounter and the
 * lookAtTree buffers live on the instance and carry over between parse runs on the same object.
 */
public class SqlparseYaccClass extends SSYacc {
	public static final String COPYRIGHT = 	"Licensed Materials - Property of Example Corp. \n\n" +
											"Example Products: ShowCase(R) Reporting \n\n" +
											"(C) Copyright Example Corp. 2005, 2013 \n\n" +
											"US Government Users Restricted Rights - Use, duplication or disclosure " +
											"restricted by GSA ADP \nSchedule Contract with Example Corp.\n";

	/**
	 * These are the grammar's production numbers, one per rule, in the parse table's numbering.
	 * reduce switches on the same numbers written as integer literals rather than these names, so
	 * a renumbered grammar needs both places changed together. For example, case 39 in reduce is
	 * SqlparseYaccProdSubSelect and case 1245 is SqlparseYaccProdTableName.
	 */
	static final int SqlparseYaccProdStartDsl = 1;
	/**
	 * Rules 2 and 3 build the statement list. Only 3, the one-statement form, has a case: it hands
	 * its single statement up in place of a list node.
	 */
	static final int SqlparseYaccProdStats = 2;
	static final int SqlparseYaccProdStatsOne = 3;
	/**
	 * Rule 4 is a statement followed by an end marker. Its case returns the statement node, so the
	 * end marker is not part of the returned tree.
	 */
	static final int SqlparseYaccProdStatWithEnd = 4;
	/**
	 * No case in reduce handles 5. An error statement therefore stays as the generic node from
	 * addSubTree, carrying only its production number and no semantic type.
	 */
	static final int SqlparseYaccProdStatError = 5;
	/**
	 * For statement kinds 6 through 21, reduce tags the statement node with the matching T_ code,
	 * for example 6 with T_ALTER_TABLE and 7 with T_CALL. The exceptions are 10 (CREATE) and 19
	 * (SELECT), which return their first child, so the node below keeps the type its own rule gave
	 * it. Rules 15 and 20 get no tag.
	 */
	static final int SqlparseYaccProdStatAlter = 6;
	static final int SqlparseYaccProdStatCall = 7;
	static final int SqlparseYaccProdStatComment = 8;
	static final int SqlparseYaccProdStatCommit = 9;
	static final int SqlparseYaccProdStatCreate = 10;
	static final int SqlparseYaccProdStatDelete = 11;
	static final int SqlparseYaccProdStatDrop = 12;
	static final int SqlparseYaccProdStatGrant = 13;
	static final int SqlparseYaccProdStatInsert = 14;
	static final int SqlparseYaccProdStatLabel = 15;
	static final int SqlparseYaccProdStatLock = 16;
	static final int SqlparseYaccProdStatRollback = 17;
	static final int SqlparseYaccProdStatRevoke = 18;
	static final int SqlparseYaccProdStatSelect = 19;
	static final int SqlparseYaccProdStatStart = 20;
	static final int SqlparseYaccProdStatUpdate = 21;
	/**
	 * Rules 22, 23 and 24 head fragments whose root is only a select list, a search condition or a
	 * from clause. reduce tags them T_PARSE_SELLIST, T_PARSE_SEARCH_CONDITION and
	 * T_PARSE_FROM_CLAUSE, so a caller can tell which fragment form was parsed.
	 */
	static final int SqlparseYaccProdStatSelList = 22;
	static final int SqlparseYaccProdStatSearchCon = 23;
	static final int SqlparseYaccProdStatFromClause = 24;
	static final int SqlparseYaccProdStart = 25;
	static final int SqlparseYaccProdProgName = 26;
	/**
	 * Rule 27 passes its first child up, so a plain select is represented directly by the
	 * fullselect or subselect node beneath it.
	 */
	static final int SqlparseYaccProdSelect = 27;
	/**
	 * Only the 28 form of a fullselect is tagged T_FULLSELECT. The union form 29 and the nested
	 * form 30 keep an untagged node that holds only its production number.
	 */
	static final int SqlparseYaccProdFullSelSub = 28;
	static final int SqlparseYaccProdFullSelUnion = 29;
	static final int SqlparseYaccProdFullSelNest = 30;
	/**
	 * The set-operator rules 31 to 38 have no case in reduce, so each operator stays wrapped in a
	 * generic node between the selects it joins.
	 */
	static final int SqlparseYaccProdUeiUnion = 31;
	static final int SqlparseYaccProdUeiUnionAll = 32;
	static final int SqlparseYaccProdUeiExcept = 33;
	static final int SqlparseYaccProdUeiExceptAll = 34;
	static final int SqlparseYaccProdUeiExceptDis = 35;
	static final int SqlparseYaccProdUeiIntersect = 36;
	static final int SqlparseYaccProdUeiIntersectA = 37;
	static final int SqlparseYaccProdUeiIntersectD = 38;
	/**
	 * Rule 39 is the one that reduce numbers with subqueryCounter and tags T_SUBSELECT; see that
	 * case for the numbering order.
	 */
	static final int SqlparseYaccProdSubSelect = 39;
	/**
	 * Rules 40 to 43 cover a select statement with or without a WITH list and a use clause, and
	 * they are left untagged. Rules 61 to 65, the use-clause items and the one-item use list, pass
	 * their child straight up.
	 */
	static final int SqlparseYaccProdSelectStatWith = 40;
	static final int SqlparseYaccProdSelectStatWUse = 41;
	static final int SqlparseYaccProdSelectStatUse = 42;
	static final int SqlparseYaccProdSelectStat = 43;
	static final int SqlparseYaccProdUpdateShort = 44;
	static final int SqlparseYaccProdUpdateLong = 45;
	static final int SqlparseYaccProdReadOnly = 46;
	static final int SqlparseYaccProdFetchOnly = 47;
	/**
	 * Rules 48 and 49 return their first child, so the ROW or ROWS token node stands in for the
	 * whole rule.
	 */
	static final int SqlparseYaccProdRowRow = 48;
	static final int SqlparseYaccProdRowRows = 49;
	static final int SqlparseYaccProdOptimizeInt = 50;
	static final int SqlparseYaccProdOptimizeAll = 51;
	static final int SqlparseYaccProdIsoNoneNC = 52;
	static final int SqlparseYaccProdIsoNoneNone = 53;
	static final int SqlparseYaccProdIsoUrUr = 54;
	static final int SqlparseYaccProdIsoUrChg = 55;
	static final int SqlparseYaccProdIsoCS = 56;
	static final int SqlparseYaccProdIsoCSKeepLocks = 57;
	static final int SqlparseYaccProdIsoRsRs = 58;
	static final int SqlparseYaccProdIsoRsAll = 59;
	static final int SqlparseYaccProdIsoRR = 60;
	static final int SqlparseYaccProdUseClauseUpdate = 61;
	static final int SqlparseYaccProdUseClauseReadO = 62;
	static final int SqlparseYaccProdUseClauseOptim = 63;
	static final int SqlparseYaccProdUseClauseIsol = 64;
	static final int SqlparseYaccProdUseListOne = 65;
	static final int SqlparseYaccProdUseList = 66;
	/**
	 * The ordering-direction rules 67 to 69 have no case, so ASC, DESC and the empty direction
	 * remain generic wrapper nodes inside the order list.
	 */
	static final int SqlparseYaccProdOrderDirNull = 67;
	static final int SqlparseYaccProdOrderDirDesc = 68;
	static final int SqlparseYaccProdOrderDirAsc = 69;
	static final int SqlparseYaccProdCteElement = 70;
	/**
	 * Rule 71, a one-element CTE list, hands its element up. Rule 72, a longer list, keeps its
	 * list node.
	 */
	static final int SqlparseYaccProdCteListOne = 71;
	static final int SqlparseYaccProdCteList = 72;
	/**
	 * Rule 73 tags an absent ORDER BY as T_ORDER_BY_NULL and rule 74 tags a present one as
	 * T_ORDER_BY. An empty clause therefore still produces a node, and its type marks it as empty.
	 */
	static final int SqlparseYaccProdOrderClauseNull = 73;
	static final int SqlparseYaccProdOrderClause = 74;
	static final int SqlparseYaccProdOrderListOne = 75;
	static final int SqlparseYaccProdOrderList = 76;
	static final int SqlparseYaccProdNOrderListOne = 77;
	static final int SqlparseYaccProdNOrderList = 78;
	/**
	 * Rules 80 and 81 tag the ALL or DISTINCT quantifier node. Rule 79, the empty quantifier,
	 * stays untagged.
	 */
	static final int SqlparseYaccProdAodNull = 79;
	static final int SqlparseYaccProdAodAll = 80;
	static final int SqlparseYaccProdAodDistinct = 81;
	/**
	 * Rule 82 is the SELECT * form and rule 83 the select-list form. Both also retag the rule's
	 * first symbol, the SELECT token node, as T_SELECT.
	 */
	static final int SqlparseYaccProdSelectClauseStr = 82;
	static final int SqlparseYaccProdSelectClause = 83;
	/**
	 * Rule 84 is the empty AS clause, 85 a bare name and 86 the AS keyword plus a name. Case 90
	 * tells the three apart by these numbers to decide how many nodes to graft onto the
	 * expression.
	 */
	static final int SqlparseYaccProdAsCNameNull = 84;
	static final int SqlparseYaccProdAsCnameNoAs = 85;
	static final int SqlparseYaccProdAsCName = 86;
	static final int SqlparseYaccProdSelListOne = 87;
	static final int SqlparseYaccProdSelList = 88;
	/**
	 * Rule 89 is the qualifier-dot-star element, 90 an expression with an optional AS clause, and
	 * 91 a scalar fullselect element. Each has its own case in reduce.
	 */
	static final int SqlparseYaccProdSelDotExpr = 89;
	static final int SqlparseYaccProdSelEleExpr = 90;
	static final int SqlparseYaccProdSelEleScaFs = 91;
	/**
	 * Rule 92 tags the FROM clause node and its FROM token. Rule 93 hands up a lone table
	 * reference in place of a one-item list node.
	 */
	static final int SqlparseYaccProdFromClause = 92;
	static final int SqlparseYaccProdTableRefListOne = 93;
	static final int SqlparseYaccProdTableRefList = 94;
	/**
	 * Rules 95, 96 and 97 are the single, nested and joined table-reference forms. Rule 95 grafts
	 * a plain correlation name onto the table node, 96 tags the nested form T_SUBSELECT, and 97
	 * passes the joined table through.
	 */
	static final int SqlparseYaccProdSingleTableRef = 95;
	static final int SqlparseYaccProdNestedTableRef = 96;
	static final int SqlparseYaccProdJoinedTableRef = 97;
	/**
	 * Join rules: 98 and 99 tag T_JOINED_TABLE, 101 T_OJ_ESCAPED and 102 T_JOIN. The join-type
	 * rules 103 to 110 each tag their kind of join, and rule 100 has no case.
	 */
	static final int SqlparseYaccProdJoinedTable = 98;
	static final int SqlparseYaccProdJoinedTableCros = 99;
	static final int SqlparseYaccProdJoinedTableRecur = 100;
	static final int SqlparseYaccProdJoinTableEscape = 101;
	static final int SqlparseYaccProdJoin = 102;
	static final int SqlparseYaccProdInnerJoinJ = 103;
	static final int SqlparseYaccProdLeftJoin = 104;
	static final int SqlparseYaccProdLeftJoinJ = 105;
	static final int SqlparseYaccProdRightJoinJ = 106;
	static final int SqlparseYaccProdFullJoinJ = 107;
	static final int SqlparseYaccProdExceptionJoin = 108;
	static final int SqlparseYaccProdLeftExceptJoin = 109;
	static final int SqlparseYaccProdRightExceptJoin = 110;
	/**
	 * Rule 111 is the correlation clause, 112 its empty form and 113 its present form. Rule 113
	 * passes the 111 node up, so case 95 can read that node's type.
	 */
	static final int SqlparseYaccProdCorClause = 111;
	static final int SqlparseYaccProdCorClauseOptNul = 112;
	static final int SqlparseYaccProdCorClauseOpt = 113;
	static final int SqlparseYaccProdAsNull = 114;
	static final int SqlparseYaccProdAs = 115;
	/**
	 * WHERE, GROUP BY and HAVING each have an empty and a present rule. The WHERE pair and the
	 * HAVING pair each share one tag for both forms, while GROUP BY uses T_GROUP_BY_NULL for its
	 * empty form.
	 */
	static final int SqlparseYaccProdWhereNull = 116;
	static final int SqlparseYaccProdWhere = 117;
	static final int SqlparseYaccProdGroupByNull = 118;
	static final int SqlparseYaccProdGroupBy = 119;
	static final int SqlparseYaccProdHavingNull = 120;
	static final int SqlparseYaccProdHaving = 121;
	/**
	 * Among the CALL rules only 138, the CAST form of an argument value, has a case, which tags it
	 * T_CAST. The rest stay as generic nodes below the T_CALL statement node.
	 */
	static final int SqlparseYaccProdCall = 122;
	static final int SqlparseYaccProdCallVar = 123;
	static final int SqlparseYaccProdCallParmNull = 124;
	static final int SqlparseYaccProdCallParmEmp = 125;
	static final int SqlparseYaccProdCallParmList = 126;
	static final int SqlparseYaccProdCallParmDesc = 127;
	static final int SqlparseYaccProdCallParmList1 = 128;
	static final int SqlparseYaccProdCallParms = 129;
	static final int SqlparseYaccProdParmHostVar = 130;
	static final int SqlparseYaccProdParmConst = 131;
	static final int SqlparseYaccProdParmSpecReg = 132;
	static final int SqlparseYaccProdParmFunction = 133;
	static final int SqlparseYaccProdParmScaFunc = 134;
	static final int SqlparseYaccProdDLArgs = 135;
	static final int SqlparseYaccProdCastArgs = 136;
	static final int SqlparseYaccProdDLValueParm = 137;
	static final int SqlparseYaccProdDLValueCast = 138;
	static final int SqlparseYaccProdConstArg = 139;
	static final int SqlparseYaccProdHostVarArg = 140;
	/**
	 * The insert rules 141 to 150 have no case, so only the statement node from rule 14 carries a
	 * type, T_INSERT.
	 */
	static final int SqlparseYaccProdInsert = 141;
	static final int SqlparseYaccProdInsertCols = 142;
	static final int SqlparseYaccProdInsertNull = 143;
	static final int SqlparseYaccProdInsertSelect = 144;
	static final int SqlparseYaccProdInsertValues = 145;
	static final int SqlparseYaccProdInsertNoParen = 146;
	static final int SqlparseYaccProdInsertValOne = 147;
	static final int SqlparseYaccProdInsertValList = 148;
	static final int SqlparseYaccProdInsertParm = 149;
	static final int SqlparseYaccProdInsertDefault = 150;
	/**
	 * Update rules: 163, a single assignment, is tagged T_COLUMN_UNQUALIFIED_LIST, and 171 marks
	 * the subselect child of a column value as T_SCALAR_FULLSELECT. The other update rules are
	 * left as generic nodes.
	 */
	static final int SqlparseYaccProdUpdate = 151;
	static final int SqlparseYaccProdUpdatePos = 152;
	static final int SqlparseYaccProdAssignRow = 153;
	static final int SqlparseYaccProdAssignCols = 154;
	static final int SqlparseYaccProdAssignRows = 155;
	static final int SqlparseYaccProdAssignSelect = 156;
	static final int SqlparseYaccProdRowListOne = 157;
	static final int SqlparseYaccProdRowList = 158;
	static final int SqlparseYaccProdRowExpr = 159;
	static final int SqlparseYaccProdRowDefault = 160;
	static final int SqlparseYaccProdAssignColOne = 161;
	static final int SqlparseYaccProdAssignColList = 162;
	static final int SqlparseYaccProdSingleAssign = 163;
	static final int SqlparseYaccProdMultAssign = 164;
	static final int SqlparseYaccProdColValueSel = 165;
	static final int SqlparseYaccProdColValueList = 166;
	static final int SqlparseYaccProdColValueOne = 167;
	static final int SqlparseYaccProdColValues = 168;
	static final int SqlparseYaccProdColValExpr = 169;
	static final int SqlparseYaccProdColValDefault = 170;
	static final int SqlparseYaccProdColValSubsel = 171;
	/**
	 * Create rules: 180 tags T_CREATE_INDEX and 192 T_CREATE_TABLE. Rules 184 and 185 pass the
	 * UNIQUE or VECTOR token node up, and 205 and 206 tag partitioning column lists
	 * T_COLUMN_UNQUALIFIED_LIST.
	 */
	static final int SqlparseYaccProdCreateAlias = 172;
	static final int SqlparseYaccProdAliasForTbl = 173;
	static final int SqlparseYaccProdAliasForTblMbr = 174;
	static final int SqlparseYaccProdCreateCollection = 175;
	static final int SqlparseYaccProdInASPNULL = 176;
	static final int SqlparseYaccProdInASP = 177;
	static final int SqlparseYaccProdDataDictionaryNULL = 178;
	static final int SqlparseYaccProdDataDictionary = 179;
	static final int SqlparseYaccProdCreateIndex = 180;
	static final int SqlparseYaccProdDistinctNull = 181;
	static final int SqlparseYaccProdDistinct = 182;
	static final int SqlparseYaccProdEncodedVector = 183;
	static final int SqlparseYaccProdUOVUnique = 184;
	static final int SqlparseYaccProdUOVVector = 185;
	static final int SqlparseYaccProdWhereNotNullNul = 186;
	static final int SqlparseYaccProdWhereNotNull = 187;
	static final int SqlparseYaccProdWithValsNull = 188;
	static final int SqlparseYaccProdWithVals = 189;
	static final int SqlparseYaccProdUniqueNill = 190;
	static final int SqlparseYaccProdUniqueUnique = 191;
	static final int SqlparseYaccProdCreateTable = 192;
	static final int SqlparseYaccProdTableDefListOne = 193;
	static final int SqlparseYaccProdTableDefList = 194;
	static final int SqlparseYaccProdTableColDef = 195;
	static final int SqlparseYaccProdTableUnqCon = 196;
	static final int SqlparseYaccProdTableRefCon = 197;
	static final int SqlparseYaccProdTableChkCon = 198;
	static final int SqlparseYaccProdColumnDef = 199;
	static final int SqlparseYaccProdNodeGroupNull = 200;
	static final int SqlparseYaccProdNodeGroup = 201;
	static final int SqlparseYaccProdNodeGroupName = 202;
	static final int SqlparseYaccProdPartitionNull = 203;
	static final int SqlparseYaccProdPartitioning = 204;
	static final int SqlparseYaccProdUCNameListOne = 205;
	static final int SqlparseYaccProdUCNameList = 206;
	static final int SqlparseYaccProdHashingNull = 207;
	static final int SqlparseYaccProdHashing = 208;
	static final int SqlparseYaccProdColClauseNull = 209;
	static final int SqlparseYaccProdColClauseList = 210;
	static final int SqlparseYaccProdColNotNull = 211;
	static final int SqlparseYaccProdColDefault = 212;
	static final int SqlparseYaccProdColDatalink = 213;
	static final int SqlparseYaccProdColConstraint = 214;
	static final int SqlparseYaccProdColConstrName = 215;
	static final int SqlparseYaccProdNotNullNorm1 = 216;
	static final int SqlparseYaccProdNotNullNorm2 = 217;
	static final int SqlparseYaccProdNotNullNorm3 = 218;
	static final int SqlparseYaccProdDatalinkNull = 219;
	static final int SqlparseYaccProdDatalinkNo = 220;
	static final int SqlparseYaccProdDatalinkFile = 221;
	static final int SqlparseYaccProdFileControlNull = 222;
	static final int SqlparseYaccProdFileControlOpts = 223;
	static final int SqlparseYaccProdFileDB2Opt = 224;
	static final int SqlparseYaccProdFilelinkList = 225;
	static final int SqlparseYaccProdFilelink = 226;
	static final int SqlparseYaccProdFileIntegrity = 227;
	static final int SqlparseYaccProdFileReadPerm = 228;
	static final int SqlparseYaccProdFileWritePerm = 229;
	static final int SqlparseYaccProdFileRecoveryNo = 230;
	static final int SqlparseYaccProdFileUnlink = 231;
	static final int SqlparseYaccProdFSKeyword = 232;
	static final int SqlparseYaccProdDBKeyword = 233;
	static final int SqlparseYaccProdFSKeyword2 = 234;
	static final int SqlparseYaccProdBlocked = 235;
	static final int SqlparseYaccProdFLRestore = 236;
	static final int SqlparseYaccProdFLDelete = 237;
	/**
	 * Among the constraint rules only 288, the references clause, has a case; it becomes
	 * T_REFERENCES.
	 */
	static final int SqlparseYaccProdRefConstraint = 238;
	static final int SqlparseYaccProdConstraintForeign = 239;
	static final int SqlparseYaccProdConstrForeignKey = 240;
	static final int SqlparseYaccProdForeignConstraint = 241;
	static final int SqlparseYaccProdConstraintName = 242;
	static final int SqlparseYaccProdColConstrUnq = 243;
	static final int SqlparseYaccProdUniqueConstraint = 244;
	static final int SqlparseYaccProdPrimaryConstraint = 245;
	static final int SqlparseYaccProdColConstrRefs = 246;
	static final int SqlparseYaccProdColCheck = 247;
	static final int SqlparseYaccProdCheckCondition = 248;
	static final int SqlparseYaccProdCheckConstraint = 249;
	static final int SqlparseYaccProdCheckConstrName = 250;
	static final int SqlparseYaccProdDelUpdNull = 251;
	static final int SqlparseYaccProdOnDeleteOnly = 252;
	static final int SqlparseYaccProdOnUpdateOnly = 253;
	static final int SqlparseYaccProdDeleteUpdate = 254;
	static final int SqlparseYaccProdUpdateDelete = 255;
	static final int SqlparseYaccProdOnDelete = 256;
	static final int SqlparseYaccProdOnDeleteNoAct = 257;
	static final int SqlparseYaccProdOnDeleteRestrict = 258;
	static final int SqlparseYaccProdOnDeleteCascade = 259;
	static final int SqlparseYaccProdOnDeleteSetNull = 260;
	static final int SqlparseYaccProdOnDeleteSetDft = 261;
	static final int SqlparseYaccProdOnUpdate = 262;
	static final int SqlparseYaccProdOnUpdateNoAct = 263;
	static final int SqlparseYaccProdOnUpdateRestrict = 264;
	static final int SqlparseYaccProdWithNull = 265;
	static final int SqlparseYaccProdWith = 266;
	static final int SqlparseYaccProdColDefaultConst = 267;
	static final int SqlparseYaccProdColDefaultUser = 268;
	static final int SqlparseYaccProdColDefaultDate = 269;
	static final int SqlparseYaccProdColDefaultTime = 270;
	static final int SqlparseYaccProdColDefaultTSt = 271;
	static final int SqlparseYaccProdColDefaultCast = 272;
	static final int SqlparseYaccProdCastUDType = 273;
	static final int SqlparseYaccProdCastDataType = 274;
	static final int SqlparseYaccProdCastBLOB = 275;
	static final int SqlparseYaccProdCastCLOB = 276;
	static final int SqlparseYaccProdCastDBCLOB = 277;
	static final int SqlparseYaccProdCastDATE = 278;
	static final int SqlparseYaccProdCastTIME = 279;
	static final int SqlparseYaccProdCastTIMESTAMP = 280;
	static final int SqlparseYaccProdCastValConst = 281;
	static final int SqlparseYaccProdCastValUser = 282;
	static final int SqlparseYaccProdCastValDate = 283;
	static final int SqlparseYaccProdCastValTime = 284;
	static final int SqlparseYaccProdCastValTimeSt = 285;
	static final int SqlparseYaccProdUniqConstrName = 286;
	static final int SqlparseYaccProdUniqConstraint = 287;
	static final int SqlparseYaccProdReferences = 288;
	/**
	 * The ALTER TABLE detail rules 289 to 319 have no case. Only the statement node from rule 6
	 * carries T_ALTER_TABLE.
	 */
	static final int SqlparseYaccProdAlterTable = 289;
	static final int SqlparseYaccProdAlterTableAdd = 290;
	static final int SqlparseYaccProdAlterOptNull = 291;
	static final int SqlparseYaccProdAlterOpts = 292;
	static final int SqlparseYaccProdAlterOne = 293;
	static final int SqlparseYaccProdAlterList = 294;
	static final int SqlparseYaccProdAlterAdd = 295;
	static final int SqlparseYaccProdAlterAddConstr = 296;
	static final int SqlparseYaccProdAlterAlter = 297;
	static final int SqlparseYaccProdAlterDrop = 298;
	static final int SqlparseYaccProdAlterDropConstr = 299;
	static final int SqlparseYaccProdAddUniqConstr = 300;
	static final int SqlparseYaccProdAddRefConstr = 301;
	static final int SqlparseYaccProdAddCheckConstr = 302;
	static final int SqlparseYaccProdAlterColSet = 303;
	static final int SqlparseYaccProdSetListOne = 304;
	static final int SqlparseYaccProdSetList = 305;
	static final int SqlparseYaccProdSetDataType = 306;
	static final int SqlparseYaccProdSetDefault = 307;
	static final int SqlparseYaccProdSetNotNull = 308;
	static final int SqlparseYaccProdAlterColDrop = 309;
	static final int SqlparseYaccProdDropDefault = 310;
	static final int SqlparseYaccProdDropDefNotNull = 311;
	static final int SqlparseYaccProdDropNotNull = 312;
	static final int SqlparseYaccProdDropNotNullDef = 313;
	static final int SqlparseYaccProdPrimaryConstr = 314;
	static final int SqlparseYaccProdOtherConstr = 315;
	static final int SqlparseYaccProdForeignConstr = 316;
	static final int SqlparseYaccProdUniqueConstr = 317;
	static final int SqlparseYaccProdCheckConstr = 318;
	static final int SqlparseYaccProdConstraintKey = 319;
	/**
	 * Rule 320 tags T_CREATE_VIEW. Rule 329 turns an unqualified column into a
	 * T_COLUMN_UNQUALIFIED node holding one T_COLUMN_NAME leaf.
	 */
	static final int SqlparseYaccProdCreateView = 320;
	static final int SqlparseYaccProdViewColNull = 321;
	static final int SqlparseYaccProdViewColList = 322;
	static final int SqlparseYaccProdVCNameListOne = 323;
	static final int SqlparseYaccProdVCNameList = 324;
	static final int SqlparseYaccProdForColNull = 325;
	static final int SqlparseYaccProdForColumn = 326;
	static final int SqlparseYaccProdColumnNull = 327;
	static final int SqlparseYaccProdColumnKeyword = 328;
	static final int SqlparseYaccProdUnqualifiedCol = 329;
	static final int SqlparseYaccProdWithCTENull = 330;
	static final int SqlparseYaccProdWithCTE = 331;
	static final int SqlparseYaccProdCheckOptNull = 332;
	static final int SqlparseYaccProdCheckOption = 333;
	static final int SqlparseYaccProdCheckTypeNull = 334;
	static final int SqlparseYaccProdCascadedCheck = 335;
	static final int SqlparseYaccProdLocalCheck = 336;
	/**
	 * The delete, label, lock, commit and rollback detail rules 337 to 363 have no case. Their
	 * statements are identified by the tag on the statement node from rules 11, 16 and 17.
	 */
	static final int SqlparseYaccProdDelete = 337;
	static final int SqlparseYaccProdDeletePos = 338;
	static final int SqlparseYaccProdIsolationNull = 339;
	static final int SqlparseYaccProdIsolationOpt = 340;
	static final int SqlparseYaccProdLabel = 341;
	static final int SqlparseYaccProdLabelExpAlias = 342;
	static final int SqlparseYaccProdLabelExpColumn = 343;
	static final int SqlparseYaccProdLabelExpPackage = 344;
	static final int SqlparseYaccProdLabelExpTable = 345;
	static final int SqlparseYaccProdLabelExpMultIs = 346;
	static final int SqlparseYaccProdLabelExpMultTxt = 347;
	static final int SqlparseYaccProdColTextIsOne = 348;
	static final int SqlparseYaccProdColTextIsList = 349;
	static final int SqlparseYaccProdColumnTextIs = 350;
	static final int SqlparseYaccProdTextNull = 351;
	static final int SqlparseYaccProdText = 352;
	static final int SqlparseYaccProdLock = 353;
	static final int SqlparseYaccProdModeShare = 354;
	static final int SqlparseYaccProdModeExcl = 355;
	static final int SqlparseYaccProdAllowReadNull = 356;
	static final int SqlparseYaccProdAllowRead = 357;
	static final int SqlparseYaccProdCommit = 358;
	static final int SqlparseYaccProdRollback = 359;
	static final int SqlparseYaccProdHoldNull = 360;
	static final int SqlparseYaccProdHold = 361;
	static final int SqlparseYaccProdWorkNull = 362;
	static final int SqlparseYaccProdWork = 363;
	static final int SqlparseYaccProdGrantForP = 364;
	static final int SqlparseYaccProdGrantPackage = 365;
	static final int SqlparseYaccProdGrantUDType = 366;
	static final int SqlparseYaccProdGrantTable = 367;
	static final int SqlparseYaccProdRevokeForP = 368;
	static final int SqlparseYaccProdRevokePackage = 369;
	static final int SqlparseYaccProdRevokeUDType = 370;
	static final int SqlparseYaccProdRevokeTable = 371;
	/**
	 * Rules 372 to 374 and 378 return their first child, so a single authorization name or column
	 * name replaces its list wrapper. Rules 390, 391, 397, 405, 420 and 432 collapse their
	 * one-item lists the same way.
	 */
	static final int SqlparseYaccProdAuthUsersIdent = 372;
	static final int SqlparseYaccProdAuthUsersPublic = 373;
	static final int SqlparseYaccProdAuthListOne = 374;
	static final int SqlparseYaccProdAuthList = 375;
	static final int SqlparseYaccProdColumnListNull = 376;
	static final int SqlparseYaccProdColumnList = 377;
	static final int SqlparseYaccProdCNameListOne = 378;
	static final int SqlparseYaccProdCNameList = 379;
	static final int SqlparseYaccProdDistinctKeyNull = 380;
	static final int SqlparseYaccProdDistinctKeyDist = 381;
	static final int SqlparseYaccProdDistinctKeyData = 382;
	static final int SqlparseYaccProdFunOrProc = 383;
	static final int SqlparseYaccProdSpecificFPR = 384;
	static final int SqlparseYaccProdFprFunction = 385;
	static final int SqlparseYaccProdFprProcedure = 386;
	static final int SqlparseYaccProdFprRoutine = 387;
	static final int SqlparseYaccProdPackagePackage = 388;
	static final int SqlparseYaccProdPackageProgram = 389;
	static final int SqlparseYaccProdPackageId = 390;
	static final int SqlparseYaccProdPackageListOne = 391;
	static final int SqlparseYaccProdPackageList = 392;
	static final int SqlparseYaccProdParmTypeListNul = 393;
	static final int SqlparseYaccProdParmTypeList = 394;
	static final int SqlparseYaccProdParmTypeSubEmp = 395;
	static final int SqlparseYaccProdParmTypeSubList = 396;
	static final int SqlparseYaccProdParmTypeSubLst1 = 397;
	static final int SqlparseYaccProdParmTypeSubLst = 398;
	static final int SqlparseYaccProdPrivAll = 399;
	static final int SqlparseYaccProdPrivilegeAlt = 400;
	static final int SqlparseYaccProdPrivilegeRun = 401;
	static final int SqlparseYaccProdPrivilegeBoth1 = 402;
	static final int SqlparseYaccProdPrivilegeBoth2 = 403;
	static final int SqlparseYaccProdPrivTableAll = 404;
	static final int SqlparseYaccProdPrivList = 405;
	static final int SqlparseYaccProdPrivUDTAll = 406;
	static final int SqlparseYaccProdPrivAltUDT = 407;
	static final int SqlparseYaccProdPrivUsageUDT = 408;
	static final int SqlparseYaccProdPrivBoth1UDT = 409;
	static final int SqlparseYaccProdPrivBoth2UDT = 410;
	static final int SqlparseYaccProdPrivKeyNull = 411;
	static final int SqlparseYaccProdPrivKey = 412;
	static final int SqlparseYaccProdPrivFunOrProc = 413;
	static final int SqlparseYaccProdPrivObjListOne = 414;
	static final int SqlparseYaccProdPrivObjList = 415;
	static final int SqlparseYaccProdRunRun = 416;
	static final int SqlparseYaccProdRunExecute = 417;
	static final int SqlparseYaccProdTableKeyEmpty = 418;
	static final int SqlparseYaccProdTableKeyTable = 419;
	static final int SqlparseYaccProdTableListOne = 420;
	static final int SqlparseYaccProdTableList = 421;
	static final int SqlparseYaccProdTablePrivAlt = 422;
	static final int SqlparseYaccProdTablePrivDel = 423;
	static final int SqlparseYaccProdTablePrivInd = 424;
	static final int SqlparseYaccProdTablePrivIns = 425;
	static final int SqlparseYaccProdTablePrivRef = 426;
	static final int SqlparseYaccProdTablePrivSel = 427;
	static final int SqlparseYaccProdTablePrivUpd = 428;
	static final int SqlparseYaccProdTablePListOne = 429;
	static final int SqlparseYaccProdTablePListAlter = 430;
	static final int SqlparseYaccProdTablePList = 431;
	static final int SqlparseYaccProdTypeListOne = 432;
	static final int SqlparseYaccProdTypeList = 433;
	static final int SqlparseYaccProdWithGrOptNull = 434;
	static final int SqlparseYaccProdWithGrOpt = 435;
	static final int SqlparseYaccProdDropAlias = 436;
	static final int SqlparseYaccProdDropCollection = 437;
	static final int SqlparseYaccProdDropUDT = 438;
	static final int SqlparseYaccProdDropFPR = 439;
	static final int SqlparseYaccProdDropIndex = 440;
	static final int SqlparseYaccProdDropPackage = 441;
	static final int SqlparseYaccProdDropTable = 442;
	static final int SqlparseYaccProdDropView = 443;
	static final int SqlparseYaccProdDropNull = 444;
	static final int SqlparseYaccProdDropCascade = 445;
	static final int SqlparseYaccProdDropRestrict = 446;
	static final int SqlparseYaccProdAlias = 447;
	static final int SqlparseYaccProdSynonym = 448;
	static final int SqlparseYaccProdCollection = 449;
	static final int SqlparseYaccProdSchema = 450;
	static final int SqlparseYaccProdDatabase = 451;
	static final int SqlparseYaccProdCommentAlias = 452;
	static final int SqlparseYaccProdCommentColumn = 453;
	static final int SqlparseYaccProdCommentData = 454;
	static final int SqlparseYaccProdCommentDistinct = 455;
	static final int SqlparseYaccProdCommentType = 456;
	static final int SqlparseYaccProdCommentFPR = 457;
	static final int SqlparseYaccProdCommentIndex = 458;
	static final int SqlparseYaccProdCommentPackage = 459;
	static final int SqlparseYaccProdCommentParam = 460;
	static final int SqlparseYaccProdCommentTableVw = 461;
	static final int SqlparseYaccProdCommentMultCol2 = 462;
	static final int SqlparseYaccProdIsConstant = 463;
	static final int SqlparseYaccProdIsOptionList = 464;
	static final int SqlparseYaccProdIsOptionOne = 465;
	static final int SqlparseYaccProdCommentOneCol = 466;
	/**
	 * Rule 467 tags the multi-column COMMENT ON form T_COLUMN_IS_LIST. The statement node from
	 * rule 8 carries T_COMMENT_ON.
	 */
	static final int SqlparseYaccProdCommentMultCol = 467;
	static final int SqlparseYaccProdColIsOne = 468;
	static final int SqlparseYaccProdColIsList = 469;
	static final int SqlparseYaccProdColumnIs = 470;
	static final int SqlparseYaccProdParamIsOne = 471;
	static final int SqlparseYaccProdParamIsList = 472;
	static final int SqlparseYaccProdParamIs = 473;
	static final int SqlparseYaccProdRoutineParam = 474;
	static final int SqlparseYaccProdRoutineParam1 = 475;
	static final int SqlparseYaccProdParamsExist = 476;
	static final int SqlparseYaccProdNoParams = 477;
	static final int SqlparseYaccProdIsOptNull = 478;
	static final int SqlparseYaccProdIsOpt = 479;
	static final int SqlparseYaccProdFprNull = 480;
	static final int SqlparseYaccProdFprFpr = 481;
	static final int SqlparseYaccProdSpecificParam = 482;
	/**
	 * Rules 483 and 485 both tag T_ODBC_FUNCTION, while 484 gets its own code, T_ODBC_FUNCTION2,
	 * so callers can tell that one escape shape apart.
	 */
	static final int SqlparseYaccProdODBCFunction = 483;
	static final int SqlparseYaccProdODBCFunction2 = 484;
	static final int SqlparseYaccProdODBCFunction3 = 485;
	static final int SqlparseYaccProdODBCIdDate = 486;
	static final int SqlparseYaccProdODBCIdTime = 487;
	static final int SqlparseYaccProdODBCIdTimeStamp = 488;
	/**
	 * The parameter data-type rules 489 to 542 have no case in reduce and stay as generic nodes.
	 */
	static final int SqlparseYaccProdParmCommon = 489;
	static final int SqlparseYaccProdParmFloat = 490;
	static final int SqlparseYaccProdParmTypeExt = 491;
	static final int SqlparseYaccProdParmDecimal = 492;
	static final int SqlparseYaccProdParmDoublePrec = 493;
	static final int SqlparseYaccProdParmBlob = 494;
	static final int SqlparseYaccProdParmChar = 495;
	static final int SqlparseYaccProdParmVarchar = 496;
	static final int SqlparseYaccProdParmLongVarchar = 497;
	static final int SqlparseYaccProdParmClob = 498;
	static final int SqlparseYaccProdParmGraphic = 499;
	static final int SqlparseYaccProdParmVargraphic = 500;
	static final int SqlparseYaccProdParmLongVargr = 501;
	static final int SqlparseYaccProdParmDbclob = 502;
	static final int SqlparseYaccProdParmDataLink = 503;
	static final int SqlparseYaccProdParmDstnctType = 504;
	static final int SqlparseYaccProdParmZoned = 505;
	static final int SqlparseYaccProdBlobQualBlob = 506;
	static final int SqlparseYaccProdBlobQualBinLgOb = 507;
	static final int SqlparseYaccProdClobQualClob = 508;
	static final int SqlparseYaccProdClobQualChaLgOb = 509;
	static final int SqlparseYaccProdDecQualDecimal = 510;
	static final int SqlparseYaccProdDecQualDec = 511;
	static final int SqlparseYaccProdDecQualNumeric = 512;
	static final int SqlparseYaccProdZonedQualExpr = 513;
	static final int SqlparseYaccProdZonedAttrExpr = 514;
	static final int SqlparseYaccProdZonedAttrExprPrec = 515;
	static final int SqlparseYaccProdZonedAttrExpPrcSc = 516;
	static final int SqlparseYaccProdDecAttrib = 517;
	static final int SqlparseYaccProdDecAttribTwo = 518;
	static final int SqlparseYaccProdParmAttribsOpt1 = 519;
	static final int SqlparseYaccProdParmAttribsOpt2 = 520;
	static final int SqlparseYaccProdParmManAttrib1 = 521;
	static final int SqlparseYaccProdParmManAttrib2 = 522;
	static final int SqlparseYaccProdParmSizeAttNorm = 523;
	static final int SqlparseYaccProdParmSizeAttM = 524;
	static final int SqlparseYaccProdParmSizeAttK = 525;
	static final int SqlparseYaccProdParmSizeAttG = 526;
	static final int SqlparseYaccProdCCSIDAttribNull = 527;
	static final int SqlparseYaccProdCCSIDAttribute = 528;
	static final int SqlparseYaccProdDataBitType = 529;
	static final int SqlparseYaccProdDataSBCSType = 530;
	static final int SqlparseYaccProdDataMixedType = 531;
	static final int SqlparseYaccProdDataCCSIDType = 532;
	static final int SqlparseYaccProdAsLocatorNull = 533;
	static final int SqlparseYaccProdAsLocator = 534;
	static final int SqlparseYaccProdAllocateNull = 535;
	static final int SqlparseYaccProdAllocate = 536;
	static final int SqlparseYaccProdCharChar = 537;
	static final int SqlparseYaccProdCharCharacter = 538;
	static final int SqlparseYaccProdVarcharVarchar = 539;
	static final int SqlparseYaccProdVarcharVarying = 540;
	static final int SqlparseYaccProdVargraphicQual1 = 541;
	static final int SqlparseYaccProdVargraphicQual2 = 542;
	/**
	 * Arithmetic rules come in groups of four. The plain operator rules (545, 549, 553, 557, 561,
	 * 565, 569) are tagged T_EXPR_CALC. The SF1, SF2 and SF3 variants leave their own node
	 * untagged and only mark child 1, child 3 or both as T_SCALAR_FULLSELECT. Unary plus and minus
	 * (543, 544) are also T_EXPR_CALC.
	 */
	static final int SqlparseYaccProdExprUnaryPlus = 543;
	static final int SqlparseYaccProdExprUnaryMinus = 544;
	static final int SqlparseYaccProdExprPlus = 545;
	static final int SqlparseYaccProdExprPlusSF1 = 546;
	static final int SqlparseYaccProdExprPlusSF2 = 547;
	static final int SqlparseYaccProdExprPlusSF3 = 548;
	static final int SqlparseYaccProdExprMinus = 549;
	static final int SqlparseYaccProdExprMinusSF1 = 550;
	static final int SqlparseYaccProdExprMinusSF2 = 551;
	static final int SqlparseYaccProdExprMinusSF3 = 552;
	static final int SqlparseYaccProdExprMult = 553;
	static final int SqlparseYaccProdExprMultSF1 = 554;
	static final int SqlparseYaccProdExprMultSF2 = 555;
	static final int SqlparseYaccProdExprMultSF3 = 556;
	static final int SqlparseYaccProdExprDiv = 557;
	static final int SqlparseYaccProdExprDivSF1 = 558;
	static final int SqlparseYaccProdExprDivSF2 = 559;
	static final int SqlparseYaccProdExprDivSF3 = 560;
	static final int SqlparseYaccProdExprPwr = 561;
	static final int SqlparseYaccProdExprPwrSF1 = 562;
	static final int SqlparseYaccProdExprPwrSF2 = 563;
	static final int SqlparseYaccProdExprPwrSF3 = 564;
	static final int SqlparseYaccProdExprConcat1 = 565;
	static final int SqlparseYaccProdExprConcat1SF1 = 566;
	static final int SqlparseYaccProdExprConcat1SF2 = 567;
	static final int SqlparseYaccProdExprConcat1SF3 = 568;
	static final int SqlparseYaccProdExprConcat2 = 569;
	static final int SqlparseYaccProdExprConcat2SF1 = 570;
	static final int SqlparseYaccProdExprConcat2SF2 = 571;
	static final int SqlparseYaccProdExprConcat2SF3 = 572;
	/**
	 * Comparison rules come in pairs. The odd rule of each pair (573, 575 and so on up to 583) is
	 * tagged T_EXPR_CALC_CON, and the even "2" variant only marks child 1 as T_SCALAR_FULLSELECT.
	 */
	static final int SqlparseYaccProdExprCondLT = 573;
	static final int SqlparseYaccProdExprCondLT2 = 574;
	static final int SqlparseYaccProdExprCondGT = 575;
	static final int SqlparseYaccProdExprCondGT2 = 576;
	static final int SqlparseYaccProdExprCondEQ = 577;
	static final int SqlparseYaccProdExprCondEQ2 = 578;
	static final int SqlparseYaccProdExprCondGE = 579;
	static final int SqlparseYaccProdExprCondGE2 = 580;
	static final int SqlparseYaccProdExprCondLE = 581;
	static final int SqlparseYaccProdExprCondLE2 = 582;
	static final int SqlparseYaccProdExprCondNE = 583;
	static final int SqlparseYaccProdExprCondNE2 = 584;
	/**
	 * Operand rules: 585 (constant) gives T_EXPR_CALC, 587 (function) T_FUNCTION, and 589 (column
	 * name) T_EXPR_NONCALC on the passed-up column node. Rule 590 gives T_COLUMN_NO_REFERENCE and
	 * 594 (CASE) T_EXPR_CALC, while 586, 588 and the other LD forms stay untagged.
	 */
	static final int SqlparseYaccProdExprConst = 585;
	static final int SqlparseYaccProdExprConstLD = 586;
	static final int SqlparseYaccProdExprFunction = 587;
	static final int SqlparseYaccProdExprFunctionLD = 588;
	static final int SqlparseYaccProdExprColName = 589;
	static final int SqlparseYaccProdExprColNameLD = 590;
	static final int SqlparseYaccProdExprSprecialReg = 591;
	static final int SqlparseYaccProdExprHostVar = 592;
	static final int SqlparseYaccProdExprHostVarLD = 593;
	static final int SqlparseYaccProdExprCase = 594;
	static final int SqlparseYaccProdExprCastSpec = 595;
	static final int SqlparseYaccProdExprCondParen = 596;
	static final int SqlparseYaccProdExprCondParenLD = 597;
	static final int SqlparseYaccProdExprPromptVar = 598;
	static final int SqlparseYaccProdExprGlobalVar = 599;
	static final int SqlparseYaccProdExprChar = 600;
	static final int SqlparseYaccProdExprScaFullSelD = 601;
	/**
	 * Rules 601 to 605 cover a scalar fullselect, a CASE expression, a CAST, a global variable and
	 * a prompt variable. Each has a case that tags the node or its fullselect child.
	 */
	static final int SqlparseYaccProdCaseStmt = 602;
	static final int SqlparseYaccProdCastExpr = 603;
	static final int SqlparseYaccProdGlobalVariable = 604;
	static final int SqlparseYaccProdPromptVariable = 605;
	/**
	 * The quantifier rules 606 to 609 have no case. Rule 610 passes its child up and 611 tags
	 * T_SUBSELECT_CONDITIONAL.
	 */
	static final int SqlparseYaccProdAnyNull = 606;
	static final int SqlparseYaccProdAnyAll = 607;
	static final int SqlparseYaccProdAny = 608;
	static final int SqlparseYaccProdAnySome = 609;
	static final int SqlparseYaccProdCondSel = 610;
	static final int SqlparseYaccProdCondSelSel = 611;
	/**
	 * Rules 613 and 614 pass the integer or real constant node up. Rule 615 does the same for a
	 * string and also tags it T_STRING_CONSTANT; 612 and 616 to 625 have no case.
	 */
	static final int SqlparseYaccProdConstNull = 612;
	static final int SqlparseYaccProdConstInteger = 613;
	static final int SqlparseYaccProdConstReal = 614;
	static final int SqlparseYaccProdConstString = 615;
	static final int SqlparseYaccProdConstHex = 616;
	static final int SqlparseYaccProdConstGraphic = 617;
	static final int SqlparseYaccProdConstEscapeU = 618;
	static final int SqlparseYaccProdConstEscapeUX = 619;
	static final int SqlparseYaccProdConstEscapeN = 620;
	static final int SqlparseYaccProdStandaloneConst = 621;
	static final int SqlparseYaccProdPositiveInteger = 622;
	static final int SqlparseYaccProdNegativeInteger = 623;
	static final int SqlparseYaccProdPositiveReal = 624;
	static final int SqlparseYaccProdNegativeReal = 625;
	static final int SqlparseYaccProdInClauseExpr = 626;
	static final int SqlparseYaccProdInClauseExprLst = 627;
	static final int SqlparseYaccProdInClauseSubSel = 628;
	static final int SqlparseYaccProdLikeValExpr = 629;
	/**
	 * Rule 631 tags NOT as T_NOTKEY, 632 and 633 tag AND and OR as T_LOGIC_BINDER, and 634 tags
	 * T_CLOSE_PAREN. Rules 635 to 641 each wrap a predicate as T_PREDICATE.
	 */
	static final int SqlparseYaccProdNotNull = 630;
	static final int SqlparseYaccProdNot = 631;
	static final int SqlparseYaccProdAnd = 632;
	static final int SqlparseYaccProdOr = 633;
	static final int SqlparseYaccProdCloseParen = 634;
	static final int SqlparseYaccProdPredCond = 635;
	static final int SqlparseYaccProdPredCondAnd = 636;
	static final int SqlparseYaccProdPredCondOr = 637;
	static final int SqlparseYaccProdPredCondNot = 638;
	static final int SqlparseYaccProdPredCondParen = 639;
	static final int SqlparseYaccProdPredCondParenAn = 640;
	static final int SqlparseYaccProdPredCondParenOr = 641;
	/**
	 * Rules 644 and 681 tag their comma child T_COMMA, and 645 and 647 mark child 1
	 * T_SCALAR_FULLSELECT. Rules 642, 643, 646 and 648 to 652 have no case.
	 */
	static final int SqlparseYaccProdExprSimple = 642;
	static final int SqlparseYaccProdExprMultiComma = 643;
	static final int SqlparseYaccProdExprMultiComma2 = 644;
	static final int SqlparseYaccProdExprScaFulSel = 645;
	static final int SqlparseYaccProdExprScaFulSel1 = 646;		
	static final int SqlparseYaccProdExprScaFulSel2 = 647;		
	static final int SqlparseYaccProdExprScaFulSel3 = 648;		
	static final int SqlparseYaccProdExprScaFulSel4 = 649;		
	static final int SqlparseYaccProdExprScaFulSel5 = 650;		
	static final int SqlparseYaccProdExprScaFulSel6 = 651;		
	static final int SqlparseYaccProdExprScaFulSel7 = 652;		
	/**
	 * Condition rules: 653 and 661 give T_CONDITION, 654 to 656 T_CONDITION_BETWEEN, 657
	 * T_CONDITION_IN, 658 and 659 T_CONDITION_LIKE, and 660 T_CONDITION_IS_NULL. The
	 * comparison-operator rules 662 to 667 are untagged.
	 */
	static final int SqlparseYaccProdCondBasic = 653;
	static final int SqlparseYaccProdCondBetween = 654;
	static final int SqlparseYaccProdCondBetween1 = 655;
	static final int SqlparseYaccProdCondBetween2 = 656;
	static final int SqlparseYaccProdCondIn = 657;
	static final int SqlparseYaccProdCondLike = 658;
	static final int SqlparseYaccProdCondLike2 = 659;
	static final int SqlparseYaccProdCondNull = 660;
	static final int SqlparseYaccProdCondExists = 661;
	static final int SqlparseYaccProdCondCmpOpEq = 662;
	static final int SqlparseYaccProdCondCmpOpNeq = 663;
	static final int SqlparseYaccProdCondCmpOpLt = 664;
	static final int SqlparseYaccProdCondCmpOpLtEq = 665;
	static final int SqlparseYaccProdCondCmpOpGt = 666;
	static final int SqlparseYaccProdCondCmpOpGtEq = 667;
	/**
	 * Rule 668 tags the whole search condition. The CASE pieces 669 to 678 have no case, while the
	 * CASE expression itself (602) is tagged T_IN_CASE.
	 */
	static final int SqlparseYaccProdSearchCondition = 668;
	static final int SqlparseYaccProdElseNull = 669;
	static final int SqlparseYaccProdElseResult = 670;
	static final int SqlparseYaccProdWhenSearchEle = 671;
	static final int SqlparseYaccProdWhenSearchOne = 672;
	static final int SqlparseYaccProdWhenSearchMany = 673;
	static final int SqlparseYaccProdWhenSimpleEle = 674;
	static final int SqlparseYaccProdWhenSimpleOne = 675;
	static final int SqlparseYaccProdWhenSimpleMany = 676;
	static final int SqlparseYaccProdWhenSearchCls = 677;
	static final int SqlparseYaccProdWhenSimpleCls = 678;
	/**
	 * Rule 679, a one-item expression list, is replaced by its item, and 681 tags the comma of a
	 * longer list. Rule 680 has no case.
	 */
	static final int SqlparseYaccProdExprListOne = 679;
	static final int SqlparseYaccProdExpListSingle = 680;
	static final int SqlparseYaccProdExprList = 681;
	/**
	 * Function forms: 682 tags T_ODBC and 685 T_SCALAR_FUNCTION. Among the named built-ins from
	 * 687 to 745, only 695, 696, 698, 703, 711, 713, 720, 722, 723 and 728 receive a tag of their
	 * own.
	 */
	static final int SqlparseYaccProdFunctionODBC = 682;
	static final int SqlparseYaccProdFunctionStar = 683;
	static final int SqlparseYaccProdFunctionColumn = 684;
	static final int SqlparseYaccProdFunctionScalar = 685;
	static final int SqlparseYaccProdFunctionEmpty = 686;
	static final int SqlparseYaccProdFuncAddMonths = 687;
	static final int SqlparseYaccProdFuncBitLength = 688;
	static final int SqlparseYaccProdFuncCeil1 = 689;
	static final int SqlparseYaccProdFuncCeil2 = 690;
	static final int SqlparseYaccProdFuncChar1 = 691;
	static final int SqlparseYaccProdFuncChar2 = 692;
	static final int SqlparseYaccProdFuncClob1 = 693;
	static final int SqlparseYaccProdFuncClob2 = 694;
	static final int SqlparseYaccProdFuncConvert = 695;
	static final int SqlparseYaccProdFuncDataBase = 696;
	static final int SqlparseYaccProdFuncDayname = 697;
	static final int SqlparseYaccProdFuncDegrees = 698;
	static final int SqlparseYaccProdFuncDBClob1 = 699;
	static final int SqlparseYaccProdFuncDBClob2 = 700;
	static final int SqlparseYaccProdFuncExtract = 701;
	static final int SqlparseYaccProdFuncGethint = 702;
	static final int SqlparseYaccProdFuncInsert = 703;
	static final int SqlparseYaccProdFuncJulianDay = 704;
	static final int SqlparseYaccProdFuncLastDay = 705;
	static final int SqlparseYaccProdFuncMidnightSec = 706;
	static final int SqlparseYaccProdFuncMonthName = 707;
	static final int SqlparseYaccProdFuncMultiAlt = 708;
	static final int SqlparseYaccProdFuncNextDay = 709;
	static final int SqlparseYaccProdFuncOctetLength = 710;
	static final int SqlparseYaccProdFuncPI = 711;
	static final int SqlparseYaccProdFuncPosition = 712;
	static final int SqlparseYaccProdFuncRadians = 713;
	static final int SqlparseYaccProdFuncRaiseErr = 714;
	static final int SqlparseYaccProdFuncRelace = 715;
	static final int SqlparseYaccProdFuncRegister = 716;
	static final int SqlparseYaccProdFuncRegNoParam = 717;
	static final int SqlparseYaccProdFuncStrip1 = 718;
	static final int SqlparseYaccProdFuncStrip2 = 719;
	static final int SqlparseYaccProdFuncSubstring = 720;
	static final int SqlparseYaccProdFuncSubstr = 721;
	static final int SqlparseYaccProdFuncTimeStampA = 722;
	static final int SqlparseYaccProdFuncTimeStampD = 723;
	static final int SqlparseYaccProdFuncTrim1 = 724;
	static final int SqlparseYaccProdFuncTrim2 = 725;
	static final int SqlparseYaccProdFuncTrunc1 = 726;
	static final int SqlparseYaccProdFuncTrunc2 = 727;
	static final int SqlparseYaccProdFuncUser = 728;
	static final int SqlparseYaccProdFuncVarchar1 = 729;
	static final int SqlparseYaccProdFuncVarchar2 = 730;
	static final int SqlparseYaccProdFuncVarcharFmt = 731;
	static final int SqlparseYaccProdFuncVargraphic1 = 732;
	static final int SqlparseYaccProdFuncVargraphic2 = 733;
	static final int SqlparseYaccProdFuncGraphic1 = 734;
	static final int SqlparseYaccProdFuncGraphic2 = 735;
	/**
	 * Rules 736 to 738 mark child 0, the function-name node, as T_SUMMARY_FUNCTION, instead of
	 * tagging the call node as the name rules further down do.
	 */
	static final int SqlparseYaccProdFuncMinMax1 = 736;
	static final int SqlparseYaccProdFuncMinMax2 = 737;
	static final int SqlparseYaccProdFuncMinMax3 = 738;
	static final int SqlparseYaccProdFuncDecrypt = 739;
	static final int SqlparseYaccProdFuncEncrypt = 740;
	static final int SqlparseYaccProdFuncEncrypt1 = 741;
	static final int SqlparseYaccProdFuncDecryptBit = 742;
	static final int SqlparseYaccProdFuncDecryptBin = 743;
	static final int SqlparseYaccProdFuncDecryptChar = 744;
	static final int SqlparseYaccProdFuncDecryptDb = 745;
	/**
	 * The encryption and decryption option rules 739 to 759 have no case in reduce.
	 */
	static final int SqlparseYaccProdEncryptDataClaus = 746;
	static final int SqlparseYaccProdDeOptClauseNull = 747;
	static final int SqlparseYaccProdDeOptClauseDef = 748;
	static final int SqlparseYaccProdDeOptClauseStr = 749;
	static final int SqlparseYaccProdDeOpt2ClauseNull = 750;
	static final int SqlparseYaccProdDeOpt2ClauseInt = 751;
	static final int SqlparseYaccProdFuncEncryptOnly = 752;
	static final int SqlparseYaccProdFuncEncryptSc2 = 753;
	static final int SqlparseYaccProdFuncEncryptTdes = 754;
	static final int SqlparseYaccProdEncDataString = 755;
	static final int SqlparseYaccProdEncOptClauseNull = 756;
	static final int SqlparseYaccProdEncOptClausePwd = 757;
	static final int SqlparseYaccProdEncOpt2ClauseNull = 758;
	static final int SqlparseYaccProdEncOpt2ClauseHint = 759;
	/**
	 * The windowing rules 760 to 785 have no case in reduce, so an OVER clause is kept only as
	 * generic nodes under its function.
	 */
	static final int SqlparseYaccProdFuncOver = 760;
	static final int SqlparseYaccProdWindowPartitionClauseNull = 761;
	static final int SqlparseYaccProdWindowPartitionClause = 762;
	static final int SqlparseYaccProdPartitionListOne = 763;
	static final int SqlparseYaccProdPartitionList = 764;
	static final int SqlparseYaccProdWindowOrderClause = 765;
	static final int SqlparseYaccProdWindowNULLSClauseNULL = 766;
	static final int SqlparseYaccProdWindowNULLSClause = 767;
	static final int SqlparseYaccProdWindowNULLSFirst = 768;
	static final int SqlparseYaccProdWindowNULLSLast = 769;
	static final int SqlparseYaccProdWindowAggregate1 = 770;
	static final int SqlparseYaccProdWindowAggregate2 = 771;
	static final int SqlparseYaccProdWindowPrecede = 772;
	static final int SqlparseYaccProdWindowFollow = 773;
	static final int SqlparseYaccProdWindowingClauseNull = 774;
	static final int SqlparseYaccProdWindowingClause1 = 775;
	static final int SqlparseYaccProdWindowingClause2 = 776;
	static final int SqlparseYaccProdWindowingClause3 = 777;
	
	static final int SqlparseYaccProdStartExpression1 = 778;
	static final int SqlparseYaccProdStartExpression2 = 779;
	static final int SqlparseYaccProdStartExpression3 = 780;
	static final int SqlparseYaccProdEndExpression1 = 781;
	static final int SqlparseYaccProdEndExpression2 = 782;
	static final int SqlparseYaccProdEndExpression3 = 783;

	static final int SqlparseYaccProdWindowAggregateGroupClauseNull = 784;			
	static final int SqlparseYaccProdWindowAggregateGroupClause = 785;			
	
	/**
	 * The user-defined function rules 786 to 804 have no case, so such a call gets no function tag
	 * and falls to the default branch.
	 */
	static final int SqlparseYaccProdFuncUDF = 786;
	static final int SqlparseYaccProdFuncUDFEmpty = 787;
	static final int SqlparseYaccProdFuncUDF2 = 788;
	static final int SqlparseYaccProdFuncUDF3 = 789;
	static final int SqlparseYaccProdFuncUDF4 = 790;
	static final int SqlparseYaccProdFuncUDF5 = 791;
	static final int SqlparseYaccProdFuncUDF6 = 792;
	static final int SqlparseYaccProdFuncUDF7 = 793;
	static final int SqlparseYaccProdFuncUDF8 = 794;
	static final int SqlparseYaccProdFuncUDF9 = 795;
	static final int SqlparseYaccProdFuncUDF10 = 796;
	static final int SqlparseYaccProdFuncUDF11 = 797;
	static final int SqlparseYaccProdFuncUDF12 = 798;
	static final int SqlparseYaccProdFuncUDF13 = 799;
	static final int SqlparseYaccProdFuncUDF14 = 800;
	static final int SqlparseYaccProdFuncUDF15 = 801;
	static final int SqlparseYaccProdFuncUDF16 = 802;
	static final int SqlparseYaccProdFuncUDF17 = 803;

	static final int SqlparseYaccProdFuncMinMaxUDF = 804;
	static final int SqlparseYaccProdSubstrEndComma = 805;
	static final int SqlparseYaccProdSubstrEndFrom = 806;
	static final int SqlparseYaccProdStringLenNull  = 807;
	static final int SqlparseYaccProdStringLen  = 808;
	static final int SqlparseYaccProdStingLen  = 809;
	static final int SqlparseYaccProdDecimalCharPt  = 810;
	static final int SqlparseYaccProdEscapeValParmMa  = 811;
	static final int SqlparseYaccProdEscapeValString  = 812;
	/**
	 * Rule 813 is the expression form of an escape value; reduce marks its child 1 as
	 * T_SCALAR_FULLSELECT. The other substring, string and option rules up to 845 are untagged.
	 */
	static final int SqlparseYaccProdEscapeValExpr  = 813;
	static final int SqlparseYaccProdEscapeNull = 814;
	static final int SqlparseYaccProdEscape  = 815;
	static final int SqlparseYaccProdClobLenInt  = 816;
	static final int SqlparseYaccProdClobLenIntIn  = 817;
	static final int SqlparseYaccProdClobLenDef  = 818;
	static final int SqlparseYaccProdClobLenDefIn  = 819;
	static final int SqlparseYaccProdClobOptLength  = 820;
	static final int SqlparseYaccProdClobOptDecSep  = 821;
	static final int SqlparseYaccProdCharOptISO  = 822;
	static final int SqlparseYaccProdCharOptUSA  = 823;
	static final int SqlparseYaccProdCharOptEUR  = 824;
	static final int SqlparseYaccProdCharOptJIS  = 825;
	static final int SqlparseYaccProdCharOptLocal  = 826;
	static final int SqlparseYaccProdCharOptInt  = 827;
	static final int SqlparseYaccProdCharOptDecSep  = 828;
	static final int SqlparseYaccProdCharOpt2Char  = 829;
	static final int SqlparseYaccProdCharOpt2LenIn  = 830;
	static final int SqlparseYaccProdCharOpt2LenDef  = 831;
	static final int SqlparseYaccProdCharOpt2LenDefIn  = 832;
	static final int SqlparseYaccProdFromOptChar  = 833;
	static final int SqlparseYaccProdFromOptBoth  = 834;
	static final int SqlparseYaccProdOptStringNull  = 835;
	static final int SqlparseYaccProdOptString  = 836;
	static final int SqlparseYaccProdOptFlag = 837;
	static final int SqlparseYaccProdStripFlagBoth = 838;
	static final int SqlparseYaccProdStripFlagB = 839;
	static final int SqlparseYaccProdStripFlagLead = 840;
	static final int SqlparseYaccProdStripFlagL = 841;
	static final int SqlparseYaccProdStripFlagTrail = 842;
	static final int SqlparseYaccProdStripFlagT = 843;
	static final int SqlparseYaccProdStripOption	= 844;
	static final int SqlparseYaccProdStripOptionChar	= 845;

	
	/**
	 * Function-name rules: 848, 849, 851, 852, 854, 855 and 858 are T_SUMMARY_FUNCTION, and 850
	 * passes its child up. Rule 859 is T_CURDATE, 864 to 868 are T_ANALYTICAL_FUNCTION and 877 is
	 * T_RIGHT_FUNCTION. Rules 846 and 847 get no tag here; their calls are tagged through 736 to
	 * 738 instead.
	 */
	static final int SqlparseYaccProdFNameMax = 846;	
	static final int SqlparseYaccProdFNameMin = 847;
	static final int SqlparseYaccProdFNameCount = 848;
	static final int SqlparseYaccProdFNameCountBig = 849;
	static final int SqlparseYaccProdFNameCols = 850;
	static final int SqlparseYaccProdFNameAvg  = 851;
	static final int SqlparseYaccProdFNameStddev  = 852;
	static final int SqlparseYaccProdFNameStdDevSamp  = 853;
	static final int SqlparseYaccProdFNameSum  = 854;
	static final int SqlparseYaccProdFNameVar  = 855;
	static final int SqlparseYaccProdFNameVarSamp1  = 856;
	static final int SqlparseYaccProdFNameVarSamp2  = 857;
	static final int SqlparseYaccProdFNameVariance  = 858;
	static final int SqlparseYaccProdFNameCurdate  = 859;
	static final int SqlparseYaccProdFNameCurtime  = 860;
	static final int SqlparseYaccProdFNameNow  = 861;
	static final int SqlparseYaccProdFNameGenUniq  = 862;
	static final int SqlparseYaccProdFNameIdenValLc = 863;
	static final int SqlparseYaccProdFNameRank  = 864;
	static final int SqlparseYaccProdFNameDenseRank  = 865;
	static final int SqlparseYaccProdFNamePerRank  = 866;
	static final int SqlparseYaccProdFNameCumeDist  = 867;
	static final int SqlparseYaccProdFNameRowNum  = 868;
	static final int SqlparseYaccProdFNameConcat  = 869;
	static final int SqlparseYaccProdFNameDays  = 870;
	static final int SqlparseYaccProdFNameDouble  = 871;
	static final int SqlparseYaccProdFNameLeft  = 872;
	static final int SqlparseYaccProdFNameMicroSec  = 873;
	static final int SqlparseYaccProdFNameNodename  = 874;
	static final int SqlparseYaccProdFNameNodenumber  = 875;
	static final int SqlparseYaccProdFNamePartition  = 876;
	static final int SqlparseYaccProdFNameRight  = 877;
	static final int SqlparseYaccProdFNameRrn  = 878;
	static final int SqlparseYaccProdFNameSca2  = 879;
	static final int SqlparseYaccProdFNameScas  = 880;
	static final int SqlparseYaccProdFNameDataTypes  = 881;
	static final int SqlparseYaccProdFNameDay  = 882;
	static final int SqlparseYaccProdFNameHour  = 883;
	static final int SqlparseYaccProdFNameMinute  = 884;
	static final int SqlparseYaccProdFNameMonth  = 885;
	static final int SqlparseYaccProdFNameSecond  = 886;
	static final int SqlparseYaccProdFNameYear  = 887;
	static final int SqlparseYaccProdFNameAbs  = 888;
	static final int SqlparseYaccProdFNameAbsval  = 889;
	static final int SqlparseYaccProdFNameAcos  = 890;
	static final int SqlparseYaccProdFNameAntilog  = 891;
	static final int SqlparseYaccProdFNameAsin  = 892;
	static final int SqlparseYaccProdFNameAtan  = 893;
	static final int SqlparseYaccProdFNameAtanh  = 894;
	static final int SqlparseYaccProdFNameCharLen1 = 895;
	static final int SqlparseYaccProdFNameCharLen2 = 896;
	static final int SqlparseYaccProdFNameCoalesce  = 897;
	static final int SqlparseYaccProdFNameCos  = 898;
	static final int SqlparseYaccProdFNameCosh  = 899;
	static final int SqlparseYaccProdFNameCot  = 900;
	static final int SqlparseYaccProdFNameDayOfMonth  = 901;
	static final int SqlparseYaccProdFNameDayofWeek  = 902;
	static final int SqlparseYaccProdFNameDayofWeekISO  = 903;
	static final int SqlparseYaccProdFNameDayOfYear  = 904;
	static final int SqlparseYaccProdFNameDigits  = 905;
	static final int SqlparseYaccProdFNameDLComment  = 906;
	static final int SqlparseYaccProdFNameDLLinkType  = 907;
	static final int SqlparseYaccProdFNameDLURLComp  = 908;
	static final int SqlparseYaccProdFNameDLURLPath  = 909;
	static final int SqlparseYaccProdFNameDLURLPathO  = 910;
	static final int SqlparseYaccProdFNameDLURLSchem  = 911;
	static final int SqlparseYaccProdFNameDLURLServ  = 912;
	static final int SqlparseYaccProdFNameDLValue  = 913;
	static final int SqlparseYaccProdFNameDoublePrec  = 914;
	static final int SqlparseYaccProdFNameExp  = 915;
	static final int SqlparseYaccProdFNameFirst  = 916;
	static final int SqlparseYaccProdFNameFloor  = 917;
	static final int SqlparseYaccProdFNameHash  = 918;
	static final int SqlparseYaccProdFNameHex  = 919;
	static final int SqlparseYaccProdFNameIfnull  = 920;
	static final int SqlparseYaccProdFNameLand  = 921;
	static final int SqlparseYaccProdFNameLast  = 922;
	static final int SqlparseYaccProdFNameLCase = 923;
	static final int SqlparseYaccProdFNameLength  = 924;
	static final int SqlparseYaccProdFNameLN = 925;
	static final int SqlparseYaccProdFNameLnot  = 926;
	static final int SqlparseYaccProdFNameLocate  = 927;
	static final int SqlparseYaccProdFNameLog  = 928;
	static final int SqlparseYaccProdFNameLog10  = 929;
	static final int SqlparseYaccProdFNameLor  = 930;
	static final int SqlparseYaccProdFNameLower  = 931;
	static final int SqlparseYaccProdFNameLtrim  = 932;
	static final int SqlparseYaccProdFNameMod  = 933;
	static final int SqlparseYaccProdFNameNullif  = 934;
	static final int SqlparseYaccProdFNamePosstr  = 935;
	static final int SqlparseYaccProdFNamePower  = 936;
	static final int SqlparseYaccProdFNameQuarter  = 937;
	static final int SqlparseYaccProdFNameRtrim  = 938;
	static final int SqlparseYaccProdFNameSet  = 939;
	static final int SqlparseYaccProdFNameSin  = 940;
	static final int SqlparseYaccProdFNameSinh  = 941;
	static final int SqlparseYaccProdFNameSqrt  = 942;
	static final int SqlparseYaccProdFNameTan  = 943;
	static final int SqlparseYaccProdFNameTanh  = 944;
	static final int SqlparseYaccProdFNameTranslate  = 945;
	static final int SqlparseYaccProdFNameUcase  = 946;
	static final int SqlparseYaccProdFNameUpper  = 947;
	static final int SqlparseYaccProdFNameValue  = 948;
	static final int SqlparseYaccProdFNameWeek  = 949;
	static final int SqlparseYaccProdFNameWeekISO  = 950;
	static final int SqlparseYaccProdFNameXor = 951;
	static final int SqlparseYaccProdFNameZoned  = 952;
	static final int SqlparseYaccProdFNameBlob  = 953;
	static final int SqlparseYaccProdFNameBigInt  = 954;
	static final int SqlparseYaccProdFNameBinary  = 955;
	/**
	 * Rules 956, 957 and 965 tag T_DATE_FUNCTION, T_DECIMAL_FUNCTION and T_TIMESTAMP_FUNCTION. The
	 * other type-named function rules from 952 to 973 are untagged.
	 */
	static final int SqlparseYaccProdFNameDate  = 956;
	static final int SqlparseYaccProdFNameDecimal  = 957;
	static final int SqlparseYaccProdFNameFloat  = 958;
	static final int SqlparseYaccProdFNameInt  = 959;
	static final int SqlparseYaccProdFNameIInteger  = 960;
	static final int SqlparseYaccProdFNameRreal  = 961;
	static final int SqlparseYaccProdFNameRowId  = 962;
	static final int SqlparseYaccProdFNameSmallint  = 963;
	static final int SqlparseYaccProdFNameTime  = 964;
	static final int SqlparseYaccProdFNameTimestamp  = 965;
	static final int SqlparseYaccProdFNameTimestampISO  = 966;
	static final int SqlparseYaccProdFNameVarBinary  = 967;
	static final int SqlparseYaccProdFNameStrip  = 968;
	static final int SqlparseYaccProdFNameSubstr  = 969;
	static final int SqlparseYaccProdFNameClob  = 970;
	static final int SqlparseYaccProdFNameDbclob  = 971;
	static final int SqlparseYaccProdFNameVarchar  = 972;
	static final int SqlparseYaccProdFNameVargraphic  = 973;
	static final int SqlparseYaccProdDataDec  = 974;
	static final int SqlparseYaccProdDataDatalink  = 975;
	static final int SqlparseYaccProdDataNumeric  = 976;
	/**
	 * The CONVERT and CAST data-type selector rules 977 to 984 have no case. Their children carry
	 * the data-type tags set by the rules below.
	 */
	static final int SqlparseYaccProdConvertDataTypeJDBC  = 977;
	static final int SqlparseYaccProdConvertDataTypeShowCase  = 978;
	static final int SqlparseYaccProdConvertDataTypeSQL  = 979;
	static final int SqlparseYaccProdConvertDataTypeCommon  = 980;
	static final int SqlparseYaccProdCastDataTypeShowCase  = 981;
	static final int SqlparseYaccProdCastDataTypeCommon  = 982;
	static final int SqlparseYaccProdCastDataTypeParameter  = 983;
	static final int SqlparseYaccProdCastDataTypeJDBC  = 984;
	
	/**
	 * Rules 985 to 994 tag T_COMMON_DATA_TYPE, except 991. Rule 995 is also left untagged.
	 */
	static final int SqlparseYaccProdDateDataType  = 985;
	static final int SqlparseYaccProdTimeDataType  = 986;
	static final int SqlparseYaccProdTimeStampDataType  = 987;
	static final int SqlparseYaccProdTimeStampIsoDataType  = 988;
	static final int SqlparseYaccProdDoubleDataType  = 989;
	static final int SqlparseYaccProdSmallIntDataType  = 990;
	static final int SqlparseYaccProdBigIntDataType  = 991;
	static final int SqlparseYaccProdIntegerDataType  = 992;
	static final int SqlparseYaccProdRealDataType  = 993;
	static final int SqlparseYaccProdIntDataType  = 994;
	static final int SqlparseYaccProdRowIdDataType  = 995;

	/**
	 * Rules 996 to 998, the date, time and timestamp forms of this group, share the data-type code
	 * declared at 1432.
	 */
	static final int SqlparseYaccProdShowCaseDate  = 996;
	static final int SqlparseYaccProdShowCaseTime  = 997;
	static final int SqlparseYaccProdShowCaseTimestamp  = 998;
	
	/**
	 * The JDBC type rules 999, 1000, 1002, 1004, 1006 to 1010 and 1012 are tagged
	 * T_JDBC_DATA_TYPE. Rules 1001, 1003, 1005, 1011 and 1013 to 1016 are untagged.
	 */
	static final int SqlparseYaccProdJDBCChar = 999;
	static final int SqlparseYaccProdJDBCDecimal = 1000;
	static final int SqlparseYaccProdJDBCExt = 1001;
	static final int SqlparseYaccProdJDBCBit = 1002;
	static final int SqlparseYaccProdJDBCExt2 = 1003;
	static final int SqlparseYaccProdJDBCBinary = 1004;
	static final int SqlparseYaccProdJDBCBinaryInt = 1005;
	static final int SqlparseYaccProdJDBCFloat = 1006;
	static final int SqlparseYaccProdJDBCLongVarBinary = 1007;
	static final int SqlparseYaccProdJDBCLongVarchar = 1008;
	static final int SqlparseYaccProdJDBCTinyInt = 1009;
	static final int SqlparseYaccProdJDBCVarBinary = 1010;
	static final int SqlparseYaccProdJDBCBinaryVarInt = 1011;
	static final int SqlparseYaccProdJDBCVarchar = 1012;
	static final int SqlparseYaccProdJDBCNVarchar = 1013;
	static final int SqlparseYaccProdJDBCNVarchar2 = 1014;
	static final int SqlparseYaccProdVarBinary = 1015;
	static final int SqlparseYaccProdVarBinary2 = 1016;

	/**
	 * Every rule from 1017 to 1051 is tagged T_SQL_DATA_TYPE, one case each.
	 */
	static final int SqlparseYaccProdSQLBigInt = 1017;
	static final int SqlparseYaccProdSQLBinary = 1018;
	static final int SqlparseYaccProdSQLBit = 1019;
	static final int SqlparseYaccProdSQLChar = 1020;
	static final int SqlparseYaccProdSQLDecimal = 1021;
	static final int SqlparseYaccProdSQLDouble = 1022;
	static final int SqlparseYaccProdSQLFloat = 1023;
	static final int SqlparseYaccProdSQLInteger = 1024;
	static final int SqlparseYaccProdSQLIntervalDay = 1025;
	static final int SqlparseYaccProdSQLIntervalDayToHour = 1026;
	static final int SqlparseYaccProdSQLIntervalDayToMinute = 1027;
	static final int SqlparseYaccProdSQLIntervalDayToSecond = 1028;
	static final int SqlparseYaccProdSQLIntervalHour = 1029;
	static final int SqlparseYaccProdSQLIntervalHourToMinute = 1030;
	static final int SqlparseYaccProdSQLIntervalHourToSeond = 1031;
	static final int SqlparseYaccProdSQLIntervalMinute = 1032;
	static final int SqlparseYaccProdSQLIntervalMinuteToSecond = 1033;
	static final int SqlparseYaccProdSQLIntervalMonth = 1034;
	static final int SqlparseYaccProdSQLIntervalSecond = 1035;
	static final int SqlparseYaccProdSQLIntervalYear = 1036;
	static final int SqlparseYaccProdSQLIntervalYearToMonth = 1037;
	static final int SqlparseYaccProdSQLLongVarBinary = 1038;
	static final int SqlparseYaccProdSQLLongVarchar = 1039;
	static final int SqlparseYaccProdSQLNumeric = 1040;
	static final int SqlparseYaccProdSQLReal = 1041;
	static final int SqlparseYaccProdSQLSmallInt = 1042;
	static final int SqlparseYaccProdSQLTinyInt = 1043;
	static final int SqlparseYaccProdSQLTypeDate = 1044;
	static final int SqlparseYaccProdSQLTypeTime = 1045;
	static final int SqlparseYaccProdSQLTypeTimestamp = 1046;
	static final int SqlparseYaccProdSQLVarBinary = 1047;
	static final int SqlparseYaccProdSQLVarchar = 1048;
	static final int SqlparseYaccProdSQLWChar = 1049;
	static final int SqlparseYaccProdSQLWLongVarchar = 1050;
	static final int SqlparseYaccProdSQLWVarchar = 1051;
	
	/**
	 * Rules 1052 to 1060 are all tagged T_TS_INTERVAL, so the interval unit of TIMESTAMPADD or
	 * TIMESTAMPDIFF is found by type and read from its token.
	 */
	static final int SqlparseYaccProdSQLTsiFracSecond = 1052;
	static final int SqlparseYaccProdSQLTsiSecond = 1053;
	static final int SqlparseYaccProdSQLTsiMinute = 1054;
	static final int SqlparseYaccProdSQLTsiHour = 1055;
	static final int SqlparseYaccProdSQLTsiDay = 1056;
	static final int SqlparseYaccProdSQLTsiWeek = 1057;
	static final int SqlparseYaccProdSQLTsiMonth = 1058;
	static final int SqlparseYaccProdSQLTsiQuarter = 1059;
	static final int SqlparseYaccProdSQLTsiYear = 1060;
	
	/**
	 * The labeled-duration rules 1061 to 1074 have no case in reduce.
	 */
	static final int SqlparseYaccProdLabelYear = 1061;
	static final int SqlparseYaccProdLabelYears = 1062;
	static final int SqlparseYaccProdLabelMonth = 1063;
	static final int SqlparseYaccProdLabelMonths = 1064;
	static final int SqlparseYaccProdLabelDay = 1065;
	static final int SqlparseYaccProdLabelDays = 1066;
	static final int SqlparseYaccProdLabelHour = 1067;
	static final int SqlparseYaccProdLabelHours = 1068;
	static final int SqlparseYaccProdLabelMinute = 1069;
	static final int SqlparseYaccProdLabelMinutes = 1070;
	static final int SqlparseYaccProdLabelSecond = 1071;
	static final int SqlparseYaccProdLabelSeconds = 1072;
	static final int SqlparseYaccProdLabelMicro = 1073;
	static final int SqlparseYaccProdLabelMicros = 1074;

	
	/**
	 * Of the special registers, 1075, 1085, 1086 and 1087 get the _SPACE tags and 1093 gets
	 * T_CURRENT_DATE. The rest stay untagged.
	 */
	static final int SqlparseYaccProdSpecialDate1	= 1075;
	static final int SqlparseYaccProdSpecialDegree	= 1076;
	static final int SqlparseYaccProdSpecialDebugMd	= 1077;
	static final int SqlparseYaccProdSpecialPath1	= 1078;
	static final int SqlparseYaccProdSpecialPath2	= 1079;
	static final int SqlparseYaccProdSpecialPath3	= 1080;
	static final int SqlparseYaccProdSpecialSchema1	= 1081;
	static final int SqlparseYaccProdSpecialSchema2	= 1082;
	static final int SqlparseYaccProdSpecialServer1	= 1083;
	static final int SqlparseYaccProdSpecialServer2	= 1084;
	static final int SqlparseYaccProdSpecialTime1	= 1085;
	static final int SqlparseYaccProdSpecialTimeSt1	= 1086;
	static final int SqlparseYaccProdSpecialTimeZon1	= 1087;
	static final int SqlparseYaccProdSpecialTimeZon2	= 1088;
	static final int SqlparseYaccProdSpecialUser	= 1089;
	static final int SqlparseYaccProdSpecialSessUser	= 1090;
	static final int SqlparseYaccProdSpecialSysUser	= 1091;
	static final int SqlparseYaccProdSpecialExtend	= 1092;
	static final int SqlparseYaccProdSpecialDate	= 1093;
	static final int SqlparseYaccProdSpecialTime	= 1094;
	static final int SqlparseYaccProdSpecialTimeSt	= 1095;

	/**
	 * The keyword rules 1096 to 1229 have no case, so a keyword used as a name keeps a wrapper
	 * node above its token. getFinalLexeme reaches that token by descending through first
	 * children.
	 */
	static final int SqlparseYaccProdKeywordAction = 1096;
	static final int SqlparseYaccProdKeywordAdd = 1097;
	static final int SqlparseYaccProdKeywordAlias = 1098;
	static final int SqlparseYaccProdKeywordAllocate = 1099;
	static final int SqlparseYaccProdKeywordAllow = 1100;
	static final int SqlparseYaccProdKeywordAllowed = 1101;
	static final int SqlparseYaccProdKeywordAlter = 1102;
	static final int SqlparseYaccProdKeywordAsc = 1103;
	static final int SqlparseYaccProdKeywordLetterB = 1104;
	static final int SqlparseYaccProdKeywordBefore = 1105;
	static final int SqlparseYaccProdKeywordBit = 1106;
	static final int SqlparseYaccProdKeywordBlocked = 1107;
	static final int SqlparseYaccProdKeywordBoth = 1108;
	static final int SqlparseYaccProdKeywordBy = 1109;
	static final int SqlparseYaccProdKeywordCall = 1110;
	static final int SqlparseYaccProdKeywordCascade = 1111;
	static final int SqlparseYaccProdKeywordCascaded = 1112;
	static final int SqlparseYaccProdKeywordChg = 1113;
	static final int SqlparseYaccProdKeywordCollection = 1114;
	static final int SqlparseYaccProdKeywordComment = 1115;
	static final int SqlparseYaccProdKeywordCommit = 1116;
	static final int SqlparseYaccProdKeywordControl = 1117;
	static final int SqlparseYaccProdKeywordCreate = 1118;
	static final int SqlparseYaccProdKeywordCs = 1119;
	static final int SqlparseYaccProdKeywordLetterD = 1120;
	static final int SqlparseYaccProdKeywordLink = 1121;
	static final int SqlparseYaccProdKeywordData = 1122;
	static final int SqlparseYaccProdKeywordDB = 1123;
	static final int SqlparseYaccProdKeywordDb2options  = 1124;
	static final int SqlparseYaccProdKeywordDelete = 1125;
	static final int SqlparseYaccProdKeywordDesc = 1126;
	static final int SqlparseYaccProdKeywordDescriptor = 1127;
	static final int SqlparseYaccProdKeywordDomain = 1128;
	static final int SqlparseYaccProdKeywordDrop = 1129;
	static final int SqlparseYaccProdKeywordEncoded = 1130;
	static final int SqlparseYaccProdKeywordElse = 1131;
	static final int SqlparseYaccProdKeywordEur = 1132;
	static final int SqlparseYaccProdKeywordExcl = 1133;
	static final int SqlparseYaccProdKeywordExecute = 1134;
	static final int SqlparseYaccProdKeywordFetch = 1135;
	static final int SqlparseYaccProdKeywordFile = 1136;
	static final int SqlparseYaccProdKeywordFN = 1137;
	static final int SqlparseYaccProdKeywordFS = 1138;
	static final int SqlparseYaccProdKeywordGrant = 1139;
	static final int SqlparseYaccProdKeywordHashing = 1140;
	static final int SqlparseYaccProdKeywordHold = 1141;
	static final int SqlparseYaccProdKeywordIdent = 1142;
	static final int SqlparseYaccProdKeywordIn = 1143;
	static final int SqlparseYaccProdKeywordIndex = 1144;
	static final int SqlparseYaccProdKeywordIntegrity = 1145;
	static final int SqlparseYaccProdKeywordInto = 1146;
	static final int SqlparseYaccProdKeywordIso = 1147;
	static final int SqlparseYaccProdKeywordJis = 1148;
	static final int SqlparseYaccProdKeywordKeep = 1149;
	static final int SqlparseYaccProdKeywordKey = 1150;
	static final int SqlparseYaccProdKeywordLetterk = 1151;
	static final int SqlparseYaccProdKeywordLetterl = 1152;
	static final int SqlparseYaccProdKeywordLeading = 1153;
	static final int SqlparseYaccProdKeywordLetterm = 1154;
	static final int SqlparseYaccProdKeywordLarge = 1155;
	static final int SqlparseYaccProdKeywordLinktype = 1156;
	static final int SqlparseYaccProdKeywordLocal = 1157;
	static final int SqlparseYaccProdKeywordLocator = 1158;
	static final int SqlparseYaccProdKeywordLock = 1159;
	static final int SqlparseYaccProdKeywordLocks = 1160;
	static final int SqlparseYaccProdKeywordLong = 1161;
	static final int SqlparseYaccProdKeywordMixed = 1162;
	static final int SqlparseYaccProdKeywordMode = 1163;
	static final int SqlparseYaccProdKeyowrdModify = 1164;
	static final int SqlparseYaccProdKeywordNc = 1165;
	static final int SqlparseYaccProdKeywordNo = 1166;
	static final int SqlparseYaccProdKeywordNone = 1167;
	static final int SqlparseYaccProdKeywordNulls = 1168;
	static final int SqlparseYaccProdKeywordObject = 1169;
	static final int SqlparseYaccProdKeywordOf = 1170;
	static final int SqlparseYaccProdKeywordOnly = 1171;
	static final int SqlparseYaccProdKeywordOuter = 1172;
	static final int SqlparseYaccProdKeywordPackage = 1173;
	static final int SqlparseYaccProdKeywordParameter = 1174;
	static final int SqlparseYaccProdKeywordPartitioning = 1175;
	static final int SqlparseYaccProdKeywordPath = 1176;
	static final int SqlparseYaccProdKeywordPermission = 1177;
	static final int SqlparseYaccProdKeywordPrecisio = 1178;
	static final int SqlparseYaccProdKeywordPrivileges = 1179;
	static final int SqlparseYaccProdKeywordProgram = 1180;
	static final int SqlparseYaccProdKeywordPublic = 1181;
	static final int SqlparseYaccProdKeywordRead = 1182;
	static final int SqlparseYaccProdKeywordRecovery = 1183;
	static final int SqlparseYaccProdKeywordReferences = 1184;
	static final int SqlparseYaccProdKeywordRestore = 1185;
	static final int SqlparseYaccProdKeywordRestrict = 1186;
	static final int SqlparseYaccProdKeywordRevoke = 1187;
	static final int SqlparseYaccProdKeywordRollback = 1188;
	static final int SqlparseYaccProdKeywordRow = 1189;
	static final int SqlparseYaccProdKeywordRows = 1190;
	static final int SqlparseYaccProdKeywordRr = 1191;
	static final int SqlparseYaccProdKeywordRs = 1192;
	static final int SqlparseYaccProdKeywordRun = 1193;
	static final int SqlparseYaccProdKeywordSbcs = 1194;
	static final int SqlparseYaccProdKeywordSchema = 1195;
	static final int SqlparseYaccProdKeywordServer = 1196;
	static final int SqlparseYaccProdKeywordShare = 1197;
	static final int SqlparseYaccProdKeywordShow = 1198;
	static final int SqlparseYaccProdKeywordStart = 1199;
	static final int SqlparseYaccProdKeywordStore = 1200;
	static final int SqlparseYaccProdKeywordSynonym = 1201;
	static final int SqlparseYaccProdKeywordLettert = 1202;
	static final int SqlparseYaccProdKeywordText = 1203;
	static final int SqlparseYaccProdKeywordThen = 1204;
	static final int SqlparseYaccProdKeywordTimezone = 1205;
	static final int SqlparseYaccProdKeywordTrailing = 1206;
	static final int SqlparseYaccProdKeywordTS = 1207;
	static final int SqlparseYaccProdKeywordType = 1208;
	static final int SqlparseYaccProdKeywordUnlink = 1209;
	static final int SqlparseYaccProdKeywordUpdate = 1210;
	static final int SqlparseYaccProdKeywordURL = 1211;
	static final int SqlparseYaccProdKeywordUr = 1212;
	static final int SqlparseYaccProdKeywordUsa = 1213;
	static final int SqlparseYaccProdKeywordUsage = 1214;
	static final int SqlparseYaccProdKeywordUsing = 1215;
	static final int SqlparseYaccProdKeywordValues = 1216;
	static final int SqlparseYaccProdKeywordVarying = 1217;
	static final int SqlparseYaccProdKeywordVector = 1218;
	static final int SqlparseYaccProdKeywordView = 1219;
	static final int SqlparseYaccProdKeywordWork = 1220;
	static final int SqlparseYaccProdKeywordWrite = 1221;
	static final int SqlparseYaccProdKeywordLetterx = 1222;
	static final int SqlparseYaccProdKeywordLetterg = 1223;
	static final int SqlparseYaccProdKeywordLettergx = 1224;
	static final int SqlparseYaccProdKeywordLetteru = 1225;
	static final int SqlparseYaccProdKeywordLetterux = 1226;
	static final int SqlparseYaccProdKeywordLettern = 1227;
	static final int SqlparseYaccProdKeywordFunction = 1228;
	static final int SqlparseYaccProdKeywordRange = 1229;
	
	/**
	 * Rules 1257 and 1259 pass their child up. The other qualified-name and path rules in this
	 * group stay untagged.
	 */
	static final int SqlparseYaccProdUnqualified = 1230;
	static final int SqlparseYaccProdUDFQualified2 = 1231;
	static final int SqlparseYaccProdUDTUnqualified = 1232;
	static final int SqlparseYaccProdUDTQualified2 = 1233;
	static final int SqlparseYaccProdUDTPathOne = 1234;
	static final int SqlparseYaccProdUDTPathMulti = 1235;

	/**
	 * Column and table name rules: 1236 to 1239 build T_COLUMN_REFERENCE nodes, 1240 and 1243 pass
	 * their child up, and 1245 builds the T_TABLE_REFERENCE node with schema and table leaves.
	 */
	static final int SqlparseYaccProdColumnNameOne = 1236;
	static final int SqlparseYaccProdColumnName = 1237;
	static final int SqlparseYaccProdColPathOne = 1238;
	static final int SqlparseYaccProdColPathMulti = 1239;
	static final int SqlparseYaccProdCorrelationName = 1240;
	static final int SqlparseYaccProdAliasName = 1241;
	static final int SqlparseYaccProdCollectionName = 1242;
	static final int SqlparseYaccProdIndexName = 1243;
	static final int SqlparseYaccProdMemberName = 1244;
	static final int SqlparseYaccProdTableName = 1245;
	static final int SqlparseYaccProdViewName = 1246;
	/**
	 * Rule 1247 passes a one-part path up. Rules 1251 and 1252 rewrite slash and dot separators to
	 * the configured delimiter, while colon separators (1253) are left as written.
	 */
	static final int SqlparseYaccProdPathOne = 1247;
	static final int SqlparseYaccProdPathSystemName = 1248;
	static final int SqlparseYaccProdPathSQLName = 1249;
	static final int SqlparseYaccProdPathSlashSQLName = 1250;
	static final int SqlparseYaccProdPathSepSlash = 1251;
	static final int SqlparseYaccProdPathSepDot = 1252;
	static final int SqlparseYaccProdPathSepColon = 1253;
	/**
	 * Rules 1254 to 1256 pass the identifier, plain-name or non-reserved-word node up unchanged.
	 */
	static final int SqlparseYaccProdSubSQLIDIdent = 1254;
	static final int SqlparseYaccProdSubSQLIDCname = 1255;
	static final int SqlparseYaccProdSubSQLIDNonres = 1256;
	static final int SqlparseYaccProdUDF = 1257;
	static final int SqlparseYaccProdUDFDatatype = 1258;
	static final int SqlparseYaccProdUDT = 1259;
	static final int SqlparseYaccProdUDTFnameBoth = 1260;
	static final int SqlparseYaccProdUDTFnameCols = 1261;
	static final int SqlparseYaccProdUDTFnameNoparm = 1262;
	static final int SqlparseYaccProdUDTFnameScas = 1263;
	static final int SqlparseYaccProdUDTFnameSpecia = 1264;
	static final int SqlparseYaccProdSQLUDT = 1265;
	static final int SqlparseYaccProdSQLFnameSpecDT = 1266;
	static final int SqlparseYaccProdSQLFnameScasDT = 1267;
	static final int SqlparseYaccProdSQLDT = 1268;
	static final int SqlparseYaccProdSQLLibl = 1269;
	static final int SqlparseYaccProdSQLCurLib = 1270;
	static final int SqlparseYaccProdSLASHLIBL = 1271;
	/**
	 * Rule 1272 collapses a string literal, and 1275 a delimited column name, into one quoted
	 * leaf. Rule 1277 passes a one-name list up.
	 */
	static final int SqlparseYaccProdString = 1272;
	static final int SqlparseYaccProdStringListNull = 1273;
	static final int SqlparseYaccProdStringList = 1274;
	static final int SqlparseYaccProdColName	= 1275;
	static final int SqlparseYaccProdColNameList	= 1276;
	static final int SqlparseYaccProdColNameListOne	= 1277;

	/**
	 * These are the semantic codes stored on nodes through setScType. They are public so that code
	 * reading the finished tree can compare getScType against them. One code can come from several
	 * productions; T_PREDICATE, for example, is set by every rule from 635 to 641.
	 */
	public static final int T_SCHEMA_NAME 			= 1;
	public static final int T_TABLE_NAME			= 2;
	public static final int T_COLUMN_NAME			= 3;
	public static final int T_TABLE_CORRELATOR		= 4;
	/**
	 * Set by case 111, instead of T_TABLE_CORRELATOR, when the correlation clause carries a column
	 * list. Case 95 then keeps the table and the correlation as sibling nodes.
	 */
	public static final int T_TABLE_CORRELATOR_WITH_COLUMNS = 5;
	public static final int T_TABLE_REFERENCE		= 6;
	public static final int T_COLUMN_REFERENCE		= 7;
	public static final int T_COLUMN_QUALIFIER		= 8;
	/**
	 * Set by rule 590 on a column-name operand of the LD form, where the column is not turned into
	 * a T_COLUMN_REFERENCE.
	 */
	public static final int T_COLUMN_NO_REFERENCE	= 9;
	public static final int T_COLUMN_AS			= 10;
	public static final int T_WHERE				= 11;
	public static final int T_DOT					= 12;
	public static final int T_FORWARD_SLASH		= 13;
	public static final int T_SELECT				= 14;
	public static final int T_WHERE_CLAUSE			= 15;
	public static final int T_SELECT_CLAUSE        = 16;
	public static final int T_SUBSELECT            = 17;
	public static final int T_FULLSELECT           = 18;
	public static final int T_STAR				    = 19;
	public static final int T_DOTSTAR				= 20;
	public static final int T_PROMPT_VARIABLE		= 21;
	/**
	 * T_SELELEMENT_NO_AS, T_SELELEMENT_WITH_AS and its _NON_CALC, _CALC and _CALC_FUNC forms are
	 * chosen by case 90 from the code the expression already carries.
	 */
	public static final int T_SELELEMENT_NO_AS     = 22;
	public static final int T_HAVING_CLAUSE        = 23;
	public static final int T_SUMMARY_FUNCTION		= 24;
	public static final int T_ORDER_BY				= 25;
	public static final int T_GROUP_BY				= 26;
	public static final int T_SELELEMENT_WITH_AS   = 27;
	public static final int T_FROM_CLAUSE          = 28;
	public static final int T_DATE_FUNCTION		= 29;
	public static final int T_ALTER_TABLE			= 30;
	public static final int T_CALL					= 31;
	public static final int T_COMMENT_ON			= 32;
	public static final int T_COMMIT				= 33;
	public static final int T_CREATE_INDEX			= 34;
	public static final int T_CREATE_TABLE			= 35;
	public static final int T_CREATE_VIEW			= 36;
	public static final int T_DELETE				= 37;
	public static final int T_DROP					= 38;
	public static final int T_GRANT				= 39;
	public static final int T_INSERT				= 40;
	public static final int T_LOCK_TABLE			= 41;
	public static final int T_REVOKE				= 42;
	public static final int T_ROLLBACK				= 43;
	public static final int T_UPDATE				= 44;
	public static final int T_COLUMN_IS_LIST		= 45;
	public static final int T_REFERENCES			= 46;
	public static final int T_COLUMN_UNQUALIFIED   = 47;
	public static final int T_COLUMN_UNQUALIFIED_LIST = 48;
	public static final int T_ORDER_BY_NULL	   	= 49;
	public static final int T_GLOBAL_VARIABLE		= 50;
	public static final int T_CONDITION			= 51;
	public static final int T_SEARCH_CONDITION 	= 52;
	public static final int T_PREDICATE			= 53;
	public static final int T_NOTKEY				= 54;
	public static final int T_FUNCTION				= 55;
	public static final int T_ODBC_FUNCTION		= 56;
	public static final int T_ODBC_FUNCTION2		= 57;
	public static final int T_DECIMAL_FUNCTION		= 58;
	public static final int T_DELIMETER_GENERIC	= 59;
	public static final int T_LOJ_TABLE_REFERENCE	= 60;
	public static final int T_EXCEPTION_JOIN_TABLE_REFERENCE	= 61;
	
	// These two parse tree nodes are both selects
	// However, due to the number of changes available between the
	// two, they are seperated out into their own production values
	public static final int T_EXPR_NONCALC 			= 62;
	public static final int T_PARSE_SELLIST			= 63;
	public static final int T_SELELEMENT_WITH_AS_NON_CALC = 64;
	
	public static final int T_DISTINCT				= 65;
	public static final int T_ALL					= 66;

	/**
	 * T_EXPR_CALC marks arithmetic, constants and CASE, and T_EXPR_CALC_CON marks comparisons.
	 * Case 90 maps both to T_SELELEMENT_WITH_AS_CALC.
	 */
	public static final int T_EXPR_CALC 			= 67;
	public static final int T_SELELEMENT_WITH_AS_CALC = 68;
	public static final int T_PARSE_SEARCH_CONDITION  = 69;
	public static final int T_EXPR_CALC_CON        = 70;		// Search Condition with operators

	public static final int T_CLOSE_PAREN			= 71;
	/**
	 * Set by rules 632 and 633 on the AND or OR connective, so a walker can split a search
	 * condition at its connectives by type.
	 */
	public static final int T_LOGIC_BINDER			= 72;
	public static final int T_CONDITION_BETWEEN	= 73;
	public static final int T_CONDITION_IN			= 74;
	public static final int T_CONDITION_LIKE		= 75;
	public static final int T_CONDITION_IS_NULL    = 76;
	/**
	 * Set by rule 118 only. The WHERE and HAVING clauses have no separate code for their empty
	 * forms.
	 */
	public static final int T_GROUP_BY_NULL       = 77;
	
	// Functions
	public static final int T_ODBC			        = 78;
	public static final int T_CONVERT				= 79;
	public static final int T_TIMESTAMPADD			= 80;
	public static final int T_TIMESTAMPDIFF		= 81;
	public static final int T_SQL_DATA_TYPE		= 82;
	public static final int T_TS_INTERVAL			= 83;
	public static final int T_USER					= 84;
	public static final int T_SCALAR_FUNCTION      = 85;
	
	// Join information
	public static final int T_JOIN					= 86;
	/**
	 * T_LEFT_JOIN comes from rule 104, while the 105 shape gets T_LOJ_TABLE_REFERENCE instead.
	 * T_INNER_JOIN, T_RIGHT_OUTER_JOIN and T_FULL_OUTER_JOIN come from 103, 106 and 107.
	 */
	public static final int T_LEFT_JOIN			= 87;
	public static final int T_INNER_JOIN			= 88;
	public static final int T_JOINED_TABLE			= 89;
	public static final int T_FULL_OUTER_JOIN		= 90;
	public static final int T_RIGHT_OUTER_JOIN		= 91;
	public static final int T_FROM					= 92;
	public static final int T_PARSE_FROM_CLAUSE	= 93;
	public static final int T_OJ_ESCAPED			= 94;
	public static final int T_INSERT_FUNCTION		= 95;
	public static final int T_RIGHT_FUNCTION	    = 96;
	public static final int T_PI_FUNCTION		    = 97;
	public static final int T_DATABASE				= 98;
	public static final int T_STRING_CONSTANT		= 99;
	public static final int T_SELELEMENT_WITH_AS_CALC_FUNC = 100;
	public static final int T_SHOWCASE_DATA_TYPE	= 101;
	public static final int T_JDBC_DATA_TYPE		= 102;
	public static final int T_COMMON_DATA_TYPE		= 103;
	public static final int T_CAST					= 104;
	public static final int T_DEGREES_FUNCTION     = 105;
	public static final int T_RADIANS_FUNCTION		= 106;		
	/**
	 * T_CURDATE comes from the function-name rule 859, and T_CURRENT_DATE from the
	 * special-register rule 1093.
	 */
	public static final int T_CURDATE				= 107;
	public static final int T_CURRENT_DATE			= 108;
	public static final int T_CURRENT_DATE_SPACE	= 109;
	public static final int T_CURRENT_TIME_SPACE	= 110;
	public static final int T_CURRENT_TIMESTAMP_SPACE	= 111;
	public static final int T_CURRENT_TIMEZONE_SPACE	= 112;
	public static final int T_TIMESTAMP_FUNCTION	= 113;
	public static final int T_SUBSELECT_CONDITIONAL	= 114;
	public static final int T_COMMA					= 115;
	/**
	 * Marks a child that holds a fullselect used as a value: the operands of the SF expression
	 * variants, the "2" comparisons, BETWEEN, select elements and assignments.
	 */
	public static final int T_SCALAR_FULLSELECT	= 116;
	public static final int T_ANALYTICAL_FUNCTION  = 117;
	/**
	 * T_SUBSTRING comes from rule 720 and T_IN_CASE from rule 602.
	 */
	public static final int T_SUBSTRING											= 118;
	public static final int T_IN_CASE																							= 119;

	private boolean i_defaultTableSet = false;
	/**
	 * Set from the connection's metadata user name. It is null when the object is built without a
	 * connection.
	 */
	private String i_defaultSchemaName = null;
	private Connection i_con = null;
	/**
	 * User passed to the trace calls. The connection constructor copies i_defaultSchemaName into
	 * it; otherwise it stays null.
	 */
	private String i_user = null;
	private Trace i_trace = null;
	/**
	 * Path separator, defaulting to a slash. Only its first character is used, both to rewrite
	 * separator tokens in cases 1251 and 1252 and as the search character for the instance
	 * findLastDelimiter.
	 */
	private String i_delimeterString = "/";
	/**
	 * Holds the result of the trace-level check made once at construction, so parse reads this
	 * flag instead of querying the trace object again.
	 */
	private boolean i_traceEnabled = false;
	/**
	 * Configuration read by case 1245 to decide whether an unqualified table gets a *LIBL schema.
	 * When it is null, that qualification never happens.
	 */
	private ConfigSet i_config = null;
	private int i_naming = 0; 

	/**
	 * Next identifier handed out by case 39. Because reductions finish inner subselects first, in
	 * SELECT ... WHERE X IN (SELECT ...) the inner subselect gets 0 and the outer one gets 1. The
	 * counter is never reset, so a later parse on the same instance continues the numbering.
	 */
	private int subqueryCounter=0;

	/**
	 * Builds a parser with no connection, trace or configuration. The delimiter keeps its slash
	 * default, and unqualified tables are never given a *LIBL schema.
	 */
	public SqlparseYaccClass(SSYaccTable q_table, SSLex q_lex) {
		super(q_table, q_lex);
		if (i_trace != null)
			i_traceEnabled = i_trace.isTraceLevelEnabled("PARSE", (long)6, i_user);
	}

	/**
	 * Derives the schema, user and delimiter from the connection and the configuration. It throws
	 * SQLException when reading the connection metadata fails.
	 */
	public SqlparseYaccClass(SSYaccTable q_table, SSLex q_lex, Connection con, Trace trace, ConfigSet config) throws SQLException {
		super(q_table, q_lex);

		// Store connection, trace and configuration
		i_con = con;
		i_trace = trace;
		i_config = config;
		// Without a trace object, tracing is simply off and parse writes nothing.
		if (i_trace == null) {
			i_traceEnabled = false;
		}
		else {
			i_traceEnabled = i_trace.isTraceLevelEnabled("PARSE", (long)6, i_user);
		}
		if (i_con != null) {
			// The connection's user name serves both as the default schema and as the user passed
			// to later trace calls.
			i_defaultSchemaName = i_con.getMetaData().getUserName();
			i_user = i_defaultSchemaName;
		}

		String setNaming = null, delimeter = null;
		// A DELIMETER configuration value, when present, overrides the naming mode.
		if (config != null) {
			delimeter = config.getValue("DELIMETER");
		}
		// With no configuration at all, system naming is used, with a slash separator.
		if (config == null) 
		{
			setNaming = "system";
			i_delimeterString = "/";
		}
		else if (delimeter == null)
		{
			// The naming mode defaults to system. Only sql, compared case-insensitively, selects a
			// dot; every other value selects a slash. Under sql naming, a slash separator in a
			// path is later rewritten to a dot by case 1251.
			setNaming = config.getValue("naming", "system").toUpperCase();
			if (setNaming.equalsIgnoreCase("sql"))
				i_delimeterString = ".";
			else
				i_delimeterString = "/";
		}
		else
		{
			// An explicit delimiter is used as given. Later code reads only its first character,
			// so for a value such as "::" only ':' matters.
			i_delimeterString = delimeter;
		}
	}


	/**
	 * Takes the delimiter directly instead of deriving it. The connection, trace, user and
	 * configuration fields keep their initial null values, so tracing stays off and case 1245
	 * never adds a *LIBL schema.
	 */
	public SqlparseYaccClass(SSYaccTable q_table, SSLex q_lex, String delimeter, Trace trace, ConfigSet config)
	{
		super(q_table, q_lex);
		i_delimeterString = delimeter;
	}

	/**
	 * Called for each reduction with the rule number in q_prod. It returns the node that stands
	 * for the rule's left-hand side on the parser stack, either the freshly built node or one of
	 * the rule's symbols.
	 */
	public SSYaccStackElement reduce(int q_prod, int q_size)
	{
		// The cast relies on stackElement, which this class overrides to create
		// SqlparseYaccStackElement nodes.
		SqlparseYaccStackElement element = (SqlparseYaccStackElement)addSubTree();
		// Recording the production lets later reductions inspect their children's rule numbers, as
		// cases 39, 90, 95 and 111 do. When a case returns a child instead, the child keeps its
		// own production number.
		element.setProduction(q_prod);

		// Only index 0 of this array is used, in cases 1251 and 1252. It is rebuilt on every
		// reduction from i_delimeterString.
		char [] i_delimeterChar = i_delimeterString.toCharArray();

		// Each case tags this node, rewrites children, or replaces the node with one of the rule's
		// symbols through passSubTreeNode. Rule numbers without a case fall to default and return
		// the new node untagged.
		switch (q_prod)
		{
		// Start rule: returns the statement node itself, so the tree root is the statement rather
		// than a start wrapper.
		case  1:
			element = passSubTreeNode(0);
			break;

		case  3:
			element = passSubTreeNode(0);
			break;

		case  4:
			element = passSubTreeNode(0);
			break;

		// Statement-level tags let a caller identify the statement kind from the root node's type
		// alone.
		case  6:
			element.setScType( T_ALTER_TABLE);
			break;

		case  7:
			element.setScType( T_CALL);
			break;

		case  8:
			element.setScType( T_COMMENT_ON);
			break;

		case  9:
			element.setScType( T_COMMIT);
			break;

		// CREATE returns its inner node, which case 180, 192 or 320 has already tagged
		// T_CREATE_INDEX, T_CREATE_TABLE or T_CREATE_VIEW.
		case 10:
			element = passSubTreeNode(0);
			break;

		case 11:
			element.setScType( T_DELETE);
			break;

		case 12:
			element.setScType( T_DROP);
			break;

		case 13:
			element.setScType( T_GRANT);
			break;

		case 14:
			element.setScType( T_INSERT);
			break;

		case 16:
			element.setScType( T_LOCK_TABLE);
			break;

		case 17:
			element.setScType( T_ROLLBACK);
			break;

		case 18:
			element.setScType( T_REVOKE);
			break;

		// A SELECT statement returns the node built by the select rules below, so the root's type
		// is whatever those rules produced, such as T_FULLSELECT or T_SUBSELECT.
		case 19:
			element = passSubTreeNode(0);
			break;

		case 21:
			element.setScType(T_UPDATE);
			break;

		// The fragment entry points tag their root, so a caller that parsed only a select list, a
		// condition or a from clause can verify which form it got.
		case 22:
			element.setScType(T_PARSE_SELLIST);
			break;

		case 23:
			element.setScType(T_PARSE_SEARCH_CONDITION);
			break;

		case 24:
			element.setScType(T_PARSE_FROM_CLAUSE);
			break;

		case 27:
			element = passSubTreeNode(0);
			break;

		// Only the plain-subselect form of a fullselect is tagged. Unions and nested forms keep
		// their own production numbers and no type.
		case 28:
			element.setScType(T_FULLSELECT);
			break;

		// A subselect receives T_SUBSELECT and its number from subqueryCounter, stored on the node
		// so that later code can tell the subqueries apart.
		case 39:
			element.setScType(T_SUBSELECT);
			// The identifier is read before the increment, so numbering starts at 0.
			element.setSubqueryIdentifier(subqueryCounter);
			subqueryCounter++;

			if(((SqlparseYaccStackElement)elementFromProduction(3)).getProduction() == 118){
			}
			if(((SqlparseYaccStackElement)elementFromProduction(4)).getProduction() == 120){
			}
			break;

		case 48:
			element = passSubTreeNode(0);
			break;

		case 49:
			element = passSubTreeNode(0);
			break;

		case 61:
			element = passSubTreeNode(0);
			break;

		case 62:
			element = passSubTreeNode(0);
			break;

		case 63:
			element = passSubTreeNode(0);
			break;

		case 64:
			element = passSubTreeNode(0);
			break;

		case 65:
			element = passSubTreeNode(0);
			break;

		case 71:
			element = passSubTreeNode(0);
			break;

		// Both the empty and the present ORDER BY get a node type, so later code can look for the
		// clause by type instead of checking whether a child is missing.
		case 73:
			element.setScType(T_ORDER_BY_NULL);
			break;

		case 74:
			element.setScType(T_ORDER_BY);
			break;

		case 80:
			element.setScType(T_ALL);
			break;

		case 81:
			element.setScType(T_DISTINCT);
			break;

		// elementFromProduction(0) is the rule's first symbol, the SELECT token. Tagging it lets
		// later code find that leaf by type.
		case 82:
			element.setScType(T_STAR);
			(((SqlparseYaccStackElement)elementFromProduction(0))).setScType(T_SELECT);
			break;

		case 83:
			element.setScType(T_SELECT_CLAUSE);
			(((SqlparseYaccStackElement)elementFromProduction(0))).setScType(T_SELECT);
			break;

		case 86:
			// Replace the AS clause by its column name
			element.m_subTree[1] = element.getSubTree(1).getSubTree(0);
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_COLUMN_AS);
			break;

		// Qualifier-dot-star: the qualifier child is collapsed into a leaf holding its leftmost
		// token, found by getFinalLexeme. For T1.* the child becomes a leaf T1.
		case 89:
			element.setScType(T_DOTSTAR);
			element.getSubTree(0).setLexeme(getFinalLexeme(element.getSubTree(0)));
			// Clearing the array and the size together makes the node a leaf. Every collapse in
			// this method clears both fields, so the two stay consistent for the tree walkers
			// below.
			element.getSubTree(0).m_subTree = null;
			element.getSubTree(0).m_subTreeSize = 0;
			break;

		// Select element with an optional AS clause: child 0 is the expression, and child 1 is the
		// clause node from rule 84, 85 or 86.
		case 90:
		{
			// Empty AS clause: this wrapper node is kept with the expression as its child and is
			// tagged T_SELELEMENT_NO_AS.
			if(((SqlparseYaccStackElement)elementFromProduction(1)).getProduction() == 84)
			{
				element.setScType(T_SELELEMENT_NO_AS);
				break;
			}

			// Append the AS clause nodes to the expression node
			int extension;
			// After case 86, the AS node holds the AS token and the collapsed name, so two nodes
			// are grafted. The bare-name form 85 contributes only one.
			if(((SqlparseYaccStackElement)elementFromProduction(1)).getProduction() == 86)
			{
				extension = 2;
			}
			else
			{
				extension = 1;
			}
			// Worked case: an expression node with 3 children followed by AS X becomes a node with
			// 5 children, the last two being AS and X. The expression node then replaces this
			// wrapper.
			int currSize = (element.getSubTree(0)).getSubTreeSize();
			SSYaccStackElement [] tempSubTree = new SSYaccStackElement[currSize + extension];
			System.arraycopy(element.getSubTree(0).m_subTree,0,tempSubTree,0,currSize);
			System.arraycopy(element.getSubTree(1).m_subTree,0,tempSubTree,currSize,extension);
			element.getSubTree(0).m_subTree = tempSubTree;
			element.getSubTree(0).m_subTreeSize = currSize + extension;
			// From here on, element is the expression node itself, and its type is overwritten
			// with a select-element code.
			element = passSubTreeNode(0);

			// -1 is read as "no type set yet", as for an expression whose rule has no case in
			// reduce, such as the SF arithmetic variants.
			if(element.getScType() == -1)
			{
				element.setScType(T_SELELEMENT_WITH_AS);
				break;
			}

			// Check for types
			if(element.getScType() == T_EXPR_NONCALC)
			{
				// A plain column operand (T_EXPR_NONCALC from case 589) becomes the _NON_CALC
				// form. Arithmetic, constants, CASE and comparisons become the _CALC form.
				element.setScType(T_SELELEMENT_WITH_AS_NON_CALC);
				break;
			}
			else if(element.getScType() == T_EXPR_CALC || element.getScType() == T_EXPR_CALC_CON)
			{
				element.setScType(T_SELELEMENT_WITH_AS_CALC);
				break;
			}
			else
			{
				// Check to see if the select element is a function
				if(element.getScType() == T_FUNCTION)
					element.setScType(T_SELELEMENT_WITH_AS_CALC_FUNC);
			}
			// Any other existing type, such as T_CAST or T_IN_CASE, is left unchanged, so that
			// element carries no select-element code.
			break;
		}

		// Scalar fullselect used as a select element: child 1 is marked so that nested selects can
		// be found by type.
		case 91:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

		// The FROM token, the rule's first symbol, is tagged so it can be located without matching
		// text.
		case 92:
			element.setScType(T_FROM_CLAUSE);
			(((SqlparseYaccStackElement)elementFromProduction(0))).setScType(T_FROM);
			break;

		case 93:
			element = passSubTreeNode(0);
			break;

		// Rule 112 is the empty correlation clause, so the table node stands alone and replaces
		// this wrapper.
		case 95:
			if(((SqlparseYaccStackElement)elementFromProduction(1)).getProduction() == 112)
			{
				element = passSubTreeNode(0);
				break;
			}
			// Append the correlation clause to the table node
			if(((SqlparseYaccStackElement)elementFromProduction(1)).getScType() == T_TABLE_CORRELATOR)
			{
				// A plain correlation (a node tagged T_TABLE_CORRELATOR by case 111) is appended
				// as the last child of the table node, and the table node replaces this wrapper.
				// For ORDERS O, the T_TABLE_REFERENCE node gains the correlator node holding O as
				// its final child.
				int currSize = element.getSubTree(0).getSubTreeSize();
				SSYaccStackElement [] tempSubTree = new SSYaccStackElement[currSize + 1];
				System.arraycopy(element.getSubTree(0).m_subTree,0,tempSubTree,0,currSize);
				System.arraycopy(element.m_subTree,1,tempSubTree,currSize,1);
				element.getSubTree(0).m_subTree = tempSubTree;
				element.getSubTree(0).m_subTreeSize = currSize + 1;
				element = passSubTreeNode(0);
			}
			// A correlation with a column list (T_TABLE_CORRELATOR_WITH_COLUMNS) keeps this
			// untagged wrapper, with the table and the correlation as its children.
			break;

		// A nested table reference is typed like a subselect, so code looking for subqueries also
		// finds table expressions.
		case 96:
			element.setScType(T_SUBSELECT);
			break;

		case 97:
			element = passSubTreeNode(0);
			break;

		// Rules 98 and 99 share T_JOINED_TABLE; rule 99 is the cross-join form.
		case 98:
			element.setScType(T_JOINED_TABLE);
			break;

		case 99:
			element.setScType(T_JOINED_TABLE);
			break;

		case 101:
			element.setScType(T_OJ_ESCAPED);
			break;

		case 102:
			element.setScType(T_JOIN);
			break;

		case 103:
			element.setScType(T_INNER_JOIN);
			break;

		case 104:
			element.setScType(T_LEFT_JOIN);
			break;

		// Rule 105 gets T_LOJ_TABLE_REFERENCE while rule 104 gets T_LEFT_JOIN, so the two
		// left-join shapes are told apart by type.
		case 105:
			element.setScType(T_LOJ_TABLE_REFERENCE);
			break;

		case 106:
			element.setScType(T_RIGHT_OUTER_JOIN);
			break;

		case 107:
			element.setScType(T_FULL_OUTER_JOIN);
			break;

		// All three exception-join shapes share one code.
		case 108:
			element.setScType(T_EXCEPTION_JOIN_TABLE_REFERENCE);
			break;

		case 109:
			element.setScType(T_EXCEPTION_JOIN_TABLE_REFERENCE);
			break;

		case 110:
			element.setScType(T_EXCEPTION_JOIN_TABLE_REFERENCE);
			break;

		case 111:
			// Rule 376 is the empty column list, meaning the correlation is a plain name. Its
			// child 1 is collapsed into a one-token leaf so that case 95 can graft it as is.
			if((((SqlparseYaccStackElement)elementFromProduction(2)).getProduction()) == 376){
				element.setScType(T_TABLE_CORRELATOR);
				elementFromProduction(1).setLexeme(getFinalLexeme(elementFromProduction(1)));
				elementFromProduction(1).m_subTree = null;
				elementFromProduction(1).m_subTreeSize = 0;
			}
			else
				element.setScType(T_TABLE_CORRELATOR_WITH_COLUMNS);
			break;

		case 113:
			element = passSubTreeNode(0);
			break;

		// The empty WHERE is tagged too, so code can test the clause node's type whether or not a
		// condition was written.
		case 116:
			element.setScType(T_WHERE_CLAUSE);
			break;

		// The WHERE token, the rule's first symbol, gets T_WHERE.
		case 117:
			element.setScType(T_WHERE_CLAUSE);
			(((SqlparseYaccStackElement)elementFromProduction(0))).setScType(T_WHERE);
			break;

		// Unlike WHERE and HAVING, the empty GROUP BY has its own code.
		case 118:
			element.setScType(T_GROUP_BY_NULL);
			break;

		case 119:
			element.setScType( T_GROUP_BY);
			break;

		case 120:
			element.setScType(T_HAVING_CLAUSE);
			break;

		case 121:
			element.setScType(T_HAVING_CLAUSE);
			break;

		case 138:
			element.setScType(T_CAST);
			break;

		case 163:
			element.setScType(T_COLUMN_UNQUALIFIED_LIST);
			break;

		// A subselect given as a column value in an assignment: child 1 is marked
		// T_SCALAR_FULLSELECT.
		case 171:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 180:
			element.setScType(T_CREATE_INDEX);
			break;

		case 184:
			element = passSubTreeNode(0);
			break;

		case 185:
			element = passSubTreeNode(0);
			break;

		case 192:
			element.setScType(T_CREATE_TABLE);
			break;

		case 205:
			element.setScType(T_COLUMN_UNQUALIFIED_LIST);
			break;

		case 206:
			element.setScType(T_COLUMN_UNQUALIFIED_LIST);
			break;

		case 288:
			element.setScType(T_REFERENCES);
			break;

		case 320:
			element.setScType(T_CREATE_VIEW);
			break;

		// Unqualified column: the name child becomes a T_COLUMN_NAME leaf holding the rule's
		// leftmost token.
		case 329:
			element.setScType(T_COLUMN_UNQUALIFIED);
			((SqlparseYaccStackElement)element.getSubTree(0)).setScType(T_COLUMN_NAME);
			// getFinalLexeme(element) yields the same token as getFinalLexeme of child 0, because
			// the walk from element goes through child 0 first.
			element.getSubTree(0).setLexeme(getFinalLexeme(element) );
			element.getSubTree(0).m_subTree = null;
			element.getSubTree(0).m_subTreeSize = 0;
			break;

		// Authorization list: a single user or PUBLIC node replaces the wrapper.
		case 372:
			element = passSubTreeNode(0);
			break;

		case 373:
			element = passSubTreeNode(0);
			break;

		case 374:
			element = passSubTreeNode(0);
			break;

		case 378:
			element = passSubTreeNode(0);
			break;

		case 390:
			element = passSubTreeNode(0);
			break;

		case 391:
			element = passSubTreeNode(0);
			break;

		case 397:
			element = passSubTreeNode(0);
			break;

		case 405:
			element = passSubTreeNode(0);
			break;

		case 420:
			element = passSubTreeNode(0);
			break;

		case 432:
			element = passSubTreeNode(0);
			break;

		case 467:
			element.setScType(T_COLUMN_IS_LIST);
			break;

		case 483:
			element.setScType(T_ODBC_FUNCTION);
			break;
		case 484:
			element.setScType(T_ODBC_FUNCTION2);
			break;
		case 485:
			element.setScType(T_ODBC_FUNCTION);
			break;

		// Unary and binary arithmetic make the operator node T_EXPR_CALC. Case 90 later maps this
		// to a calculated select element.
		case 543:
			element.setScType(T_EXPR_CALC);
			break;

		case 544:
			element.setScType(T_EXPR_CALC);
			break;

		case 545:
			element.setScType(T_EXPR_CALC);
			break;

		// The SF variants tag only the operand position that holds a scalar fullselect (child 1 on
		// the left, child 3 on the right) and leave the operator node untagged. Case 90 therefore
		// sees -1 there and uses T_SELELEMENT_WITH_AS.
		case 546:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 547:
			((SqlparseYaccStackElement)element.getSubTree(3)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 548:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			((SqlparseYaccStackElement)element.getSubTree(3)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 549:
			element.setScType(T_EXPR_CALC);
			break;

		case 550:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 551:
			((SqlparseYaccStackElement)element.getSubTree(3)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 552:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			((SqlparseYaccStackElement)element.getSubTree(3)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 553:
			element.setScType(T_EXPR_CALC);
			break;

		case 554:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 555:
			((SqlparseYaccStackElement)element.getSubTree(3)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 556:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			((SqlparseYaccStackElement)element.getSubTree(3)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 557:
			element.setScType(T_EXPR_CALC);
			break;

		case 558:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 559:
			((SqlparseYaccStackElement)element.getSubTree(3)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 560:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			((SqlparseYaccStackElement)element.getSubTree(3)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 561:
			element.setScType(T_EXPR_CALC);
			break;

		case 562:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 563:
			((SqlparseYaccStackElement)element.getSubTree(3)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 564:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			((SqlparseYaccStackElement)element.getSubTree(3)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 565:
			element.setScType(T_EXPR_CALC);
			break;

		case 566:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 567:
			((SqlparseYaccStackElement)element.getSubTree(3)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 568:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			((SqlparseYaccStackElement)element.getSubTree(3)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 569:
			element.setScType(T_EXPR_CALC);
			break;

		case 570:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 571:
			((SqlparseYaccStackElement)element.getSubTree(3)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 572:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			((SqlparseYaccStackElement)element.getSubTree(3)).setScType(T_SCALAR_FULLSELECT);
			break;

		// Comparisons use T_EXPR_CALC_CON rather than T_EXPR_CALC, so a condition can be told
		// apart from arithmetic while both still count as calculated in case 90.
		case 573:
			element.setScType(T_EXPR_CALC_CON);
			break;

		// The "2" variant marks only child 1 and leaves the comparison node untagged.
		case 574:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 575:
			element.setScType(T_EXPR_CALC_CON);
			break;

		case 576:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 577:
			element.setScType(T_EXPR_CALC_CON);
			break;

		case 578:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 579:
			element.setScType(T_EXPR_CALC_CON);
			break;

		case 580:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 581:
			element.setScType(T_EXPR_CALC_CON);
			break;

		case 582:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 583:
			element.setScType(T_EXPR_CALC_CON);
			break;

		case 584:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

		// A lone constant operand counts as calculated.
		case 585:
			element.setScType(T_EXPR_CALC);
			break;

		// Function operands become T_FUNCTION, which case 90 turns into
		// T_SELELEMENT_WITH_AS_CALC_FUNC when the function is given an AS name.
		case 587:
			element.setScType(T_FUNCTION);
			break;

		// The column-reference node built by rules 1236 to 1239 replaces this operand node.
		case 589:
			element = passSubTreeNode(0);
			// This overwrites T_COLUMN_REFERENCE, so a column used as an expression is recognised
			// by T_EXPR_NONCALC rather than by its reference code.
			element.setScType(T_EXPR_NONCALC);
			break;

		case 590:
			element.setScType(T_COLUMN_NO_REFERENCE);
			break;

		case 594:
			element.setScType(T_EXPR_CALC);
			break;

		case 601:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 602:
			element.setScType(T_IN_CASE);
			break;

		case 603:
			element.setScType(T_CAST);
			break;

		case 604:
			element.setScType(T_GLOBAL_VARIABLE);
			break;

		case 605:
			element.setScType(T_PROMPT_VARIABLE);
			break;

		// A subselect condition operand in the 610 form hands up its child unchanged; only the 611
		// form is tagged.
		case 610:
			element = passSubTreeNode(0);
			break;

		case 611:
			element.setScType(T_SUBSELECT_CONDITIONAL);
			break;

		case 613:
			element = passSubTreeNode(0);
			break;

		case 614:
			element = passSubTreeNode(0);
			break;

		// The string node arrives from case 1272 already collapsed into a quoted leaf, so that
		// leaf is what receives T_STRING_CONSTANT.
		case 615:
			element = passSubTreeNode(0);
			element.setScType(T_STRING_CONSTANT);
			break;

			// Logic Binder
		case 631:
			element.setScType(T_NOTKEY);
			break;

		case 632: //... <AND>
			element.setScType(T_LOGIC_BINDER);
			break;

		case 633: //... <OR>
			element.setScType(T_LOGIC_BINDER);
			break;

		case 634:
			element.setScType(T_CLOSE_PAREN);
			break;

			// Wrap up search condition
		case 635:
			// Every predicate shape (plain, AND, OR, NOT and parenthesised) shares T_PREDICATE.
			// The connective nodes inside carry T_LOGIC_BINDER or T_NOTKEY, and the closing
			// parenthesis carries T_CLOSE_PAREN.
			element.setScType(T_PREDICATE);
			break;

		case 636:
			element.setScType(T_PREDICATE);
			break;

		case 637:
			element.setScType(T_PREDICATE);
			break;

		case 638:
			element.setScType(T_PREDICATE);
			break;

		case 639:
			element.setScType(T_PREDICATE);
			break;

		case 640:
			element.setScType(T_PREDICATE);
			break;

		case 641:
			element.setScType(T_PREDICATE);
			break;

		// In a comma-separated expression, the separator child gets T_COMMA so the list items can
		// be split by type.
		case 644:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_COMMA);
			break;

		case 645:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 647:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

			// Wrap up different conditions
		case 653:
			element.setScType(T_CONDITION);
			break;

		case 654: // <BETWEEN>
			element.setScType(T_CONDITION_BETWEEN);
			break;

		case 655:
			element.setScType(T_CONDITION_BETWEEN);
			break;

		// The third BETWEEN form holds a scalar fullselect at child 6.
		case 656:
			element.setScType(T_CONDITION_BETWEEN);
			((SqlparseYaccStackElement)element.getSubTree(6)).setScType(T_SCALAR_FULLSELECT);
			break;

		case 657: // <IN>
			element.setScType(T_CONDITION_IN);
			break;

		case 658: // <LIKE>
			element.setScType(T_CONDITION_LIKE);
			break;

		case 659:
			element.setScType(T_CONDITION_LIKE);
			break;

		case 660: // <IS NULL>
			element.setScType(T_CONDITION_IS_NULL);
			break;

		// EXISTS shares the generic T_CONDITION code with the basic comparison.
		case 661: // <EXISTS>
			element.setScType(T_CONDITION);
			break;

		case 668:
			element.setScType(T_SEARCH_CONDITION);
			break;

		// A one-item expression list is replaced by its item.
		case 679:
			element = passSubTreeNode(0);
			break;

		case 681:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_COMMA);
			break;

		case 682:
			element.setScType(T_ODBC);
			break;

		case 685:
			element.setScType(T_SCALAR_FUNCTION);
			break;

		case 695:
			element.setScType( T_CONVERT);
			break;

		case 696:
			element.setScType(T_DATABASE);
			break;

		case 698:
			element.setScType(T_DEGREES_FUNCTION);
			break;

		case 703:
			element.setScType(T_INSERT_FUNCTION);
			break;

		case 711:
			element.setScType(T_PI_FUNCTION);
			break;

		case 713:
			element.setScType(T_RADIANS_FUNCTION);
			break;

		case 720:
			element.setScType(T_SUBSTRING);
			break;

		case 722:
			element.setScType(T_TIMESTAMPADD);
			break;

		case 723:
			element.setScType(T_TIMESTAMPDIFF);
			break;

		case 728:
			element.setScType(T_USER);
			break;

		// Only the function-name node is marked, so a call of this form is detected as an
		// aggregate by looking at its first child.
		case 736:
			((SqlparseYaccStackElement)element.getSubTree(0)).setScType(T_SUMMARY_FUNCTION);
			break;

		case 737:
			((SqlparseYaccStackElement)element.getSubTree(0)).setScType(T_SUMMARY_FUNCTION);
			break;

		case 738:
			((SqlparseYaccStackElement)element.getSubTree(0)).setScType(T_SUMMARY_FUNCTION);
			break;

		case 813:
			((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_SCALAR_FULLSELECT);
			break;

		// Aggregate name rules tag the name node itself, unlike 736 to 738, which tag child 0 of
		// the call.
		case 848:
			element.setScType(T_SUMMARY_FUNCTION);
			break;

		case 849:
			element.setScType(T_SUMMARY_FUNCTION);
			break;

		case 850:
			element = passSubTreeNode(0);
			break;

		case 851:
			element.setScType(T_SUMMARY_FUNCTION);
			break;

		case 852:
			element.setScType(T_SUMMARY_FUNCTION);
			break;

		case 854:
			element.setScType(T_SUMMARY_FUNCTION);
			break;

		case 855:
			element.setScType(T_SUMMARY_FUNCTION);
			break;

		case 858:
			element.setScType(T_SUMMARY_FUNCTION);
			break;

		// CURDATE gets T_CURDATE, which is distinct from the T_CURRENT_DATE set by rule 1093.
		case 859:
			element.setScType(T_CURDATE);
			break;

		// The ranking and row-number names share T_ANALYTICAL_FUNCTION.
		case 864:
			element.setScType(T_ANALYTICAL_FUNCTION);
			break;

		case 865:
			element.setScType(T_ANALYTICAL_FUNCTION);
			break;

		case 866:
			element.setScType(T_ANALYTICAL_FUNCTION);
			break;

		case 867:
			element.setScType(T_ANALYTICAL_FUNCTION);
			break;

		case 868:
			element.setScType(T_ANALYTICAL_FUNCTION);
			break;

		case 877:
			element.setScType(T_RIGHT_FUNCTION);
			break;

		case 956:
			element.setScType(T_DATE_FUNCTION);
			break;

		case 957:
			element.setScType(T_DECIMAL_FUNCTION);
			break;

		case 965:
			element.setScType(T_TIMESTAMP_FUNCTION);
			break;

		case 985:
			element.setScType(T_COMMON_DATA_TYPE);
			break;

		case 986:
			element.setScType(T_COMMON_DATA_TYPE);
			break;

		case 987:
			element.setScType(T_COMMON_DATA_TYPE);
			break;

		case 988:
			element.setScType(T_COMMON_DATA_TYPE);
			break;

		case 989:
			element.setScType(T_COMMON_DATA_TYPE);
			break;

		case 990:
			element.setScType(T_COMMON_DATA_TYPE);
			break;

		case 992:
			element.setScType(T_COMMON_DATA_TYPE);
			break;

		case 993:
			element.setScType(T_COMMON_DATA_TYPE);
			break;

		case 994:
			element.setScType(T_COMMON_DATA_TYPE);
			break;

		case 996:
			element.setScType(T_SHOWCASE_DATA_TYPE);
			break;

		case 997:
			element.setScType(T_SHOWCASE_DATA_TYPE);
			break;

		case 998:
			element.setScType(T_SHOWCASE_DATA_TYPE);
			break;

		case 999:
			element.setScType(T_JDBC_DATA_TYPE);
			break;

		case 1000:
			element.setScType(T_JDBC_DATA_TYPE);
			break;

		case 1002:
			element.setScType(T_JDBC_DATA_TYPE);
			break;

		case 1004:
			element.setScType(T_JDBC_DATA_TYPE);
			break;

		case 1006:
			element.setScType(T_JDBC_DATA_TYPE);
			break;

		case 1007:
			element.setScType(T_JDBC_DATA_TYPE);
			break;

		case 1008:
			element.setScType(T_JDBC_DATA_TYPE);
			break;

		case 1009:
			element.setScType(T_JDBC_DATA_TYPE);
			break;

		case 1010:
			element.setScType(T_JDBC_DATA_TYPE);
			break;

		case 1012:
			element.setScType(T_JDBC_DATA_TYPE);
			break;

			//<FNAME SQL_DATA_TYPE>
		case 1017:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1018:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1019:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1020:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1021:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1022:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1023:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1024:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1025:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1026:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1027:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1028:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1029:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1030:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1031:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1032:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1033:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1034:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1035:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1036:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1037:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1038:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1039:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1040:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1041:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1042:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1043:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1044:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1045:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1046:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1047:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1048:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1049:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1050:
			element.setScType(T_SQL_DATA_TYPE);
			break;
		case 1051:
			element.setScType(T_SQL_DATA_TYPE);
			break;

			//timestamp interval types
		case 1052:
			element.setScType(T_TS_INTERVAL);
			break;
		case 1053:
			element.setScType(T_TS_INTERVAL);
			break;
		case 1054:
			element.setScType(T_TS_INTERVAL);
			break;
		case 1055:
			element.setScType(T_TS_INTERVAL);
			break;
		case 1056:
			element.setScType(T_TS_INTERVAL);
			break;
		case 1057:
			element.setScType(T_TS_INTERVAL);
			break;
		case 1058:
			element.setScType(T_TS_INTERVAL);
			break;
		case 1059:
			element.setScType(T_TS_INTERVAL);
			break;
		case 1060:
			element.setScType(T_TS_INTERVAL);
			break;

		// Rules 1075 and 1093 are two spellings of the current-date register and are tagged apart,
		// as T_CURRENT_DATE_SPACE and T_CURRENT_DATE.
		case 1075:
			element.setScType(T_CURRENT_DATE_SPACE);
			break;

		case 1085:
			element.setScType(T_CURRENT_TIME_SPACE);
			break;

		case 1086:
			element.setScType(T_CURRENT_TIMESTAMP_SPACE);
			break;

		case 1087:
			element.setScType(T_CURRENT_TIMEZONE_SPACE);
			break;

		case 1093:
			element.setScType(T_CURRENT_DATE);
			break;

		// One-part column: the name child becomes a T_COLUMN_NAME leaf under a T_COLUMN_REFERENCE
		// node.
		case 1236:
			element.setScType(T_COLUMN_REFERENCE);
			((SqlparseYaccStackElement)element.getSubTree(0)).setScType(T_COLUMN_NAME);
			element.getSubTree(0).setLexeme(getFinalLexeme(element));
			element.getSubTree(0).m_subTree = null;
			element.getSubTree(0).m_subTreeSize = 0;
			break;

		// Qualified column: child 0 is the qualifier and child 2 the remaining name rule. The
		// qualifier is reduced to one T_COLUMN_QUALIFIER leaf, and child 2 is replaced by the
		// column node.
		case 1237:
		{
			element.setScType(T_COLUMN_REFERENCE);
			SqlparseYaccStackElement qualifierNode = (SqlparseYaccStackElement)element.getSubTree(0);
			qualifierNode.setScType(T_COLUMN_QUALIFIER);
			// The remainder's getSubTree(2) is null when the remainder holds only a column name,
			// that is, when the input was qualifier.column.
			if (element.getSubTree(2).getSubTree(2) == null)
			{
				qualifierNode.setLexeme(getFinalLexeme(qualifierNode));
				qualifierNode.m_subTree = null;
				qualifierNode.m_subTreeSize = 0;
				// Child 2 becomes the column node itself, and the remainder wrapper drops out of
				// the tree.
				element.m_subTree[2] = element.getSubTree(2).getSubTree(0);
				break;
			}
			// Qualifier with two parts: join them with a dot
			String collname = new String(getFinalLexeme(element.getSubTree(0)).lexeme());
			// Two-part qualifier: for LIB.TBL.COL, the qualifier leaf becomes LIB.TBL and child 2
			// becomes the COL node. The joining dot is written literally, whatever
			// i_delimeterString holds.
			String tablname = new String(getFinalLexeme(element.getSubTree(2).getSubTree(0)).lexeme());
			String newlex = collname + "." + tablname;
			qualifierNode.setLexeme(new SSLexLexeme(newlex, 0));
			qualifierNode.m_subTree = null;
			qualifierNode.m_subTreeSize = 0;
			element.m_subTree[2] = element.getSubTree(2).getSubTree(2);
			break;
		}

		// Same as rule 1236 for a one-part column path: a T_COLUMN_NAME leaf under a
		// T_COLUMN_REFERENCE node.
		case 1238:
			element.setScType(T_COLUMN_REFERENCE);
			((SqlparseYaccStackElement)element.getSubTree(0)).setScType(T_COLUMN_NAME);
			element.getSubTree(0).setLexeme(getFinalLexeme(element));
			element.getSubTree(0).m_subTree = null;
			element.getSubTree(0).m_subTreeSize = 0;
			break;

		// Column written with a path qualifier. Here the one-part test looks at child 0's third
		// child, while the multi-part branch reads child 2's children.
		case 1239:
		{
			element.setScType(T_COLUMN_REFERENCE);
			SqlparseYaccStackElement qualifierNodePath = (SqlparseYaccStackElement)element.getSubTree(0);
			qualifierNodePath.setScType(T_COLUMN_QUALIFIER);
			if (element.getSubTree(0).getSubTree(2) == null)
			{
				qualifierNodePath.setLexeme(getFinalLexeme(qualifierNodePath));
				qualifierNodePath.m_subTree = null;
				qualifierNodePath.m_subTreeSize = 0;
				// The column-name child is collapsed too and tagged T_COLUMN_NAME, leaving the
				// node with qualifier, separator and name leaves.
				SqlparseYaccStackElement colNameNode = (SqlparseYaccStackElement)element.getSubTree(2);
				colNameNode.setLexeme(getFinalLexeme(colNameNode));
				colNameNode.m_subTree = null;
				colNameNode.m_subTreeSize = 0;
				colNameNode.setScType(T_COLUMN_NAME);
				break;
			}
			// The multi-part branch joins the qualifier text with a literal dot exactly as case
			// 1237 does.
			String collname = new String(getFinalLexeme(element.getSubTree(0)).lexeme());
			String tablname = new String(getFinalLexeme(element.getSubTree(2).getSubTree(0)).lexeme());
			String newlex = collname + "." + tablname;
			qualifierNodePath.setLexeme(new SSLexLexeme(newlex, 0));
			qualifierNodePath.m_subTree = null;
			qualifierNodePath.m_subTreeSize = 0;
			element.m_subTree[2] = element.getSubTree(2).getSubTree(2);
			break;
		}

		case 1240:
			element = passSubTreeNode(0);
			break;

		case 1243:
			element = passSubTreeNode(0);
			break;

		// Table name: child 0 is the name or path rule. The result is a T_TABLE_REFERENCE node
		// whose child 0 is the schema leaf and whose child 2 is the table leaf whenever a schema
		// is present.
		case 1245:
		{
			// No third child under child 0 means there is no separator, so the name is
			// unqualified.
			if (element.getSubTree(0).getSubTree(2) == null)
			{
				// Unqualified table name
				if (i_config != null && i_config.getValue("jdedriver.nonJDEEnabled", "false").trim().toUpperCase().equals("TRUE"))
				{
					// Qualify the table with *LIBL
					SSLexLexeme elementLex = getFinalLexeme(element);
					// Two clones of this node are inserted at the front only to provide fresh
					// slots, and they are then overwritten as schema, separator and table leaves.
					// elementLex is read first because, after the insertions, the original name is
					// reached at index 2.
					SSYaccStackElement second_stack = (SSYaccStackElement)element.clone();
					SSYaccStackElement third_stack = (SSYaccStackElement)element.clone();
					element.insertNodeOnTree(0, second_stack);
					element.insertNodeOnTree(0, third_stack);
					SSLexLexeme d_Lex = new SSLexLexeme(".", -1);
					SSLexLexeme s_Lex = new SSLexLexeme("*LIBL", -1);
					// For ORDERS this produces the leaves *LIBL, "." and ORDERS. The dot is
					// literal, whatever delimiter is configured.
					element.getSubTree(0).setLexeme(s_Lex);
					element.getSubTree(0).m_subTree = null;
					element.getSubTree(0).m_subTreeSize = 0;
					((SqlparseYaccStackElement)element.getSubTree(0)).setScType(T_SCHEMA_NAME);
					element.getSubTree(1).setLexeme(d_Lex);
					element.getSubTree(1).m_subTree = null;
					element.getSubTree(1).m_subTreeSize = 0;
					((SqlparseYaccStackElement)element.getSubTree(1)).setScType(T_DELIMETER_GENERIC);
					element.getSubTree(2).setLexeme(elementLex);
					element.getSubTree(2).m_subTree = null;
					element.getSubTree(2).m_subTreeSize = 0;
					((SqlparseYaccStackElement)element.getSubTree(2)).setScType(T_TABLE_NAME);
				}
				else
				{
					// Without the flag, the name is only collapsed into a single T_TABLE_NAME
					// leaf, and no schema child exists.
					element.getSubTree(0).setLexeme(getFinalLexeme(element));
					element.getSubTree(0).m_subTree = null;
					element.getSubTree(0).m_subTreeSize = 0;
					((SqlparseYaccStackElement)element.getSubTree(0)).setScType(T_TABLE_NAME);
				}
				element.setScType(T_TABLE_REFERENCE);
				break;
			}
			// Qualified: the path node from child 0 replaces this wrapper and becomes the
			// T_TABLE_REFERENCE node.
			element = passSubTreeNode(0);
			element.setScType(T_TABLE_REFERENCE);
			// When the path's child 2 is neither a rewritten separator nor a node with three or
			// more children, the path already reads schema, separator, table, and both name
			// children are simply collapsed into leaves.
			if (((SqlparseYaccStackElement)element.getSubTree(2)).getScType() != T_DELIMETER_GENERIC
					&& element.getSubTree(2).getSubTreeSize() < 3)
			{
				// Simple schema/table form
				element = passSubTreeNode(0);
				((SqlparseYaccStackElement)element.getSubTree(0)).setScType(T_SCHEMA_NAME);
				((SqlparseYaccStackElement)element.getSubTree(2)).setScType(T_TABLE_NAME);
				element.getSubTree(0).setLexeme(getFinalLexeme(element.getSubTree(0)));
				element.getSubTree(0).m_subTree = null;
				element.getSubTree(0).m_subTreeSize = 0;
				element.getSubTree(2).setLexeme(getFinalLexeme(element.getSubTree(2)));
				element.getSubTree(2).m_subTree = null;
				element.getSubTree(2).m_subTreeSize = 0;
				break;
			}
			// Split the full path at the last delimiter into schema and table
			String s1 = getParsedSql(element);
			// Otherwise the path is flattened to text and cut at its last delimiter, skipping
			// quoted parts. For the tokens A / B / C with a slash delimiter, the text is "A / B /
			// C " (each token followed by a space). The last slash is at index 6, so the schema
			// leaf gets "A / B " and the table leaf gets " C ".
			int i = findLastDelimiter(s1);
			// This needs a delimiter outside quotes. If none is found, i is negative, and
			// substring(0, i) then throws StringIndexOutOfBoundsException.
			String s2 = s1.substring(i + 1);
			s1 = s1.substring(0, i);
			SqlparseYaccStackElement schemaNode = (SqlparseYaccStackElement)element.getSubTree(0);
			schemaNode.setLexeme(new SSLexLexeme(s1, 0));
			schemaNode.m_subTree = null;
			schemaNode.m_subTreeSize = 0;
			schemaNode.setScType(T_SCHEMA_NAME);
			SqlparseYaccStackElement tableNameNode = (SqlparseYaccStackElement)element.getSubTree(2);
			tableNameNode.setLexeme(new SSLexLexeme(s2, 0));
			tableNameNode.m_subTree = null;
			tableNameNode.m_subTreeSize = 0;
			tableNameNode.setScType(T_TABLE_NAME);
			// Setting the size to 3 hides any children past the table leaf, so walkers see exactly
			// schema, separator, table.
			element.m_subTreeSize = 3;
			break;
		}

		case 1247:
			element = passSubTreeNode(0);
			break;

		// Separator token: the first character of the passed-up token is overwritten in place with
		// the configured delimiter, so under sql naming a slash reads as a dot. The split in case
		// 1245 then searches for that same character.
		case 1251:
			element = passSubTreeNode(0);
			element.m_lexeme.m_lexeme[0] = i_delimeterChar[0];
			element.setScType(T_DELIMETER_GENERIC);
			break;

		case 1252:
			element = passSubTreeNode(0);
			element.m_lexeme.m_lexeme[0] = i_delimeterChar[0];
			element.setScType(T_DELIMETER_GENERIC);
			break;

		case 1254:
			element = passSubTreeNode(0);
			break;

		case 1255:
			element = passSubTreeNode(0);
			break;

		case 1256:
			element = passSubTreeNode(0);
			break;

		case 1257:
			element = passSubTreeNode(0);
			break;

		case 1259:
			element = passSubTreeNode(0);
			break;

		case 1272:
			// Collapse the string into a single quoted lexeme
			if (element.getSubTree(1).getSubTree(1) == null)
			{
				// Empty literal: child 1 has no second child, and the leaf becomes two single
				// quotes.
				element.m_lexeme = new SSLexLexeme("''", 0);
			}
			else
			{
				StringBuffer qnameForString = new StringBuffer("'");
				// The body's leaf lexemes are concatenated without separators and wrapped in
				// single quotes. The string's subtree is then dropped so the node is a single
				// leaf.
				String s1 = getParsedSqlNoSpace(element.getSubTree(1));
				qnameForString.append(s1);
				qnameForString.append("'");
				element.m_lexeme = new SSLexLexeme(qnameForString.toString(), 0);
			}
			element.m_subTree = null;
			element.m_subTreeSize = 0;
			break;

		case 1275:
		{
			// Collapse the delimited name into a single double-quoted lexeme
			char [] lexeme = null;
			StringBuffer qname = new StringBuffer("\"");
			// If the name part is a single token, its text is quoted as is: ABC becomes "ABC".
			if (elementFromProduction(1).lexeme() != null)
			{
				lexeme = elementFromProduction(1).lexeme().lexeme();
			}
			else
			{
				// Otherwise the text is taken from child 1's own child 1, and two extra double
				// quotes are put in front, so X becomes """X".
				lexeme = elementFromProduction(1).getSubTree(1).lexeme().lexeme();
				qname.append("\"\"");
			}
			for (int i = 0; i < lexeme.length; i++)
			{
				qname.append(lexeme[i]);
			}
			qname.append("\"");
			element.m_lexeme = new SSLexLexeme(qname.toString(), 0);
			element.m_subTree = null;
			element.m_subTreeSize = 0;
			break;
		}

		case 1277:
			element = passSubTreeNode(0);
			break;

		default:
			break;
		}

		// Returns the tagged node, or the symbol chosen by a pass-through case.
		return element;
	}

	/**
	 * Always returns false.
	 */
	public boolean sqlChanged()
	{
		return false;
	}


	/**
	 * Overrides the node factory so that every stack node is a SqlparseYaccStackElement. Each cast
	 * in reduce, resetAll and lookAtTree depends on this.
	 */
	public SSYaccStackElement stackElement()
	{
		return new SqlparseYaccStackElement();
	}
	/**
	 * Returns the symbol at position num of the rule being reduced, typed for this parser. The
	 * cases in reduce call it with 0 to stand in for the new node.
	 */
	public SqlparseYaccStackElement passSubTreeNode(int num)
	{
		return (SqlparseYaccStackElement)elementFromProduction(num);
	}
	/**
	 * Follows first children down from el until it reaches a node with a lexeme, returning the
	 * leftmost token of that subtree; a leaf is returned as is. Every node on that path without a
	 * lexeme must have a child 0.
	 */
	public SSLexLexeme getFinalLexeme(SSYaccStackElement el)
    {
    	SSYaccStackElement newEl = el;

        while(newEl.lexeme() == null)
        {
                newEl = newEl.getSubTree(0);
        }

        return newEl.lexeme();
    }

	/**
	 * Searches from the last character of term, using the configured delimiter.
	 */
	public int findLastDelimiter(String term)
	{
		return findLastDelimiter(term, term.length()-1);
	}

	// Searches backwards for the delimiter, skipping quoted parts
	public int findLastDelimiter(String term, int lastPos)
	{
		// Uses only the first character of the configured delimiter string.
		char searchDelimeter = i_delimeterString.charAt(0);
		int pos = lastPos;
		char ch;

		while (pos >= 0)
		{
			// The delimiter test comes before the quote test, so a delimiter stops the scan even
			// immediately after a closing quote.
			if (term.charAt(pos) == searchDelimeter)
				break;

			ch = term.charAt(pos);
			// A double quote starts a skip back to the matching opening quote, and delimiters
			// between the two are ignored. For X/"A/B" with a slash, the scan jumps from index 6
			// to 2, steps to 1, and returns 1.
			if (ch == '\"')
			{
				pos--;
				while((pos >= 0) && (term.charAt(pos) != '\"'))
				{
					pos--;
				}
			}
			pos--;
		}
		// Returns the delimiter's index, or -1 when none is found. An unmatched quote runs the
		// skip past the start, and the result is then -2.
		return pos;
	}

	/**
	 * Static version for StringBuffer text with an explicit delimiter, usable without a parser
	 * instance. It follows the same quote rules and gives the same results.
	 */
	public static int findLastDelimiter(StringBuffer term, char searchDelimeter)
	{
		return findLastDelimiter(term, term.length()-1, searchDelimeter);
	}

	public static int findLastDelimiter(StringBuffer term, int lastPos, char searchDelimeter)
	{
		int pos = lastPos;
		char ch;

		while (pos >= 0)
		{
			if (term.charAt(pos) == searchDelimeter)
				break;

			ch = term.charAt(pos);
			if (ch == '\"')
			{
				pos--;
				while((pos >= 0) && (term.charAt(pos) != '\"'))
				{
					pos--;
				}
			}
			pos--;
		}
		return pos;
	}

	/**
	 * Resets the semantic type on every leaf under el, while inner nodes keep their types. Null
	 * children are skipped by the guard at the top.
	 */
	public void resetAll(SqlparseYaccStackElement el)
	{
		if (el == null) return;	
		if (el.getSubTreeSize() == 0)
		{
			el.resetSCType();
			return;
		}
		for(int i =0; i < el.getSubTreeSize(); i++)
			resetAll((SqlparseYaccStackElement)el.getSubTree(i));
	}
	/**
	 * Runs the base parse unchanged and returns its result as is. The trace line is written only
	 * when the base call returned false and tracing was enabled at construction.
	 */
	@Override
	public boolean parse()
	{
		boolean errorOccurred = super.parse();
		if(!errorOccurred && i_traceEnabled)
		{
			i_trace.println("PARSE", 2, i_user, "SqlparseYaccClass.parse: Parse successful, building table names");
		}
		return errorOccurred;
	}

	/**
	 * Rebuilds text by visiting children before the node's own lexeme and writing each lexeme
	 * followed by one space, so A/B comes out as "A / B ". Case 1245 splits this text with
	 * findLastDelimiter.
	 */
	public String getParsedSql( SSYaccStackElement element){
		StringBuffer answer = new StringBuffer();
		getParsedSqlPrivate(element,answer);
		return answer.toString() ;		
	}

	/**
	 * Same walk without separators, so A/B comes out as "A/B". Unlike the spaced walker, the
	 * private walker has no null check, so element and every child it reaches must be non-null.
	 */
	public String getParsedSqlNoSpace( SSYaccStackElement element){
		StringBuffer answer = new StringBuffer();
		getParsedSqlPrivateNoSpace(element,answer);
		return answer.toString() ;		
	}
	
	public void getParsedSqlPrivate(SSYaccStackElement element,StringBuffer answer){
		if ( element==null )
			return ;
		for(int i=0; i< element.getSubTreeSize();i++){
			getParsedSqlPrivate(element.getSubTree(i),answer);
		}
		// A node with both children and a lexeme of its own contributes the lexeme after its
		// children's text.
		if(element.lexeme()!=null){
			char [] lex = element.m_lexeme.m_lexeme;
			for(int i=0; i< lex.length;i++){
				answer.append(lex[i]);
			}
			answer=answer.append(" ");
		}
		return ;
	}



	public void getParsedSqlPrivateNoSpace(SSYaccStackElement element,StringBuffer answer){
		
		for(int i=0; i< element.getSubTreeSize();i++){
			getParsedSqlPrivateNoSpace(element.getSubTree(i),answer);
		}
		if(element.lexeme()!=null){
			char [] lex = element.m_lexeme.m_lexeme;
			for(int i=0; i< lex.length;i++){
				answer.append(lex[i]);
			}
		}
		return ;
	}


	
	/**
	 * Running node number for lookAtTree. It starts at 1 and is not reset between calls.
	 */
	private int counter = 1;
	/**
	 * Five tab-separated rows filled by lookAtTree: node number, lexeme (or # when there is none),
	 * production, semantic type and subquery level.
	 */
	private String [] displayString = {new String(), new String(), new String(), new String(), new String()};
	/**
	 * Appends one column per node in post-order, children first, and returns the shared buffer.
	 * Repeated calls keep appending to the same rows, and every node must be a
	 * SqlparseYaccStackElement.
	 */
	public String [] lookAtTree(SSYaccStackElement el)
	{
		for(int i=0; i< el.getSubTreeSize();i++)
		{
			lookAtTree(el.getSubTree(i));
		}		
		displayString[0] += counter;
		displayString[0] += '\t';
		counter++;
		if(el.lexeme() != null)
		{
			for(int i=0; i < el.lexeme().lexeme().length; i++)
			{

				displayString[1] += el.lexeme().m_lexeme[i];
			}
			displayString[1] += '\t';
		}
		else
		{
			displayString[1] += "#";
			displayString[1] += '\t';
		}
		displayString[2] += ((SqlparseYaccStackElement)el).getProduction();
		displayString[2] += '\t';
		displayString[3] += ((SqlparseYaccStackElement)el).getScType();
		displayString[3] += '\t';
		displayString[4] += ((SqlparseYaccStackElement)el).getSubQueryLevel();
		displayString[4] += '\t';

		return displayString;
	}
	private   BufferedWriter outFile;
	/**
	 * Writes the five rows of qr to Tree.txt in the working directory, one row per line, replacing
	 * any existing file. An IOException only prints a message to standard output.
	 */
	public void printTreeToFile( String [] qr )
	{
		try{
			outFile =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream("Tree.txt")));
			outFile.write(qr[0]);
			outFile.newLine();
			outFile.write(qr[1]);
			outFile.newLine();
			outFile.write(qr[2]);
			outFile.newLine();
			outFile.write(qr[3]);
			outFile.newLine();
			outFile.write(qr[4]);
			outFile.newLine();


			outFile.close();	
		}
		catch(IOException e){
			System.out.println("Error in printing tree");
		}
	}
}
