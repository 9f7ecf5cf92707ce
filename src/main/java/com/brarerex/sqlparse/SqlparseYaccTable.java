/*
 * Holds the SQL grammar as yacc-style text and hands it, with the token and production constant
 * classes, to SSYaccTable.build when an instance is made. Each production line reads: number,
 * production name, left-hand symbol, a colon, then the right-hand symbols; an empty right side
 * marks an optional part. Lines starting with # are comments within the text. Terminals are
 * written as the lexer's token constant names without the SqlparseLexToken prefix, the same names
 * the lexer table uses, such as Oparen and CParen. The PRECEDENCE block sets binding strength and
 * the start symbol, and the four other blocks split the productions by topic.
 */
package com.brarerex.sqlparse;

import com.sandstone.vparse.SSYaccTable;

// The grammar of the SQL parser, held as text; the runtime builds the LALR(1) tables from it once.
public class SqlparseYaccTable extends SSYaccTable {
	/**
	 * Declarations keep their yacc meaning: a later line binds tighter, %left reduces on a tie,
	 * %right shifts, %nonassoc rejects chaining, and a production takes the level of its last
	 * listed terminal unless %prec names one. So a + b * c shifts Mult over the pending Plus,
	 * giving a + (b * c). a - b - c reduces first, giving (a - b) - c. -a * b reduces 544 at the
	 * UMINUS level before Mult, giving (-a) * b. x OR y AND z gives x OR (y AND z). a || b + c is
	 * (a || b) + c, since Or shares the Plus level.
	 */
	static final String PRECEDENCE = """
		# Precedence, lowest first. PORD is never produced by the lexer: it only lowers a rule.
		# NULLS only lets 765 (%prec CParen) end an OVER ordering before NULLS, which 78 would take.
		%nonassoc PORD
		%nonassoc NULLS
		%nonassoc CParen
		%left UNION EXCEPT
		%left INTERSECT
		%left JOIN INNER LEFT RIGHT FULL CROSS EXCEPTION
		%left ORKEY
		%left ANDKEY
		%right NOTKEY
		%left EQ Neq Lt Le Gt Ge
		%left Plus Minus Or CONCAT
		%left Mult Div
		%left Power
		%right UMINUS
		%start start_dsl
		""";
	/**
	 * Statements are split by Semicolon, and 4 accepts a trailing one; 5 lets the error token
	 * stand for a statement that does not parse. Rule 29 carries the UNION level: in A UNION B
	 * INTERSECT C the higher INTERSECT is shifted and groups first, while A INTERSECT B UNION C
	 * reduces to (A INTERSECT B) UNION C. Rule 653 sits at PORD, below every token. So in WHERE (a
	 * = 1), after the expr a = 1, the CParen is shifted for 596 instead of reducing 653, making
	 * the parenthesis one expr and then one condition, not a 639 predicate.
	 */
	static final String QUERY = """
		# statement list and statement kinds
		1 StartDsl start_dsl : stats
		2 Stats stats : stats Semicolon stat
		3 StatsOne stats : stat
		4 StatWithEnd stats : stats Semicolon
		5 StatError stat : error
		6 StatAlter stat : alter_statement
		7 StatCall stat : call_statement
		8 StatComment stat : comment_statement
		9 StatCommit stat : commit_statement
		10 StatCreate stat : create_statement
		11 StatDelete stat : delete_statement
		12 StatDrop stat : drop_statement
		13 StatGrant stat : grant_statement
		14 StatInsert stat : insert_statement
		15 StatLabel stat : label_statement
		16 StatLock stat : lock_statement
		17 StatRollback stat : rollback_statement
		18 StatRevoke stat : revoke_statement
		19 StatSelect stat : select
		20 StatStart stat : start_statement
		21 StatUpdate stat : update_statement
		# fragments prefixed by PromptableSubSelect: _SA$ select list, _SA# search condition, _SA& FROM list
		22 StatSelList stat : PARSEKEY sel_list
		23 StatSearchCon stat : PARSEKEY2 search_condition
		24 StatFromClause stat : PARSEKEY3 table_ref_list
		25 Start start_statement : START prog_name
		26 ProgName prog_name : path
		27 Select select : select_statement
		# fullselect
		28 FullSelSub fullselect : subselect
		29 FullSelUnion fullselect : fullselect uei fullselect %prec UNION
		# %prec PORD: after ( ( fullselect ) the ) is shifted where 651 can take it
		30 FullSelNest fullselect : Oparen fullselect CParen %prec PORD
		31 UeiUnion uei : UNION
		32 UeiUnionAll uei : UNION ALL
		33 UeiExcept uei : EXCEPT
		34 UeiExceptAll uei : EXCEPT ALL
		35 UeiExceptDis uei : EXCEPT DISTINCT
		36 UeiIntersect uei : INTERSECT
		37 UeiIntersectA uei : INTERSECT ALL
		38 UeiIntersectD uei : INTERSECT DISTINCT
		39 SubSelect subselect : select_clause from_clause where_opt group_by_opt having_opt
		# select statement: ORDER BY and the use clauses belong here
		40 SelectStatWith select_statement : WITH cte_list fullselect order_by_opt
		41 SelectStatWUse select_statement : WITH cte_list fullselect order_by_opt use_list
		42 SelectStatUse select_statement : fullselect order_by_opt use_list
		43 SelectStat select_statement : fullselect order_by_opt
		44 UpdateShort update_clause : FOR UPDATE
		45 UpdateLong update_clause : FOR UPDATE OF cname_list
		46 ReadOnly read_only_clause : FOR READ ONLY
		47 FetchOnly read_only_clause : FETCH FIRST INTEGER row_rows ONLY
		48 RowRow row_rows : ROW
		49 RowRows row_rows : ROWS
		50 OptimizeInt optimize_clause : OPTIMIZE FOR INTEGER row_rows
		51 OptimizeAll optimize_clause : OPTIMIZE FOR ALL row_rows
		52 IsoNoneNC isolation_clause : WITH NC
		53 IsoNoneNone isolation_clause : WITH NONE
		54 IsoUrUr isolation_clause : WITH UR
		55 IsoUrChg isolation_clause : WITH CHG
		56 IsoCS isolation_clause : WITH CS
		57 IsoCSKeepLocks isolation_clause : WITH CS KEEP LOCKS
		58 IsoRsRs isolation_clause : WITH RS
		59 IsoRsAll isolation_clause : WITH ALL
		60 IsoRR isolation_clause : WITH RR
		61 UseClauseUpdate use_clause : update_clause
		62 UseClauseReadO use_clause : read_only_clause
		63 UseClauseOptim use_clause : optimize_clause
		64 UseClauseIsol use_clause : isolation_clause
		65 UseListOne use_list : use_clause
		66 UseList use_list : use_list use_clause
		67 OrderDirNull order_dir :
		68 OrderDirDesc order_dir : DESC
		69 OrderDirAsc order_dir : ASC
		70 CteElement cte : sql_id column_list_opt AS Oparen fullselect CParen
		71 CteListOne cte_list : cte
		72 CteList cte_list : cte_list Comma cte
		73 OrderClauseNull order_by_opt :
		74 OrderClause order_by_opt : ORDER BY order_list
		75 OrderListOne order_list : order_item
		76 OrderList order_list : order_list Comma order_item
		77 NOrderListOne order_item : expr order_dir
		78 NOrderList order_list : order_list NULLS nulls_pos
		# select clause and select list
		79 AodNull aod :
		80 AodAll aod : ALL
		81 AodDistinct aod : DISTINCT
		82 SelectClauseStr select_clause : SELECT aod Mult
		83 SelectClause select_clause : SELECT aod sel_list
		84 AsCNameNull as_name_opt :
		85 AsCnameNoAs as_name_opt : sql_id
		86 AsCName as_name_opt : AS unqualified_column
		87 SelListOne sel_list : sel_item
		88 SelList sel_list : sel_list Comma sel_item
		89 SelDotExpr sel_item : column_name DOTSTAR
		90 SelEleExpr sel_item : expr as_name_opt
		91 SelEleScaFs sel_item : Oparen fullselect CParen as_name_opt
		# FROM clause, table references, joins
		92 FromClause from_clause : FROM table_ref_list
		93 TableRefListOne table_ref_list : table_ref
		94 TableRefList table_ref_list : table_ref_list Comma table_ref
		95 SingleTableRef table_ref : table_name cor_opt
		96 NestedTableRef table_ref : Oparen fullselect CParen cor_clause
		97 JoinedTableRef table_ref : joined_table
		98 JoinedTable joined_table : table_ref join_type table_ref ON predicate
		99 JoinedTableCros joined_table : table_ref CROSS JOIN table_ref
		100 JoinedTableRecur joined_table : Oparen joined_table CParen
		101 JoinTableEscape joined_table : OBrace OJ joined_table CBrace
		102 Join join_type : JOIN
		103 InnerJoinJ join_type : INNER JOIN
		104 LeftJoin join_type : LEFT JOIN
		105 LeftJoinJ join_type : LEFT OUTER JOIN
		106 RightJoinJ join_type : RIGHT OUTER JOIN
		107 FullJoinJ join_type : FULL OUTER JOIN
		108 ExceptionJoin join_type : EXCEPTION JOIN
		109 LeftExceptJoin join_type : LEFT EXCEPTION JOIN
		110 RightExceptJoin join_type : RIGHT EXCEPTION JOIN
		111 CorClause cor_clause : as_opt correlation_name column_list_opt
		112 CorClauseOptNul cor_opt :
		113 CorClauseOpt cor_opt : cor_clause
		114 AsNull as_opt :
		115 As as_opt : AS
		116 WhereNull where_opt :
		117 Where where_opt : WHERE search_condition
		118 GroupByNull group_by_opt :
		119 GroupBy group_by_opt : GROUP BY expr_list
		120 HavingNull having_opt :
		121 Having having_opt : HAVING search_condition
		# column lists (correlation clause, CTE, FOR UPDATE OF)
		376 ColumnListNull column_list_opt :
		377 ColumnList column_list_opt : Oparen cname_list CParen
		378 CNameListOne cname_list : sql_id
		379 CNameList cname_list : cname_list Comma sql_id
		# ODBC escapes
		483 ODBCFunction odbc_function : OBrace FN function CBrace
		484 ODBCFunction2 odbc_function : OBrace odbc_id string_constant CBrace
		485 ODBCFunction3 odbc_function : OBrace FN special_register CBrace
		486 ODBCIdDate odbc_id : LETTERD
		487 ODBCIdTime odbc_id : LETTERT
		488 ODBCIdTimeStamp odbc_id : TS
		# expressions; an operand written ( fullselect ) takes the SF forms (child 1 / 3 tagged scalar fullselect)
		543 ExprUnaryPlus expr : Plus expr %prec UMINUS
		544 ExprUnaryMinus expr : Minus expr %prec UMINUS
		545 ExprPlus expr : expr Plus expr
		546 ExprPlusSF1 expr : Oparen fullselect CParen Plus expr
		547 ExprPlusSF2 expr : expr Plus Oparen fullselect CParen %prec Plus
		548 ExprPlusSF3 expr : Oparen fullselect CParen Plus Oparen fullselect CParen %prec Plus
		549 ExprMinus expr : expr Minus expr
		550 ExprMinusSF1 expr : Oparen fullselect CParen Minus expr
		551 ExprMinusSF2 expr : expr Minus Oparen fullselect CParen %prec Minus
		552 ExprMinusSF3 expr : Oparen fullselect CParen Minus Oparen fullselect CParen %prec Minus
		553 ExprMult expr : expr Mult expr
		554 ExprMultSF1 expr : Oparen fullselect CParen Mult expr
		555 ExprMultSF2 expr : expr Mult Oparen fullselect CParen %prec Mult
		556 ExprMultSF3 expr : Oparen fullselect CParen Mult Oparen fullselect CParen %prec Mult
		557 ExprDiv expr : expr Div expr
		558 ExprDivSF1 expr : Oparen fullselect CParen Div expr
		559 ExprDivSF2 expr : expr Div Oparen fullselect CParen %prec Div
		560 ExprDivSF3 expr : Oparen fullselect CParen Div Oparen fullselect CParen %prec Div
		561 ExprPwr expr : expr Power expr
		562 ExprPwrSF1 expr : Oparen fullselect CParen Power expr
		563 ExprPwrSF2 expr : expr Power Oparen fullselect CParen %prec Power
		564 ExprPwrSF3 expr : Oparen fullselect CParen Power Oparen fullselect CParen %prec Power
		565 ExprConcat1 expr : expr Or expr
		566 ExprConcat1SF1 expr : Oparen fullselect CParen Or expr
		567 ExprConcat1SF2 expr : expr Or Oparen fullselect CParen %prec Or
		568 ExprConcat1SF3 expr : Oparen fullselect CParen Or Oparen fullselect CParen %prec Or
		569 ExprConcat2 expr : expr CONCAT expr
		570 ExprConcat2SF1 expr : Oparen fullselect CParen CONCAT expr
		571 ExprConcat2SF2 expr : expr CONCAT Oparen fullselect CParen %prec CONCAT
		572 ExprConcat2SF3 expr : Oparen fullselect CParen CONCAT Oparen fullselect CParen %prec CONCAT
		573 ExprCondLT expr : expr Lt expr
		574 ExprCondLT2 expr : Oparen fullselect CParen Lt expr
		575 ExprCondGT expr : expr Gt expr
		576 ExprCondGT2 expr : Oparen fullselect CParen Gt expr
		577 ExprCondEQ expr : expr EQ expr
		578 ExprCondEQ2 expr : Oparen fullselect CParen EQ expr
		579 ExprCondGE expr : expr Ge expr
		580 ExprCondGE2 expr : Oparen fullselect CParen Ge expr
		581 ExprCondLE expr : expr Le expr
		582 ExprCondLE2 expr : Oparen fullselect CParen Le expr
		583 ExprCondNE expr : expr Neq expr
		584 ExprCondNE2 expr : Oparen fullselect CParen Neq expr
		585 ExprConst expr : constant
		586 ExprConstLD expr : constant labeled_duration
		587 ExprFunction expr : function
		588 ExprFunctionLD expr : function labeled_duration
		589 ExprColName expr : column_name
		590 ExprColNameLD expr : column_name labeled_duration
		591 ExprSprecialReg expr : special_register
		592 ExprHostVar expr : host_variable
		593 ExprHostVarLD expr : host_variable labeled_duration
		594 ExprCase expr : case_expression
		595 ExprCastSpec expr : cast_expression
		596 ExprCondParen expr : Oparen expr CParen
		597 ExprCondParenLD expr : Oparen expr CParen labeled_duration
		598 ExprPromptVar expr : prompt_variable
		599 ExprGlobalVar expr : global_variable
		600 ExprChar host_variable : Quest
		601 ExprScaFullSelD expr : Oparen fullselect CParen labeled_duration
		602 CaseStmt case_expression : CASE case_body END
		603 CastExpr cast_expression : CAST Oparen expr AS cast_data_type CParen
		604 GlobalVariable global_variable : GLOBALPART
		605 PromptVariable prompt_variable : VARIABLEPART
		# quantified comparison with a subquery
		606 AnyNull any_opt :
		607 AnyAll any_opt : ALL
		608 Any any_opt : ANY
		609 AnySome any_opt : SOME
		610 CondSel condition : cond_sel
		611 CondSelSel cond_sel : expr cmp_op any_opt Oparen fullselect CParen
		# constants
		612 ConstNull constant : NULLN
		613 ConstInteger constant : INTEGER
		614 ConstReal constant : REAL
		615 ConstString constant : string_constant
		616 ConstHex constant : LETTERX string_constant
		617 ConstGraphic constant : LETTERG string_constant
		618 ConstEscapeU constant : LETTERU string_constant
		619 ConstEscapeUX constant : LETTERUX string_constant
		620 ConstEscapeN constant : LETTERN string_constant
		621 StandaloneConst standalone_constant : constant
		622 PositiveInteger standalone_constant : Plus INTEGER
		623 NegativeInteger standalone_constant : Minus INTEGER
		624 PositiveReal standalone_constant : Plus REAL
		625 NegativeReal standalone_constant : Minus REAL
		# IN lists, LIKE value
		626 InClauseExpr in_list : prompt_variable
		627 InClauseExprLst in_list : Oparen expr_list CParen
		628 InClauseSubSel in_list : Oparen fullselect CParen
		629 LikeValExpr like_value : expr
		# search conditions: binders and parentheses are nodes of their own (tags 72, 71)
		630 NotNull not_opt :
		631 Not not_opt : NOTKEY
		632 And and_binder : ANDKEY
		633 Or or_binder : ORKEY
		634 CloseParen close_paren : CParen
		635 PredCond predicate : condition
		636 PredCondAnd predicate : predicate and_binder predicate %prec ANDKEY
		637 PredCondOr predicate : predicate or_binder predicate %prec ORKEY
		638 PredCondNot predicate : NOTKEY predicate %prec NOTKEY
		639 PredCondParen predicate : Oparen predicate close_paren
		# 640/641: a parenthesised AND/OR whose last operand is a condition; other parentheses take 639
		640 PredCondParenAn predicate : Oparen predicate and_binder condition close_paren
		641 PredCondParenOr predicate : Oparen predicate or_binder condition close_paren
		642 ExprSimple expr_simple : expr
		643 ExprMultiComma expr_multi : expr_simple
		644 ExprMultiComma2 expr_multi : expr_simple Comma expr_multi
		645 ExprScaFulSel expr : Oparen fullselect CParen %prec PORD
		# 646-652: the scalar fullselect of SET ROW = (156); in expressions 645 and the SF forms win
		646 ExprScaFulSel1 scalar_fullselect_alt : Oparen fullselect CParen
		647 ExprScaFulSel2 scalar_fullselect_alt : Oparen fullselect CParen Comma scalar_fullselect_alt
		648 ExprScaFulSel3 scalar_fullselect_alt : Oparen fullselect CParen labeled_duration
		649 ExprScaFulSel4 scalar_fullselect_alt : Plus Oparen fullselect CParen
		650 ExprScaFulSel5 scalar_fullselect_alt : Minus Oparen fullselect CParen
		651 ExprScaFulSel6 scalar_fullselect_alt : Oparen Oparen fullselect CParen CParen
		652 ExprScaFulSel7 scalar_fullselect_alt : Oparen fullselect CParen cmp_op expr
		653 CondBasic condition : expr %prec PORD
		654 CondBetween condition : expr not_opt BETWEEN expr ANDKEY expr
		655 CondBetween1 condition : expr not_opt BETWEEN Oparen fullselect CParen ANDKEY expr
		656 CondBetween2 condition : expr not_opt BETWEEN expr ANDKEY Oparen fullselect CParen
		657 CondIn condition : expr not_opt IN in_list
		# LIKE: 658 takes the pattern when ESCAPE follows, 659 (like_value, reduce/reduce over 814) otherwise
		658 CondLike condition : expr not_opt LIKE expr escape_opt
		659 CondLike2 condition : expr not_opt LIKE like_value escape_opt
		660 CondNull condition : expr IS not_opt NULLN
		661 CondExists condition : EXISTS Oparen fullselect CParen
		662 CondCmpOpEq cmp_op : EQ
		663 CondCmpOpNeq cmp_op : Neq
		664 CondCmpOpLt cmp_op : Lt
		665 CondCmpOpLtEq cmp_op : Le
		666 CondCmpOpGt cmp_op : Gt
		667 CondCmpOpGtEq cmp_op : Ge
		668 SearchCondition search_condition : predicate
		# CASE
		669 ElseNull else_opt :
		670 ElseResult else_opt : ELSE expr
		671 WhenSearchEle when_search : WHEN search_condition THEN expr
		672 WhenSearchOne when_search_list : when_search
		673 WhenSearchMany when_search_list : when_search_list when_search
		674 WhenSimpleEle when_simple : WHEN expr THEN expr
		675 WhenSimpleOne when_simple_list : when_simple
		676 WhenSimpleMany when_simple_list : when_simple_list when_simple
		677 WhenSearchCls case_body : when_search_list else_opt
		678 WhenSimpleCls case_body : expr when_simple_list else_opt
		# expression lists
		679 ExprListOne expr_list : expr
		# 680: the argument of a one-argument UDF call (reduce/reduce over 795)
		680 ExpListSingle udf_args : expr
		681 ExprList expr_list : expr_list Comma expr
		# function forms: 685 keeps 5 children (name, (, ALL/DISTINCT, argument list, ))
		682 FunctionODBC function : odbc_function
		683 FunctionStar function : function_name Oparen Mult CParen
		684 FunctionColumn function : scalar_function
		685 FunctionScalar function : function_name Oparen aod expr_list CParen
		686 FunctionEmpty function : function_name Oparen CParen
		# MIN/MAX: child 0 is the min_max node, tagged summary by reduce
		736 FuncMinMax1 scalar_function : min_max Oparen expr CParen
		737 FuncMinMax2 scalar_function : min_max Oparen expr Comma expr_list CParen
		738 FuncMinMax3 scalar_function : min_max Oparen DISTINCT expr CParen
		846 FNameMax min_max : MAX
		847 FNameMin min_max : MIN
		848 FNameCount column_fname : COUNT
		849 FNameCountBig column_fname : COUNT_BIG
		850 FNameCols function_name : column_fname
		851 FNameAvg column_fname : AVG
		852 FNameStddev column_fname : STDDEV
		853 FNameStdDevSamp column_fname : STDDEV_SAMP
		854 FNameSum column_fname : SUM
		855 FNameVar column_fname : VAR
		856 FNameVarSamp1 column_fname : VAR_SAMP
		857 FNameVarSamp2 column_fname : VARIANCE_SAMP
		858 FNameVariance column_fname : VARIANCE
		""";
	/**
	 * sql_id is an IDENTIFIER, a delimited name or any nonreserved_keyword, so DATA or ROWS may
	 * stand where a name is expected. column_name is right-recursive: a.b.c gives 1237(a, 1237(b,
	 * 1236 c)). A path accepts Div, Dot or Colon between parts, so LIB/T and LIB.T both reach
	 * 1248, and *LIBL/T goes through lib_name in 1249. d + 3 DAYS builds 586 from 613 and 1066,
	 * then 545. The literal 'it''s' arrives as SINGLEQUOTE, one STRINGPART it''s and STRINGEND,
	 * giving 1272 over 1274 over an empty 1273. A string may have no part, but a delimited name
	 * needs at least one CNAMEPART.
	 */
	static final String NAMES = """
		# labeled durations
		1061 LabelYear labeled_duration : YEAR
		1062 LabelYears labeled_duration : YEARS
		1063 LabelMonth labeled_duration : MONTH
		1064 LabelMonths labeled_duration : MONTHS
		1065 LabelDay labeled_duration : DAY
		1066 LabelDays labeled_duration : DAYS
		1067 LabelHour labeled_duration : HOUR
		1068 LabelHours labeled_duration : HOURS
		1069 LabelMinute labeled_duration : MINUTE
		1070 LabelMinutes labeled_duration : MINUTES
		1071 LabelSecond labeled_duration : SECOND
		1072 LabelSeconds labeled_duration : SECONDS
		1073 LabelMicro labeled_duration : MICROSECOND
		1074 LabelMicros labeled_duration : MICROSECONDS
		# special registers
		1075 SpecialDate1 special_register : CURRENT DATE
		1076 SpecialDegree special_register : CURRENT DEGREE
		1077 SpecialDebugMd special_register : CURRENT DEBUG MODE
		1078 SpecialPath1 special_register : CURRENT PATH
		1079 SpecialPath2 special_register : CURRENT_PATH
		1080 SpecialPath3 special_register : CURRENT FUNCTION PATH
		1081 SpecialSchema1 special_register : CURRENT SCHEMA
		1082 SpecialSchema2 special_register : CURRENT_SCHEMA
		1083 SpecialServer1 special_register : CURRENT SERVER
		1084 SpecialServer2 special_register : CURRENT_SERVER
		1085 SpecialTime1 special_register : CURRENT TIME
		1086 SpecialTimeSt1 special_register : CURRENT TIMESTAMP
		1087 SpecialTimeZon1 special_register : CURRENT TIMEZONE
		1088 SpecialTimeZon2 special_register : CURRENT_TIMEZONE
		1089 SpecialUser special_register : USER
		1090 SpecialSessUser special_register : SESSION_USER
		1091 SpecialSysUser special_register : SYSTEM_USER
		1092 SpecialExtend special_register : CURRENT TIMESTAMP Oparen INTEGER CParen
		1093 SpecialDate special_register : CURRENT_DATE
		1094 SpecialTime special_register : CURRENT_TIME
		1095 SpecialTimeSt special_register : CURRENT_TIMESTAMP
		# keywords usable as names
		1096 KeywordAction nonreserved_keyword : ACTION
		1097 KeywordAdd nonreserved_keyword : ADD
		1098 KeywordAlias nonreserved_keyword : ALIAS
		1099 KeywordAllocate nonreserved_keyword : ALLOCATE
		1100 KeywordAllow nonreserved_keyword : ALLOW
		1101 KeywordAllowed nonreserved_keyword : ALLOWED
		1102 KeywordAlter nonreserved_keyword : ALTER
		1103 KeywordAsc nonreserved_keyword : ASC
		1104 KeywordLetterB nonreserved_keyword : LETTERB
		1105 KeywordBefore nonreserved_keyword : BEFORE
		1106 KeywordBit nonreserved_keyword : BIT
		1107 KeywordBlocked nonreserved_keyword : BLOCKED
		1108 KeywordBoth nonreserved_keyword : BOTH
		1109 KeywordBy nonreserved_keyword : BY
		1110 KeywordCall nonreserved_keyword : CALL
		1111 KeywordCascade nonreserved_keyword : CASCADE
		1112 KeywordCascaded nonreserved_keyword : CASCADED
		1113 KeywordChg nonreserved_keyword : CHG
		1114 KeywordCollection nonreserved_keyword : COLLECTION
		1115 KeywordComment nonreserved_keyword : COMMENT
		1116 KeywordCommit nonreserved_keyword : COMMIT
		1117 KeywordControl nonreserved_keyword : CONTROL
		1118 KeywordCreate nonreserved_keyword : CREATE
		1119 KeywordCs nonreserved_keyword : CS
		1120 KeywordLetterD nonreserved_keyword : LETTERD
		1121 KeywordLink nonreserved_keyword : LINK
		1122 KeywordData nonreserved_keyword : DATA
		1123 KeywordDB nonreserved_keyword : DB
		1124 KeywordDb2options nonreserved_keyword : DB2OPTIONS
		1125 KeywordDelete nonreserved_keyword : DELETE
		1126 KeywordDesc nonreserved_keyword : DESC
		1127 KeywordDescriptor nonreserved_keyword : DESCRIPTOR
		1128 KeywordDomain nonreserved_keyword : DOMAIN
		1129 KeywordDrop nonreserved_keyword : DROP
		1130 KeywordEncoded nonreserved_keyword : ENCODED
		1131 KeywordElse nonreserved_keyword : ELSE
		1132 KeywordEur nonreserved_keyword : EUR
		1133 KeywordExcl nonreserved_keyword : EXCLUSIVE
		1134 KeywordExecute nonreserved_keyword : EXECUTE
		1135 KeywordFetch nonreserved_keyword : FETCH
		1136 KeywordFile nonreserved_keyword : FILE
		1137 KeywordFN nonreserved_keyword : FN
		1138 KeywordFS nonreserved_keyword : FS
		1139 KeywordGrant nonreserved_keyword : GRANT
		1140 KeywordHashing nonreserved_keyword : HASHING
		1141 KeywordHold nonreserved_keyword : HOLD
		1142 KeywordIdent nonreserved_keyword : IDENTIFIES
		1143 KeywordIn nonreserved_keyword : IN
		1144 KeywordIndex nonreserved_keyword : INDEX
		1145 KeywordIntegrity nonreserved_keyword : INTEGRITY
		1146 KeywordInto nonreserved_keyword : INTO
		1147 KeywordIso nonreserved_keyword : ISO
		1148 KeywordJis nonreserved_keyword : JIS
		1149 KeywordKeep nonreserved_keyword : KEEP
		1150 KeywordKey nonreserved_keyword : KEY
		1151 KeywordLetterk nonreserved_keyword : LETTERK
		1152 KeywordLetterl nonreserved_keyword : LETTERL
		1153 KeywordLeading nonreserved_keyword : LEADING
		1154 KeywordLetterm nonreserved_keyword : LETTERM
		1155 KeywordLarge nonreserved_keyword : LARGE
		1156 KeywordLinktype nonreserved_keyword : LINKTYPE
		1157 KeywordLocal nonreserved_keyword : LOCAL
		1158 KeywordLocator nonreserved_keyword : LOCATOR
		1159 KeywordLock nonreserved_keyword : LOCK
		1160 KeywordLocks nonreserved_keyword : LOCKS
		1161 KeywordLong nonreserved_keyword : LONG
		1162 KeywordMixed nonreserved_keyword : MIXED
		1163 KeywordMode nonreserved_keyword : MODE
		1164 KeyowrdModify nonreserved_keyword : MODIFY
		1165 KeywordNc nonreserved_keyword : NC
		1166 KeywordNo nonreserved_keyword : NO
		1167 KeywordNone nonreserved_keyword : NONE
		1168 KeywordNulls nonreserved_keyword : NULLS
		1169 KeywordObject nonreserved_keyword : OBJECT
		1170 KeywordOf nonreserved_keyword : OF
		1171 KeywordOnly nonreserved_keyword : ONLY
		1172 KeywordOuter nonreserved_keyword : OUTER
		1173 KeywordPackage nonreserved_keyword : PACKAGE
		1174 KeywordParameter nonreserved_keyword : PARAMETER
		1175 KeywordPartitioning nonreserved_keyword : PARTITIONING
		1176 KeywordPath nonreserved_keyword : PATH
		1177 KeywordPermission nonreserved_keyword : PERMISSION
		1178 KeywordPrecisio nonreserved_keyword : PRECISION
		1179 KeywordPrivileges nonreserved_keyword : PRIVILEGES
		1180 KeywordProgram nonreserved_keyword : PROGRAM
		1181 KeywordPublic nonreserved_keyword : PUBLIC
		1182 KeywordRead nonreserved_keyword : READ
		1183 KeywordRecovery nonreserved_keyword : RECOVERY
		1184 KeywordReferences nonreserved_keyword : REFERENCES
		1185 KeywordRestore nonreserved_keyword : RESTORE
		1186 KeywordRestrict nonreserved_keyword : RESTRICT
		1187 KeywordRevoke nonreserved_keyword : REVOKE
		1188 KeywordRollback nonreserved_keyword : ROLLBACK
		1189 KeywordRow nonreserved_keyword : ROW
		1190 KeywordRows nonreserved_keyword : ROWS
		1191 KeywordRr nonreserved_keyword : RR
		1192 KeywordRs nonreserved_keyword : RS
		1193 KeywordRun nonreserved_keyword : RUN
		1194 KeywordSbcs nonreserved_keyword : SBCS
		1195 KeywordSchema nonreserved_keyword : SCHEMA
		1196 KeywordServer nonreserved_keyword : SERVER
		1197 KeywordShare nonreserved_keyword : SHARE
		1198 KeywordShow nonreserved_keyword : SHOW
		1199 KeywordStart nonreserved_keyword : START
		1200 KeywordStore nonreserved_keyword : STORE
		1201 KeywordSynonym nonreserved_keyword : SYNONYM
		1202 KeywordLettert nonreserved_keyword : LETTERT
		1203 KeywordText nonreserved_keyword : TEXT
		1204 KeywordThen nonreserved_keyword : THEN
		1205 KeywordTimezone nonreserved_keyword : TIMEZONE
		1206 KeywordTrailing nonreserved_keyword : TRAILING
		1207 KeywordTS nonreserved_keyword : TS
		1208 KeywordType nonreserved_keyword : TYPE
		1209 KeywordUnlink nonreserved_keyword : UNLINK
		1210 KeywordUpdate nonreserved_keyword : UPDATE
		1211 KeywordURL nonreserved_keyword : URL
		1212 KeywordUr nonreserved_keyword : UR
		1213 KeywordUsa nonreserved_keyword : USA
		1214 KeywordUsage nonreserved_keyword : USAGE
		1215 KeywordUsing nonreserved_keyword : USING
		1216 KeywordValues nonreserved_keyword : VALUES
		1217 KeywordVarying nonreserved_keyword : VARYING
		1218 KeywordVector nonreserved_keyword : VECTOR
		1219 KeywordView nonreserved_keyword : VIEW
		1220 KeywordWork nonreserved_keyword : WORK
		1221 KeywordWrite nonreserved_keyword : WRITE
		1222 KeywordLetterx nonreserved_keyword : LETTERX
		1223 KeywordLetterg nonreserved_keyword : LETTERG
		1224 KeywordLettergx nonreserved_keyword : LETTERGX
		1225 KeywordLetteru nonreserved_keyword : LETTERU
		1226 KeywordLetterux nonreserved_keyword : LETTERUX
		1227 KeywordLettern nonreserved_keyword : LETTERN
		1228 KeywordFunction nonreserved_keyword : FUNCTION
		1229 KeywordRange nonreserved_keyword : RANGE
		# names, paths, separators
		1230 Unqualified udf_ref : udf_name
		1231 UDFQualified2 udf_ref : sql_id Dot udf_name
		1232 UDTUnqualified udt_ref : udt_name
		1233 UDTQualified2 udt_ref : sql_id Dot udt_name
		1234 UDTPathOne udt_path : udt_ref
		1235 UDTPathMulti udt_path : udt_path Comma udt_ref
		1236 ColumnNameOne column_name : sql_id
		1237 ColumnName column_name : sql_id Dot column_name
		1238 ColPathOne col_path : sql_id
		1239 ColPathMulti col_path : sql_id separator sql_id Dot column_name
		1240 CorrelationName correlation_name : sql_id
		1241 AliasName alias_name : path
		1242 CollectionName collection_name : sql_id
		1243 IndexName index_name : path
		1244 MemberName member_name : sql_id
		1245 TableName table_name : path
		1246 ViewName view_name : path
		1247 PathOne path : sql_id
		1248 PathSystemName path : sql_id separator path
		1249 PathSQLName path : lib_name separator path
		1250 PathSlashSQLName path : lib_name
		1251 PathSepSlash separator : Div
		1252 PathSepDot separator : Dot
		1253 PathSepColon separator : Colon
		1254 SubSQLIDIdent sql_id : IDENTIFIER
		1255 SubSQLIDCname sql_id : delimited_name
		1256 SubSQLIDNonres sql_id : nonreserved_keyword
		1257 UDF udf_name : sql_id
		# 1258, 1260-1268: designators for statements that name a function or type; not used by the query grammar
		1258 UDFDatatype function_designator : udf_ref
		1259 UDT udt_name : sql_id
		1260 UDTFnameBoth function_designator : function_name
		1261 UDTFnameCols function_designator : min_max
		1262 UDTFnameNoparm function_designator : special_register
		1263 UDTFnameScas function_designator : SPECIFIC udf_ref
		1264 UDTFnameSpecia function_designator : FUNCTION udf_ref
		1265 SQLUDT sql_type_name : udt_ref
		1266 SQLFnameSpecDT sql_type_name : SPECIFIC udt_ref
		1267 SQLFnameScasDT sql_type_name : function_name
		1268 SQLDT sql_type_name : data_type
		1269 SQLLibl lib_name : LIBL
		1270 SQLCurLib lib_name : CURLIB
		1271 SLASHLIBL separator : SLIBL
		# literals: the lexer gives a quoted text as one part token
		1272 String string_constant : SINGLEQUOTE string_list STRINGEND
		1273 StringListNull string_list :
		1274 StringList string_list : string_list STRINGPART
		1275 ColName delimited_name : DOUBLEQUOTE cname_part_list CNAMEEND
		1276 ColNameList cname_part_list : cname_part_list CNAMEPART
		1277 ColNameListOne cname_part_list : CNAMEPART
		""";
	/**
	 * UPDATE and DELETE read a search condition after WHERE, and 152 and 338 split from it only at
	 * the token after CURRENT. WHERE CURRENT OF c takes the positioned form, while WHERE CURRENT
	 * DATE > d reads special register 1075 inside a condition. INSERT INTO t VALUES (1, 2), (3, 4)
	 * builds 145 over 148, which holds 147 and a second 149, each 149 wrapping a 158 list of two
	 * 159 expressions. The escape {? = call p(x)} is 130: Quest becomes host_variable through 600,
	 * then CALL, the path and a 126 parameter list.
	 */
	static final String STATEMENTS = """
		# ---- CALL (122-140); 123/130 are the ODBC escapes {call ...} and {? = call ...}
		122 Call call_statement : CALL path call_parm_opt
		123 CallVar call_statement : OBrace call_statement CBrace
		124 CallParmNull call_parm_opt :
		125 CallParmEmp call_parm_opt : Oparen CParen
		126 CallParmList call_parm_opt : Oparen call_parms CParen
		127 CallParmDesc call_parm_opt : USING DESCRIPTOR sql_id
		128 CallParmList1 call_parms : call_parm
		129 CallParms call_parms : call_parms Comma call_parm
		130 ParmHostVar call_statement : OBrace host_variable EQ CALL path call_parm_opt CBrace
		131 ParmConst call_statement : CALL host_variable call_parm_opt
		132 ParmSpecReg cast_arg : special_register
		133 ParmFunction call_parm : call_function
		134 ParmScaFunc call_parm : expr
		135 DLArgs dl_args : expr_list
		136 CastArgs cast_arg : NULLN
		137 DLValueParm call_function : DLVALUE Oparen dl_args CParen
		138 DLValueCast call_function : CAST Oparen cast_arg AS data_type CParen
		139 ConstArg cast_arg : constant
		140 HostVarArg cast_arg : host_variable
		# ---- INSERT (141-150)
		141 Insert insert_statement : INSERT INTO table_name insert_body isolation_opt
		142 InsertCols insert_body : Oparen ucname_list CParen insert_source
		143 InsertNull insert_body : insert_source
		144 InsertSelect insert_source : fullselect
		145 InsertValues insert_source : VALUES insert_rows
		146 InsertNoParen insert_row : row_val
		147 InsertValOne insert_rows : insert_row
		148 InsertValList insert_rows : insert_rows Comma insert_row
		149 InsertParm insert_row : Oparen row_vals CParen
		150 InsertDefault insert_source : DEFAULT VALUES
		# ---- UPDATE (151-171)
		151 Update update_statement : UPDATE table_name cor_opt SET assignments where_opt isolation_opt
		152 UpdatePos update_statement : UPDATE table_name cor_opt SET assignments WHERE CURRENT OF sql_id
		153 AssignRow assignments : ROW EQ assign_src
		154 AssignCols assignments : assign_list
		155 AssignRows assign_src : Oparen row_vals CParen
		156 AssignSelect assign_src : scalar_fullselect_alt
		157 RowListOne row_vals : row_val
		158 RowList row_vals : row_vals Comma row_val
		159 RowExpr row_val : expr
		160 RowDefault row_val : DEFAULT
		161 AssignColOne assign_list : assign
		162 AssignColList assign_list : assign_list Comma assign
		163 SingleAssign assign : unqualified_column EQ col_value
		164 MultAssign assign : Oparen ucname_list CParen EQ col_values_src
		165 ColValueSel col_values_src : Oparen fullselect CParen
		166 ColValueList col_values_src : Oparen col_vals CParen
		167 ColValueOne col_vals : col_value
		168 ColValues col_vals : col_vals Comma col_value
		169 ColValExpr col_value : expr
		170 ColValDefault col_value : DEFAULT
		171 ColValSubsel col_value : Oparen fullselect CParen
		# ---- CREATE ALIAS / COLLECTION (172-179)
		172 CreateAlias create_statement : CREATE alias_kind alias_name FOR alias_target
		173 AliasForTbl alias_target : table_name
		174 AliasForTblMbr alias_target : table_name Oparen member_name CParen
		175 CreateCollection create_statement : CREATE schema_kind collection_name in_asp data_dictionary
		176 InASPNULL in_asp :
		177 InASP in_asp : IN ASP INTEGER
		178 DataDictionaryNULL data_dictionary :
		179 DataDictionary data_dictionary : WITH DATA DICTIONARY
		# ---- CREATE INDEX (180-191)
		180 CreateIndex create_statement : CREATE index_kind INDEX index_name ON table_name Oparen order_list CParen with_vals
		181 DistinctNull distinct_opt :
		182 Distinct distinct_opt : DISTINCT
		183 EncodedVector encoded_vector : ENCODED VECTOR
		184 UOVUnique index_kind : unique_opt
		185 UOVVector index_kind : encoded_vector
		186 WhereNotNullNul where_not_null :
		187 WhereNotNull where_not_null : WHERE NOTKEY NULLN
		188 WithValsNull with_vals :
		189 WithVals with_vals : WITH INTEGER distinct_opt VALUES
		190 UniqueNill unique_opt :
		191 UniqueUnique unique_opt : UNIQUE where_not_null
		# ---- CREATE TABLE (192-288); 218 is "name FOR COLUMN system-name", DEFAULT NULL is a default value
		192 CreateTable create_statement : CREATE TABLE table_name Oparen table_defs CParen nodegroup_opt partition_opt
		193 TableDefListOne table_defs : table_def
		194 TableDefList table_defs : table_defs Comma table_def
		195 TableColDef table_def : column_def
		196 TableUnqCon table_def : unique_constraint
		197 TableRefCon table_def : ref_constraint
		198 TableChkCon table_def : check_constraint
		199 ColumnDef column_def : unqualified_column column_type col_clauses
		200 NodeGroupNull nodegroup_opt :
		201 NodeGroup nodegroup_opt : IN nodegroup_name
		202 NodeGroupName nodegroup_name : sql_id
		203 PartitionNull partition_opt :
		204 Partitioning partition_opt : PARTITIONING KEY Oparen ucname_list CParen hashing_opt
		205 UCNameListOne ucname_list : unqualified_column
		206 UCNameList ucname_list : ucname_list Comma unqualified_column
		207 HashingNull hashing_opt :
		208 Hashing hashing_opt : USING HASHING
		209 ColClauseNull col_clauses :
		210 ColClauseList col_clauses : col_clauses col_clause
		211 ColNotNull col_clause : not_null
		212 ColDefault col_clause : with_opt DEFAULT default_val
		213 ColDatalink col_clause : with_opt DEFAULT
		214 ColConstraint col_clause : col_constraint
		215 ColConstrName col_clause : constr_name col_constraint
		216 NotNullNorm1 not_null : NOTKEY NULLN
		217 NotNullNorm2 not_null : NULLN
		218 NotNullNorm3 column_def : unqualified_column FOR COLUMN sql_id column_type col_clauses
		219 DatalinkNull datalink_opts :
		220 DatalinkNo datalink_opts : NO LINK CONTROL
		221 DatalinkFile datalink_opts : FILE LINK CONTROL file_control
		222 FileControlNull datalink_opts : LINKTYPE URL datalink_opts
		223 FileControlOpts file_control : MODE DB2OPTIONS
		224 FileDB2Opt file_control : filelink_list
		225 FilelinkList filelink_list : filelink
		226 Filelink filelink_list : filelink_list filelink
		227 FileIntegrity filelink : INTEGRITY ALL
		228 FileReadPerm filelink : READ PERMISSION fs_db
		229 FileWritePerm filelink : WRITE PERMISSION fs_blocked
		230 FileRecoveryNo filelink : RECOVERY NO
		231 FileUnlink filelink : ON UNLINK unlink_action
		232 FSKeyword fs_db : FS
		233 DBKeyword fs_db : DB
		234 FSKeyword2 fs_blocked : FS
		235 Blocked fs_blocked : BLOCKED
		236 FLRestore unlink_action : RESTORE
		237 FLDelete unlink_action : DELETE
		238 RefConstraint ref_constraint : foreign_key references_clause
		239 ConstraintForeign foreign_key : constr_name FOREIGN KEY fk_cols
		240 ConstrForeignKey foreign_key : FOREIGN KEY fk_cols
		241 ForeignConstraint fk_cols : Oparen ucname_list CParen
		242 ConstraintName constr_name : CONSTRAINT sql_id
		243 ColConstrUnq col_constraint : unique_kw
		244 UniqueConstraint unique_kw : UNIQUE
		245 PrimaryConstraint unique_kw : PRIMARY KEY
		246 ColConstrRefs col_constraint : references_clause
		247 ColCheck col_constraint : CHECK Oparen check_condition CParen
		248 CheckCondition check_condition : search_condition
		249 CheckConstraint check_constraint : CHECK Oparen check_condition CParen
		250 CheckConstrName check_constraint : constr_name CHECK Oparen check_condition CParen
		251 DelUpdNull del_upd :
		252 OnDeleteOnly del_upd : on_delete
		253 OnUpdateOnly del_upd : on_update
		254 DeleteUpdate del_upd : on_delete on_update
		255 UpdateDelete del_upd : on_update on_delete
		256 OnDelete on_delete : ON DELETE delete_rule
		257 OnDeleteNoAct delete_rule : NO ACTION
		258 OnDeleteRestrict delete_rule : RESTRICT
		259 OnDeleteCascade delete_rule : CASCADE
		260 OnDeleteSetNull delete_rule : SET NULLN
		261 OnDeleteSetDft delete_rule : SET DEFAULT
		262 OnUpdate on_update : ON UPDATE update_rule
		263 OnUpdateNoAct update_rule : NO ACTION
		264 OnUpdateRestrict update_rule : RESTRICT
		265 WithNull with_opt :
		266 With with_opt : WITH
		267 ColDefaultConst default_val : standalone_constant
		268 ColDefaultUser default_val : USER
		269 ColDefaultDate default_val : CURRENT DATE
		270 ColDefaultTime default_val : CURRENT TIME
		271 ColDefaultTSt default_val : CURRENT TIMESTAMP
		272 ColDefaultCast default_val : CAST Oparen cast_val AS cast_type CParen
		273 CastUDType cast_type : path
		274 CastDataType cast_type : common_type
		275 CastBLOB cast_type : BLOB Oparen lob_size CParen
		276 CastCLOB cast_type : CLOB Oparen lob_size CParen
		277 CastDBCLOB cast_type : DBCLOB Oparen lob_size CParen
		278 CastDATE cast_type : char_kw Oparen INTEGER CParen
		279 CastTIME cast_type : varchar_kw Oparen INTEGER CParen
		280 CastTIMESTAMP cast_type : dec_qual dec_attr
		281 CastValConst cast_val : standalone_constant
		282 CastValUser cast_val : USER
		283 CastValDate cast_val : CURRENT DATE
		284 CastValTime cast_val : CURRENT TIME
		285 CastValTimeSt cast_val : CURRENT TIMESTAMP
		286 UniqConstrName unique_constraint : constr_name unique_kw Oparen ucname_list CParen
		287 UniqConstraint unique_constraint : unique_kw Oparen ucname_list CParen
		288 References references_clause : REFERENCES table_name column_list_opt del_upd
		# ---- ALTER TABLE (289-319)
		289 AlterTable alter_statement : ALTER TABLE table_name alter_list
		290 AlterTableAdd alter_action : ADD PARTITIONING KEY Oparen ucname_list CParen hashing_opt
		291 AlterOptNull alter_col_kw :
		292 AlterOpts alter_col_kw : COLUMN
		293 AlterOne alter_list : alter_action
		294 AlterList alter_list : alter_list alter_action
		295 AlterAdd alter_action : ADD alter_col_kw column_def
		296 AlterAddConstr alter_action : ADD add_constraint
		297 AlterAlter alter_action : ALTER alter_col_kw unqualified_column alter_col_action
		298 AlterDrop alter_action : DROP alter_col_kw unqualified_column drop_behavior
		299 AlterDropConstr alter_action : DROP constraint_key drop_behavior
		300 AddUniqConstr add_constraint : unique_constraint
		301 AddRefConstr add_constraint : ref_constraint
		302 AddCheckConstr add_constraint : check_constraint
		303 AlterColSet alter_col_action : set_list
		304 SetListOne set_list : set_item
		305 SetList set_list : set_list set_item
		306 SetDataType set_item : SET DATA TYPE data_type
		307 SetDefault set_item : SET DEFAULT default_val
		308 SetNotNull set_item : SET NOTKEY NULLN
		309 AlterColDrop alter_col_action : col_drop
		310 DropDefault col_drop : DROP DEFAULT
		311 DropDefNotNull col_drop : DROP DEFAULT DROP NOTKEY NULLN
		312 DropNotNull col_drop : DROP NOTKEY NULLN
		313 DropNotNullDef col_drop : DROP NOTKEY NULLN DROP DEFAULT
		314 PrimaryConstr constraint_key : PRIMARY KEY
		315 OtherConstr constraint_key : CONSTRAINT sql_id
		316 ForeignConstr constraint_key : FOREIGN KEY sql_id
		317 UniqueConstr constraint_key : UNIQUE sql_id
		318 CheckConstr constraint_key : CHECK sql_id
		319 ConstraintKey constraint_key : PARTITIONING
		# ---- CREATE VIEW (320-336)
		320 CreateView create_statement : CREATE VIEW view_name view_cols AS with_cte fullselect check_opt
		321 ViewColNull view_cols :
		322 ViewColList view_cols : Oparen vcname_list CParen
		323 VCNameListOne vcname_list : unqualified_column for_col
		324 VCNameList vcname_list : vcname_list Comma unqualified_column for_col
		325 ForColNull for_col :
		326 ForColumn for_col : FOR column_kw sql_id
		327 ColumnNull column_kw :
		328 ColumnKeyword column_kw : COLUMN
		329 UnqualifiedCol unqualified_column : sql_id
		330 WithCTENull with_cte :
		331 WithCTE with_cte : WITH cte_list
		332 CheckOptNull check_opt :
		333 CheckOption check_opt : WITH check_type CHECK OPTION
		334 CheckTypeNull check_type :
		335 CascadedCheck check_type : CASCADED
		336 LocalCheck check_type : LOCAL
		# ---- DELETE (337-340)
		337 Delete delete_statement : DELETE FROM table_name cor_opt where_opt isolation_opt
		338 DeletePos delete_statement : DELETE FROM table_name cor_opt WHERE CURRENT OF sql_id
		339 IsolationNull isolation_opt :
		340 IsolationOpt isolation_opt : isolation_clause
		# ---- LABEL ON (341-352)
		341 Label label_statement : LABEL ON label_target
		342 LabelExpAlias label_target : alias_kind path text_opt IS string_constant
		343 LabelExpColumn label_target : COLUMN column_name text_opt IS string_constant
		344 LabelExpPackage label_target : package_kw path text_opt IS string_constant
		345 LabelExpTable label_target : TABLE table_name text_opt IS string_constant
		346 LabelExpMultIs label_target : table_name Oparen col_text_list CParen
		347 LabelExpMultTxt label_target : COLUMN table_name Oparen col_text_list CParen
		348 ColTextIsOne col_text_list : col_text_is
		349 ColTextIsList col_text_list : col_text_list Comma col_text_is
		350 ColumnTextIs col_text_is : col_path text_opt IS string_constant
		351 TextNull text_opt :
		352 Text text_opt : TEXT
		# ---- LOCK TABLE (353-357)
		353 Lock lock_statement : LOCK TABLE table_name IN lock_mode MODE allow_read
		354 ModeShare lock_mode : SHARE
		355 ModeExcl lock_mode : EXCLUSIVE
		356 AllowReadNull allow_read :
		357 AllowRead allow_read : ALLOW READ
		# ---- COMMIT / ROLLBACK (358-363)
		358 Commit commit_statement : COMMIT work_opt hold_opt
		359 Rollback rollback_statement : ROLLBACK work_opt hold_opt
		360 HoldNull hold_opt :
		361 Hold hold_opt : HOLD
		362 WorkNull work_opt :
		363 Work work_opt : WORK
		# ---- GRANT / REVOKE (364-435)
		364 GrantForP grant_statement : GRANT privileges ON grant_object TO auth_list with_grant
		365 GrantPackage grant_object : package_kw package_list
		366 GrantUDType grant_object : distinct_kw TYPE udt_path
		367 GrantTable grant_object : table_kw table_list
		368 RevokeForP revoke_statement : REVOKE privileges ON revoke_object FROM auth_list
		369 RevokePackage revoke_object : package_kw package_list
		370 RevokeUDType revoke_object : distinct_kw TYPE type_list
		371 RevokeTable revoke_object : table_kw table_list
		372 AuthUsersIdent auth_user : sql_id
		373 AuthUsersPublic auth_user : PUBLIC
		374 AuthListOne auth_list : auth_user
		375 AuthList auth_list : auth_list Comma auth_user
		380 DistinctKeyNull distinct_kw :
		381 DistinctKeyDist distinct_kw : DISTINCT
		382 DistinctKeyData distinct_kw : DATA
		383 FunOrProc grant_object : fun_or_proc
		384 SpecificFPR revoke_object : fun_or_proc
		385 FprFunction fpr_kind : FUNCTION
		386 FprProcedure fpr_kind : PROCEDURE
		387 FprRoutine fpr_kind : ROUTINE
		388 PackagePackage package_kw : PACKAGE
		389 PackageProgram package_kw : PROGRAM
		390 PackageId package_id : path
		391 PackageListOne package_list : package_id
		392 PackageList package_list : package_list Comma package_id
		393 ParmTypeListNul parm_types_opt :
		394 ParmTypeList parm_types_opt : Oparen parm_type_sub CParen
		395 ParmTypeSubEmp parm_type_sub :
		396 ParmTypeSubList parm_type_sub : parm_type_list
		397 ParmTypeSubLst1 parm_type_list : routine_parm_type
		398 ParmTypeSubLst parm_type_list : parm_type_list Comma routine_parm_type
		399 PrivAll all_privileges : ALL priv_kw
		400 PrivilegeAlt privilege : routine_priv
		401 PrivilegeRun routine_priv : run_kw
		402 PrivilegeBoth1 privileges : grant_privs
		403 PrivilegeBoth2 grant_privs : priv_list
		404 PrivTableAll privileges : all_privileges
		405 PrivList priv_list : table_priv_list
		406 PrivUDTAll privilege : type_priv
		407 PrivAltUDT type_name : udt_ref
		408 PrivUsageUDT type_priv : USAGE
		409 PrivBoth1UDT fun_or_proc : fpr_kind fpr_obj_list
		410 PrivBoth2UDT fun_or_proc : fpr_specific fpr_kind fpr_obj_list
		411 PrivKeyNull priv_kw :
		412 PrivKey priv_kw : PRIVILEGES
		413 PrivFunOrProc fpr_obj : function_designator parm_types_opt
		414 PrivObjListOne fpr_obj_list : fpr_obj
		415 PrivObjList fpr_obj_list : fpr_obj_list Comma fpr_obj
		416 RunRun run_kw : RUN
		417 RunExecute run_kw : EXECUTE
		418 TableKeyEmpty table_kw :
		419 TableKeyTable table_kw : TABLE
		420 TableListOne table_list : table_name
		421 TableList table_list : table_list Comma table_name
		422 TablePrivAlt privilege : ALTER
		423 TablePrivDel privilege : DELETE
		424 TablePrivInd privilege : INDEX
		425 TablePrivIns privilege : INSERT
		426 TablePrivRef privilege : REFERENCES column_list_opt
		427 TablePrivSel privilege : SELECT
		428 TablePrivUpd privilege : UPDATE column_list_opt
		429 TablePListOne table_priv_list : privilege
		430 TablePListAlter fpr_specific : SPECIFIC
		431 TablePList table_priv_list : table_priv_list Comma privilege
		432 TypeListOne type_list : type_name
		433 TypeList type_list : type_list Comma type_name
		434 WithGrOptNull with_grant :
		435 WithGrOpt with_grant : WITH GRANT OPTION
		# ---- DROP (436-451)
		436 DropAlias drop_statement : DROP alias_kind alias_name
		437 DropCollection drop_statement : DROP schema_kind collection_name drop_behavior
		438 DropUDT drop_statement : DROP distinct_kw TYPE path drop_behavior
		439 DropFPR drop_statement : DROP fun_or_proc drop_behavior
		440 DropIndex drop_statement : DROP INDEX index_name
		441 DropPackage drop_statement : DROP package_kw path
		442 DropTable drop_statement : DROP TABLE table_name drop_behavior
		443 DropView drop_statement : DROP VIEW view_name drop_behavior
		444 DropNull drop_behavior :
		445 DropCascade drop_behavior : CASCADE
		446 DropRestrict drop_behavior : RESTRICT
		447 Alias alias_kind : ALIAS
		448 Synonym alias_kind : SYNONYM
		449 Collection schema_kind : COLLECTION
		450 Schema schema_kind : SCHEMA
		451 Database schema_kind : DATABASE
		# ---- COMMENT ON (452-482)
		452 CommentAlias comment_statement : COMMENT ON alias_kind path is_clause
		453 CommentColumn comment_statement : COMMENT ON COLUMN comment_cols
		454 CommentData comment_statement : COMMENT ON DATA TYPE sql_type_name is_clause
		455 CommentDistinct comment_statement : COMMENT ON DISTINCT TYPE path is_clause
		456 CommentType comment_statement : COMMENT ON TYPE path is_clause
		457 CommentFPR comment_statement : COMMENT ON fpr_comment is_clause
		458 CommentIndex comment_statement : COMMENT ON INDEX path is_clause
		459 CommentPackage comment_statement : COMMENT ON package_kw path is_clause
		460 CommentParam comment_statement : COMMENT ON PARAMETER routine_param
		461 CommentTableVw comment_statement : COMMENT ON TABLE table_name is_clause
		462 CommentMultCol2 comment_statement : COMMENT ON table_name Oparen is_list CParen
		463 IsConstant is_clause : IS string_constant
		464 IsOptionList is_list : is_list Comma is_item
		465 IsOptionOne is_list : is_item
		466 CommentOneCol comment_cols : column_name is_clause
		467 CommentMultCol comment_cols : table_name Oparen col_is_list CParen
		468 ColIsOne col_is_list : col_is
		469 ColIsList col_is_list : col_is_list Comma col_is
		470 ColumnIs col_is : unqualified_column is_clause
		471 ParamIsOne param_is_list : param_is
		472 ParamIsList param_is_list : param_is_list Comma param_is
		473 ParamIs param_is : sql_id is_clause
		474 RoutineParam routine_param : path Oparen param_is_list CParen
		475 RoutineParam1 routine_param : SPECIFIC path Oparen param_is_list CParen
		476 ParamsExist fpr_parms : Oparen parm_type_sub CParen
		477 NoParams fpr_parms :
		478 IsOptNull is_item : sql_id is_opt
		479 IsOpt is_opt : is_clause
		480 FprNull fpr_opt : fpr_kind
		481 FprFpr fpr_opt : SPECIFIC fpr_kind
		482 SpecificParam fpr_comment : fpr_opt path fpr_parms
		# ---- parameter / data-type attributes (489-542)
		489 ParmCommon parm_type : common_type
		490 ParmFloat parm_type : FLOAT float_attr
		491 ParmTypeExt parm_type : DOUBLE PRECISION
		492 ParmDecimal parm_type : dec_qual dec_attr
		493 ParmDoublePrec parm_type : DOUBLE_PRECISION
		494 ParmBlob parm_type : blob_qual lob_len as_locator
		495 ParmChar parm_type : char_kw char_len data_attr
		496 ParmVarchar parm_type : varchar_kw Oparen INTEGER CParen allocate_opt data_attr
		497 ParmLongVarchar parm_type : LONG VARCHAR data_attr
		498 ParmClob parm_type : clob_qual lob_len ccsid_opt as_locator
		499 ParmGraphic parm_type : GRAPHIC char_len ccsid_opt
		500 ParmVargraphic parm_type : vargraphic_kw Oparen INTEGER CParen allocate_opt ccsid_opt
		501 ParmLongVargr parm_type : LONG VARGRAPHIC ccsid_opt
		502 ParmDbclob parm_type : DBCLOB lob_len ccsid_opt as_locator
		503 ParmDataLink parm_type : DATALINK char_len datalink_opts
		504 ParmDstnctType parm_type : path
		505 ParmZoned parm_type : zoned_qual dec_attr
		506 BlobQualBlob blob_qual : BLOB
		507 BlobQualBinLgOb blob_qual : BINARY LARGE OBJECT
		508 ClobQualClob clob_qual : CLOB
		509 ClobQualChaLgOb clob_qual : char_kw LARGE OBJECT
		510 DecQualDecimal dec_qual : DECIMAL
		511 DecQualDec dec_qual : DEC
		512 DecQualNumeric dec_qual : NUMERIC
		513 ZonedQualExpr zoned_qual : ZONED
		514 ZonedAttrExpr dec_attr :
		515 ZonedAttrExprPrec dec_attr : Oparen INTEGER CParen
		516 ZonedAttrExpPrcSc dec_attr : Oparen INTEGER Comma INTEGER CParen
		517 DecAttrib float_attr :
		518 DecAttribTwo float_attr : Oparen INTEGER CParen
		519 ParmAttribsOpt1 lob_len :
		520 ParmAttribsOpt2 lob_len : Oparen lob_size CParen
		521 ParmManAttrib1 char_len :
		522 ParmManAttrib2 char_len : Oparen INTEGER CParen
		523 ParmSizeAttNorm lob_size : INTEGER
		524 ParmSizeAttM lob_size : INTEGER LETTERM
		525 ParmSizeAttK lob_size : INTEGER LETTERK
		526 ParmSizeAttG lob_size : INTEGER LETTERG
		527 CCSIDAttribNull ccsid_opt :
		528 CCSIDAttribute ccsid_opt : CCSID INTEGER
		529 DataBitType data_attr : FOR BIT DATA
		530 DataSBCSType data_attr : FOR SBCS DATA
		531 DataMixedType data_attr : FOR MIXED DATA
		532 DataCCSIDType data_attr : ccsid_opt
		533 AsLocatorNull as_locator :
		534 AsLocator as_locator : AS LOCATOR
		535 AllocateNull allocate_opt :
		536 Allocate allocate_opt : ALLOCATE Oparen INTEGER CParen
		537 CharChar char_kw : CHAR
		538 CharCharacter char_kw : CHARACTER
		539 VarcharVarchar varchar_kw : VARCHAR
		540 VarcharVarying varchar_kw : char_kw VARYING
		541 VargraphicQual1 vargraphic_kw : VARGRAPHIC
		542 VargraphicQual2 vargraphic_kw : GRAPHIC VARYING
		""";
	/**
	 * Fixed-shape built-ins are scalar_function alternatives, while function_name entries only
	 * feed the generic calls 683 to 686; ABS(x) is 685 with 888, an empty aod and a one-item 679
	 * list. ROW_NUMBER() OVER (ORDER BY a) is 760 over 686, with an empty 761 and 770 holding 765
	 * and empty 766 and 774; OVER (PARTITION BY a) alone is 771. For f(x) the lower 680 wins the
	 * reduce against 795; f(x, y) sees Comma and goes through 795, 794 and 790. After a LIKE
	 * pattern, ESCAPE is shifted for 658, otherwise 629 beats the empty 814 and 659 follows.
	 */
	static final String FUNCTIONS = """
		# ---- specific functions (687-745): alternatives of scalar_function
		687 FuncAddMonths scalar_function : ADD_MONTHS Oparen expr Comma expr CParen
		688 FuncBitLength scalar_function : BIT_LENGTH Oparen expr CParen
		689 FuncCeil1 scalar_function : CEIL Oparen expr CParen
		690 FuncCeil2 scalar_function : CEILING Oparen expr CParen
		691 FuncChar1 scalar_function : CHAR Oparen expr CParen
		692 FuncChar2 scalar_function : CHAR Oparen expr Comma char_opt CParen
		693 FuncClob1 scalar_function : CLOB Oparen expr CParen
		694 FuncClob2 scalar_function : CLOB Oparen expr Comma clob_opt CParen
		695 FuncConvert scalar_function : CONVERT Oparen expr Comma convert_data_type CParen
		696 FuncDataBase scalar_function : DATABASE Oparen CParen
		697 FuncDayname scalar_function : DAYNAME Oparen expr CParen
		698 FuncDegrees scalar_function : DEGREES Oparen expr CParen
		699 FuncDBClob1 scalar_function : DBCLOB Oparen expr CParen
		700 FuncDBClob2 scalar_function : DBCLOB Oparen expr Comma clob_opt CParen
		701 FuncExtract scalar_function : EXTRACT Oparen function_name FROM expr CParen
		702 FuncGethint scalar_function : GETHINT Oparen expr CParen
		703 FuncInsert scalar_function : INSERT Oparen expr_multi CParen
		704 FuncJulianDay scalar_function : JULIAN_DAY Oparen expr CParen
		705 FuncLastDay scalar_function : LAST_DAY Oparen expr CParen
		706 FuncMidnightSec scalar_function : MIDNIGHT_SECONDS Oparen expr CParen
		707 FuncMonthName scalar_function : MONTHNAME Oparen expr CParen
		708 FuncMultiAlt scalar_function : MULTIPLY_ALT Oparen expr Comma expr CParen
		709 FuncNextDay scalar_function : NEXT_DAY Oparen expr Comma expr CParen
		710 FuncOctetLength scalar_function : OCTET_LENGTH Oparen expr CParen
		711 FuncPI scalar_function : PI Oparen CParen
		712 FuncPosition scalar_function : POSITION Oparen expr IN expr CParen
		713 FuncRadians scalar_function : RADIANS Oparen expr CParen
		714 FuncRaiseErr scalar_function : RAISE_ERROR Oparen expr Comma expr CParen
		715 FuncRelace scalar_function : REPLACE Oparen expr Comma expr Comma expr CParen
		716 FuncRegister scalar_function : SESSION_USER Oparen CParen
		717 FuncRegNoParam scalar_function : SYSTEM_USER Oparen CParen
		718 FuncStrip1 scalar_function : STRIP Oparen expr CParen
		719 FuncStrip2 scalar_function : STRIP Oparen expr Comma strip_arg strip_opt CParen
		720 FuncSubstring scalar_function : SUBSTRING Oparen expr substr_end CParen
		721 FuncSubstr scalar_function : SUBSTR Oparen expr Comma expr string_len CParen
		722 FuncTimeStampA scalar_function : TIMESTAMPADD Oparen ts_interval Comma expr Comma expr CParen
		723 FuncTimeStampD scalar_function : TIMESTAMPDIFF Oparen ts_interval Comma expr Comma expr CParen
		724 FuncTrim1 scalar_function : TRIM Oparen expr CParen
		725 FuncTrim2 scalar_function : TRIM Oparen trim_spec FROM expr CParen
		726 FuncTrunc1 scalar_function : TRUNCATE Oparen expr Comma expr CParen
		727 FuncTrunc2 scalar_function : TRUNC Oparen expr Comma expr CParen
		728 FuncUser scalar_function : USER Oparen CParen
		729 FuncVarchar1 scalar_function : VARCHAR Oparen expr CParen
		730 FuncVarchar2 scalar_function : VARCHAR Oparen expr Comma varchar_opt CParen
		731 FuncVarcharFmt scalar_function : VARCHAR_FORMAT Oparen expr Comma expr CParen
		732 FuncVargraphic1 scalar_function : VARGRAPHIC Oparen expr CParen
		733 FuncVargraphic2 scalar_function : VARGRAPHIC Oparen expr Comma varchar_opt CParen
		734 FuncGraphic1 scalar_function : GRAPHIC Oparen expr CParen
		735 FuncGraphic2 scalar_function : GRAPHIC Oparen expr Comma varchar_opt CParen
		739 FuncDecrypt scalar_function : decrypt_kw Oparen expr de_opt CParen
		740 FuncEncrypt scalar_function : encrypt_kw Oparen encrypt_args CParen
		741 FuncEncrypt1 scalar_function : ENCRYPT Oparen encrypt_args CParen
		742 FuncDecryptBit decrypt_kw : DECRYPT_BIT
		743 FuncDecryptBin decrypt_kw : DECRYPT_BINARY
		744 FuncDecryptChar decrypt_kw : DECRYPT_CHAR
		745 FuncDecryptDb decrypt_kw : DECRYPT_DB
		# ---- ENCRYPT / DECRYPT options (746-759)
		746 EncryptDataClaus enc_data : expr
		747 DeOptClauseNull de_opt :
		748 DeOptClauseDef de_opt : Comma DEFAULT de_opt2
		749 DeOptClauseStr de_opt : Comma expr de_opt2
		750 DeOpt2ClauseNull de_opt2 :
		751 DeOpt2ClauseInt de_opt2 : Comma INTEGER
		752 FuncEncryptOnly encrypt_kw : ENCRYPT_RC2
		753 FuncEncryptSc2 encrypt_kw : ENCRYPT_TDES
		754 FuncEncryptTdes encrypt_args : enc_data enc_opt
		755 EncDataString enc_pwd : expr
		756 EncOptClauseNull enc_opt :
		757 EncOptClausePwd enc_opt : Comma enc_pwd enc_opt2
		758 EncOpt2ClauseNull enc_opt2 :
		759 EncOpt2ClauseHint enc_opt2 : Comma expr
		# ---- OLAP window (760-785)
		760 FuncOver scalar_function : function OVER Oparen window_partition window_order_part CParen
		761 WindowPartitionClauseNull window_partition :
		762 WindowPartitionClause window_partition : PARTITION BY partition_list
		763 PartitionListOne partition_list : expr
		764 PartitionList partition_list : partition_list Comma expr
		765 WindowOrderClause window_order : ORDER BY order_list %prec CParen
		766 WindowNULLSClauseNULL window_nulls :
		767 WindowNULLSClause window_nulls : NULLS nulls_pos
		768 WindowNULLSFirst nulls_pos : FIRST
		769 WindowNULLSLast nulls_pos : LAST
		770 WindowAggregate1 window_order_part : window_order window_nulls windowing
		771 WindowAggregate2 scalar_function : function OVER Oparen window_partition CParen
		772 WindowPrecede bound_dir : PRECEDING
		773 WindowFollow bound_dir : FOLLOWING
		774 WindowingClauseNull windowing :
		775 WindowingClause1 windowing : window_group UNBOUNDED FOLLOWING
		776 WindowingClause2 windowing : window_group start_expr
		777 WindowingClause3 windowing : window_group BETWEEN start_expr ANDKEY end_expr
		778 StartExpression1 start_expr : UNBOUNDED PRECEDING
		779 StartExpression2 start_expr : expr bound_dir
		780 StartExpression3 start_expr : CURRENT ROW
		781 EndExpression1 end_expr : UNBOUNDED FOLLOWING
		782 EndExpression2 end_expr : expr bound_dir
		783 EndExpression3 end_expr : CURRENT ROW
		784 WindowAggregateGroupClauseNull window_group : ROWS
		785 WindowAggregateGroupClause window_group : RANGE
		# ---- UDF calls (786-804), and typed/register forms without a generic function_name
		786 FuncUDF scalar_function : udf_call
		787 FuncUDFEmpty udf_call : udf_ref Oparen CParen
		788 FuncUDF2 udf_call : udf_ref Oparen Mult CParen
		789 FuncUDF3 udf_call : udf_ref Oparen udf_args CParen
		790 FuncUDF4 udf_args : udf_arg_list
		791 FuncUDF5 udf_args : DISTINCT udf_arg_list
		792 FuncUDF6 udf_args : ALL udf_arg_list
		793 FuncUDF7 udf_arg_list : udf_arg
		794 FuncUDF8 udf_arg_list : udf_arg_list Comma udf_arg
		795 FuncUDF9 udf_arg : expr
		796 FuncUDF10 scalar_function : DATALINK Oparen expr_list CParen
		797 FuncUDF11 scalar_function : CURRENT_DATE Oparen CParen
		798 FuncUDF12 scalar_function : CURRENT_TIME Oparen CParen
		799 FuncUDF13 scalar_function : CURRENT_TIMESTAMP Oparen CParen
		800 FuncUDF14 scalar_function : CURRENT_TIMEZONE Oparen CParen
		801 FuncUDF15 scalar_function : CURRENT_SERVER Oparen CParen
		802 FuncUDF16 scalar_function : CURRENT_PATH Oparen CParen
		803 FuncUDF17 scalar_function : CURRENT_SCHEMA Oparen CParen
		804 FuncMinMaxUDF scalar_function : min_max Oparen ALL expr CParen
		# ---- function options (805-845)
		805 SubstrEndComma substr_end : Comma expr string_len
		806 SubstrEndFrom substr_end : FROM expr string_len
		807 StringLenNull string_len :
		808 StringLen string_len : Comma expr
		809 StingLen string_len : FOR expr
		810 DecimalCharPt decimal_char : string_constant
		811 EscapeValParmMa escape_val : Quest
		812 EscapeValString escape_val : string_constant
		813 EscapeValExpr escape_val : Oparen fullselect CParen
		814 EscapeNull escape_opt :
		815 Escape escape_opt : ESCAPE escape_val
		816 ClobLenInt clob_len : INTEGER
		817 ClobLenIntIn clob_len : INTEGER LETTERK
		818 ClobLenDef clob_len : INTEGER LETTERM
		819 ClobLenDefIn clob_len : INTEGER LETTERG
		820 ClobOptLength clob_opt : clob_len
		821 ClobOptDecSep clob_opt : clob_len Comma INTEGER
		822 CharOptISO char_opt : ISO
		823 CharOptUSA char_opt : USA
		824 CharOptEUR char_opt : EUR
		825 CharOptJIS char_opt : JIS
		826 CharOptLocal char_opt : LOCAL
		827 CharOptInt char_opt : INTEGER
		828 CharOptDecSep char_opt : decimal_char
		829 CharOpt2Char varchar_opt : INTEGER
		830 CharOpt2LenIn varchar_opt : INTEGER Comma INTEGER
		831 CharOpt2LenDef varchar_opt : DEFAULT
		832 CharOpt2LenDefIn varchar_opt : DEFAULT Comma INTEGER
		833 FromOptChar trim_spec : string_constant
		834 FromOptBoth trim_spec : strip_flag opt_string
		835 OptStringNull opt_string :
		836 OptString opt_string : string_constant
		837 OptFlag strip_arg : strip_flag
		838 StripFlagBoth strip_flag : BOTH
		839 StripFlagB strip_flag : LETTERB
		840 StripFlagLead strip_flag : LEADING
		841 StripFlagL strip_flag : LETTERL
		842 StripFlagTrail strip_flag : TRAILING
		843 StripFlagT strip_flag : LETTERT
		844 StripOption strip_opt :
		845 StripOptionChar strip_opt : Comma string_constant
		# ---- function names (859-973): alternatives of function_name
		859 FNameCurdate function_name : CURDATE
		860 FNameCurtime function_name : CURTIME
		861 FNameNow function_name : NOW
		862 FNameGenUniq function_name : GENERATE_UNIQUE
		863 FNameIdenValLc function_name : IDENTITY_VAL_LOCAL
		864 FNameRank function_name : RANK
		865 FNameDenseRank function_name : DENSE_RANK
		866 FNamePerRank function_name : PERCENT_RANK
		867 FNameCumeDist function_name : CUME_DIST
		868 FNameRowNum function_name : ROW_NUMBER
		869 FNameConcat function_name : CONCAT
		870 FNameDays function_name : DAYS
		871 FNameDouble function_name : DOUBLE
		872 FNameLeft function_name : LEFT
		873 FNameMicroSec function_name : MICROSECOND
		874 FNameNodename function_name : NODENAME
		875 FNameNodenumber function_name : NODENUMBER
		876 FNamePartition function_name : PARTITION
		877 FNameRight function_name : RIGHT
		878 FNameRrn function_name : RRN
		879 FNameSca2 function_name : CHARACTER
		880 FNameScas function_name : DEC
		881 FNameDataTypes function_name : NUMERIC
		882 FNameDay function_name : DAY
		883 FNameHour function_name : HOUR
		884 FNameMinute function_name : MINUTE
		885 FNameMonth function_name : MONTH
		886 FNameSecond function_name : SECOND
		887 FNameYear function_name : YEAR
		888 FNameAbs function_name : ABS
		889 FNameAbsval function_name : ABSVAL
		890 FNameAcos function_name : ACOS
		891 FNameAntilog function_name : ANTILOG
		892 FNameAsin function_name : ASIN
		893 FNameAtan function_name : ATAN
		894 FNameAtanh function_name : ATANH
		895 FNameCharLen1 function_name : CHARACTER_LENGTH
		896 FNameCharLen2 function_name : CHAR_LENGTH
		897 FNameCoalesce function_name : COALESCE
		898 FNameCos function_name : COS
		899 FNameCosh function_name : COSH
		900 FNameCot function_name : COT
		901 FNameDayOfMonth function_name : DAYOFMONTH
		902 FNameDayofWeek function_name : DAYOFWEEK
		903 FNameDayofWeekISO function_name : DAYOFWEEK_ISO
		904 FNameDayOfYear function_name : DAYOFYEAR
		905 FNameDigits function_name : DIGITS
		906 FNameDLComment function_name : DLCOMMENT
		907 FNameDLLinkType function_name : DLLINKTYPE
		908 FNameDLURLComp function_name : DLURLCOMPLETE
		909 FNameDLURLPath function_name : DLURLPATH
		910 FNameDLURLPathO function_name : DLURLPATHONLY
		911 FNameDLURLSchem function_name : DLURLSCHEME
		912 FNameDLURLServ function_name : DLURLSERVER
		913 FNameDLValue function_name : DLVALUE
		914 FNameDoublePrec function_name : DOUBLE_PRECISION
		915 FNameExp function_name : EXP
		916 FNameFirst function_name : FIRST
		917 FNameFloor function_name : FLOOR
		918 FNameHash function_name : HASH
		919 FNameHex function_name : HEX
		920 FNameIfnull function_name : IFNULL
		921 FNameLand function_name : LAND
		922 FNameLast function_name : LAST
		923 FNameLCase function_name : LCASE
		924 FNameLength function_name : LENGTH
		925 FNameLN function_name : LN
		926 FNameLnot function_name : LNOT
		927 FNameLocate function_name : LOCATE
		928 FNameLog function_name : LOG
		929 FNameLog10 function_name : LOG10
		930 FNameLor function_name : LOR
		931 FNameLower function_name : LOWER
		932 FNameLtrim function_name : LTRIM
		933 FNameMod function_name : MOD
		934 FNameNullif function_name : NULLIF
		935 FNamePosstr function_name : POSSTR
		936 FNamePower function_name : POWER
		937 FNameQuarter function_name : QUARTER
		938 FNameRtrim function_name : RTRIM
		939 FNameSet function_name : SET
		940 FNameSin function_name : SIN
		941 FNameSinh function_name : SINH
		942 FNameSqrt function_name : SQRT
		943 FNameTan function_name : TAN
		944 FNameTanh function_name : TANH
		945 FNameTranslate function_name : TRANSLATE
		946 FNameUcase function_name : UCASE
		947 FNameUpper function_name : UPPER
		948 FNameValue function_name : VALUE
		949 FNameWeek function_name : WEEK
		950 FNameWeekISO function_name : WEEK_ISO
		951 FNameXor function_name : XOR
		952 FNameZoned function_name : ZONED
		953 FNameBlob function_name : BLOB
		954 FNameBigInt function_name : BIGINT
		955 FNameBinary function_name : BINARY
		956 FNameDate function_name : DATE
		957 FNameDecimal function_name : DECIMAL
		958 FNameFloat function_name : FLOAT
		959 FNameInt function_name : INT
		960 FNameIInteger function_name : IINTEGER
		961 FNameRreal function_name : RREAL
		962 FNameRowId function_name : ROWID
		963 FNameSmallint function_name : SMALLINT
		964 FNameTime function_name : TIME
		965 FNameTimestamp function_name : TIMESTAMP
		966 FNameTimestampISO function_name : TIMESTAMP_ISO
		967 FNameVarBinary function_name : VARBINARY
		968 FNameStrip function_name : STRIP
		969 FNameSubstr function_name : SUBSTR
		970 FNameClob function_name : CLOB
		971 FNameDbclob function_name : DBCLOB
		972 FNameVarchar function_name : VARCHAR
		973 FNameVargraphic function_name : VARGRAPHIC
		# ---- data types (974-1016); in CAST the same spelling may reach data_type and common/jdbc types: the lower
		# production (data_type's) wins the reduce/reduce, the text is the same
		974 DataDec data_type : parm_type
		975 DataDatalink column_type : data_type
		976 DataNumeric routine_parm_type : data_type
		977 ConvertDataTypeJDBC convert_data_type : jdbc_type
		978 ConvertDataTypeShowCase convert_data_type : showcase_type
		979 ConvertDataTypeSQL convert_data_type : sql_type
		980 ConvertDataTypeCommon convert_data_type : common_type
		981 CastDataTypeShowCase cast_data_type : showcase_type
		982 CastDataTypeCommon cast_data_type : common_type
		983 CastDataTypeParameter cast_data_type : data_type
		984 CastDataTypeJDBC cast_data_type : jdbc_type
		985 DateDataType common_type : DATE
		986 TimeDataType common_type : TIME
		987 TimeStampDataType common_type : TIMESTAMP
		988 TimeStampIsoDataType common_type : TIMESTAMP_ISO
		989 DoubleDataType common_type : DOUBLE
		990 SmallIntDataType common_type : SMALLINT
		991 BigIntDataType common_type : BIGINT
		992 IntegerDataType common_type : IINTEGER
		993 RealDataType common_type : RREAL
		994 IntDataType common_type : INT
		995 RowIdDataType common_type : ROWID
		996 ShowCaseDate showcase_type : SQL_DATE
		997 ShowCaseTime showcase_type : SQL_TIME
		998 ShowCaseTimestamp showcase_type : SQL_TIMESTAMP
		999 JDBCChar jdbc_type : CHAR
		1000 JDBCDecimal jdbc_type : DECIMAL
		1001 JDBCExt jdbc_type : NVARCHAR
		1002 JDBCBit jdbc_type : BIT
		1003 JDBCExt2 jdbc_type : NVARCHAR2
		1004 JDBCBinary jdbc_type : BINARY
		1005 JDBCBinaryInt jdbc_type : BINARY Oparen INTEGER CParen
		1006 JDBCFloat jdbc_type : FLOAT
		1007 JDBCLongVarBinary jdbc_type : LONGVARBINARY
		1008 JDBCLongVarchar jdbc_type : LONGVARCHAR
		1009 JDBCTinyInt jdbc_type : TINYINT
		1010 JDBCVarBinary jdbc_type : VARBINARY
		1011 JDBCBinaryVarInt jdbc_type : VARBINARY Oparen INTEGER CParen
		1012 JDBCVarchar jdbc_type : VARCHAR
		1013 JDBCNVarchar jdbc_type : NVARCHAR Oparen INTEGER CParen
		1014 JDBCNVarchar2 jdbc_type : NVARCHAR2 Oparen INTEGER CParen
		1015 VarBinary jdbc_type : LONGVARBINARY Oparen INTEGER CParen
		1016 VarBinary2 jdbc_type : LONGVARCHAR Oparen INTEGER CParen
		# ---- SQL_* data types and SQL_TSI_* intervals (1017-1060)
		1017 SQLBigInt sql_type : SQL_BIGINT
		1018 SQLBinary sql_type : SQL_BINARY
		1019 SQLBit sql_type : SQL_BIT
		1020 SQLChar sql_type : SQL_CHAR
		1021 SQLDecimal sql_type : SQL_DECIMAL
		1022 SQLDouble sql_type : SQL_DOUBLE
		1023 SQLFloat sql_type : SQL_FLOAT
		1024 SQLInteger sql_type : SQL_INTEGER
		1025 SQLIntervalDay sql_type : SQL_INTERVAL_DAY
		1026 SQLIntervalDayToHour sql_type : SQL_INTERVAL_DAY_TO_HOUR
		1027 SQLIntervalDayToMinute sql_type : SQL_INTERVAL_DAY_TO_MINUTE
		1028 SQLIntervalDayToSecond sql_type : SQL_INTERVAL_DAY_TO_SECOND
		1029 SQLIntervalHour sql_type : SQL_INTERVAL_HOUR
		1030 SQLIntervalHourToMinute sql_type : SQL_INTERVAL_HOUR_TO_MINUTE
		1031 SQLIntervalHourToSeond sql_type : SQL_INTERVAL_HOUR_TO_SECOND
		1032 SQLIntervalMinute sql_type : SQL_INTERVAL_MINUTE
		1033 SQLIntervalMinuteToSecond sql_type : SQL_INTERVAL_MINUTE_TO_SECOND
		1034 SQLIntervalMonth sql_type : SQL_INTERVAL_MONTH
		1035 SQLIntervalSecond sql_type : SQL_INTERVAL_SECOND
		1036 SQLIntervalYear sql_type : SQL_INTERVAL_YEAR
		1037 SQLIntervalYearToMonth sql_type : SQL_INTERVAL_YEAR_TO_MONTH
		1038 SQLLongVarBinary sql_type : SQL_LONGVARBINARY
		1039 SQLLongVarchar sql_type : SQL_LONGVARCHAR
		1040 SQLNumeric sql_type : SQL_NUMERIC
		1041 SQLReal sql_type : SQL_REAL
		1042 SQLSmallInt sql_type : SQL_SMALLINT
		1043 SQLTinyInt sql_type : SQL_TINYINT
		1044 SQLTypeDate sql_type : SQL_TYPE_DATE
		1045 SQLTypeTime sql_type : SQL_TYPE_TIME
		1046 SQLTypeTimestamp sql_type : SQL_TYPE_TIMESTAMP
		1047 SQLVarBinary sql_type : SQL_VARBINARY
		1048 SQLVarchar sql_type : SQL_VARCHAR
		1049 SQLWChar sql_type : SQL_WCHAR
		1050 SQLWLongVarchar sql_type : SQL_WLONGVARCHAR
		1051 SQLWVarchar sql_type : SQL_WVARCHAR
		1052 SQLTsiFracSecond ts_interval : SQL_TSI_FRAC_SECOND
		1053 SQLTsiSecond ts_interval : SQL_TSI_SECOND
		1054 SQLTsiMinute ts_interval : SQL_TSI_MINUTE
		1055 SQLTsiHour ts_interval : SQL_TSI_HOUR
		1056 SQLTsiDay ts_interval : SQL_TSI_DAY
		1057 SQLTsiWeek ts_interval : SQL_TSI_WEEK
		1058 SQLTsiMonth ts_interval : SQL_TSI_MONTH
		1059 SQLTsiQuarter ts_interval : SQL_TSI_QUARTER
		1060 SQLTsiYear ts_interval : SQL_TSI_YEAR
		""";

	/**
	 * PORD and UMINUS appear in the text only after %prec, so they set rule levels without needing
	 * any lexer rule. A keyword used as a terminal here reaches the parser only if its
	 * SqlparseLexToken constant has a code from 100 to 537, the range the lexer's reflected
	 * keyword map reads.
	 */
	public SqlparseYaccTable() {
		// Each constant class goes in with the prefix its names share, matching how the text
		// writes tokens without SqlparseLexToken. PRECEDENCE is passed ahead of the production
		// blocks. Production numbers do not follow text order across the blocks. QUERY holds 1 to
		// 121 and 543 to 686, plus 376 to 379, 483 to 488, 736 to 738 and 846 to 858. STATEMENTS
		// holds the rest of 122 to 542, FUNCTIONS the rest of 687 to 1060, and NAMES 1061 to 1277.
		build(SqlparseLexClass.class, "SqlparseLexToken", SqlparseYaccClass.class, "SqlparseYaccProd",
			PRECEDENCE, QUERY, NAMES, STATEMENTS, FUNCTIONS);
	}
}
