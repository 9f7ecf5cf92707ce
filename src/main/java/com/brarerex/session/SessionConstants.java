/*
 * Holds the shared vocabulary of string and int constants that the session code uses:
 * configuration keys with their defaults, request action names, handler class names, message and
 * label keys, MIME types, file filter masks and numeric return codes. The class has no methods and
 * no changing state. Every field is public static final and set from a literal or from other
 * constants, so each is a compile-time constant that Java copies into every class reading it, and
 * a changed value reaches those classes only when they are recompiled. Many entries come in pairs:
 * a key and its default, a code and its message key, or a name and its _LABEL form.
 */
package com.brarerex.session;

/**
 * Constants used with classes in the session package
 * 
 */

public class SessionConstants {
    /**
     * _VERSION holds a name rather than a dotted number, so it suits display or equality checks
     * but gives no ordering between releases.
     */
    public static final String _APPNAME = "com.brarerex.resources.sccsession";
    public static final String _VERSION = "Sting Ray";

    public static final String _VERSION_KEY = "VERSION";
    /**
     * _SHOWCASE_CONFIG_FILE and _CONFIG_FILE_DEFAULT hold the same text, "showcase.cfg". Code
     * using either name reaches the same file, so change both strings together if they must keep
     * pointing at one file.
     */
    public static final String _SHOWCASE_CONFIG_FILE = "showcase.cfg";
    public static final String _CONFIG_FILE_DEFAULT = "showcase.cfg";
    /**
     * The root directory default "/" is the same text as _ROOT_FOLDER_VALUE further down, but the
     * two are separate constants, so editing one leaves the other as it was.
     */
    public static final String _CONFIG_ROOT_DIR_DEFAULT = "/";
    public static final String _MIME_TYPE_MAP_FILE = "mimetypemap.cfg";
    /**
     * The policy path is relative and uses forward slashes. Its first two segments match _PRODDATA
     * and _CONFIG: "proddata" + "/" + "config" + "/" + "scserver.policy" gives this value. When
     * used as a java.io.File path, a relative name resolves against the process working directory,
     * so the file is found only if the process starts in the right place.
     */
    public static final String _JAVA_POLICY_FILE_DEFAULT = "proddata/config/scserver.policy";
    public static final String _INFO_DIR_WEB = "INFO_DIR_WEB";

    // Registry parameters
    public static final String _REGISTRY_SERVER = "registry.server";
    public static final String _REGISTRY_SERVER_DEFAULT = "127.0.0.1";
    public static final String _REGISTRY_PORT = "brarerex.port";
    /**
     * The port default is a String, not an int, so it must be parsed before use.
     * Integer.parseInt("43419") gives 43419, which is inside the TCP port range 0 to 65535. The
     * key text "brarerex.port" is shared with _BRAREREX_PORT_KEY.
     */
    public static final String _REGISTRY_PORT_DEFAULT = "43419";
    public static final String _REGISTRY_BIND_NAME = "registry.bind.name";
    /**
     * The bind name default "SessionManager" is plain text. It is not the same string as the key
     * _SESSION_MGR_CLASSNAME, "SessionManager.class".
     */
    public static final String _REGISTRY_BIND_NAME_DEFAULT = "SessionManager";

    /**
     * These two limits are ints, both 30. The configurable defaults below are Strings ("60" and
     * "120"), so a value read from configuration must be parsed, for example to 60, before it can
     * be compared with 30.
     */
    public static final int _SESSION_CLEANUP_MIN = 30;
    public static final int _SESSION_TIMEOUT_MIN = 30;

    public static final String _SESSION_TIMEOUT_KEY = "session.timeout";
    /**
     * Timeout and cleanup defaults are numeric text. Integer.parseInt("60") gives 60 and
     * Integer.parseInt("120") gives 120. A configured value that is not a plain integer would make
     * Integer.parseInt throw NumberFormatException.
     */
    public static final String _SESSION_TIMEOUT_DEFAULT = "60";
    public static final String _SESSION_CLEANUP_KEY = "session.cleanup";
    public static final String _SESSION_CLEANUP_DEFAULT = "120";
    public static final String _QUERY_TIMEOUT_KEY = "query.timeout";
    /**
     * The query timeout default "5" follows the same pattern: a dotted lower-case key with a
     * string default that must be parsed.
     */
    public static final String _QUERY_TIMEOUT_DEFAULT = "5";

    // Image related settings
    public static final String _IMAGE_DIR_KEY = "image.dir";
    /**
     * The trailing slash lets an image file name be appended directly. "/brarerex/images/" +
     * "Folder.gif" gives "/brarerex/images/Folder.gif".
     */
    public static final String _DEFAULT_IMAGE_DIR = "/brarerex/images/";
    /**
     * The folder through descending images each come as a triple: an upper-case name such as
     * "FOLDER_IMAGE", a dotted key such as "folder.image", and a default file name such as
     * "Folder.gif". Default file names keep their mixed case, which matters wherever file names
     * are case-sensitive.
     */
    public static final String _FOLDER_IMAGE = "FOLDER_IMAGE";
    public static final String _FOLDER_IMAGE_KEY = "folder.image";
    public static final String _DEFAULT_FOLDER_IMAGE = "Folder.gif";
    public static final String _HEADER_IMAGE = "HEADER_IMAGE";
    public static final String _HEADER_IMAGE_KEY = "header.image";
    public static final String _DEFAULT_HEADER_IMAGE = "strategy.gif";
    public static final String _FOOTER_IMAGE = "FOOTER_IMAGE";
    public static final String _FOOTER_IMAGE_KEY = "footer.image";
    public static final String _DEFAULT_FOOTER_IMAGE = "smstrat.gif";
    public static final String _PROPERTY_IMAGE = "PROPERTY_IMAGE";
    public static final String _PROPERTY_IMAGE_KEY = "property.image";
    public static final String _DEFAULT_PROPERTY_IMAGE = "properties.gif";
    public static final String _ASCENDING_IMAGE = "ASCENDING_IMAGE";
    public static final String _ASCENDING_IMAGE_KEY = "ascending.image";
    public static final String _DEFAULT_ASCENDING_IMAGE = "sort_ascending.gif";
    public static final String _DESCENDING_IMAGE = "DESCENDING_IMAGE";
    public static final String _DESCENDING_IMAGE_KEY = "descending.image";
    public static final String _DEFAULT_DESCENDING_IMAGE = "sort_descending.gif";
    /**
     * From the PDF entry on, each image has only a key and a default file name, with no upper-case
     * name constant like the earlier triples. A default does not always repeat its key, e.g.
     * "xls.image" maps to "excel.gif" and "sdm.image" to "Model.gif".
     */
    public static final String _PDF_IMAGE_KEY = "pdf.image";
    public static final String _DEFAULT_PDF_IMAGE = "pdf.gif";
    public static final String _HTML_IMAGE_KEY = "html.image";
    public static final String _DEFAULT_HTML_IMAGE = "html.gif";
    public static final String _TXT_IMAGE_KEY = "txt.image";
    public static final String _DEFAULT_TXT_IMAGE = "text.gif";
    public static final String _XLS_IMAGE_KEY = "xls.image";
    public static final String _DEFAULT_XLS_IMAGE = "excel.gif";
    public static final String _123_IMAGE_KEY = "123.image";
    public static final String _DEFAULT_123_IMAGE = "123.gif";
    public static final String _DBQ_IMAGE_KEY = "dbq.image";
    public static final String _DEFAULT_DBQ_IMAGE = "dbq.gif";
    public static final String _SDM_IMAGE_KEY = "sdm.image";
    public static final String _DEFAULT_SDM_IMAGE = "Model.gif";
    public static final String _SLP_IMAGE_KEY = "slp.image";
    public static final String _DEFAULT_SLP_IMAGE = "Lookup.gif";
    public static final String _SQL_IMAGE_KEY = "sql.image";
    public static final String _DEFAULT_SQL_IMAGE = "sql.gif";
    public static final String _UNKOWN_IMAGE_KEY = "unkown.image";
    public static final String _DEFAULT_UNKNOWN_IMAGE = "unknown.gif";

