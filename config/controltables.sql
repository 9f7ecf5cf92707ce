-- Control tables of the customizer layer, for the HSQLDB database that stands in for the IBM i.
--
-- Schema SCSERVER10 is the install library: the default of installLib (Global.c_installDir);
-- give installLib and brarerex.controlschemaname this same value.
-- Columns are those the code names, in the order its positional INSERTs and SELECTs use.
-- The authority masks LBAUT, FLAUT and COAUT are read with getBytes and decoded as CCSID 37, so
-- each position holds an EBCDIC byte: X'E8' for Y, X'D5' for N. RWAUT is read as text off IBM i.
-- Catalog columns hold *LOCAL for the local database.
--
-- Loading: run this file with sqlline's !run (a statement ends at each ";" outside quotes) over a
-- plain HSQLDB JDBC connection to the same database the server opens, before the first connection
-- through the driver (see the README).

CREATE SCHEMA SCSERVER10;

-- Collection (library) security: read by CollectionSecurityControlTableInformation,
-- written by SP_UPDATE_OWNERPRIV.
CREATE TABLE SCSERVER10.SCLIBSEC (
  LBGRP   VARCHAR(10) NOT NULL,
  LBCAT   VARCHAR(18) NOT NULL,
  LBLIB   VARCHAR(10) NOT NULL,
  LBAPP   VARCHAR(32) NOT NULL,
  LBAUT   BINARY(20)  NOT NULL,
  LBLVLID VARCHAR(26) NOT NULL,
  LBCHGID VARCHAR(10) NOT NULL,
  LBPID   VARCHAR(32) NOT NULL
);

-- Table (file) security: TableSecurityControlTableInformation, SP_UPDATE_TABPRIV.
CREATE TABLE SCSERVER10.SCFILSEC (
  FLGRP   VARCHAR(10) NOT NULL,
  FLCAT   VARCHAR(18) NOT NULL,
  FLLIB   VARCHAR(10) NOT NULL,
  FLFILE  VARCHAR(10) NOT NULL,
  FLAPP   VARCHAR(32) NOT NULL,
  FLAUT   BINARY(20)  NOT NULL,
  FLLVLID VARCHAR(26) NOT NULL,
  FLCHGID VARCHAR(10) NOT NULL,
  FLPID   VARCHAR(32) NOT NULL
);

-- Column security: ColumnSecurityControlTableInformation, SP_UPDATE_COLPRIV.
CREATE TABLE SCSERVER10.SCCOLSEC (
  COGRP   VARCHAR(10) NOT NULL,
  COCAT   VARCHAR(18) NOT NULL,
  COLIB   VARCHAR(10) NOT NULL,
  COFILE  VARCHAR(10) NOT NULL,
  COCOL   VARCHAR(10) NOT NULL,
  COAPP   VARCHAR(32) NOT NULL,
  COAUT   BINARY(20)  NOT NULL,
  COLVLID VARCHAR(26) NOT NULL,
  COCHGID VARCHAR(10) NOT NULL,
  COPID   VARCHAR(32) NOT NULL
);

-- Row security: RowSecurityControlTableInformation, SP_UPDATE_ROWPRIV, SP_RETRIEVE_ROWPRIV.
-- RWAUT is 20 Y/N characters, RWRULE an SQL predicate.
CREATE TABLE SCSERVER10.SCROWSEC (
  RWGRP   VARCHAR(10)   NOT NULL,
  RWCAT   VARCHAR(18)   NOT NULL,
  RWLIB   VARCHAR(10)   NOT NULL,
  RWFILE  VARCHAR(10)   NOT NULL,
  RWAPP   VARCHAR(32)   NOT NULL,
  RWAUT   VARCHAR(20)   NOT NULL,
  RWRULE  VARCHAR(1024) NOT NULL,
  RWLVLID VARCHAR(26)   NOT NULL,
  RWCHGID VARCHAR(10)   NOT NULL,
  RWPID   VARCHAR(32)   NOT NULL
);

