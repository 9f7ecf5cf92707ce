/*
 * Declares the integer codes used with this SSLex subclass and turns a token code back into
 * readable text. Codes 0 to 4 form a separate set of expression numbers. Token codes start at 51
 * and fall into three blocks: symbols and named classes from 51 to 96, words from 100 to 537, and
 * four more from 543 to 546. The constructor passes its table and consumer straight to SSLex, so
 * all scanning behaviour comes from there. tokenToString is a plain switch that reads no fields,
 * so its answer depends only on the number passed in and not on anything scanned so far.
 */
package com.brarerex.sqlparse;

import com.sandstone.vparse.SSLex;
import com.sandstone.vparse.SSLexConsumer;
import com.sandstone.vparse.SSLexTable;

/**
 * Lexer for the SQL grammar; also maps token codes to their printable names.
 */

public class SqlparseLexClass extends SSLex
{

   /**
    * The five expression numbers run from 0 to 4 with no gaps and sit well below the first token
    * code, 51, so no value in one set equals a value in the other. They are package-private
    * compile-time constants. Any class in this package that reads them gets the number copied in
    * when it is compiled, so changing a value here means rebuilding those classes too.
    */
   final static int SqlparseLexExprMain = 0;
   final static int SqlparseLexExprMLComment = 1;
   final static int SqlparseLexExprSLComment = 2;
   final static int SqlparseLexExprDQuote = 3;
   /**
    * tokenToString has no case for 0 to 4. Passing one of these expression numbers to it returns
    * "Token Not Found" rather than a name: for example, tokenToString(3) gives "Token Not Found".
    */
   final static int SqlparseLexExprSQuote = 4;