    // Report related settings
    public static final String _REPORT_DIR_KEY = "report.dir";

    /**
     * _ASCENDING and _DESCENDING hold the same text as _SORT_ASCENDING and _SORT_DESCENDING, and
     * _FOLDER is reused as _ACTION_FOLDER. A plain equals test on the value cannot tell which of
     * these roles a string came from.
     */
    public static final String _FOLDER = "FOLDER";
    public static final String _ASCENDING = "ASCENDING";
    public static final String _DESCENDING = "DESCENDING";

    public static final String _ENCODING = "ENCODING";

    /**
     * These keys name status and document fields. Each value is the name without its leading
     * underscore, except where noted below.
     */
    public static final String _STATUS_RC = "STATUS_RC";
    public static final String _SUBMITTED = "SUBMITTED";
    public static final String _OUTPUT_FILE = "OUTPUT_FILE";
    public static final String _DBQ = "DBQ";
    public static final String _DBQ_URL = "DBQ_URL";
    public static final String _RESULT_URL = "RESULT_URL";
    public static final String _DOCUMENT = "DOCUMENT";
    /**
     * The view, modify and resubmit values put "DOCUMENT" last ("VIEW_DOCUMENT"), the reverse of
     * the constant names. A text search for the value must use this order.
     */
    public static final String _DOCUMENT_VIEW = "VIEW_DOCUMENT";
    public static final String _DOCUMENT_MODIFY = "MODIFY_DOCUMENT";
    public static final String _DOCUMENT_RESUBMIT = "RESUBMIT_DOCUMENT";
    public static final String _USER_TEXT = "USER_TEXT";

    /**
     * The values of these four credential parameter names are not built from the constant names,
     * so a search for the text must use the value exactly as written.
     */
    public static final String _ASUSER = "SCC2570USER";
    public static final String _ASPASS = "SCC2570PASS";
    public static final String _NEW_ASPASS = "SCC2570NEWPASS";
    public static final String _NEW_ASPASS_CONFIRM = "SCC2570NEWPASSCONFIRM";

    public static final String _OPTIONS = "OPTIONS";
    public static final String _LOGON = "LOGON";
    public static final String _LOGON_EXPIRED = "LOGON_EXPIRED";
    public static final String _LOGOFF = "LOGOFF";
    /**
     * These logon and password keys are separate from _USER, _PASS, _NEW_PASS and
     * _NEW_PASS_CONFIRM further down. The texts differ ("USERID" against "USER"), so the two sets
     * never match each other.
     */
    public static final String _USERID = "USERID";
    public static final String _PASSWORD = "PASSWORD";
    public static final String _OLD_PASSWORD = "OLD_PASSWORD";
    public static final String _NEW_PASSWORD = "NEW_PASSWORD";
    public static final String _NEW_PASSWORD_CONFIRM = "NEW_PASSWORD_CONFIRM";
    public static final String _LOGON_FAILED = "LOGON_FAILED";
    public static final String _LICENSE_FAILED = "LICENSE_FAILED";
    public static final String _SIZE = "SIZE";
    public static final String _LASTMODIFIED = "LASTMODIFIED";
    public static final String _OPTIONS_SAVED = "OPTIONS_SAVED";
    public static final String _OPTIONS_NOT_SAVED = "OPTIONS_NOT_SAVED";
    public static final String _CLICK_TO_RETURN = "CLICK_TO_RETURN";
    /**
     * The option values for listing pages come in on/off or choice groups: file types, showing or
     * hiding last-modified times, and three file scopes, each with a matching _LABEL key further
     * down.
     */
    public static final String _SHOW_FILE_TYPES = "SHOW_FILE_TYPES";
    public static final String _SHOW_LAST_MOD_TIMES = "SHOW_LAST_MOD_TIMES";
    public static final String _DONT_SHOW_LAST_MOD_TIMES = "DONT_SHOW_LAST_MOD_TIMES";
    public static final String _SC_RESULT_FILES = "SC_RESULT_FILES";
    public static final String _SC_ALL_FILES = "SC_ALL_FILES";
    public static final String _ALL_FILES = "ALL_FILES";
    // option parms
    public static final String _SORT_BY_DATE = "BY_DATE";
    /**
     * Sort field values all start with "BY_". The direction values reuse the same text as
     * _ASCENDING and _DESCENDING.
     */
    public static final String _SORT_BY_NAME = "BY_NAME";
    public static final String _SORT_BY_SIZE = "BY_SIZE";
    public static final String _SORT_BY_LASTMOD = "BY_LASTMOD";
    public static final String _SORT_ASCENDING = "ASCENDING";
    public static final String _SORT_DESCENDING = "DESCENDING";