-- Application settings: ApplicationSettingControlTableInformation, SP_UPDATE_APPLICATION_INI.
-- AIVALUE may be NULL; AICHGALW is read with getInt and written with setString.
CREATE TABLE SCSERVER10.SCAPLINI (
  AIAPP    VARCHAR(32)  NOT NULL,
  AIGRP    VARCHAR(10)  NOT NULL,
  AIKEYWD  VARCHAR(32)  NOT NULL,
  AIVALUE  VARCHAR(256),
  AITYPE   VARCHAR(10)  NOT NULL,
  AICHGALW INTEGER      NOT NULL,
  AIPID    VARCHAR(32)  NOT NULL,
  AICHGID  VARCHAR(10)  NOT NULL
);

-- Aliases as the SP_UPDATE_OWNALIAS / TABALIAS / COLALIAS procedures write them (one row per
-- language, *SY by default). Only the key columns are named in the code; the others are
-- positional.
CREATE TABLE SCSERVER10.SCPFLALS (
  LACAT   VARCHAR(18) NOT NULL,
  LALIB   VARCHAR(10) NOT NULL,
  LALNG   VARCHAR(10) NOT NULL,
  LAALS   VARCHAR(128) NOT NULL,
  LADESC  VARCHAR(50),
  LALVLID VARCHAR(26),
  LACHGID VARCHAR(10),
  LAPID   VARCHAR(32)
);

CREATE TABLE SCSERVER10.SCPFFALS (
  FACAT   VARCHAR(18) NOT NULL,
  FALIB   VARCHAR(10) NOT NULL,
  FAFILE  VARCHAR(10) NOT NULL,
  FALNG   VARCHAR(10) NOT NULL,
  FAALS   VARCHAR(128) NOT NULL,
  FADESC  VARCHAR(50),
  FALVLID VARCHAR(26),
  FACHGID VARCHAR(10),
  FAPID   VARCHAR(32)
);

CREATE TABLE SCSERVER10.SCPFCALS (
  CACAT   VARCHAR(18) NOT NULL,
  CALIB   VARCHAR(10) NOT NULL,
  CAFILE  VARCHAR(10) NOT NULL,
  CACOL   VARCHAR(10) NOT NULL,
  CALNG   VARCHAR(10) NOT NULL,
  CAALS   VARCHAR(128) NOT NULL,
  CAHDG1  VARCHAR(20),
  CAHDG2  VARCHAR(20),
  CAHDG3  VARCHAR(20),
  CADESC  VARCHAR(50),
  CALVLID VARCHAR(26),
  CACHGID VARCHAR(10),
  CAPID   VARCHAR(32)
);

-- Aliases as SCAliasPersistantStoreManager reads them: views over the written tables.
CREATE VIEW SCSERVER10.SCLIBALS AS
  SELECT LACAT, LALIB, LAALS FROM SCSERVER10.SCPFLALS;

CREATE VIEW SCSERVER10.SCFILALS AS
  SELECT FACAT, FALIB, FAFILE, FAALS FROM SCSERVER10.SCPFFALS;

CREATE VIEW SCSERVER10.SCCOLALS AS
  SELECT CACAT, CALIB, CAFILE, CACOL, CAALS FROM SCSERVER10.SCPFCALS;

-- Column attributes: SP_UPDATE_COLATTRIBUTES (the last value is the literal '!').
CREATE TABLE SCSERVER10.SCCOLATR (
  CTCAT   VARCHAR(18) NOT NULL,
  CTLIB   VARCHAR(10) NOT NULL,
  CTFILE  VARCHAR(10) NOT NULL,
  CTCOL   VARCHAR(10) NOT NULL,
  CTJOIN  VARCHAR(1),
  CTLIST  VARCHAR(1),
  CTICON  VARCHAR(10),
  CTLVLID VARCHAR(26),
  CTCHGID VARCHAR(10),
  CTPID   VARCHAR(32),
  CTEND   VARCHAR(1)
);

-- Licence peaks: SCLicenseManager (OS/400 branch only).
CREATE TABLE SCSERVER10.SCLICINF (
  APPNAME  VARCHAR(32) NOT NULL,
  PEAK     INTEGER     NOT NULL,
  PEAKTIME TIMESTAMP,
  USERNAME VARCHAR(10)
);