   // Tokens
   final static int SqlparseLexTokenPARM = 51;
   /**
    * The token codes begin at 51, with PARM just above. For 51 through 59, tokenToString returns
    * the part of the constant name after the SqlparseLexToken prefix: 52 gives "IDENTIFIER" and 55
    * gives "DOUBLEQUOTE". These values are also compile-time constants and are copied into the
    * classes that use them.
    */
   final static int SqlparseLexTokenIDENTIFIER = 52;
   final static int SqlparseLexTokenVARIABLEPART = 53;
   final static int SqlparseLexTokenGLOBALPART = 54;
   final static int SqlparseLexTokenDOUBLEQUOTE = 55;
   final static int SqlparseLexTokenSINGLEQUOTE = 56;
   /**
    * INTEGER, 57, has a separate near-namesake, IINTEGER at 278. The two stay apart both as
    * numbers and as printed text, since tokenToString(57) returns "INTEGER" and tokenToString(278)
    * returns "IINTEGER". A check against one code never matches the other.
    */
   final static int SqlparseLexTokenINTEGER = 57;
   /**
    * REAL pairs the same way with RREAL at 386: tokenToString(58) returns "REAL" and
    * tokenToString(386) returns "RREAL", so a printed trace shows which of the two codes was
    * involved.
    */
   final static int SqlparseLexTokenREAL = 58;
   /**
    * TCOL, 59, is the last code in the run that prints its constant suffix. From 60 onward most
    * codes print a punctuation string that differs from the constant name: Colon prints ":" and
    * Semicolon prints ";".
    */
   final static int SqlparseLexTokenTCOL = 59;
   final static int SqlparseLexTokenColon = 60;
   final static int SqlparseLexTokenSemicolon = 61;
   /**
    * EOL, 62, prints as a real line-feed character, not as the letters "EOL". Any output that
    * writes this token's text inline will break onto a new line at that point, which matters for
    * logs that expect one token per line.
    */
   final static int SqlparseLexTokenEOL = 62;
   /**
    * DOTSTAR, 63, and Dot, 64, are two codes. Their printed forms are ".*" and ".", so the text
    * returned by tokenToString is enough to tell them apart.
    */
   final static int SqlparseLexTokenDOTSTAR = 63;
   final static int SqlparseLexTokenDot = 64;
   /**
    * PORD, 65, breaks the symbol run by printing its own name, "PORD", while its neighbours Dot
    * and Comma print "." and ",".
    */
   final static int SqlparseLexTokenPORD = 65;
   final static int SqlparseLexTokenComma = 66;
   /**
    * Not, 67, prints "!". It is a different code from NOTKEY at 340 and LNOT at 304, which print
    * their names, so a comparison against any one of the three does not match the other two.
    */
   final static int SqlparseLexTokenNot = 67;
   /**
    * Neq, 68, prints the two-character string "<>". This is the only case in tokenToString that
    * returns that text.
    */
   final static int SqlparseLexTokenNeq = 68;
   /**
    * Le 69, Ge 70, Lt 71 and Gt 72 print "<=", ">=", "<" and ">". The two-character forms carry
    * lower numbers than the one-character forms, so ordering by code does not follow text length.
    */
   final static int SqlparseLexTokenLe = 69;
   final static int SqlparseLexTokenGe = 70;
   final static int SqlparseLexTokenLt = 71;
   final static int SqlparseLexTokenGt = 72;
   /**
    * Oparen 73 and CParen 74 number the opening form first. The square brackets at 83 and 84 do
    * the opposite, so code that assumes "opening is one less than closing" only holds for parens
    * and braces.
    */
   final static int SqlparseLexTokenOparen = 73;
   final static int SqlparseLexTokenCParen = 74;
   /**
    * RShift, 75, prints ">>" and LShift, 76, prints "<<". They are codes of their own, separate
    * from Gt and Lt, and their printed text does not split into two of those.
    */
   final static int SqlparseLexTokenRShift = 75;
   final static int SqlparseLexTokenLShift = 76;
   /**
    * Bitor, 77, prints a single "|" while Or, 78, prints "||". LOR at 315 and ORKEY at 356 are
    * further codes that print their names, so 77, 78, 315 and 356 are four distinct values.
    */
   final static int SqlparseLexTokenBitor = 77;
   final static int SqlparseLexTokenOr = 78;
   /**
    * Bitxor, 79, prints "^". XOR at 533 is a separate code that prints "XOR".
    */
   final static int SqlparseLexTokenBitxor = 79;
   /**
    * Bitand, 80, prints "&". It is distinct from ANDKEY at 112 and LAND at 292, which print their
    * names.
    */
   final static int SqlparseLexTokenBitand = 80;
   final static int SqlparseLexTokenBitNot = 81;
   /**
    * Semantic, 82, prints a backtick. Its name and its printed text have nothing in common, so
    * search the switch by number, not by name, when tracing it.
    */
   final static int SqlparseLexTokenSemantic = 82;
   /**
    * CBrack, 83, prints "]" and comes before OBrack, 84, which prints "["; here the closing form
    * has the lower number.
    */
   final static int SqlparseLexTokenCBrack = 83;
   final static int SqlparseLexTokenOBrack = 84;
   /**
    * ASSIGN, 85, prints the word "ASSIGN", while EQ, 86, prints "=". Since only 86 maps to "=",
    * seeing "=" in tokenToString output always means code 86.
    */
   final static int SqlparseLexTokenASSIGN = 85;
   final static int SqlparseLexTokenEQ = 86;
   final static int SqlparseLexTokenPlus = 87;
   /**
    * UMINUS, 88, prints the word "UMINUS", while Minus, 89, prints "-". The two codes differ, so a
    * printed "-" always comes from 89.
    */
   final static int SqlparseLexTokenUMINUS = 88;
   final static int SqlparseLexTokenMinus = 89;
   /**
    * Mult, 90, prints "*" and Power, 91, prints "**". They are separate from MULTIPLY_ALT at 333
    * and POWER at 372, which print their names.
    */
   final static int SqlparseLexTokenMult = 90;
   final static int SqlparseLexTokenPower = 91;
   final static int SqlparseLexTokenDiv = 92;
   /**
    * Mod, 93, prints "%". MOD at 327 is a separate code that prints "MOD", so the symbol and the
    * word never share a value.
    */
   final static int SqlparseLexTokenMod = 93;
   /**
    * Quest, 94, prints "?". It is the last single-symbol code before the braces.
    */
   final static int SqlparseLexTokenQuest = 94;
   final static int SqlparseLexTokenOBrace = 95;
   /**
    * CBrace, 96, ends the symbol block. Codes 97 to 99 have no constant and no case, so
    * tokenToString returns "Token Not Found" for them.
    */
   final static int SqlparseLexTokenCBrace = 96;
   /**
    * The word block starts at ABS, 100. For these codes tokenToString returns the constant's
    * suffix: 100 gives "ABS" and 409 gives "SELECT". The block is mostly but not fully
    * alphabetical, so do not rely on code order to sort or search words.
    */
   final static int SqlparseLexTokenABS = 100;
   /**
    * ADD_MONTHS, 101, sits between ABS and ABSVAL, one of the places where numbering does not
    * follow alphabetical order.
    */
   final static int SqlparseLexTokenADD_MONTHS = 101;
   final static int SqlparseLexTokenABSVAL = 102;
   final static int SqlparseLexTokenACOS = 103;
   final static int SqlparseLexTokenACTION = 104;
   final static int SqlparseLexTokenADD = 105;
   final static int SqlparseLexTokenALIAS = 106;
   final static int SqlparseLexTokenALL = 107;
   final static int SqlparseLexTokenALLOCATE = 108;
   final static int SqlparseLexTokenALLOW = 109;
   final static int SqlparseLexTokenALLOWED = 110;
   final static int SqlparseLexTokenALTER = 111;
   final static int SqlparseLexTokenANDKEY = 112;
   final static int SqlparseLexTokenANTILOG = 113;
   final static int SqlparseLexTokenANY = 114;
   final static int SqlparseLexTokenAS = 115;
   final static int SqlparseLexTokenASC = 116;
   final static int SqlparseLexTokenASIN = 117;
   final static int SqlparseLexTokenASP = 118;
   final static int SqlparseLexTokenATAN = 119;
   final static int SqlparseLexTokenATANH = 120;
   final static int SqlparseLexTokenAVG = 121;
   /**
    * Codes with a LETTER prefix, such as LETTERB at 122, keep that prefix when printed, so
    * tokenToString(122) returns "LETTERB".
    */
   final static int SqlparseLexTokenLETTERB = 122;
   final static int SqlparseLexTokenBEFORE = 123;
   final static int SqlparseLexTokenBETWEEN = 124;
   final static int SqlparseLexTokenBIGINT = 125;
   final static int SqlparseLexTokenBINARY = 126;
   final static int SqlparseLexTokenBIT = 127;
   final static int SqlparseLexTokenBIT_LENGTH = 128;
   final static int SqlparseLexTokenBLOB = 129;
   final static int SqlparseLexTokenBLOCKED = 130;
   final static int SqlparseLexTokenBOTH = 131;
   final static int SqlparseLexTokenBY = 132;
   final static int SqlparseLexTokenCALL = 133;
   final static int SqlparseLexTokenCASCADE = 134;
   final static int SqlparseLexTokenCASCADED = 135;
   final static int SqlparseLexTokenCASE = 136;
   final static int SqlparseLexTokenCAST = 137;
   final static int SqlparseLexTokenCCSID = 138;
   final static int SqlparseLexTokenCEIL = 139;
   final static int SqlparseLexTokenCEILING = 140;
   final static int SqlparseLexTokenCHAR = 141;
   final static int SqlparseLexTokenCHARACTER = 142;
   final static int SqlparseLexTokenCHARACTER_LENGTH = 143;
   final static int SqlparseLexTokenCHAR_LENGTH = 144;
   final static int SqlparseLexTokenCHECK = 145;
   final static int SqlparseLexTokenCHG = 146;
   final static int SqlparseLexTokenCLOB = 147;
   final static int SqlparseLexTokenCOALESCE = 148;
   final static int SqlparseLexTokenCOLLECTION = 149;
   final static int SqlparseLexTokenCOLUMN = 150;
   final static int SqlparseLexTokenCOMMENT = 151;
   final static int SqlparseLexTokenCOMMIT = 152;
   final static int SqlparseLexTokenCONCAT = 153;
   final static int SqlparseLexTokenCONVERT = 154;
   final static int SqlparseLexTokenCONSTRAINT = 155;
   final static int SqlparseLexTokenCONTROL = 156;
   final static int SqlparseLexTokenCOS = 157;
   final static int SqlparseLexTokenCOSH = 158;
   final static int SqlparseLexTokenCOT = 159;
   final static int SqlparseLexTokenCOUNT = 160;
   final static int SqlparseLexTokenCOUNT_BIG = 161;
   final static int SqlparseLexTokenCREATE = 162;
   final static int SqlparseLexTokenCROSS = 163;
   final static int SqlparseLexTokenCS = 164;
   final static int SqlparseLexTokenCUME_DIST = 165;
   final static int SqlparseLexTokenCURDATE = 166;
   final static int SqlparseLexTokenCURLIB = 167;
   final static int SqlparseLexTokenCURRENT = 168;
   final static int SqlparseLexTokenCURRENT_DATE = 169;
   final static int SqlparseLexTokenCURRENT_PATH = 170;
   final static int SqlparseLexTokenCURRENT_SCHEMA = 171;
   final static int SqlparseLexTokenCURRENT_SERVER = 172;
   final static int SqlparseLexTokenCURRENT_TIME = 173;
   final static int SqlparseLexTokenCURRENT_TIMESTAMP = 174;
   final static int SqlparseLexTokenCURRENT_TIMEZONE = 175;
   final static int SqlparseLexTokenCURTIME = 176;
   final static int SqlparseLexTokenLETTERD = 177;
   final static int SqlparseLexTokenDATA = 178;
   final static int SqlparseLexTokenDATABASE = 179;
   final static int SqlparseLexTokenDATALINK = 180;
   final static int SqlparseLexTokenDATE = 181;
   final static int SqlparseLexTokenDAY = 182;
   final static int SqlparseLexTokenDAYOFMONTH = 183;
   final static int SqlparseLexTokenDAYOFWEEK = 184;
   final static int SqlparseLexTokenDAYOFWEEK_ISO = 185;
   final static int SqlparseLexTokenDAYOFYEAR = 186;
   final static int SqlparseLexTokenDAYNAME = 187;
   final static int SqlparseLexTokenDAYS = 188;
   final static int SqlparseLexTokenDB = 189;
   final static int SqlparseLexTokenDB2OPTIONS = 190;
   final static int SqlparseLexTokenDBCLOB = 191;
   final static int SqlparseLexTokenDEBUG = 192;
   final static int SqlparseLexTokenDEC = 193;
   final static int SqlparseLexTokenDECIMAL = 194;
   final static int SqlparseLexTokenDECRYPT_BIT = 195;
   final static int SqlparseLexTokenDECRYPT_BINARY = 196;
   final static int SqlparseLexTokenDECRYPT_CHAR = 197;
   final static int SqlparseLexTokenDECRYPT_DB = 198;
   final static int SqlparseLexTokenDEFAULT = 199;
   final static int SqlparseLexTokenDEGREE = 200;
   final static int SqlparseLexTokenDEGREES = 201;
   final static int SqlparseLexTokenDELETE = 202;
   final static int SqlparseLexTokenDENSE_RANK = 203;
   final static int SqlparseLexTokenDESC = 204;
   final static int SqlparseLexTokenDESCRIPTOR = 205;
   final static int SqlparseLexTokenDICTIONARY = 206;
   final static int SqlparseLexTokenDIGITS = 207;
   final static int SqlparseLexTokenDISTINCT = 208;
   final static int SqlparseLexTokenDLCOMMENT = 209;
   final static int SqlparseLexTokenDLLINKTYPE = 210;
   final static int SqlparseLexTokenDLURLCOMPLETE = 211;
   final static int SqlparseLexTokenDLURLPATH = 212;
   final static int SqlparseLexTokenDLURLPATHONLY = 213;
   final static int SqlparseLexTokenDLURLSCHEME = 214;
   final static int SqlparseLexTokenDLURLSERVER = 215;
   final static int SqlparseLexTokenDLVALUE = 216;
   final static int SqlparseLexTokenDOUBLE = 217;
   final static int SqlparseLexTokenDOUBLE_PRECISION = 218;
   final static int SqlparseLexTokenDOMAIN = 219;
   final static int SqlparseLexTokenDROP = 220;
   final static int SqlparseLexTokenELSE = 221;
   final static int SqlparseLexTokenENCODED = 222;
   final static int SqlparseLexTokenENCRYPT = 223;
   final static int SqlparseLexTokenENCRYPT_RC2 = 224;
   final static int SqlparseLexTokenENCRYPT_TDES = 225;
   final static int SqlparseLexTokenEND = 226;
   final static int SqlparseLexTokenESCAPE = 227;
   final static int SqlparseLexTokenEUR = 228;
   final static int SqlparseLexTokenEXCEPT = 229;
   final static int SqlparseLexTokenEXCEPTION = 230;
   final static int SqlparseLexTokenEXCLUSIVE = 231;
   final static int SqlparseLexTokenEXECUTE = 232;
   final static int SqlparseLexTokenEXISTS = 233;
   final static int SqlparseLexTokenEXP = 234;
   final static int SqlparseLexTokenEXTRACT = 235;
   final static int SqlparseLexTokenFETCH = 236;
   final static int SqlparseLexTokenFILE = 237;
   final static int SqlparseLexTokenFIRST = 238;
   final static int SqlparseLexTokenFLOAT = 239;
   final static int SqlparseLexTokenFLOOR = 240;
   /**
    * FN at 241 is followed by OJ at 242, and then by FOLLOWING at 243. OJ is placed here rather
    * than with the other O words.
    */
   final static int SqlparseLexTokenFN = 241;
   final static int SqlparseLexTokenOJ = 242;
   final static int SqlparseLexTokenFOLLOWING = 243;
   final static int SqlparseLexTokenFOR = 244;
   final static int SqlparseLexTokenFOREIGN = 245;
   final static int SqlparseLexTokenFROM = 246;
   final static int SqlparseLexTokenFS = 247;
   final static int SqlparseLexTokenFULL = 248;
   final static int SqlparseLexTokenFUNCTION = 249;
   /**
    * GETHINT, 250, comes before GENERATE_UNIQUE, 251, so the two are numbered in reverse
    * alphabetical order.
    */
   final static int SqlparseLexTokenGETHINT = 250;
   final static int SqlparseLexTokenGENERATE_UNIQUE = 251;
   final static int SqlparseLexTokenGRANT = 252;
   final static int SqlparseLexTokenGRAPHIC = 253;
   final static int SqlparseLexTokenGROUP = 254;
   /**
    * JULIAN_DAY, 255, sits between GROUP and the LETTER codes, far from the J words further down.
    */
   final static int SqlparseLexTokenJULIAN_DAY = 255;
   /**
    * The LETTER codes 256 to 260 are kept together as one run. LETTERGX and LETTERUX print with
    * the trailing X, and tokenToString(257) returns "LETTERGX".
    */
   final static int SqlparseLexTokenLETTERG = 256;
   final static int SqlparseLexTokenLETTERGX = 257;
   final static int SqlparseLexTokenLETTERN = 258;
   final static int SqlparseLexTokenLETTERU = 259;
   final static int SqlparseLexTokenLETTERUX = 260;
   final static int SqlparseLexTokenHASH = 261;
   final static int SqlparseLexTokenHASHING = 262;
   final static int SqlparseLexTokenHAVING = 263;
   final static int SqlparseLexTokenHEX = 264;
   final static int SqlparseLexTokenHOLD = 265;
   final static int SqlparseLexTokenHOUR = 266;
   final static int SqlparseLexTokenHOURS = 267;
   final static int SqlparseLexTokenIDENTIFIES = 268;
   final static int SqlparseLexTokenIDENTITY_VAL_LOCAL = 269;
   final static int SqlparseLexTokenIF = 270;
   final static int SqlparseLexTokenIFNULL = 271;
   final static int SqlparseLexTokenIN = 272;
   final static int SqlparseLexTokenINDEX = 273;
   final static int SqlparseLexTokenINNER = 274;
   final static int SqlparseLexTokenINSERT = 275;
   final static int SqlparseLexTokenINT = 276;
   final static int SqlparseLexTokenINTERSECT = 277;
   /**
    * IINTEGER, 278, is the near-namesake of INTEGER at 57. The two are never equal and never print
    * alike.
    */
   final static int SqlparseLexTokenIINTEGER = 278;
   final static int SqlparseLexTokenINTEGRITY = 279;
   final static int SqlparseLexTokenINTO = 280;
   final static int SqlparseLexTokenIS = 281;
   final static int SqlparseLexTokenISO = 282;
   final static int SqlparseLexTokenJIS = 283;
   final static int SqlparseLexTokenJOIN = 284;
   final static int SqlparseLexTokenLETTERK = 285;
   final static int SqlparseLexTokenKEEP = 286;
   final static int SqlparseLexTokenKEY = 287;
   /**
    * SLIBL, 288, comes just before LIBL, 289. They are adjacent codes with different printed
    * names.
    */
   final static int SqlparseLexTokenSLIBL = 288;
   final static int SqlparseLexTokenLIBL = 289;
   final static int SqlparseLexTokenLETTERL = 290;
   final static int SqlparseLexTokenLABEL = 291;
   final static int SqlparseLexTokenLAND = 292;
   final static int SqlparseLexTokenLAST = 293;
   final static int SqlparseLexTokenLAST_DAY = 294;
   final static int SqlparseLexTokenLARGE = 295;
   final static int SqlparseLexTokenLCASE = 296;
   final static int SqlparseLexTokenLEADING = 297;
   final static int SqlparseLexTokenLEFT = 298;
   final static int SqlparseLexTokenLENGTH = 299;
   final static int SqlparseLexTokenLIKE = 300;
   final static int SqlparseLexTokenLINK = 301;
   final static int SqlparseLexTokenLINKTYPE = 302;
   final static int SqlparseLexTokenLN = 303;
   /**
    * LNOT, 304, prints "LNOT" and is separate from Not at 67 and NOTKEY at 340.
    */
   final static int SqlparseLexTokenLNOT = 304;
   final static int SqlparseLexTokenLOCAL = 305;
   final static int SqlparseLexTokenLOCATE = 306;
   final static int SqlparseLexTokenLOCATOR = 307;
   final static int SqlparseLexTokenLOCK = 308;
   final static int SqlparseLexTokenLOCKS = 309;
   final static int SqlparseLexTokenLOG = 310;
   final static int SqlparseLexTokenLOG10 = 311;
   final static int SqlparseLexTokenLONG = 312;
   final static int SqlparseLexTokenLONGVARBINARY = 313;
   final static int SqlparseLexTokenLONGVARCHAR = 314;
   /**
    * LOR, 315, prints "LOR" and is separate from Bitor, Or and ORKEY.
    */
   final static int SqlparseLexTokenLOR = 315;
   final static int SqlparseLexTokenLOWER = 316;
   final static int SqlparseLexTokenLTRIM = 317;
   final static int SqlparseLexTokenLETTERM = 318;
   final static int SqlparseLexTokenMAX = 319;
   final static int SqlparseLexTokenMICROSECOND = 320;
   final static int SqlparseLexTokenMICROSECONDS = 321;
   final static int SqlparseLexTokenMIDNIGHT_SECONDS = 322;
   final static int SqlparseLexTokenMIN = 323;
   final static int SqlparseLexTokenMINUTE = 324;
   final static int SqlparseLexTokenMINUTES = 325;
   final static int SqlparseLexTokenMIXED = 326;
   final static int SqlparseLexTokenMOD = 327;
   final static int SqlparseLexTokenMODE = 328;
   final static int SqlparseLexTokenMODIFY = 329;
   final static int SqlparseLexTokenMONTH = 330;
   final static int SqlparseLexTokenMONTHNAME = 331;
   final static int SqlparseLexTokenMONTHS = 332;
   /**
    * MULTIPLY_ALT, 333, prints its name and is separate from Mult at 90.
    */
   final static int SqlparseLexTokenMULTIPLY_ALT = 333;
   final static int SqlparseLexTokenNC = 334;
   final static int SqlparseLexTokenNEXT_DAY = 335;
   final static int SqlparseLexTokenNO = 336;
   final static int SqlparseLexTokenNODENAME = 337;
   final static int SqlparseLexTokenNODENUMBER = 338;
   final static int SqlparseLexTokenNONE = 339;
   /**
    * NOTKEY, 340, prints "NOTKEY". It is one of three not-named codes, with 67 and 304.
    */
   final static int SqlparseLexTokenNOTKEY = 340;
   final static int SqlparseLexTokenNOW = 341;
   final static int SqlparseLexTokenNORMALIZED = 342;
   /**
    * NULLN, 343, is printed as "NULLN", not as a shortened form.
    */
   final static int SqlparseLexTokenNULLN = 343;
   final static int SqlparseLexTokenNULLS = 344;
   final static int SqlparseLexTokenNULLIF = 345;
   final static int SqlparseLexTokenNUMERIC = 346;
   final static int SqlparseLexTokenNVARCHAR = 347;
   final static int SqlparseLexTokenNVARCHAR2 = 348;
   final static int SqlparseLexTokenOBJECT = 349;
   final static int SqlparseLexTokenOCTET_LENGTH = 350;
   final static int SqlparseLexTokenOF = 351;
   final static int SqlparseLexTokenON = 352;
   final static int SqlparseLexTokenONLY = 353;
   final static int SqlparseLexTokenOPTIMIZE = 354;
   final static int SqlparseLexTokenOPTION = 355;
   /**
    * ORKEY, 356, prints "ORKEY" and is separate from the symbol codes 77 and 78.
    */
   final static int SqlparseLexTokenORKEY = 356;
   final static int SqlparseLexTokenORDER = 357;
   final static int SqlparseLexTokenOUTER = 358;
   final static int SqlparseLexTokenPACKAGE = 359;
   final static int SqlparseLexTokenPARAMETER = 360;
   /**
    * PARSEKEY 361, PARSEKEY2 362 and PARSEKEY3 363 print with their digit, so each of the three
    * has its own text.
    */
   final static int SqlparseLexTokenPARSEKEY = 361;
   final static int SqlparseLexTokenPARSEKEY2 = 362;
   final static int SqlparseLexTokenPARSEKEY3 = 363;
   final static int SqlparseLexTokenPARTITION = 364;
   final static int SqlparseLexTokenPARTITIONING = 365;
   final static int SqlparseLexTokenPATH = 366;
   final static int SqlparseLexTokenPERMISSION = 367;
   final static int SqlparseLexTokenPERCENT_RANK = 368;
   final static int SqlparseLexTokenPI = 369;
   final static int SqlparseLexTokenPOSITION = 370;
   final static int SqlparseLexTokenPOSSTR = 371;
   final static int SqlparseLexTokenPOWER = 372;
   final static int SqlparseLexTokenPRECEDING = 373;
   final static int SqlparseLexTokenPRECISION = 374;
   final static int SqlparseLexTokenPRIMARY = 375;
   final static int SqlparseLexTokenPRIVILEGES = 376;
   final static int SqlparseLexTokenPROCEDURE = 377;
   final static int SqlparseLexTokenPROGRAM = 378;
   final static int SqlparseLexTokenPUBLIC = 379;
   final static int SqlparseLexTokenQUARTER = 380;
   final static int SqlparseLexTokenRAISE_ERROR = 381;
   final static int SqlparseLexTokenRANGE = 382;
   final static int SqlparseLexTokenRANK = 383;
   final static int SqlparseLexTokenRADIANS = 384;
   final static int SqlparseLexTokenREAD = 385;
   /**
    * RREAL, 386, is the near-namesake of REAL at 58, and the two print differently.
    */
   final static int SqlparseLexTokenRREAL = 386;
   final static int SqlparseLexTokenRECOVERY = 387;
   final static int SqlparseLexTokenREFERENCES = 388;
   final static int SqlparseLexTokenREPLACE = 389;
   final static int SqlparseLexTokenRESTORE = 390;
   final static int SqlparseLexTokenRESTRICT = 391;
   final static int SqlparseLexTokenREVOKE = 392;
   final static int SqlparseLexTokenRIGHT = 393;
   final static int SqlparseLexTokenROLLBACK = 394;
   final static int SqlparseLexTokenROUTINE = 395;
   final static int SqlparseLexTokenROW = 396;
   final static int SqlparseLexTokenROWID = 397;
   final static int SqlparseLexTokenROW_NUMBER = 398;
   final static int SqlparseLexTokenROWS = 399;
   final static int SqlparseLexTokenRR = 400;
   final static int SqlparseLexTokenRRN = 401;
   final static int SqlparseLexTokenRS = 402;
   final static int SqlparseLexTokenRTRIM = 403;
   final static int SqlparseLexTokenRUN = 404;
   final static int SqlparseLexTokenSBCS = 405;
   final static int SqlparseLexTokenSCHEMA = 406;
   final static int SqlparseLexTokenSECOND = 407;
   final static int SqlparseLexTokenSECONDS = 408;
   final static int SqlparseLexTokenSELECT = 409;
   final static int SqlparseLexTokenSESSION_USER = 410;
   final static int SqlparseLexTokenSERVER = 411;
   final static int SqlparseLexTokenSET = 412;
   final static int SqlparseLexTokenSHARE = 413;
   final static int SqlparseLexTokenSHOW = 414;
   final static int SqlparseLexTokenSIN = 415;
   final static int SqlparseLexTokenSINH = 416;
   final static int SqlparseLexTokenSMALLINT = 417;
   final static int SqlparseLexTokenSOME = 418;
   final static int SqlparseLexTokenSPECIFIC = 419;
   /**
    * The SQL_ codes run from 420 to 466, and each name keeps the SQL_ prefix in its printed text.
    */
   final static int SqlparseLexTokenSQL_BIGINT = 420;
   final static int SqlparseLexTokenSQL_BINARY = 421;
   final static int SqlparseLexTokenSQL_BIT = 422;
   final static int SqlparseLexTokenSQL_CHAR = 423;
   final static int SqlparseLexTokenSQL_DATE = 424;
   final static int SqlparseLexTokenSQL_DECIMAL = 425;
   final static int SqlparseLexTokenSQL_DOUBLE = 426;
   final static int SqlparseLexTokenSQL_FLOAT = 427;
   final static int SqlparseLexTokenSQL_INTEGER = 428;
   final static int SqlparseLexTokenSQL_INTERVAL_DAY = 429;
   final static int SqlparseLexTokenSQL_INTERVAL_DAY_TO_HOUR = 430;
   final static int SqlparseLexTokenSQL_INTERVAL_DAY_TO_MINUTE = 431;
   final static int SqlparseLexTokenSQL_INTERVAL_DAY_TO_SECOND = 432;
   final static int SqlparseLexTokenSQL_INTERVAL_HOUR = 433;
   final static int SqlparseLexTokenSQL_INTERVAL_HOUR_TO_MINUTE = 434;
   final static int SqlparseLexTokenSQL_INTERVAL_HOUR_TO_SECOND = 435;
   final static int SqlparseLexTokenSQL_INTERVAL_MINUTE = 436;
   final static int SqlparseLexTokenSQL_INTERVAL_MINUTE_TO_SECOND = 437;
   final static int SqlparseLexTokenSQL_INTERVAL_MONTH = 438;
   final static int SqlparseLexTokenSQL_INTERVAL_SECOND = 439;
   final static int SqlparseLexTokenSQL_INTERVAL_YEAR = 440;
   final static int SqlparseLexTokenSQL_INTERVAL_YEAR_TO_MONTH = 441;
   final static int SqlparseLexTokenSQL_LONGVARBINARY = 442;
   final static int SqlparseLexTokenSQL_LONGVARCHAR = 443;
   final static int SqlparseLexTokenSQL_NUMERIC = 444;
   final static int SqlparseLexTokenSQL_REAL = 445;
   final static int SqlparseLexTokenSQL_SMALLINT = 446;
   final static int SqlparseLexTokenSQL_TIME = 447;
   final static int SqlparseLexTokenSQL_TIMESTAMP = 448;
   final static int SqlparseLexTokenSQL_TINYINT = 449;
   /**
    * The SQL_TSI codes, 450 to 458, follow a sequence from FRAC_SECOND up to YEAR rather than
    * alphabetical order.
    */
   final static int SqlparseLexTokenSQL_TSI_FRAC_SECOND = 450;
   final static int SqlparseLexTokenSQL_TSI_SECOND = 451;
   final static int SqlparseLexTokenSQL_TSI_MINUTE = 452;
   final static int SqlparseLexTokenSQL_TSI_HOUR = 453;
   final static int SqlparseLexTokenSQL_TSI_DAY = 454;
   final static int SqlparseLexTokenSQL_TSI_WEEK = 455;
   final static int SqlparseLexTokenSQL_TSI_MONTH = 456;
   final static int SqlparseLexTokenSQL_TSI_QUARTER = 457;
   final static int SqlparseLexTokenSQL_TSI_YEAR = 458;
   final static int SqlparseLexTokenSQL_TYPE_DATE = 459;
   final static int SqlparseLexTokenSQL_TYPE_TIME = 460;
   final static int SqlparseLexTokenSQL_TYPE_TIMESTAMP = 461;
   final static int SqlparseLexTokenSQL_VARBINARY = 462;
   final static int SqlparseLexTokenSQL_VARCHAR = 463;
   final static int SqlparseLexTokenSQL_WCHAR = 464;
   final static int SqlparseLexTokenSQL_WLONGVARCHAR = 465;
   final static int SqlparseLexTokenSQL_WVARCHAR = 466;
   final static int SqlparseLexTokenSQRT = 467;
   final static int SqlparseLexTokenSTART = 468;
   final static int SqlparseLexTokenSTDDEV = 469;
   final static int SqlparseLexTokenSTDDEV_SAMP = 470;
   final static int SqlparseLexTokenSTORE = 471;
   final static int SqlparseLexTokenSTRIP = 472;
   final static int SqlparseLexTokenSUBSTRING = 473;
   final static int SqlparseLexTokenSUBSTR = 474;
   final static int SqlparseLexTokenSUM = 475;
   final static int SqlparseLexTokenSYNONYM = 476;
   final static int SqlparseLexTokenSYSTEM_USER = 477;
   final static int SqlparseLexTokenLETTERT = 478;
   final static int SqlparseLexTokenTS = 479;
   final static int SqlparseLexTokenTABLE = 480;
   final static int SqlparseLexTokenTAN = 481;
   final static int SqlparseLexTokenTANH = 482;
   final static int SqlparseLexTokenTEXT = 483;
   final static int SqlparseLexTokenTHEN = 484;
   final static int SqlparseLexTokenTIME = 485;
   final static int SqlparseLexTokenTIMESTAMP = 486;
   final static int SqlparseLexTokenTIMESTAMPADD = 487;
   final static int SqlparseLexTokenTIMESTAMPDIFF = 488;
   final static int SqlparseLexTokenTIMESTAMP_ISO = 489;
   final static int SqlparseLexTokenTIMEZONE = 490;
   final static int SqlparseLexTokenTINYINT = 491;
   final static int SqlparseLexTokenTO = 492;
   final static int SqlparseLexTokenTRAILING = 493;
   final static int SqlparseLexTokenTRANSLATE = 494;
   final static int SqlparseLexTokenTRIM = 495;
   final static int SqlparseLexTokenTRUNC = 496;
   final static int SqlparseLexTokenTRUNCATE = 497;
   final static int SqlparseLexTokenTYPE = 498;
   final static int SqlparseLexTokenUCASE = 499;
   final static int SqlparseLexTokenUNBOUNDED = 500;
   final static int SqlparseLexTokenUNION = 501;
   final static int SqlparseLexTokenUNIQUE = 502;
   final static int SqlparseLexTokenUNLINK = 503;
   final static int SqlparseLexTokenUPDATE = 504;
   final static int SqlparseLexTokenUPPER = 505;
   final static int SqlparseLexTokenUR = 506;
   final static int SqlparseLexTokenURL = 507;
   final static int SqlparseLexTokenUSA = 508;
   final static int SqlparseLexTokenUSAGE = 509;
   final static int SqlparseLexTokenUSER = 510;
   final static int SqlparseLexTokenUSING = 511;
   final static int SqlparseLexTokenVALUE = 512;
   final static int SqlparseLexTokenVALUES = 513;
   final static int SqlparseLexTokenVAR_SAMP = 514;
   final static int SqlparseLexTokenVAR = 515;
   final static int SqlparseLexTokenVARBINARY = 516;
   final static int SqlparseLexTokenVARCHAR = 517;
   final static int SqlparseLexTokenVARCHAR_FORMAT = 518;
   final static int SqlparseLexTokenVARGRAPHIC = 519;
   final static int SqlparseLexTokenVARIANCE = 520;
   final static int SqlparseLexTokenVARIANCE_SAMP = 521;
   final static int SqlparseLexTokenVARYING = 522;
   final static int SqlparseLexTokenVECTOR = 523;
   final static int SqlparseLexTokenVIEW = 524;
   final static int SqlparseLexTokenWEEK = 525;
   final static int SqlparseLexTokenWEEK_ISO = 526;
   final static int SqlparseLexTokenWHEN = 527;
   final static int SqlparseLexTokenWHERE = 528;
   final static int SqlparseLexTokenWITH = 529;
   final static int SqlparseLexTokenWORK = 530;
   final static int SqlparseLexTokenWRITE = 531;
   final static int SqlparseLexTokenLETTERX = 532;
   final static int SqlparseLexTokenXOR = 533;
   final static int SqlparseLexTokenYEAR = 534;
   final static int SqlparseLexTokenYEARS = 535;
   final static int SqlparseLexTokenZONED = 536;
   /**
    * OVER, 537, is the last word code and comes after ZONED. Codes 538 to 542 have no constant and
    * no case, so they print "Token Not Found".
    */
   final static int SqlparseLexTokenOVER = 537;
   /**
    * CNAMEPART 543, CNAMEEND 544, STRINGPART 545 and STRINGEND 546 form the last block. Each
    * prints its own name, so 546 is the highest value tokenToString knows.
    */
   final static int SqlparseLexTokenCNAMEPART = 543;
   final static int SqlparseLexTokenCNAMEEND = 544;
   final static int SqlparseLexTokenSTRINGPART = 545;
   final static int SqlparseLexTokenSTRINGEND = 546;