    /**
     * Page element keys; each value is its constant name without the leading underscore.
     */
    public static final String _TITLE = "TITLE";
    public static final String _USER_PARM = "USER_PARM";
    public static final String _PASSWORD_TEXT = "PASSWORD_TEXT";
    public static final String _PASSWORD_PARM = "PASSWORD_PARM";
    public static final String _LOGON_BUTTON = "LOGON_BUTTON";
    public static final String _NEW_PASSWORD_PARM = "NEW_PASSWORD_PARM";
    public static final String _NEW_PASSWORD_CONFIRM_PARM = "NEW_PASSWORD_CONFIRM_PARM";
    public static final String _NO_DOCUMENTS = "NO_DOCUMENTS";
    public static final String _DELETE = "DELETE";
    public static final String _SAVE = "SAVE";
    public static final String _NAME = "NAME";
    public static final String _NEWNAME = "NEWNAME";
    public static final String _PARENT = "PARENT";
    public static final String _FOLDER_TITLE = "FOLDER_TITLE";
    public static final String _FOLDER_HEADER = "FOLDER_HEADER";
    public static final String _EXPRESSION = "EXPRESSION";
    public static final String _INTERFACE = "INTERFACE";
    public static final String _EXISTS = "EXISTS";
    public static final String _SECURITY_TYPE = "SECURITY_TYPE";
    public static final String _SECURITY_STR = "SECURITY_STR";
    public static final String _PROFILE = "PROFILE";
    public static final String _SRCNAME = "SRCNAME";
    public static final String _TGTNAME = "TGTNAME";
    public static final String _TYPE = "TYPE";
    public static final String _REQUEST = "REQUEST";
 
  //file names for delegated remote connection
    public static final String _SCREMOTE_INPUT_FILE = "SCREMOTE_INPUT_FILE";
    /**
     * The four delegated-connection keys share the "SCREMOTE_" prefix, and each value is its
     * constant name without the underscore.
     */
    public static final String _SCREMOTE_OUTPUT_FILE = "SCREMOTE_OUTPUT_FILE";
    public static final String _SCREMOTE_READER_FILE = "SCREMOTE_READER_FILE";
    public static final String _SCREMOTE_WRITER_FILE = "SCREMOTE_WRITER_FILE";
    public static final String _SESSION = "SESSION"; //used for get and set session
    public static final String _BUFFER_SIZE = "BUFFER_SIZE"; //used for get and set session
     
   
    /**
     * _ID, _SRCID and _TGTID sit beside _SRCNAME and _TGTNAME above, giving both a name and an id
     * for the source and target of an operation.
     */
    public static final String _ID = "ID";
    public static final String _SRCID = "SRCID";
    public static final String _TGTID = "TGTID";
    public static final String _CLOSE = "CLOSE";
    public static final String _DESCRIPTION = "DESCRIPTION";
    public static final String _LOGON_TITLE = "LOGON_TITLE";
    public static final String _LOGON_HEADER = "LOGON_HEADER";
    public static final String _LOGON_DESCRIPTION = "LOGON_DESCRIPTION";
    public static final String _LOGON_TIP = "LOGON_TIP";
    public static final String _TIP = "TIP";
    public static final String _FORMAT = "FORMAT";
    public static final String _FILE = "FILE";
    public static final String _MODIFIED_DATE = "MODIFIED_DATE";
    public static final String _CREATE_DATE = "CREATE_DATE";
    public static final String _OWNER = "OWNER";
    public static final String _SECURITY = "SECURITY";
    public static final String _IMAGE = "IMAGE";
    public static final String _FIELDS = "FIELDS";
    public static final String _ALL = "ALL";
    public static final String _LAST_MODIFIED_BY = "LAST_MODIFIED_BY";

    /**
     * Title, header and description keys for the logoff and options pages follow the same naming
     * as the logon ones above.
     */
    public static final String _LOGOFF_TITLE = "LOGOFF_TITLE";
    public static final String _LOGOFF_DESCRIPTION = "LOGOFF_DESCRIPTION";
    public static final String _OPTIONS_TITLE = "OPTIONS_TITLE";
    public static final String _OPTIONS_HEADER = "OPTIONS_HEADER";
    public static final String _OPTIONS_DESCRIPTION = "OPTIONS_DESCRIPTION";

    public static final String _VERSION_FOOTER = "VERSION_FOOTER";
    /**
     * The root folder has a key "ROOT" and a value "/". The value is the same text as
     * _CONFIG_ROOT_DIR_DEFAULT but a distinct constant.
     */
    public static final String _ROOT_FOLDER = "ROOT";
    public static final String _ROOT_FOLDER_VALUE = "/";

    public static final String _URL_ENCODED = "URL_ENCODED";

    // Labels used for client session properties
    public static final String _ID_LABEL = "ID_LABEL";
    /**
     * Each property label key is its property key with "_LABEL" added, e.g. "MIME_TYPE" and
     * "MIME_TYPE_LABEL". That is the same suffix as _LABEL_EXT.
     */
    public static final String _REPOSITORY_NAME_LABEL = "REPOSITORY_NAME_LABEL";
    public static final String _DESCRIPTION_LABEL = "DESCRIPTION_LABEL";
    public static final String _MIME_TYPE_LABEL = "MIME_TYPE_LABEL";
    public static final String _LOCAL_FILE_LABEL = "LOCAL_FILE_LABEL";
    public static final String _PROPERTY_LABEL = "PROPERTY_LABEL";
    public static final String _ASCENDING_LABEL = "ASCENDING_LABEL";
    public static final String _DESCENDING_LABEL = "DESCENDING_LABEL";

    // Labels users for client property values
    public static final String _NAME_LABEL = "NAME_LABEL";
    /**
     * Property value labels follow the same X plus "_LABEL" rule.
     */
    public static final String _SIZE_LABEL = "SIZE_LABEL";
    public static final String _LASTMOD_LABEL = "LASTMOD_LABEL";
    public static final String _OWNER_LABEL = "OWNER_LABEL";
    public static final String _MODIFIED_BY_LABEL = "MODIFIED_BY_LABEL";
    public static final String _CREATE_DATE_LABEL = "CREATE_DATE_LABEL";
    public static final String _MODIFIED_DATE_LABEL = "MODIFIED_DATE_LABEL";

    /**
     * This is the same key text as _REGISTRY_PORT, "brarerex.port", so both names read one
     * configuration entry. Edit both strings together, or the two constants will stop reading the
     * same setting.
     */
    public static final String _BRAREREX_PORT_KEY = "brarerex.port";

    // stanza for SCC session settings
    public static final String _SESSION_STANZA = "session";

    // Repository Stanza
    public static final String _REPOSITORY_STANZA = "Repository";
    /**
     * The JDBC keys are dotted lower-case names meant to be read inside the "Repository" stanza.
     * The two stanza names differ in case, "session" and "Repository", so each must be written
     * exactly as given wherever names are compared case-sensitively.
     */
    public static final String _REPOSITORY_JDBC_DRIVER_KEY = "jdbc.driver";
    public static final String _REPOSITORY_JDBC_URL_KEY = "jdbc.url";
    public static final String _REPOSITORY_JDBC_UID_KEY = "jdbc.uid";
    public static final String _REPOSITORY_JDBC_PASSWORD_KEY = "jdbc.password";

    /**
     * Same text as _REGISTRY_SERVER_DEFAULT.
     */
    public static final String _LOOPBACK_ADAPTER = "127.0.0.1";

