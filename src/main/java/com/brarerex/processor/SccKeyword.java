package com.brarerex.processor;

/**
 * This class provides constants which map
 * constructor attribute and variable keywords to Values.
 * The ones with prefix "SCC" are message ids.
 */
public class SccKeyword
{
  /**
   * Package-private, unlike every other field here, so code outside com.brarerex.processor cannot
   * refer to it.
   */
  static final String COPYRIGHT = "(C)Copyright Example Vendor 1999";

  /* AppName */
  public final static String _APPNAME                    = "sccexec";
  /**
   * Unlike the keyword fields, this is a dotted name under com.brarerex.resources whose last
   * segment repeats the _APPNAME value; the two are separate literals, so editing one leaves the
   * other unchanged.
   */
  public final static String _APPNAME_RESOURCE           =
  "com.brarerex.resources.sccexec";

  /* Attr Keywords */
  public final static String _HOST_NAME                  = "HOST_NAME";
  /**
   * From here to the end, each value is the field name without its leading underscore (for
   * example, _HOST_NAME holds HOST_NAME). The only exceptions are _ES_PROCESSED_REQUEST and
   * _RS_PROCESSED_REQUEST.
   */
  public final static String _ODBC_USER                  = "ODBC_USER";
  public final static String _ODBC_PWD                   = "ODBC_PWD";
  public final static String _JDE_LIBRARYLIST            = "JDE_LIBRARYLIST";
  public final static String _LOAD_OLAP_UID              = "LOAD_OLAP_UID";
  public final static String _LOAD_OLAP_PWD              = "LOAD_OLAP_PWD";
  /**
   * The seven AOS keys SERVER, PORT, IP_ADDR, PACKET_SIZE, TIMEOUT, USER and PWD each have a twin
   * below with the _DST suffix, in the same order.
   */
  public final static String _AOS_SERVER                 = "AOS_SERVER";
  public final static String _AOS_PORT                   = "AOS_PORT";
  public final static String _AOS_IP_ADDR                = "AOS_IP_ADDR";
  public final static String _AOS_PACKET_SIZE            = "AOS_PACKET_SIZE";
  public final static String _AOS_TIMEOUT                = "AOS_TIMEOUT";
  public final static String _AOS_USER                   = "AOS_USER";
  public final static String _AOS_PWD                    = "AOS_PWD";
  /**
   * Each value is its counterpart above plus _DST, so AOS_PORT becomes AOS_PORT_DST; the two sets
   * are distinct strings and can appear together without clashing.
   */
  public final static String _AOS_SERVER_DST             = "AOS_SERVER_DST";
  public final static String _AOS_PORT_DST               = "AOS_PORT_DST";
  public final static String _AOS_IP_ADDR_DST            = "AOS_IP_ADDR_DST";
  public final static String _AOS_PACKET_SIZE_DST        =
      "AOS_PACKET_SIZE_DST";
  public final static String _AOS_TIMEOUT_DST            = "AOS_TIMEOUT_DST";
  public final static String _AOS_USER_DST               = "AOS_USER_DST";
  public final static String _AOS_PWD_DST                = "AOS_PWD_DST";

  /* Variable Keywords */
  public final static String _OUTPUT_FORMAT              = "OUTPUT_FORMAT";
  public final static String _OUTPUT_FILE                = "OUTPUT_FILE";
  public final static String _OUTPUT_OBJECTID            = "OUTPUT_OBJECTID";
  public final static String _OUTPUT_OPTION              = "OUTPUT_OPTION";
  public final static String _OUTPUT_PRINTER             = "OUTPUT_PRINTER";
  public final static String _SAVE_HEADINGS              = "SAVE_HEADINGS";
  public final static String _APPLY_EDIT_MASKS           = "APPLY_EDIT_MASKS";
  /**
   * The value is split onto the next line only for width and is still OUTPUT_DETAILS_ONLY.
   */
  public final static String _OUTPUT_DETAILS_ONLY =
      "OUTPUT_DETAILS_ONLY";
  public final static String _INCLUDE_SUMMARY_TEXT =
      "INCLUDE_SUMMARY_TEXT";

  /* Attr Keywords */
  public final static String _INST_VERSION                                 =
      "INST_VERSION";

  /**
   * The attribute keyword group resumes here after the variable keywords, so attribute keywords
   * are not contiguous; a search for all of them must cover both this group and the one starting
   * at _HOST_NAME.
   */
  public final static String _REFOBJ_NAME                                  =
      "REFOBJ_NAME";

  /* Attr Keywords - CTM */
  public final static String _CTM_DRIVER                                   =
      "CTM_DRIVER";
  /**
   * _CTM_DRIVER through _CTM_LIBRARY form a six-member group, and every value in it starts with
   * CTM_.
   */
  public final static String _CTM_URL                                      =
      "CTM_URL";
  public final static String _CTM_USER                                     =
      "CTM_USER";
  public final static String _CTM_PWD                                      =
      "CTM_PWD";
  public final static String _CTM_SCHEDULE                                 =
      "CTM_SCHEDULE";
  public final static String _CTM_LIBRARY                                  =
      "CTM_LIBRARY";

  /* Misc Keywords */
  public final static String _AS400_PLATFORM                               =
      "AS400_PLATFORM";
  /**
   * The misc group has three keys, _AS400_PLATFORM, _REPOSITORY_PORT and _JOB_INSTANCE, and each
   * value matches its field name.
   */
  public final static String _REPOSITORY_PORT                              =
      "REPOSITORY_PORT";
  public final static String _JOB_INSTANCE                                 =
      "JOB_INSTANCE";