   /**
    * Takes the table and consumer that SSLex needs and does nothing else. This class adds no
    * fields, so all per-instance state lives in the superclass.
    */
   public SqlparseLexClass(SSLexTable q_table, SSLexConsumer q_consumer)
   {
      // Must be the first statement because it passes both arguments to SSLex. Any check or
      // default for null arguments belongs to SSLex, not to this constructor.
      super(q_table, q_consumer);
   }

   /**
    * Maps a token code to display text through one switch. Codes 51 to 59 and the word codes
    * return their constant suffix, most symbol codes return the symbol itself, -1 and -2 return
    * fixed markers, and anything else returns "Token Not Found". For example, 86 gives "=", 409
    * gives "SELECT" and 600 gives "Token Not Found".
    */
   public String tokenToString(int q_token)
   {
      // Java's definite-assignment rule requires z_token to be set on every path before the
      // return. A new case that breaks without assigning it will not compile, so it cannot reach
      // the return unset.
      String z_token;
      // The case labels are literal numbers rather than the constants above, so the two lists must
      // be kept in step by hand. Renumbering a constant without changing its case makes
      // tokenToString print the wrong name or fall through to the default.
      switch (q_token)
      {
      // Case 51 is the lowest code with a name. Anything below it, including the expression
      // numbers 0 to 4, reaches the default.
      case 51:
         z_token = "PARM";
         break;
      case 52:
         z_token = "IDENTIFIER";
         break;
      case 53:
         z_token = "VARIABLEPART";
         break;
      case 54:
         z_token = "GLOBALPART";
         break;
      case 55:
         z_token = "DOUBLEQUOTE";
         break;
      case 56:
         z_token = "SINGLEQUOTE";
         break;
      case 57:
         z_token = "INTEGER";
         break;
      case 58:
         z_token = "REAL";
         break;
      case 59:
         z_token = "TCOL";
         break;
      case 60:
         // From here most cases return the symbol text rather than the constant name. For example,
         // tokenToString(SqlparseLexTokenColon) returns ":" and not "Colon".
         z_token = ":";
         break;
      case 61:
         z_token = ";";
         break;
      case 62:
         // Returns a real line-feed character, so printing this result moves output to a new line
         // rather than showing a visible label.
         z_token = "\n";
         break;
      case 63:
         z_token = ".*";
         break;
      case 64:
         z_token = ".";
         break;
      case 65:
         // PORD is the one code in the symbol run that returns its name instead of a symbol.
         z_token = "PORD";
         break;
      case 66:
         z_token = ",";
         break;
      case 67:
         z_token = "!";
         break;
      case 68:
         z_token = "<>";
         break;
      case 69:
         z_token = "<=";
         break;
      case 70:
         z_token = ">=";
         break;
      case 71:
         z_token = "<";
         break;
      case 72:
         z_token = ">";
         break;
      case 73:
         z_token = "(";
         break;
      case 74:
         z_token = ")";
         break;
      case 75:
         z_token = ">>";
         break;
      case 76:
         z_token = "<<";
         break;
      case 77:
         z_token = "|";
         break;
      case 78:
         z_token = "||";
         break;
      case 79:
         z_token = "^";
         break;
      case 80:
         z_token = "&";
         break;
      case 81:
         z_token = "~";
         break;
      case 82:
         // Returns a backtick for Semantic, so this constant's name cannot be found by searching
         // for the printed text.
         z_token = "`";
         break;
      case 83:
         z_token = "]";
         break;
      case 84:
         z_token = "[";
         break;
      case 85:
         // ASSIGN returns the word itself, so "=" in output can only come from code 86 below.
         z_token = "ASSIGN";
         break;
      case 86:
         z_token = "=";
         break;
      case 87:
         z_token = "+";
         break;
      case 88:
         // UMINUS returns its name, so it stays distinguishable from Minus, which prints "-".
         z_token = "UMINUS";
         break;
      case 89:
         z_token = "-";
         break;
      case 90:
         z_token = "*";
         break;
      case 91:
         z_token = "**";
         break;
      case 92:
         z_token = "/";
         break;
      case 93:
         z_token = "%";
         break;
      case 94:
         z_token = "?";
         break;
      case 95:
         z_token = "{";
         break;
      case 96:
         z_token = "}";
         break;
      // Case 100 starts the word block, where each result here is the constant's suffix in
      // capitals.
      case 100:
         z_token = "ABS";
         break;
      case 101:
         z_token = "ADD_MONTHS";
         break;
      case 102:
         z_token = "ABSVAL";
         break;
      case 103:
         z_token = "ACOS";
         break;
      case 104:
         z_token = "ACTION";
         break;
      case 105:
         z_token = "ADD";
         break;
      case 106:
         z_token = "ALIAS";
         break;
      case 107:
         z_token = "ALL";
         break;
      case 108:
         z_token = "ALLOCATE";
         break;
      case 109:
         z_token = "ALLOW";
         break;
      case 110:
         z_token = "ALLOWED";
         break;
      case 111:
         z_token = "ALTER";
         break;
      case 112:
         z_token = "ANDKEY";
         break;
      case 113:
         z_token = "ANTILOG";
         break;
      case 114:
         z_token = "ANY";
         break;
      case 115:
         z_token = "AS";
         break;
      case 116:
         z_token = "ASC";
         break;
      case 117:
         z_token = "ASIN";
         break;
      case 118:
         z_token = "ASP";
         break;
      case 119:
         z_token = "ATAN";
         break;
      case 120:
         z_token = "ATANH";
         break;
      case 121:
         z_token = "AVG";
         break;
      case 122:
         z_token = "LETTERB";
         break;
      case 123:
         z_token = "BEFORE";
         break;
      case 124:
         z_token = "BETWEEN";
         break;
      case 125:
         z_token = "BIGINT";
         break;
      case 126:
         z_token = "BINARY";
         break;
      case 127:
         z_token = "BIT";
         break;
      case 128:
         z_token = "BIT_LENGTH";
         break;
      case 129:
         z_token = "BLOB";
         break;
      case 130:
         z_token = "BLOCKED";
         break;
      case 131:
         z_token = "BOTH";
         break;
      case 132:
         z_token = "BY";
         break;
      case 133:
         z_token = "CALL";
         break;
      case 134:
         z_token = "CASCADE";
         break;
      case 135:
         z_token = "CASCADED";
         break;
      case 136:
         z_token = "CASE";
         break;
      case 137:
         z_token = "CAST";
         break;
      case 138:
         z_token = "CCSID";
         break;
      case 139:
         z_token = "CEIL";
         break;
      case 140:
         z_token = "CEILING";
         break;
      case 141:
         z_token = "CHAR";
         break;
      case 142:
         z_token = "CHARACTER";
         break;
      case 143:
         z_token = "CHARACTER_LENGTH";
         break;
      case 144:
         z_token = "CHAR_LENGTH";
         break;
      case 145:
         z_token = "CHECK";
         break;
      case 146:
         z_token = "CHG";
         break;
      case 147:
         z_token = "CLOB";
         break;
      case 148:
         z_token = "COALESCE";
         break;
      case 149:
         z_token = "COLLECTION";
         break;
      case 150:
         z_token = "COLUMN";
         break;
      case 151:
         z_token = "COMMENT";
         break;
      case 152:
         z_token = "COMMIT";
         break;
      case 153:
         z_token = "CONCAT";
         break;
      case 154:
         z_token = "CONVERT";
         break;
      case 155:
         z_token = "CONSTRAINT";
         break;
      case 156:
         z_token = "CONTROL";
         break;
      case 157:
         z_token = "COS";
         break;
      case 158:
         z_token = "COSH";
         break;
      case 159:
         z_token = "COT";
         break;
      case 160:
         z_token = "COUNT";
         break;
      case 161:
         z_token = "COUNT_BIG";
         break;
      case 162:
         z_token = "CREATE";
         break;
      case 163:
         z_token = "CROSS";
         break;
      case 164:
         z_token = "CS";
         break;
      case 165:
         z_token = "CUME_DIST";
         break;
      case 166:
         z_token = "CURDATE";
         break;
      case 167:
         z_token = "CURLIB";
         break;
      case 168:
         z_token = "CURRENT";
         break;
      case 169:
         z_token = "CURRENT_DATE";
         break;
      case 170:
         z_token = "CURRENT_PATH";
         break;
      case 171:
         z_token = "CURRENT_SCHEMA";
         break;
      case 172:
         z_token = "CURRENT_SERVER";
         break;
      case 173:
         z_token = "CURRENT_TIME";
         break;
      case 174:
         z_token = "CURRENT_TIMESTAMP";
         break;
      case 175:
         z_token = "CURRENT_TIMEZONE";
         break;
      case 176:
         z_token = "CURTIME";
         break;
      case 177:
         z_token = "LETTERD";
         break;
      case 178:
         z_token = "DATA";
         break;
      case 179:
         z_token = "DATABASE";
         break;
      case 180:
         z_token = "DATALINK";
         break;
      case 181:
         z_token = "DATE";
         break;
      case 182:
         z_token = "DAY";
         break;
      case 183:
         z_token = "DAYOFMONTH";
         break;
      case 184:
         z_token = "DAYOFWEEK";
         break;
      case 185:
         z_token = "DAYOFWEEK_ISO";
         break;
      case 186:
         z_token = "DAYOFYEAR";
         break;
      case 187:
         z_token = "DAYNAME";
         break;
      case 188:
         z_token = "DAYS";
         break;
      case 189:
         z_token = "DB";
         break;
      case 190:
         z_token = "DB2OPTIONS";
         break;
      case 191:
         z_token = "DBCLOB";
         break;
      case 192:
         z_token = "DEBUG";
         break;
      case 193:
         z_token = "DEC";
         break;
      case 194:
         z_token = "DECIMAL";
         break;
      case 195:
         z_token = "DECRYPT_BIT";
         break;
      case 196:
         z_token = "DECRYPT_BINARY";
         break;
      case 197:
         z_token = "DECRYPT_CHAR";
         break;
      case 198:
         z_token = "DECRYPT_DB";
         break;
      case 199:
         z_token = "DEFAULT";
         break;
      case 200:
         z_token = "DEGREE";
         break;
      case 201:
         z_token = "DEGREES";
         break;
      case 202:
         z_token = "DELETE";
         break;
      case 203:
         z_token = "DENSE_RANK";
         break;
      case 204:
         z_token = "DESC";
         break;
      case 205:
         z_token = "DESCRIPTOR";
         break;
      case 206:
         z_token = "DICTIONARY";
         break;
      case 207:
         z_token = "DIGITS";
         break;
      case 208:
         z_token = "DISTINCT";
         break;
      case 209:
         z_token = "DLCOMMENT";
         break;
      case 210:
         z_token = "DLLINKTYPE";
         break;
      case 211:
         z_token = "DLURLCOMPLETE";
         break;
      case 212:
         z_token = "DLURLPATH";
         break;
      case 213:
         z_token = "DLURLPATHONLY";
         break;
      case 214:
         z_token = "DLURLSCHEME";
         break;
      case 215:
         z_token = "DLURLSERVER";
         break;
      case 216:
         z_token = "DLVALUE";
         break;
      case 217:
         z_token = "DOUBLE";
         break;
      case 218:
         z_token = "DOUBLE_PRECISION";
         break;
      case 219:
         z_token = "DOMAIN";
         break;
      case 220:
         z_token = "DROP";
         break;
      case 221:
         z_token = "ELSE";
         break;
      case 222:
         z_token = "ENCODED";
         break;
      case 223:
         z_token = "ENCRYPT";
         break;
      case 224:
         z_token = "ENCRYPT_RC2";
         break;
      case 225:
         z_token = "ENCRYPT_TDES";
         break;
      case 226:
         z_token = "END";
         break;
      case 227:
         z_token = "ESCAPE";
         break;
      case 228:
         z_token = "EUR";
         break;
      case 229:
         z_token = "EXCEPT";
         break;
      case 230:
         z_token = "EXCEPTION";
         break;
      case 231:
         z_token = "EXCLUSIVE";
         break;
      case 232:
         z_token = "EXECUTE";
         break;
      case 233:
         z_token = "EXISTS";
         break;
      case 234:
         z_token = "EXP";
         break;
      case 235:
         z_token = "EXTRACT";
         break;
      case 236:
         z_token = "FETCH";
         break;
      case 237:
         z_token = "FILE";
         break;
      case 238:
         z_token = "FIRST";
         break;
      case 239:
         z_token = "FLOAT";
         break;
      case 240:
         z_token = "FLOOR";
         break;
      case 241:
         z_token = "FN";
         break;
      case 242:
         // OJ, 242, sits between FN and FOLLOWING in both the constants and this switch, so the
         // switch keeps the numeric order rather than the alphabetical one.
         z_token = "OJ";
         break;
      case 243:
         z_token = "FOLLOWING";
         break;
      case 244:
         z_token = "FOR";
         break;
      case 245:
         z_token = "FOREIGN";
         break;
      case 246:
         z_token = "FROM";
         break;
      case 247:
         z_token = "FS";
         break;
      case 248:
         z_token = "FULL";
         break;
      case 249:
         z_token = "FUNCTION";
         break;
      case 250:
         z_token = "GETHINT";
         break;
      case 251:
         z_token = "GENERATE_UNIQUE";
         break;
      case 252:
         z_token = "GRANT";
         break;
      case 253:
         z_token = "GRAPHIC";
         break;
      case 254:
         z_token = "GROUP";
         break;
      case 255:
         z_token = "JULIAN_DAY";
         break;
      case 256:
         z_token = "LETTERG";
         break;
      case 257:
         z_token = "LETTERGX";
         break;
      case 258:
         z_token = "LETTERN";
         break;
      case 259:
         z_token = "LETTERU";
         break;
      case 260:
         z_token = "LETTERUX";
         break;
      case 261:
         z_token = "HASH";
         break;
      case 262:
         z_token = "HASHING";
         break;
      case 263:
         z_token = "HAVING";
         break;
      case 264:
         z_token = "HEX";
         break;
      case 265:
         z_token = "HOLD";
         break;
      case 266:
         z_token = "HOUR";
         break;
      case 267:
         z_token = "HOURS";
         break;
      case 268:
         z_token = "IDENTIFIES";
         break;
      case 269:
         z_token = "IDENTITY_VAL_LOCAL";
         break;
      case 270:
         z_token = "IF";
         break;
      case 271:
         z_token = "IFNULL";
         break;
      case 272:
         z_token = "IN";
         break;
      case 273:
         z_token = "INDEX";
         break;
      case 274:
         z_token = "INNER";
         break;
      case 275:
         z_token = "INSERT";
         break;
      case 276:
         z_token = "INT";
         break;
      case 277:
         z_token = "INTERSECT";
         break;
      case 278:
         // Returns "IINTEGER" with the doubled I, which keeps it apart from "INTEGER" at 57.
         z_token = "IINTEGER";
         break;
      case 279:
         z_token = "INTEGRITY";
         break;
      case 280:
         z_token = "INTO";
         break;
      case 281:
         z_token = "IS";
         break;
      case 282:
         z_token = "ISO";
         break;
      case 283:
         z_token = "JIS";
         break;
      case 284:
         z_token = "JOIN";
         break;
      case 285:
         z_token = "LETTERK";
         break;
      case 286:
         z_token = "KEEP";
         break;
      case 287:
         z_token = "KEY";
         break;
      case 288:
         z_token = "SLIBL";
         break;
      case 289:
         z_token = "LIBL";
         break;
      case 290:
         z_token = "LETTERL";
         break;
      case 291:
         z_token = "LABEL";
         break;
      case 292:
         z_token = "LAND";
         break;
      case 293:
         z_token = "LAST";
         break;
      case 294:
         z_token = "LAST_DAY";
         break;
      case 295:
         z_token = "LARGE";
         break;
      case 296:
         z_token = "LCASE";
         break;
      case 297:
         z_token = "LEADING";
         break;
      case 298:
         z_token = "LEFT";
         break;
      case 299:
         z_token = "LENGTH";
         break;
      case 300:
         z_token = "LIKE";
         break;
      case 301:
         z_token = "LINK";
         break;
      case 302:
         z_token = "LINKTYPE";
         break;
      case 303:
         z_token = "LN";
         break;
      case 304:
         z_token = "LNOT";
         break;
      case 305:
         z_token = "LOCAL";
         break;
      case 306:
         z_token = "LOCATE";
         break;
      case 307:
         z_token = "LOCATOR";
         break;
      case 308:
         z_token = "LOCK";
         break;
      case 309:
         z_token = "LOCKS";
         break;
      case 310:
         z_token = "LOG";
         break;
      case 311:
         z_token = "LOG10";
         break;
      case 312:
         z_token = "LONG";
         break;
      case 313:
         z_token = "LONGVARBINARY";
         break;
      case 314:
         z_token = "LONGVARCHAR";
         break;
      case 315:
         z_token = "LOR";
         break;
      case 316:
         z_token = "LOWER";
         break;
      case 317:
         z_token = "LTRIM";
         break;
      case 318:
         z_token = "LETTERM";
         break;
      case 319:
         z_token = "MAX";
         break;
      case 320:
         z_token = "MICROSECOND";
         break;
      case 321:
         z_token = "MICROSECONDS";
         break;
      case 322:
         z_token = "MIDNIGHT_SECONDS";
         break;
      case 323:
         z_token = "MIN";
         break;
      case 324:
         z_token = "MINUTE";
         break;
      case 325:
         z_token = "MINUTES";
         break;
      case 326:
         z_token = "MIXED";
         break;
      case 327:
         z_token = "MOD";
         break;
      case 328:
         z_token = "MODE";
         break;
      case 329:
         z_token = "MODIFY";
         break;
      case 330:
         z_token = "MONTH";
         break;
      case 331:
         z_token = "MONTHNAME";
         break;
      case 332:
         z_token = "MONTHS";
         break;
      case 333:
         z_token = "MULTIPLY_ALT";
         break;
      case 334:
         z_token = "NC";
         break;
      case 335:
         z_token = "NEXT_DAY";
         break;
      case 336:
         z_token = "NO";
         break;
      case 337:
         z_token = "NODENAME";
         break;
      case 338:
         z_token = "NODENUMBER";
         break;
      case 339:
         z_token = "NONE";
         break;
      case 340:
         z_token = "NOTKEY";
         break;
      case 341:
         z_token = "NOW";
         break;
      case 342:
         z_token = "NORMALIZED";
         break;
      case 343:
         z_token = "NULLN";
         break;
      case 344:
         z_token = "NULLS";
         break;
      case 345:
         z_token = "NULLIF";
         break;
      case 346:
         z_token = "NUMERIC";
         break;
      case 347:
         z_token = "NVARCHAR";
         break;
      case 348:
         z_token = "NVARCHAR2";
         break;
      case 349:
         z_token = "OBJECT";
         break;
      case 350:
         z_token = "OCTET_LENGTH";
         break;
      case 351:
         z_token = "OF";
         break;
      case 352:
         z_token = "ON";
         break;
      case 353:
         z_token = "ONLY";
         break;
      case 354:
         z_token = "OPTIMIZE";
         break;
      case 355:
         z_token = "OPTION";
         break;
      case 356:
         z_token = "ORKEY";
         break;
      case 357:
         z_token = "ORDER";
         break;
      case 358:
         z_token = "OUTER";
         break;
      case 359:
         z_token = "PACKAGE";
         break;
      case 360:
         z_token = "PARAMETER";
         break;
      case 361:
         z_token = "PARSEKEY";
         break;
      case 362:
         z_token = "PARSEKEY2";
         break;
      case 363:
         z_token = "PARSEKEY3";
         break;
      case 364:
         z_token = "PARTITION";
         break;
      case 365:
         z_token = "PARTITIONING";
         break;
      case 366:
         z_token = "PATH";
         break;
      case 367:
         z_token = "PERMISSION";
         break;
      case 368:
         z_token = "PERCENT_RANK";
         break;
      case 369:
         z_token = "PI";
         break;
      case 370:
         z_token = "POSITION";
         break;
      case 371:
         z_token = "POSSTR";
         break;
      case 372:
         z_token = "POWER";
         break;
      case 373:
         z_token = "PRECEDING";
         break;
      case 374:
         z_token = "PRECISION";
         break;
      case 375:
         z_token = "PRIMARY";
         break;
      case 376:
         z_token = "PRIVILEGES";
         break;
      case 377:
         z_token = "PROCEDURE";
         break;
      case 378:
         z_token = "PROGRAM";
         break;
      case 379:
         z_token = "PUBLIC";
         break;
      case 380:
         z_token = "QUARTER";
         break;
      case 381:
         z_token = "RAISE_ERROR";
         break;
      case 382:
         z_token = "RANGE";
         break;
      case 383:
         z_token = "RANK";
         break;
      case 384:
         z_token = "RADIANS";
         break;
      case 385:
         z_token = "READ";
         break;
      case 386:
         // Returns "RREAL" with the doubled R, which keeps it apart from "REAL" at 58.
         z_token = "RREAL";
         break;
      case 387:
         z_token = "RECOVERY";
         break;
      case 388:
         z_token = "REFERENCES";
         break;
      case 389:
         z_token = "REPLACE";
         break;
      case 390:
         z_token = "RESTORE";
         break;
      case 391:
         z_token = "RESTRICT";
         break;
      case 392:
         z_token = "REVOKE";
         break;
      case 393:
         z_token = "RIGHT";
         break;
      case 394:
         z_token = "ROLLBACK";
         break;
      case 395:
         z_token = "ROUTINE";
         break;
      case 396:
         z_token = "ROW";
         break;
      case 397:
         z_token = "ROWID";
         break;
      case 398:
         z_token = "ROW_NUMBER";
         break;
      case 399:
         z_token = "ROWS";
         break;
      case 400:
         z_token = "RR";
         break;
      case 401:
         z_token = "RRN";
         break;
      case 402:
         z_token = "RS";
         break;
      case 403:
         z_token = "RTRIM";
         break;
      case 404:
         z_token = "RUN";
         break;
      case 405:
         z_token = "SBCS";
         break;
      case 406:
         z_token = "SCHEMA";
         break;
      case 407:
         z_token = "SECOND";
         break;
      case 408:
         z_token = "SECONDS";
         break;
      case 409:
         z_token = "SELECT";
         break;
      case 410:
         z_token = "SESSION_USER";
         break;
      case 411:
         z_token = "SERVER";
         break;
      case 412:
         z_token = "SET";
         break;
      case 413:
         z_token = "SHARE";
         break;
      case 414:
         z_token = "SHOW";
         break;
      case 415:
         z_token = "SIN";
         break;
      case 416:
         z_token = "SINH";
         break;
      case 417:
         z_token = "SMALLINT";
         break;
      case 418:
         z_token = "SOME";
         break;
      case 419:
         z_token = "SPECIFIC";
         break;
      case 420:
         z_token = "SQL_BIGINT";
         break;
      case 421:
         z_token = "SQL_BINARY";
         break;
      case 422:
         z_token = "SQL_BIT";
         break;
      case 423:
         z_token = "SQL_CHAR";
         break;
      case 424:
         z_token = "SQL_DATE";
         break;
      case 425:
         z_token = "SQL_DECIMAL";
         break;
      case 426:
         z_token = "SQL_DOUBLE";
         break;
      case 427:
         z_token = "SQL_FLOAT";
         break;
      case 428:
         z_token = "SQL_INTEGER";
         break;
      case 429:
         z_token = "SQL_INTERVAL_DAY";
         break;
      case 430:
         z_token = "SQL_INTERVAL_DAY_TO_HOUR";
         break;
      case 431:
         z_token = "SQL_INTERVAL_DAY_TO_MINUTE";
         break;
      case 432:
         z_token = "SQL_INTERVAL_DAY_TO_SECOND";
         break;
      case 433:
         z_token = "SQL_INTERVAL_HOUR";
         break;
      case 434:
         z_token = "SQL_INTERVAL_HOUR_TO_MINUTE";
         break;
      case 435:
         z_token = "SQL_INTERVAL_HOUR_TO_SECOND";
         break;
      case 436:
         z_token = "SQL_INTERVAL_MINUTE";
         break;
      case 437:
         z_token = "SQL_INTERVAL_MINUTE_TO_SECOND";
         break;
      case 438:
         z_token = "SQL_INTERVAL_MONTH";
         break;
      case 439:
         z_token = "SQL_INTERVAL_SECOND";
         break;
      case 440:
         z_token = "SQL_INTERVAL_YEAR";
         break;
      case 441:
         z_token = "SQL_INTERVAL_YEAR_TO_MONTH";
         break;
      case 442:
         z_token = "SQL_LONGVARBINARY";
         break;
      case 443:
         z_token = "SQL_LONGVARCHAR";
         break;
      case 444:
         z_token = "SQL_NUMERIC";
         break;
      case 445:
         z_token = "SQL_REAL";
         break;
      case 446:
         z_token = "SQL_SMALLINT";
         break;
      case 447:
         z_token = "SQL_TIME";
         break;
      case 448:
         z_token = "SQL_TIMESTAMP";
         break;
      case 449:
         z_token = "SQL_TINYINT";
         break;
      case 450:
         z_token = "SQL_TSI_FRAC_SECOND";
         break;
      case 451:
         z_token = "SQL_TSI_SECOND";
         break;
      case 452:
         z_token = "SQL_TSI_MINUTE";
         break;
      case 453:
         z_token = "SQL_TSI_HOUR";
         break;
      case 454:
         z_token = "SQL_TSI_DAY";
         break;
      case 455:
         z_token = "SQL_TSI_WEEK";
         break;
      case 456:
         z_token = "SQL_TSI_MONTH";
         break;
      case 457:
         z_token = "SQL_TSI_QUARTER";
         break;
      case 458:
         z_token = "SQL_TSI_YEAR";
         break;
      case 459:
         z_token = "SQL_TYPE_DATE";
         break;
      case 460:
         z_token = "SQL_TYPE_TIME";
         break;
      case 461:
         z_token = "SQL_TYPE_TIMESTAMP";
         break;
      case 462:
         z_token = "SQL_VARBINARY";
         break;
      case 463:
         z_token = "SQL_VARCHAR";
         break;
      case 464:
         z_token = "SQL_WCHAR";
         break;
      case 465:
         z_token = "SQL_WLONGVARCHAR";
         break;
      case 466:
         z_token = "SQL_WVARCHAR";
         break;
      case 467:
         z_token = "SQRT";
         break;
      case 468:
         z_token = "START";
         break;
      case 469:
         z_token = "STDDEV";
         break;
      case 470:
         z_token = "STDDEV_SAMP";
         break;
      case 471:
         z_token = "STORE";
         break;
      case 472:
         z_token = "STRIP";
         break;
      case 473:
         z_token = "SUBSTRING";
         break;
      case 474:
         z_token = "SUBSTR";
         break;
      case 475:
         z_token = "SUM";
         break;
      case 476:
         z_token = "SYNONYM";
         break;
      case 477:
         z_token = "SYSTEM_USER";
         break;
      case 478:
         z_token = "LETTERT";
         break;
      case 479:
         z_token = "TS";
         break;
      case 480:
         z_token = "TABLE";
         break;
      case 481:
         z_token = "TAN";
         break;
      case 482:
         z_token = "TANH";
         break;
      case 483:
         z_token = "TEXT";
         break;
      case 484:
         z_token = "THEN";
         break;
      case 485:
         z_token = "TIME";
         break;
      case 486:
         z_token = "TIMESTAMP";
         break;
      case 487:
         z_token = "TIMESTAMPADD";
         break;
      case 488:
         z_token = "TIMESTAMPDIFF";
         break;
      case 489:
         z_token = "TIMESTAMP_ISO";
         break;
      case 490:
         z_token = "TIMEZONE";
         break;
      case 491:
         z_token = "TINYINT";
         break;
      case 492:
         z_token = "TO";
         break;
      case 493:
         z_token = "TRAILING";
         break;
      case 494:
         z_token = "TRANSLATE";
         break;
      case 495:
         z_token = "TRIM";
         break;
      case 496:
         z_token = "TRUNC";
         break;
      case 497:
         z_token = "TRUNCATE";
         break;
      case 498:
         z_token = "TYPE";
         break;
      case 499:
         z_token = "UCASE";
         break;
      case 500:
         z_token = "UNBOUNDED";
         break;
      case 501:
         z_token = "UNION";
         break;
      case 502:
         z_token = "UNIQUE";
         break;
      case 503:
         z_token = "UNLINK";
         break;
      case 504:
         z_token = "UPDATE";
         break;
      case 505:
         z_token = "UPPER";
         break;
      case 506:
         z_token = "UR";
         break;
      case 507:
         z_token = "URL";
         break;
      case 508:
         z_token = "USA";
         break;
      case 509:
         z_token = "USAGE";
         break;
      case 510:
         z_token = "USER";
         break;
      case 511:
         z_token = "USING";
         break;
      case 512:
         z_token = "VALUE";
         break;
      case 513:
         z_token = "VALUES";
         break;
      case 514:
         z_token = "VAR_SAMP";
         break;
      case 515:
         z_token = "VAR";
         break;
      case 516:
         z_token = "VARBINARY";
         break;
      case 517:
         z_token = "VARCHAR";
         break;
      case 518:
         z_token = "VARCHAR_FORMAT";
         break;
      case 519:
         z_token = "VARGRAPHIC";
         break;
      case 520:
         z_token = "VARIANCE";
         break;
      case 521:
         z_token = "VARIANCE_SAMP";
         break;
      case 522:
         z_token = "VARYING";
         break;
      case 523:
         z_token = "VECTOR";
         break;
      case 524:
         z_token = "VIEW";
         break;
      case 525:
         z_token = "WEEK";
         break;
      case 526:
         z_token = "WEEK_ISO";
         break;
      case 527:
         z_token = "WHEN";
         break;
      case 528:
         z_token = "WHERE";
         break;
      case 529:
         z_token = "WITH";
         break;
      case 530:
         z_token = "WORK";
         break;
      case 531:
         z_token = "WRITE";
         break;
      case 532:
         z_token = "LETTERX";
         break;
      case 533:
         z_token = "XOR";
         break;
      case 534:
         z_token = "YEAR";
         break;
      case 535:
         z_token = "YEARS";
         break;
      case 536:
         z_token = "ZONED";
         break;
      case 537:
         // OVER, 537, is the highest word case. 538 to 542 have no case and reach the default.
         z_token = "OVER";
         break;
      // The last four cases, 543 to 546, return their constant names. 546 is the highest code with
      // a named result.
      case 543:
         z_token = "CNAMEPART";
         break;
      case 544:
         z_token = "CNAMEEND";
         break;
      case 545:
         z_token = "STRINGPART";
         break;
      case 546:
         z_token = "STRINGEND";
         break;
      // Every value without a case lands here: the gaps 0 to 50, 97 to 99 and 538 to 542, values
      // above 546 and all negatives. The two if checks pick out the special values, and everything
      // else gets the fallback text.
      default:
         // -1 and -2 are handled inside the default by if statements rather than their own case
         // labels. Each break inside an if leaves the whole switch, so a match skips the fallback
         // assignment below. For example, -1 sets "eof", breaks, and returns "eof".
         if (q_token == -1)
         {
            z_token = "eof";
            break;
         }
         // No constant in this class names -1 or -2, so callers that want these results pass or
         // compare the raw numbers.
         if (q_token == -2)
         {
            // Returns the marker text for -2. The percent sign is part of the string, and no
            // symbol case returns this text, so it cannot be confused with Mod's "%".
            z_token = "%error";
            break;
         }
         // Fallback for unknown codes, including other negatives such as -3. Every path in the
         // switch assigns a string literal, so the method never returns null, and callers can
         // print the result without a null check.
         z_token = "Token Not Found";
         break;
      }
      // Single exit point: every case and each default branch only sets z_token and breaks, so
      // this return covers all inputs.
      return z_token;
   }

}