    /**
     * _CLASS carries its leading dot, so "Foo" + _CLASS gives "Foo.class". The directory names
     * that follow have no separators; callers join them, as in "proddata" + "/" + "config".
     */
    public static final String _CLASS = ".class";
    public static final String _PRODDATA = "proddata";
    public static final String _USERDATA = "userdata";
    public static final String _REPORTS = "reports";
    public static final String _CONFIG = "config";

    public static final String _IMAGES = "images";
    public static final String _PRIVATE = "private";

    /**
     * _REPORT_DIR ("REPORT_DIR") and _REPORT_DIR_KEY ("report.dir") are different strings and
     * cannot stand in for each other.
     */
    public static final String _REPORT_DIR = "REPORT_DIR";

    // Class names used to init session manager and user session
    public static final String _SESSION_MGR_CLASSNAME = "SessionManager.class";
    /**
     * The key "SessionManager.class" pairs with a fully qualified default class name. A class
     * named only in a string is not checked by the compiler, so renaming or moving that class
     * shows up only when code looks it up by this name at run time.
     */
    public static final String _DEFAULT_SESSION_MGR_CLASSNAME = "com.brarerex.rsrceservices.session.RemoteRepositorySessionManagerImpl";
    public static final String _USER_SESSION_CLASSNAME = "UserSession.class";
    /**
     * The user session key and default follow the same key-and-class-name pattern, with the same
     * run-time-only check of the class name.
     */
    public static final String _DEFAULT_USER_SESSION_CLASSNAME = "com.brarerex.session.MyUserSession";

    // Standard account parms
    // These constants represent action parms or values sent to servlet

    public static final String _ACTION_LOGOFF = _LOGOFF;
    /**
     * _ACTION_LOGOFF, _ACTION_FOLDER, _ACTION_OPTIONS, _ACTION_LOGON, _ACTION_DELETE and
     * _ACTION_EXISTS take their values from other constants. Changing _LOGON, for example, also
     * changes the action string, and both take effect only after dependent classes are recompiled.
     */
    public static final String _ACTION_FOLDER = _FOLDER;
    public static final String _ACTION_OPTIONS = _OPTIONS;
    /**
     * "FRAME" is also the value of _FRAME further down; these are two names for one string.
     */
    public static final String _ACTION_FRAME = "FRAME";
    public static final String _ACTION_APPDATA = "APPDATA";
    public static final String _ACTION_RUNREPORT = "RUNREPORT";
    public static final String _ACTION_NAVIGATOR = "NAVIGATOR";
    /**
     * _ACTION_PROPERTY, _ACTION_DYNAMIC_PROPERTY, _ACTION_DYNAMIC_DELETE and _ACTION_STATUS hold
     * the same text as _PROPERTY, _DYNAMIC_PROPERTY, _DYNAMIC_DELETE and _STATUS, so a request
     * value matching one matches the other.
     */
    public static final String _ACTION_PROPERTY = "PROPERTY";
    public static final String _ACTION_UPDATE_PROPERTY = "UPDATE_PROPERTY";
    public static final String _ACTION_DYNAMIC_PROPERTY = "DYNAMIC_PROPERTY";
    public static final String _ACTION_DYNAMIC_DELETE = "DYNAMIC_DELETE";
    public static final String _ACTION_LOGON = _LOGON;
    public static final String _ACTION_REMOTE_FILE = "REMOTE_FILE";
    public static final String _ACTION_CREATE_FOLDER = "CREATE_FOLDER";
    public static final String _ACTION_DELETE = _DELETE;
    public static final String _ACTION_RENAME = "RENAME";
    public static final String _ACTION_EXISTS = _EXISTS;
    public static final String _ACTION_SET_SECURITY = "SET_SECURITY";
    public static final String _ACTION_GET_SECURITY = "GET_SECURITY";
    public static final String _ACTION_STATUS = "STATUS";
    public static final String _ACTION_LINK_DOCUMENT = "LINK_DOCUMENT";
    public static final String _ACTION_SAVE_INSTANCE = "SAVE_INSTANCE";
    public static final String _ACTION_RUN_INSTANCE = "RUN_INSTANCE";
    public static final String _INVALID_USER_CONTROL_TABLE = "INVALID_USER_CONTROL_TABLE";
    
    /**
     * Request parameter names. Several later ones come as X and X_LABEL pairs, the first naming a
     * value and the second the key for its display text.
     */
    public static final String _ACTION = "ACTION";
    public static final String _LANGUAGE = "LANGUAGE";
    public static final String _QUERY_STRING = "QUERY_STRING";
    public static final String _URI = "URI";
    public static final String _USER = "USER";
    public static final String _PASS = "PASS";
    public static final String _NEW_PASS = "NEW_PASS";
    public static final String _NEW_PASS_CONFIRM = "NEW_PASS_CONFIRM";
    public static final String _RESULT_FILE = "RESULT_FILE";
    public static final String _RESULT_FILE_LABEL = "RESULT_FILE_LABEL";
    public static final String _LAST_ATTEMPT = "LAST_ATTEMPT";
    public static final String _LAST_ATTEMPT_LABEL = "LAST_ATTEMPT_LABEL";
    public static final String _LAST_SUCCESS = "LAST_SUCCESS";
    public static final String _LAST_SUCCESS_LABEL = "LAST_SUCCESS_LABEL";
    public static final String _START_TIME = "START_TIME";
    public static final String _START_TIME_LABEL = "START_TIME_LABEL";
    public static final String _STATUS_MESSAGE = "STATUS_MESSAGE";
    public static final String _STATUS_MESSAGE_LABEL = "STATUS_MESSAGE_LABEL";
    public static final String _DBQ_NAME = "DBQ_NAME";
    public static final String _RESULT_FILE_NAME = "RESULT_FILE_NAME";
    public static final String _DBQ_SIZE = "DBQ_SIZE";
    public static final String _RESULT_FILE_SIZE = "RESULT_FILE_SIZE";

    // report page
    public static final String _INST_ID = "INST_ID";
    /**
     * Report page keys; _NOT_AVAILABLE here is a key, while _NOT_AVAILABLE_MSG further down holds
     * literal English text.
     */
    public static final String _QUERY_LABEL = "QUERY_LABEL";
    public static final String _REPORT_LABEL = "REPORT_LABEL";
    public static final String _NOT_AVAILABLE = "NOT_AVAILABLE";

    /**
     * _VARIABLES, _VARIABLE and _VARIABLE_LABEL give a list name, an item name and an item label
     * key.
     */
    public static final String _VARIABLES = "VARIABLES";
    public static final String _VARIABLE = "VARIABLE";
    public static final String _VARIABLE_LABEL = "VARIABLE_LABEL";

    public static final String _INVALID_QUERY_ID = "INVALID_QUERY_ID";
    public static final String _ERROR = "ERROR";