-- SQL audit: ShowCaseCustomizer with brarerex.auditingSQLSetting=ON.
CREATE TABLE SCSERVER10.SCAUDINF (
  QQJOB   VARCHAR(10),
  QQUSER  VARCHAR(10),
  QQJNUM  VARCHAR(6),
  USERID  VARCHAR(128),
  APPNAME VARCHAR(32),
  QRYNAME VARCHAR(128),
  QQTIME  TIMESTAMP
);

-- Catalog view data: SP_SCCATALOG_VIEWDATA names it unqualified, so it is found in the
-- session's default schema (see SET DATABASE DEFAULT INITIAL SCHEMA at the end).
CREATE TABLE SCSERVER10.SCSQLVIEWS (
  VUCOLLECT VARCHAR(128) NOT NULL,
  VUNAME    VARCHAR(128) NOT NULL,
  VUCRTID   VARCHAR(128),
  VUCRTDATE TIMESTAMP,
  VUCHGID   VARCHAR(128),
  VUCHGDATE TIMESTAMP,
  VUDSPTXT  VARCHAR(32000),
  VUSTATUS  CHAR(1)
);

-- Stand-ins for the IBM i programs that ShowCaseCustomizer.initializeConnection calls on every
-- connection (CALL SP_SET_GID(user, key), then SELECT ... FROM TABLE(JOB_GID_PROFILE_LIST())).
-- On the IBM i they give the job the user's additive group profiles; here they do nothing and
-- return no groups.
CREATE PROCEDURE SCSERVER10.SP_SET_GID(IN USERNAME CHAR(10), INOUT GIDKEY VARCHAR(32))
  SET GIDKEY = GIDKEY;

CREATE FUNCTION SCSERVER10.JOB_GID_PROFILE_LIST()
  RETURNS TABLE(GROUPNAME VARCHAR(10))
  READS SQL DATA
  RETURN TABLE(SELECT CAST(NULL AS VARCHAR(10)) FROM (VALUES(0)) WHERE 1 = 0);

-- Stand-in for the IBM i program SPISAUTLIB, which
-- CollectionSecurityManagerImpl.isAuthorizedToLibrary calls for a user without *ALLOBJ (user,
-- catalog, library, authority; the caller reads only the fifth parameter, Y = authorized). Here the
-- answer is Y when the library exists as a schema, N otherwise.
CREATE PROCEDURE SCSERVER10.SPISAUTLIB(IN USERNAME CHAR(10), IN CATALOGNAME CHAR(19),
    IN LIBRARYNAME CHAR(20), IN AUTHORITY INTEGER, OUT AUTHORIZED CHAR(1))
  READS SQL DATA
  SET AUTHORIZED = CASE WHEN EXISTS(SELECT 1 FROM INFORMATION_SCHEMA.SCHEMATA
    WHERE SCHEMA_NAME = TRIM(LIBRARYNAME)) THEN 'Y' ELSE 'N' END;

-- Stand-in for the IBM i program SPBASEFILE, which SCSecurityManager.isLF calls for row rules
-- (file, library; out base file, base library, and a fifth value the caller does not read). A
-- view over one table, the logical file here, answers that table; any other object is its own
-- base file.
CREATE PROCEDURE SCSERVER10.SPBASEFILE(IN FILENAME CHAR(10), IN LIBRARYNAME CHAR(10),
    OUT BASEFILE VARCHAR(128), OUT BASELIBRARY VARCHAR(128), OUT UNUSED CHAR(10))
  READS SQL DATA
  SET (BASEFILE, BASELIBRARY) = (SELECT
      CASE WHEN COUNT(*) = 1 THEN MAX(TABLE_NAME) ELSE TRIM(FILENAME) END,
      CASE WHEN COUNT(*) = 1 THEN MAX(TABLE_SCHEMA) ELSE TRIM(LIBRARYNAME) END
    FROM INFORMATION_SCHEMA.VIEW_TABLE_USAGE
    WHERE VIEW_SCHEMA = TRIM(LIBRARYNAME) AND VIEW_NAME = TRIM(FILENAME));

-- Unqualified names of new sessions resolve in the install library, as the library list does on
-- the IBM i.
SET DATABASE DEFAULT INITIAL SCHEMA SCSERVER10;