  /* executor messages */
  public final static String _SCC0000                                      =
      "SCC0000";
  /**
   * Per the class comment, every SCC-prefixed field is a message id: a bare code of SCC plus four
   * digits, with no message text. SccProcessorStatusImpl.getMessage(String) compares stored ids
   * ignoring case, so an id stored as scc0010 would still be found when looking up SCC0010.
   */
  public final static String _SCC0001                                      =
      "SCC0001";
  /**
   * Ids are not in numeric order: SCC0666 sits between SCC0001 and SCC0010, and SCC0440/SCC0441
   * sit between SCC0041 and SCC0050. A number is free only if it appears nowhere in this block.
   */
  public final static String _SCC0666                                      =
      "SCC0666";
  public final static String _SCC0010                                      =
      "SCC0010";
  public final static String _SCC0011                                      =
      "SCC0011";
  public final static String _SCC0020                                      =
      "SCC0020";
  public final static String _SCC0021                                      =
      "SCC0021";
  public final static String _SCC0030                                      =
      "SCC0030";
  public final static String _SCC0031                                      =
      "SCC0031";
  public final static String _SCC0040                                      =
      "SCC0040";
  public final static String _SCC0041                                      =
      "SCC0041";
  /**
   * Out of numeric sequence with its neighbours, like SCC0666 above.
   */
  public final static String _SCC0440                                      =
      "SCC0440";
  public final static String _SCC0441                                      =
      "SCC0441";
  public final static String _SCC0050                                      =
      "SCC0050";
  public final static String _SCC0051                                      =
      "SCC0051";
  public final static String _SCC0060                                      =
      "SCC0060";
  public final static String _SCC0061                                      =
      "SCC0061";
  /**
   * Before this point the ids mostly come in pairs such as SCC0010/SCC0011 with gaps between them;
   * from SCC0070 they run without gaps up to SCC0102.
   */
  public final static String _SCC0070                                      =
      "SCC0070";
  public final static String _SCC0071                                      =
      "SCC0071";
  public final static String _SCC0072                                      =
      "SCC0072";
  public final static String _SCC0073                                      =
      "SCC0073";
  public final static String _SCC0074                                      =
      "SCC0074";
  public final static String _SCC0075                                      =
      "SCC0075";
  public final static String _SCC0076                                      =
      "SCC0076";
  public final static String _SCC0077                                      =
      "SCC0077";
  public final static String _SCC0078                                      =
      "SCC0078";
  public final static String _SCC0079                                      =
      "SCC0079";
  public final static String _SCC0080                                      =
      "SCC0080";
  public final static String _SCC0081                                      =
      "SCC0081";
  public final static String _SCC0082                                      =
      "SCC0082";
  public final static String _SCC0083                                      =
      "SCC0083";
  public final static String _SCC0084                                      =
      "SCC0084";
  public final static String _SCC0085                                      =
      "SCC0085";
  public final static String _SCC0086                                      =
      "SCC0086";
  public final static String _SCC0087                                      =
      "SCC0087";
  public final static String _SCC0088                                      =
      "SCC0088";
  public final static String _SCC0089                                      =
      "SCC0089";
  public final static String _SCC0090                                      =
      "SCC0090";
  public final static String _SCC0091                                      =
      "SCC0091";
  public final static String _SCC0092                                      =
      "SCC0092";
  public final static String _SCC0093                                      =
      "SCC0093";
  public final static String _SCC0094                                      =
      "SCC0094";
  public final static String _SCC0095                                      =
      "SCC0095";
  public final static String _SCC0096                                      =
      "SCC0096";
  public final static String _SCC0097                                      =
      "SCC0097";
  public final static String _SCC0098                                      =
      "SCC0098";
  public final static String _SCC0099                                      =
      "SCC0099";
  public final static String _SCC0100                                      =
      "SCC0100";
  public final static String _SCC0101                                      =
      "SCC0101";
  /**
   * This is the last and highest id in the block.
   */
  public final static String _SCC0102                                      =
      "SCC0102";


  /* Other message keys */
  public final static String _STARTUP_ERROR                                =
      "STARTUP_ERROR";
  /**
   * These message keys use readable names rather than SCC numbers, so the class comment's rule for
   * SCC-prefixed ids does not cover them.
   */
  public final static String _RW_STARTUP_ERROR                             =
      "RW_STARTUP_ERROR";
  /**
   * The value SERVER_PROCESSED_REQUEST does not repeat the field name, so a text search for
   * ES_PROCESSED_REQUEST will not find places that use the literal value.
   */
  public final static String _ES_PROCESSED_REQUEST                         =
      "SERVER_PROCESSED_REQUEST";
  /**
   * Likewise, the value spells out REPORT_SERVICES where the field name says RS.
   */
  public final static String _RS_PROCESSED_REQUEST                         =
      "REPORT_SERVICES_PROCESSED_REQUEST";
  public final static String _LOCAL_OUTPUTFILE_WRITE_FAILED                =
      "LOCAL_OUTPUTFILE_WRITE_FAILED";


  /*  Report related attribute names */
  public final static String _REPORT_CATEGORY_OID                          =
      "REPORT_CATEGORY_OID";
  /**
   * The report attribute group runs from _REPORT_CATEGORY_OID to _REPORT_TITLE. Its six values
   * match their field names.
   */
  public final static String _REPORT_TYPE                                  =
      "REPORT_TYPE";
  public final static String _OUTPUT_METADATA                              =
      "OUTPUT_METADATA";
  public final static String _OUTPUT_ICON_PATH                             =
      "OUTPUT_ICON_PATH";
  public final static String _INPUT_ICON_PATH                              =
      "INPUT_ICON_PATH";
  public final static String _REPORT_TITLE                                 =
      "REPORT_TITLE";
}