    // Class names used in pluggable session model
    public static final String _CLASS_SAVE_INSTANCE = "com.brarerex.report.request.SaveInstanceHandlerImpl";
    /**
     * Handler class names are strings, so the compiler does not check them. Nothing in this class
     * ties an action to its handler; the pairing exists only in the names, and those do not always
     * line up character for character, e.g. _ACTION_APPDATA and _CLASS_APP_DATA.
     */
    public static final String _CLASS_RUN_INSTANCE = "com.brarerex.report.request.RunInstanceHandlerImpl";
    public static final String _CLASS_LOGOFF = "com.brarerex.session.LogoffHandlerImpl";
    public static final String _CLASS_FOLDER = "com.brarerex.rsrceservices.webdavimpl.ResourceCollectionHandler";
    public static final String _CLASS_OPTIONS = "com.brarerex.session.OptionsHandlerImpl";
    public static final String _CLASS_FRAME = "com.brarerex.session.FrameHandlerImpl";
    public static final String _CLASS_APP_DATA = "com.brarerex.session.AppDataHandlerImpl";
    public static final String _CLASS_RUNREPORT = "com.brarerex.report.request.ReportHandlerImpl";
    public static final String _CLASS_NAVIGATOR = "com.brarerex.session.NavigatorHandlerImpl";
    public static final String _CLASS_PROPERTY = "com.brarerex.rsrceservices.webdavimpl.ResourcePropertyHandler";
    public static final String _CLASS_UPDATE_PROPERTY = "com.brarerex.rsrceservices.webdavimpl.ResourceUpdatePropertyHandler";
    public static final String _CLASS_DYNAMIC_PROPERTY = "com.brarerex.session.DynamicPropertyHandlerImpl";
    public static final String _CLASS_DYNAMIC_DELETE = "com.brarerex.session.DynamicDeleteHandlerImpl";
    public static final String _CLASS_CREATE_FOLDER = "com.brarerex.rsrceservices.webdavimpl.CreateCollectionHandler";
    public static final String _CLASS_DELETE = "com.brarerex.rsrceservices.webdavimpl.ResourceDeleteHandler";
    public static final String _CLASS_RENAME = "com.brarerex.session.RenameHandlerImpl";
    public static final String _CLASS_EXISTS = "com.brarerex.rsrceservices.webdavimpl.ResourceExistsHandler";
    public static final String _CLASS_SET_SECURITY = "com.brarerex.session.SetSecurityHandlerImpl";
    public static final String _CLASS_GET_SECURITY = "com.brarerex.session.GetSecurityHandlerImpl";
    public static final String _CLASS_STATUS = "com.brarerex.session.StatusHandlerImpl";
    public static final String _CLASS_LINK_DOCUMENT = "com.brarerex.session.LinkDocumentHandlerImpl";

    /**
     * Two more user session class names, held as strings for lookup by name, like the default user
     * session class.
     */
    public static final String _CLASS_AS400_USER_SESSION = "com.brarerex.session.AS400UserSession";
    public static final String _CLASS_SWDF_USER_SESSION = "com.brarerex.session.SWDFUserSession";

    // Generic parms for all NavigatorRequests
    public static final String _LIST_TYPES = "LIST_TYPES";
    /**
     * The last-modified switch values are the text "1" and "0", the same text as the
     * validate-session switch. They are compared as strings, so "1" matches but " 1" or "true"
     * does not.
     */
    public static final String _SHOWLASTMOD = "SHOWLASTMOD";
    public static final String _SORT = "SORT";
    public static final String _SORT_ORDER = "SORT_ORDER";
    public static final String _SHOWLASTMOD_ON = "1";
    public static final String _SHOWLASTMOD_OFF = "0";
    public static final String _FILTER = "FILTER";
    /**
     * _PROPERTY is the same text as _ACTION_PROPERTY.
     */
    public static final String _PROPERTY = "PROPERTY";

    public static final String _DYNAMIC_PROPERTY = "DYNAMIC_PROPERTY";
    public static final String _DYNAMIC_DELETE = "DYNAMIC_DELETE";
    public static final String _STATUS = "STATUS";
    public static final String _REPOSITORY_NAME = "REPOSITORY_NAME";
    /**
     * _MIME_TYPE_DISPLAY is human-readable text with a space, unlike the upper-case keys around
     * it.
     */
    public static final String _MIME_TYPE_DISPLAY = "Mime Type";
    public static final String _MIME_TYPE = "MIME_TYPE";
    /**
     * "unknown" here differs from _MIME_TYPE_APPLICATION_UNKNOWN ("application/unknown"), so the
     * two cannot be used interchangeably in comparisons.
     */
    public static final String _MIME_TYPE_UNKNOWN = "unknown";
    public static final String _STATIC = "STATIC";
    public static final String _DYNAMIC = "DYNAMIC";
    public static final String _DYNAMIC_RESULT = "DYNAMIC_RESULT";
    /**
     * _NULL is the four-letter text "null", the same text String.valueOf produces for a null
     * Object. Comparing a string with it tests text only and says nothing about whether a
     * reference is null.
     */
    public static final String _NULL = "null";
    public static final String _PARENT_FOLDER = "PARENT_FOLDER";

    public static final String _HEADER = "HEADER";
    public static final String _SAVE_BUTTON = "SAVE_BUTTON";
    public static final String _FOOTER = "FOOTER";

    /**
     * Keys for form controls on option pages; _YES and _NO are upper-case text values.
     */
    public static final String _RADIO = "RADIO";
    public static final String _OPTION = "OPTION";
    public static final String _VALUE = "VALUE";
    public static final String _CHECKED = "CHECKED";
    public static final String _YES = "YES";
    public static final String _NO = "NO";
    public static final String _CHOICE = "CHOICE";

    public static final String _RETURN_LINK = "RETURN_LINK";
    public static final String _FRAME = "FRAME";
    public static final String _TOP_FRAME = "TOP_FRAME";
    public static final String _BOTTOM_FRAME = "BOTTOM_FRAME";
    public static final String _CLOSE_BUTTON = "CLOSE_BUTTON";

    public static final String _CLIENT_LOCATION = "CLIENT_LOCATION";
    /**
     * _LOCATION_REMOTE and _LOCATION_LOCAL are lower case while _LOCATION_GLOBAL is upper case. An
     * exact String.equals check must use each case as given.
     */
    public static final String _LOCATION_REMOTE = "remote";
    public static final String _LOCATION_LOCAL = "local";
    public static final String _LOCATION_GLOBAL = "GLOBAL";

    // The following variables are used to determine which AS400File class
    // to use
    public static final String _FILE_CLASSNAME_CONFIG_KEY = "file.class";
    /**
     * The key "file.class" pairs with this one class name, again held as a string and checked only
     * when looked up.
     */
    public static final String _FILE_CLASSNAME_AS400 = "com.brarerex.file.as400.SccIFSFile";

    public static final String _CDATA = "CDATA";
    public static final String _RESPONSE = "RESPONSE";

    /**
     * Button keys for the navigation page, each its constant name without the leading underscore.
     */
    public static final String _ROOT_BUTTON = "ROOT_BUTTON";
    public static final String _PARENT_BUTTON = "PARENT_BUTTON";
    public static final String _OPTIONS_BUTTON = "OPTIONS_BUTTON";
    public static final String _PROPERTY_BUTTON = "PROPERTY_BUTTON";
    public static final String _STATUS_BUTTON = "STATUS_BUTTON";
    public static final String _LOGOFF_BUTTON = "LOGOFF_BUTTON";
    public static final String _MESSAGE = "MESSAGE";
    /**
     * The values for _MSGLEVEL are _MESSAGE_LEVEL_ERROR and _MESSAGE_LEVEL_DEBUG further down.
     */
    public static final String _MSGLEVEL = "MSGLEVEL";
    public static final String _DETAIL = "DETAIL";
    public static final String _TEXT = "TEXT";
    public static final String _PARM = "PARM";

    // Client types values for check query
    public static final String _CLIENT = "CLIENT";
    /**
     * Client type values. The last three are not built from their constant names, so the value,
     * not the name, is what must appear in a request.
     */
    public static final String _SERVLET = "SERVLET";
    public static final String _QUERY = "QUERY";
    public static final String _VENTO_CLIENT = "SPSS";
    public static final String _REPORT_BEAN_CLIENT = "REPORT_BEAN";
    public static final String _SCHEDULER_CLIENT = "SCHEDULER";

    /**
     * "en" is a lower-case two-letter language code in the ISO 639 style.
     */
    public static final String _LANGUAGE_EN = "en";

    public static final String _LASTMOD = "LASTMOD";
    public static final String _MODIFIED_BY = "MODIFIED_BY";
    public static final String _LICENSED = "LICENSED";
    public static final String _PROPERTIES = "PROPERTIES";
    public static final String _PROPERTY_NAME = "PROPERTY_NAME";
    public static final String _PROPERTY_VALUE = "PROPERTY_VALUE";
    public static final String _PROPERTY_VALUE_NAME = "PROPERTY_VALUE_NAME";
    public static final String _NAMESPACE = "NAMESPACE";
    public static final String _LOCAL_FILE = "LOCAL_FILE";

    // error messages
    public static final String _MIME_TYPE_FILE_NOT_FOUND_ERROR = "MIME_TYPE_FILE_NOT_FOUND";
    /**
     * Error message keys; each value is its constant name minus the underscore, except the first
     * two, whose values drop "_ERROR" from the name.
     */
    public static final String _SAX_PARSE_ERROR = "SAX_PARSE_ERROR";
    public static final String _REQUEST_HANDLER_ERROR = "REQUEST_HANDLER_ERROR";
    public static final String _UPDATE_PASSWORD_AND_LOGON = "UPDATE_PASSWORD_AND_LOGON";
    public static final String _INVALID_SESSION = "INVALID_SESSION";
    public static final String _INVALID_SESSION_ID = "INVALID_SESSION_ID";
    public static final String _INVALID_REQUEST = "INVALID_REQUEST";
    public static final String _MISSING_ELEMENTS = "MISSING_ELEMENTS";
    public static final String _PARSE_ERROR = "PARSE_ERROR";
    public static final String _DOCUMENT_SERVICES_ERROR = "DOCUMENT_SERVICES_ERROR";
    public static final String _INCORRECT_ELEMENT_VALUES = "INCORRECT_ELEMENT_VALUES";
    public static final String _FILE_NOT_FOUND = "FILE_NOT_FOUND";

    /**
     * Status page keys; the _LABEL entries name display text for the fields and states beside
     * them.
     */
    public static final String _INVALID_LICENSE = "INVALID_LICENSE";
    public static final String _STATUS_LABEL = "STATUS_LABEL";
    public static final String _SUBMITTED_LABEL = "SUBMITTED_LABEL";
    public static final String _STATUS_INFO_1 = "STATUS_INFO_1";
    public static final String _STATUS_INFO_2 = "STATUS_INFO_2";
    public static final String _STATUS_TITLE = "STATUS_TITLE";
    public static final String _RUNNING_LABEL = "RUNNING_LABEL";
    public static final String _COMPLETED_LABEL = "COMPLETED_LABEL";
    public static final String _FAILED_LABEL = "FAILED_LABEL";
    public static final String _RESUBMIT_LABEL = "RESUBMIT_LABEL";
    public static final String _MISSING_PROPERTIES = "MISSING_PROPERTIES";
    public static final String _QUERY_MESSAGES = "QUERY_MESSAGES";

    /**
     * _MESSAGE_LEVEL_ERROR is the same text as _ERROR.
     */
    public static final String _MESSAGE_LEVEL_ERROR = "ERROR";
    public static final String _MESSAGE_LEVEL_DEBUG = "DEBUG";

    /**
     * _RESOURCES holds "session", the same text as _SESSION_STANZA, though the two are separate
     * constants.
     */
    public static final String _COMPONENT = "sessioncomponent";
    public static final String _RESOURCES = "session";
    // mime types for documents
    public static final String _MIME_TYPE_HTML = "text/html";
    /**
     * Full type/subtype strings. MIME type names are case-insensitive by standard, so an exact
     * String.equals test would treat "Text/HTML" as different from "text/html".
     */
    public static final String _MIME_TYPE_TEXT = "text/plain";
    public static final String _MIME_TYPE_PDF = "application/pdf";
    public static final String _MIME_TYPE_EXCEL = "application/vnd.ms-excel";
    public static final String _MIME_TYPE_DBQ = "application/vnd.scc-dbq";
    public static final String _MIME_TYPE_ERD = "application/vnd.spss-rdo";
    public static final String _MIME_TYPE_123 = "application/vnd.lotus-1-2-3";
    public static final String _MIME_TYPE_RPT = "application/vnd.scc-rpt";
    public static final String _MIME_TYPE_APPLICATION_UNKNOWN = "application/unknown";
    public static final String _MIME_TYPE_SLP = "application/vnd.scc-slp";
    public static final String _MIME_TYPE_SDM = "application/vnd.scc-sdm";

    // log on return codes
    public static final int _RC_LOGON_OK = 1;

    /**
     * Logon results use 1 for success and negative codes for failures, each code with a message
     * key beside it. Codes repeat across groups: -99 is logon denied, password change denied and
     * license failed; -10 and -20 also appear among license codes. A code must be read together
     * with the call that returned it.
     */
    public static final int _RC_PASSWORD_CHANGE_REQUEST_NOT_VALID = -9;
    public static final String _PASSWORD_CHANGE_REQUEST_NOT_VALID = "PASSWORD_CHANGE_REQUEST_NOT_VALID";

    public static final int _RC_PASSWORD_ERROR = -10;
    public static final String _PASSWORD_ERROR = "PASSWORD_ERROR";

    public static final int _RC_PASSWORD_EXPIRED = -11;
    public static final String _PASSWORD_EXPIRED = "PASSWORD_EXPIRED";

    public static final int _RC_PASSWORD_INCORRECT = -12;
    public static final String _PASSWORD_INCORRECT = "PASSWORD_INCORRECT";

    public static final int _RC_PASSWORD_INCORRECT_USERID_DISABLED = -13;
    public static final String _PASSWORD_INCORRECT_USERID_DISABLED = "PASSWORD_INCORRECT_USERID_DISABLED";

    public static final int _RC_PASSWORD_LENGTH_NOT_VALID = -14;
    public static final String _PASSWORD_LENGTH_NOT_VALID = "PASSWORD_LENGTH_NOT_VALID";

    public static final int _RC_PASSWORD_NEW_DISALLOWED = -17;
    public static final String _PASSWORD_NEW_DISALLOWD = "PASSWORD_NEW_DISALLOWED";

    public static final int _RC_PASSWORD_NEW_NOT_VALID = -20;
    public static final String _PASSWORD_NEW_NOT_VALID = "PASSWORD_NEW_NOT_VALID";

    public static final int _RC_PASSWORD_NEW_PREVIOUSLY_USED = -21;
    public static final String _PASSWORD_NEW_PREVIOUSLY_USED = "PASSWORD_NEW_PREVIOUSLY_USED";

    public static final int _RC_PASSWORD_NEW_TOO_LONG = -23;
    public static final String _PASSWORD_NEW_TOO_LONG = "PASSWORD_NEW_TOO_LONG";

    public static final int _RC_PASSWORD_NEW_TOO_SHORT = -24;
    public static final String _PASSWORD_NEW_TOO_SHORT = "PASSWORD_NEW_TOO_SHORT";

    public static final int _RC_PASSWORD_NOT_SET = -26;
    public static final String _PASSWORD_NOT_SET = "PASSWORD_NOT_SET";

    public static final int _RC_PASSWORD_OLD_NOT_VALID = -27;
    public static final String _PASSWORD_OLD_NOT_VALID = "PASSWORD_OLD_NOT_VALID";

    public static final int _RC_SIGNON_REQUEST_NOT_VALID = -30;
    public static final String _SIGNON_REQUEST_NOT_VALID = "SIGNON_REQUEST_NOT_VALID";

    public static final int _RC_USERID_DISABLE = -32;
    /**
     * The message key value is "USER_ID_DISABLED", which differs from the constant name, so a
     * search for the text must use the value.
     */
    public static final String _USERID_DISABLE = "USER_ID_DISABLED";

    public static final int _RC_LOGON_DENIED = -99;
    public static final String _LOGON_DENIED = "LOGON_DENIED";

    // change password return codes
    public static final int _RC_PASSWORD_CHANGE_OK = 1;

    /**
     * Password change uses the same 1-for-success rule; -98 is its one code not shared with the
     * logon group, while -99 is.
     */
    public static final int _RC_PASSWORD_CHANGE_UNKNOWN_HOST = -98;
    public static final String _PASSWORD_CHANGE_UNKNOWN_HOST = "PASSWORD_CHANGE_UNKNOWN_HOST";

    public static final int _RC_PASSWORD_CHANGE_DENIED = -99;
    public static final String _PASSWORD_CHANGE_DENIED = "PASSWORD_CHANGE_DENIED";

    public static final String _HELP_BUTTON = "HELP_BUTTON";

    public static final String _HELP = "HELP";
    public static final String _HELP_LINK = "HELP_LINK";
    public static final String _HELP_LINK_URL = "/brarerex/help/index.html";

    public static final String _LABEL = "LABEL";
    /**
     * Appending _LABEL_EXT forms a label key, e.g. "SIZE" + "_LABEL" gives "SIZE_LABEL".
     */
    public static final String _LABEL_EXT = "_LABEL";

    /**
     * ON_LABEL is "1" + "_LABEL" = "1_LABEL" and OFF_LABEL is "0_LABEL". A concatenation of
     * constants is itself a compile-time constant, so these are inlined like the rest.
     */
    public static final String ON_LABEL = _SHOWLASTMOD_ON + _LABEL_EXT;
    public static final String OFF_LABEL = _SHOWLASTMOD_OFF + _LABEL_EXT;

    // sorting
    public static final String _BY_SIZE_LABEL = "BY_SIZE_LABEL";
    /**
     * Sort field label keys, one for each sort value except _SORT_BY_DATE.
     */
    public static final String _BY_NAME_LABEL = "BY_NAME_LABEL";
    public static final String _BY_LASTMOD_LABEL = "BY_LASTMOD_LABEL";

    // file filter type
    public static final String _SC_RESULT_FILES_LABEL = "SC_RESULT_FILES_LABEL";
    /**
     * Filter scope label keys matching _SC_RESULT_FILES, _SC_ALL_FILES and _ALL_FILES.
     */
    public static final String _SC_ALL_FILES_LABEL = "SC_ALL_FILES_LABEL";
    public static final String _ALL_FILES_LABEL = "ALL_FILES_LABEL";

    public static final String _UNKNOWN_ERROR = "UNKNOWN_ERROR";

    // file filter extension masks
    public static final String _HTML_FILTER = "*.htm*";
    /**
     * Under the usual wildcard reading, "*.htm*" covers both ".htm" and ".html" names, and "*"
     * stands for any run of characters.
     */
    public static final String _PDF_FILTER = "*.pdf";
    public static final String _EXCEL_FILTER = "*.xls";
    public static final String _TEXT_FILTER = "*.txt";
    public static final String _CSV_FILTER = "*.csv";
    /**
     * "?" stands for exactly one character, so "*.wk?" matches endings such as ".wk1" or ".wk3"
     * but not ".wk".
     */
    public static final String _LOTUS_123_FILTER = "*.wk?";
    public static final String _DBQ_FILTER = "*.dbq";
    public static final String _RPT_FILTER = "*.rpt";
    public static final String _SDM_FILTER = "*.sdm";
    public static final String _SLP_FILTER = "*.slp";

      public static final String _ANALYZER_LICENSE = "ANALYZER_LICENSE";
     public static final String _ANALYZER_IMAGE = "ANALYZER_IMAGE";

    public static final String _ANALYZER_URL = "ANALYZER_URL";
    public static final String _TRUE = "TRUE";

    /**
     * Parameters for running a report without interaction; the values are plain upper-case keys.
     */
    public static final String _NON_INTERACTIVE_REPORT = "NON_INTERACTIVE_REPORT";
    public static final String _INPUT_FILE = "INPUT_FILE";
    public static final String _OUTPUT_FORMAT = "OUTPUT_FORMAT";

    public static final String _ODBC_USER = "ODBC_USER";
    public static final String _ODBC_PASS = "ODBC_PASS";
    public static final String _VAR = "VAR";
    public static final String _REPORT = "REPORT";
    public static final String _LOCATION = "LOCATION";

    /**
     * Keys for how a run returns and fails; no values for them are defined in this class.
     */
    public static final String _RETURN_IMMEDIATE = "RETURN_IMMEDIATE";
    public static final String _FAIL_MODE = "FAIL_MODE";

    public static final String _REPOSITORY_PROTOCOL = "REPOSITORY_PROTOCOL";
    /**
     * Repository settings pair an upper-case key with a default. The port default "80" is a String
     * that needs parsing, and the servlet default "sv/webdav" has no leading slash.
     * _REPOSITORY_IPADDRESS holds "REPOSITORY_ADDRESS", not its own name.
     */
    public static final String _REPOSITORY_PROTOCOL_DEFAULT = "http";
    public static final String _REPOSITORY_IPADDRESS = "REPOSITORY_ADDRESS";
    public static final String _REPOSITORY_PORT = "REPOSITORY_PORT";
    public static final String _REPOSITORY_SERVLET = "REPOSITORY_SERVLET";
    public static final String _REPOSITORY_SERVLET_DEFAULT = "sv/webdav";

    public static final String _REPOSITORY_PORT_DEFAULT = "80";
    public static final String _REPOSITORY_IPADDRESS_DEFAULT = "localhost";
    
    //License return codes
    
    public static final int _RC_LICENSE_OK = 1;

    /**
     * License codes reuse numbers from the logon group: 1 for success, -10, -20 and -99 for
     * failures, so a code is only meaningful next to the license call.
     */
    public static final int _RC_NO_AVAILABLE_LICENSES = -10;
    public static final String _NO_AVAILABLE_LICENSES = "NO_AVAILABLE_LICENSES";
    
    public static final int _RC_USER_NOT_AUTHORIZED_ER = -20;
    public static final String _USER_NOT_AUTHORIZED_ER = "USER_NOT_AUTHORIZED_ER";


    /**
     * -99 here is the same number as _RC_LOGON_DENIED and _RC_PASSWORD_CHANGE_DENIED.
     */
    public static final int _RC_LICENSE_FAILED = -99; 
    


    //New SPSS Analyzer Constants
    
    public static final String  _SPSS_OID_NULL = "SPSS_OID_NULL";
    
    /**
     * Operation results are lower-case words. The success value is "success", not "completed" as
     * the name might suggest.
     */
    public static final String _OPERATION_FAILED= "failed";
    
    public static final String _OPERATION_COMPLETED = "success";
    
    public static final String _SPSSOUTFILEOID="SPSSOUTFILEOID";
    
    public static final String _SPSS_ICON = "ICON";
    
    /**
     * The suffix is appended to a base name, e.g. "query" + "_small.gif" gives "query_small.gif".
     */
    public static final String _SPSS_ICON_POSTFIX = "_small.gif" ;
    
    public static final String _CHECKBOX_STATE = "CHECKBOX_STATE" ;
    /**
     * Checkbox state values for _CHECKBOX_STATE.
     */
    public static final String _ENABLED = "ENABLED" ;
    public static final String _DISABLED = "DISABLED" ;
    
    public static final String _INSTANCE_ID = "INSTANCE_ID" ;

    /**
     * Object id keys for a query, its category and a report.
     */
    public static final String _QUERY_OID = "QUERY_OID";
    public static final String _CATEGORY_OID = "CATEGORY_OID";

    public static final String _REPORT_OID = "REPORT_OID";
    
    public static final String _END_TIME = "END_TIME"; 
    
    /**
     * Label keys for the three object ids, built with the "_LABEL" suffix.
     */
    public static final String _QUERY_OID_LABEL = "QUERY_OID_LABEL";
    public static final String _QUERY_CATEGORY_OID_LABEL = "QUERY_CATEGORY_OID_LABEL";
    public static final String _REPORT_OID_LABEL = "REPORT_OID_LABEL";
    
    
    public static final String _QUERY_SPSS_OID = "QUERY_SPSS_OID";
    
    public static final String _QUERY_CATEGORY_OID ="QUERY_CATEGORY_OID";
    public static final String _REPORT_SPSS_OID = "REPORT_SPSS_OID" ; 
    
    public static final String _REPORT_SIZE = "REPORT_SIZE"; 
    public static final String _QUERY_SIZE = "QUERY_SIZE";
    
    public static final String _QUERY_ICON_PATH ="QUERY_ICON_PATH";
    public static final String _REPORT_ICON_PATH = "REPORT_ICON_PATH"; 
    
    /**
     * Extension names without a dot, in upper and lower case. Matching both "report.RPT" and
     * "report.rpt" takes either both comparisons or a case change before one. The filter masks
     * above carry "*." instead.
     */
    public static final String _DBQ_EXT_UPPER = "DBQ";
    public static final String _SLP_EXT_UPPER = "SLP";
    public static final String _SDM_EXT_UPPER = "SDM";
    public static final String _RPT_EXT_UPPER = "RPT";
    
    
    public static final String _DBQ_EXT_LOWER = "dbq";
    public static final String _SLP_EXT_LOWER = "slp";
    public static final String _SDM_EXT_LOWER = "sdm";
    public static final String _RPT_EXT_LOWER = "rpt";
    
    /**
     * _NOT_AVAILABLE_MSG is literal English text, unlike the key _NOT_AVAILABLE.
     */
    public static final String _NOT_AVAILABLE_MSG = "Not Available";
    
 
    /**
     * Output type values are not built from the constant names, so they must be used exactly as
     * written.
     */
    public static final String _OUTPUTTYPE_DBQ = "OPTYPEDBQ";
    public static final String _OUTPUTTYPE_RPT = "OPTYPERPT";
    public static final String _OUTPUTTYPE_ERD = "OPTYPEERD";
      
    public static final String _PREFERENCES = "PREFERENCES";  
      
    public static final String _DONE = "DONE";  
    

    // Vento session properties
    public static final String _VALIDATE_SESSION_KEY = "validate";

    /**
     * The validate-session switch uses "1" and "0" as text, the same strings as the last-modified
     * switch, read from the key "validate".
     */
    public static final String _VALIDATE_SESSION_ON = "1";
    public static final String _VALIDATE_SESSION_OFF = "0";
}
