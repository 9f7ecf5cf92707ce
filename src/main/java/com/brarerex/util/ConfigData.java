/*
 * Holds key/value settings read from a properties-style text file, with optional bracketed
 * [stanza] sections each kept in its own Properties table. load() compares the file's modification
 * time with the one recorded and reparses only when the file is newer, using one of two private
 * character parsers. Those parsers put entries before the first stanza header into ivProps and
 * later entries into the current stanza's table. Getters read those tables and, when auto reload
 * is on, call load() first so an edited file is picked up. Objects can also be built from a
 * Properties, cloned deeply, serialized field by field and written back with reWrite().
 */
package com.brarerex.util;

import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Properties;

public class ConfigData implements Externalizable, Cloneable {

  static final String COPYRIGHT = "Copyright 1999-2006 Example Analytics Co";
  
  static final long serialVersionUID = -2507335477961652454L;

  /**
   * Entries outside any stanza; stays null after the no-argument constructor until clone() or
   * readExternal assigns it.
   */
  protected Properties ivProps = null;
  /**
   * Maps each stanza name (String) to its Properties table; a header repeated in the file replaces
   * the earlier table under that name.
   */
  protected java.util.Hashtable  i_stanzaProps = new java.util.Hashtable();   
  protected String ivFileName = null;
  /**
   * Modification time at the last successful load; -1 means never loaded, so the first load()
   * always reads because File.lastModified() is never negative.
   */
  protected long ivLastModified = -1;
  /**
   * When true, getValue and getStanzaValue call load() before each lookup.
   */
  protected boolean ivAutoReload = false;

  
  /**
   * Leaves ivProps and ivFileName null; used by clone() and by deserialization, which needs a
   * public no-argument constructor.
   */
  public ConfigData() {
  }
  /**
   * Loads fn at once with auto reload off; a missing or unreadable file propagates the IOException
   * and no object is returned.
   */
  public ConfigData(String fn) throws IOException{
    ivFileName = fn;
    ivProps = new Properties();
    load();
  }


  /**
   * props becomes the defaults of a new table, so lookups fall through to props and later changes
   * to props stay visible, while setValue writes only into the wrapper. With no file name, load()
   * does nothing.
   */
  public ConfigData(Properties props){
    ivFileName = null;
    ivProps = new Properties(props);
    ivAutoReload = false;
  }

  /**
   * Puts props, as defaults of a new table, under the given stanza and leaves the global table
   * empty; a null or empty stanza name drops props entirely.
   */
  public ConfigData(String stanza, Properties props){
    ivFileName = null;
    ivProps = new Properties();
    if (stanza != null && stanza.length() > 0) {
      i_stanzaProps.put(stanza, new Properties(props));
    }
    ivAutoReload = false;
  }



  /**
   * Like ConfigData(String) but also sets whether getters reload before each lookup.
   */
  public ConfigData(String fn, boolean autoReload) throws IOException{
    ivFileName = fn;
    ivAutoReload = autoReload;
    ivProps = new Properties();
    load();
  }

  /**
   * Reparses only when the file's time is newer than the one recorded, so auto-reloading getters
   * cost one file stat per call while the file is unchanged. A file that disappears reports time
   * 0, older than any recorded time, so the last loaded values stay in place.
   */
  public void load() throws IOException{

    // Objects built from a Properties have no file and nothing to reload.
    if (ivFileName == null) {
      return;
    }
                  
    File f = new File(ivFileName);        
    if(ivLastModified < f.lastModified()){
      // A read that throws restores the previous values and timestamp, so the next load() tries
      // again.
      long prevModified = ivLastModified;
      Properties prevProps = ivProps;
      // A shallow copy is enough: clear() below only drops map entries and parsing inserts fresh
      // Properties tables, so the old stanza tables stay intact for a restore.
      java.util.Hashtable prevStanzas = (java.util.Hashtable)i_stanzaProps.clone();
      // Recorded before reading so a successful parse keeps the time that was checked; the catch
      // block puts the old value back on failure.
      ivLastModified = f.lastModified();
        ivProps = null;
      ivProps = new Properties();
      i_stanzaProps.clear();	
      FileInputStream fs = null;
      try {
      fs = new java.io.FileInputStream(f);
            
      // A file whose name ends in custaut.properties is decoded with the Cp037 charset; any other
      // file goes through the one-argument parser, which uses the platform default charset.
      if (ivFileName.endsWith("custaut.properties")) {
        load(fs,"Cp037");
      }
	    else
	    {
        load(fs);
      }
      } catch (IOException e) {
        ivProps = prevProps;
        i_stanzaProps = prevStanzas;
        ivLastModified = prevModified;
        if (fs != null) {
          try { fs.close(); } catch (IOException ce) { }
        }
        throw e;
      }
       
      // On success the stream is closed here; on failure the catch block closes it before
      // rethrowing.
      fs.close();
      fs = null;
      
              
    }
    f = null;
  }

  /**
   * Single-pass parser: each turn of the outer loop looks at ch, a one-character lookahead, and
   * either stops at EOF, skips a blank or comment line, opens a stanza, or reads one key and value
   * into currentProperties. buf is shared by keys, values and stanza names, doubling from 80 chars
   * when full, and its size persists for the whole stream. Escapes are decoded only in values,
   * never in keys.
   */
  private void load(InputStream pin) throws IOException {
    int buflen = 80;
    char buf[] = new char[buflen];
    int bufindx = 0;
    int ch = 0;
    // Entries go into the global table until the first [stanza] header switches this to that
    // stanza's table.
    Properties currentProperties = ivProps;

    InputStreamReader in = new InputStreamReader(pin);
    ch = in.read();



    while (true) {

      switch (ch) {


        // Any other character starts a key; a line beginning with = or : gives an empty key.
        default: /* build a key */

          bufindx = 0;

          /* read chars until the "=" or ":" */
          while ((ch >= 0) &&
              (ch != '=') &&
              (ch != ':') &&
              (ch != '\n') &&
              (ch != '\r')) {

            if (bufindx >= buflen) {
              buflen *= 2;
              char nbuf[] = new char[buflen];
              System.arraycopy(buf,0,nbuf,0,buf.length);
              buf = nbuf;
            }

            buf[bufindx++] = (char)ch;
            ch = in.read();
          }

          /* if there's a ":" or a "=" then skip the token */
          if ( (ch == '=') || (ch == ':') ) {
            ch = in.read();
          }

          /* skip whitespace after the token */
          while ((ch == ' ') || (ch == '\t')) {
            ch = in.read();
          }

          // trim() drops blanks before the separator, so "port = 80" yields key "port". A line
          // with no separator makes the whole line the key with an empty value.
          String key = new String(buf,0,bufindx).trim();


          /* read chars until \n, \r or EOF*/
          bufindx = 0;
          while ((ch >= 0) &&
              (ch != '\n') &&
              (ch != '\r')) {

            // next holds the character after the one being stored, so escape handling can consume
            // extra input and still leave the loop one character ahead.
            int next = 0;

            switch(ch) {

              default:
                next = in.read();
                break;

              case '\\':

                // The character after a backslash picks the escape; the continue statements in
                // this switch restart the value loop with ch already positioned, storing nothing.
                switch (ch = in.read()) {

                  // Backslash-newline continues the value on the next line, dropping that line's
                  // leading blanks.
                  case '\n':
                    /* skip whitespace after another \n or \r\n if appropriate */
                    do {
                      ch = in.read();
                    } while ((ch == ' ') || (ch == '\t'));
                    continue; /* jump back to the while () loop */

                  case '\r':
                    /* only \r\n, or \r followed by a blank, continues the line */
                    if ( ((ch = in.read()) != '\n') && (ch != ' ') && (ch != '\t') ) {
                      // Otherwise the backslash and \r are dropped and reading goes on with this
                      // character as part of the same value.
                      continue;
                    }
                    /* skip whitespace after another \n or \r\n if appropriate */
                    while ((ch = in.read()) == ' ' || ch == '\t');
                    continue; /* jump back to the while () loop */

                    /* special escaped characters */
                  case 'r':
                    ch = '\r'; next = in.read(); break;
                  case 'n':
                    ch = '\n'; next = in.read(); break;
                  case 't':
                    ch = '\t'; next = in.read(); break;

                    /* unicode characters */
                  case 'u': {
                              int d = 0;
                              while ((ch = in.read()) == 'u');
                        findhex:
                        for (int i = 0; i < 4; i++) {
                          // Reading next before testing ch keeps the lookahead one character past
                          // the digit being examined.
                          next = in.read();
                          switch (ch) {

                            /* decimal 0-9 */
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9': d = (d << 4) + ch - '0';
                        break;  /* keep looking for hex */

                            /* hex a-f */
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f': d = (d << 4) + 10 + ch - 'a';
                        break;  /* keep looking for hex */

                            /* hex A-F */
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F': d = (d << 4) + 10 + ch - 'A';
                        break;  /* keep looking for hex */


                            /* not a hex digit */
                            default:
                        // A non-hex character ends the escape early, using the digits seen so far
                        // as the value.
                        break findhex;
                          }

                          ch = next;
                        } // end -- for
                        // d replaces ch so the shared store step below appends the decoded
                        // character.
                        ch = d; break;
                            } //end - block

                    /* any other escaped character stands for itself */
                  default:
                    next = in.read();
                    break;
                            } //end - switch (ch)

                          }

                        // Same doubling as in the key loop: 80, 160, 320 characters and so on.
                        if (bufindx >= buflen) {

                              buflen *= 2;
                              char nbuf[] = new char[buflen];
                          System.arraycopy(buf,0,nbuf,0,buf.length);
                              buf = nbuf;
                            }

                        buf[bufindx++] = (char)ch;
                        ch = next;

                        } // end -- while()

                      // Leading blanks were skipped before the loop and trim() drops trailing
                      // ones; a repeated key overwrites the earlier value in the same table.
                      String val = new String(buf,0,bufindx).trim();
                      currentProperties.put(key,val);
                    // Restarts the outer loop with ch on the line terminator or EOF.
                    continue;


                      // End of input ends the parse; everything read so far is already stored.
                      case -1:
                      return;
                      // Blank lines and blanks before an entry are skipped one character at a
                      // time.
                      case '\n':
                      case '\r':
                      case '\t':
                      case ' ':
                      ch = in.read();
                      continue;

                      //Check for comments ie. #, ! or /
                      case '#':
                      // Only a first character of #, ! or / marks a comment; the same characters
                      // later in a line are ordinary text.
                      case '!':
                      case '/':
                      /* skip to the end of the line */
                      do {
                          ch = in.read();
                        } while ( (ch >= 0) && (ch != '\n') && (ch != '\r') );
                      continue;

                      // Text up to ] becomes the stanza name, untrimmed; without a ] the rest of
                      // the file becomes the name. A fresh table replaces any earlier stanza of
                      // that name and takes the entries that follow.
                      case '[':  /* stanza */

                    ch = in.read();
                    bufindx = 0;
                    while (ch >= 0 && ch != ']') {
                      if (bufindx >= buflen) {
                          buflen *= 2;
                          char nbuf[] = new char[buflen];
                          System.arraycopy(buf,0,nbuf,0,buf.length);
                          buf = nbuf;
                        }
                          
                                  
                      buf[bufindx++] = (char) ch;
                      ch = in.read();
                      }
                                    
                    String stanza = new String(buf,0,bufindx);
                    currentProperties = new Properties();
                                        
                    i_stanzaProps.put(stanza, currentProperties);
                    // Skips the ] itself; any text after it on the same line is parsed as the
                    // start of an entry.
                    ch = in.read();
                    continue;

                  }
                }



              }

            /**
             * Same grammar as load(InputStream); only the reader's charset differs, so a change to
             * the parsing rules has to be made in both methods.
             */
            private void load(InputStream pin, String charSet) throws IOException {
              int buflen = 80;
              char buf[] = new char[buflen];
              int bufindx = 0;
              int ch = 0;
              Properties currentProperties = ivProps;

              // An unknown charset name makes this constructor throw UnsupportedEncodingException,
              // an IOException, which load() answers by restoring the previous values.
              InputStreamReader in = new InputStreamReader(pin, charSet);
              ch = in.read();



              while (true) {

                switch (ch) {


                  default: /* build a key */

                    bufindx = 0;

                    /* read chars until the "=" or ":" */
                    while ((ch >= 0) &&
                        (ch != '=') &&
                        (ch != ':') &&
                        (ch != '\n') &&
                        (ch != '\r')) {

                      if (bufindx >= buflen) {
                        buflen *= 2;
                        char nbuf[] = new char[buflen];
                        System.arraycopy(buf,0,nbuf,0,buf.length);
                        buf = nbuf;
                      }

                      buf[bufindx++] = (char)ch;
                      ch = in.read();
                    }

                    /* if there's a ":" or a "=" then skip the token */
                    if ( (ch == '=') || (ch == ':') ) {
                      ch = in.read();
                    }

                    /* skip whitespace after the token */
                    while ((ch == ' ') || (ch == '\t')) {
                      ch = in.read();
                    }

                    String key = new String(buf,0,bufindx).trim();


                    /* read chars until \n, \r or EOF*/
                    bufindx = 0;
                    while ((ch >= 0) &&
                        (ch != '\n') &&
                        (ch != '\r')) {

                      int next = 0;

                      switch(ch) {

                        default:
                          next = in.read();
                          break;

                        case '\\':

                          switch (ch = in.read()) {

                            case '\n':
                              /* skip whitespace after another \n or \r\n if appropriate */
                              do {
                                ch = in.read();
                              } while ((ch == ' ') || (ch == '\t'));
                              continue; /* jump back to the while () loop */

                            case '\r':
                              /* only \r\n, or \r followed by a blank, continues the line */
                              if ( ((ch = in.read()) != '\n') && (ch != ' ') && (ch != '\t') ) {
                                continue;
                              }
                              /* skip whitespace after another \n or \r\n if appropriate */
                              while ((ch = in.read()) == ' ' || ch == '\t');
                              continue; /* jump back to the while () loop */

                              /* special escaped characters */
                            case 'r':
                              ch = '\r'; next = in.read(); break;
                            case 'n':
                              ch = '\n'; next = in.read(); break;
                            case 't':
                              ch = '\t'; next = in.read(); break;

                              /* unicode characters */
                            case 'u': {
                                        int d = 0;
                                        while ((ch = in.read()) == 'u');
                                  findhex:
                                  for (int i = 0; i < 4; i++) {
                                    next = in.read();
                                    switch (ch) {

                                      /* decimal 0-9 */
                                      case '0':
                                      case '1':
                                      case '2':
                                      case '3':
                                      case '4':
                                      case '5':
                                      case '6':
                                      case '7':
                                      case '8':
                                      case '9': d = (d << 4) + ch - '0';
                                  break;  /* keep looking for hex */

                                      /* hex a-f */
                                      case 'a':
                                      case 'b':
                                      case 'c':
                                      case 'd':
                                      case 'e':
                                      case 'f': d = (d << 4) + 10 + ch - 'a';
                                  break;  /* keep looking for hex */

                                      /* hex A-F */
                                      case 'A':
                                      case 'B':
                                      case 'C':
                                      case 'D':
                                      case 'E':
                                      case 'F': d = (d << 4) + 10 + ch - 'A';
                                  break;  /* keep looking for hex */


                                      /* not a hex digit */
                                      default:
                                  break findhex;
                                    }

                                    ch = next;
                                  } // end -- for
                                  ch = d; break;
                                      } //end - block

                              /* any other escaped character stands for itself */
                            default:
                              next = in.read();
                              break;
                                      } //end - switch (ch)

                                    }

                                  if (bufindx >= buflen) {

                                        buflen *= 2;
                                        char nbuf[] = new char[buflen];
                                    System.arraycopy(buf,0,nbuf,0,buf.length);
                                        buf = nbuf;
                                      }

                                  buf[bufindx++] = (char)ch;
                                  ch = next;

                                  } // end -- while()

                                String val = new String(buf,0,bufindx).trim();
                                currentProperties.put(key,val);
                              continue;


                                case -1:
                                return;
                                case '\n':
                                case '\r':
                                case '\t':
                                case ' ':
                                ch = in.read();
                                continue;

                                //Check for comments ie. #, ! or /
                                case '#':
                                case '!':
                                case '/':
                                /* skip to the end of the line */
                                do {
                                    ch = in.read();
                                  } while ( (ch >= 0) && (ch != '\n') && (ch != '\r') );
                                continue;

                                case '[':  /* stanza */

                              ch = in.read();
                              bufindx = 0;
                              while (ch >= 0 && ch != ']') {
                                if (bufindx >= buflen) {
                                    buflen *= 2;
                                    char nbuf[] = new char[buflen];
                                    System.arraycopy(buf,0,nbuf,0,buf.length);
                                    buf = nbuf;
                                  }


                                buf[bufindx++] = (char) ch;
                                ch = in.read();
                                }

                              String stanza = new String(buf,0,bufindx);
                              currentProperties = new Properties();

                              i_stanzaProps.put(stanza, currentProperties);
                              ch = in.read();
                              continue;

                            }
                          }



                        }

                      /**
                       * A name that is already set, by a constructor, an earlier call or
                       * deserialization, is kept; setting a name does not load the file.
                       */
                      public void setFileName(String fileName){
                        if ( ivFileName == null ) {
                          ivFileName = fileName;
                        }
                      }

                      public String getFileName(){
                        return ivFileName;
                      }

                      public void setAutoReload(boolean autoReload){
                        ivAutoReload = autoReload;
                      }

                      public boolean getAutoReload(){
                        return ivAutoReload;
                      }

                      /**
                       * With auto reload on, a failed reload is ignored and values from the last
                       * good load are returned. Stanza tables are never consulted; a missing key
                       * gives null.
                       */
                      public String getValue(String key){
                        if (ivAutoReload){
                          try{
                            load();
                            } catch(IOException e){}
                          }
                          String value = ivProps.getProperty(key);
                          return value;
                        }

                      /**
                       * The default applies only when the key is absent; a key with an empty value
                       * returns the empty string.
                       */
                      public String getValue(String key, String defaultValue) {
                          String value = getValue(key);
                          if ( value == null ) {
                            value = defaultValue;
                          }

                          return value;
                        }

                      /**
                       * Changes memory only; the file is not written, and an auto reload after the
                       * file changes replaces this value.
                       */
                      public void setValue(String key, String value){
                    ivProps.setProperty(key, value);
              }

              /**
               * The names include those from a defaults table passed to the Properties
               * constructor.
               */
              public Enumeration getEnumeration(){
                return ivProps.propertyNames();
              }

              /**
               * Lists only the global entries, not the stanza tables.
               */
              public void trace(PrintStream ps){
                ivProps.list(ps);
              }

              /**
               * A null or empty stanza reads the global table through getValue, which may call
               * load() a second time, cheap while the file is unchanged. An unknown stanza gives
               * null without falling back to the global table.
               */
              public String getStanzaValue(String stanza, String key){

                if (ivAutoReload){
                  try{
                    load();
                    } catch(IOException e){}
                  }

                  String value = null;

                  if ((stanza == null) || (stanza.length() == 0)) {
                      value = getValue(key);
                    }
                  else {
                    Properties props = (Properties)i_stanzaProps.get(stanza);
                    if (props != null) {
                      value = props.getProperty(key);
                    }
                  }
                  return value;
                }

              public String getStanzaValue(String stanza, String key, String defaultValue){

                  String value = getStanzaValue(stanza, key);
                  if ( value == null ) {
                    value = defaultValue;
                  }

                  return value;
                }

              public void setStanzaValue(String stanza, String key, String value) {

                  if ((stanza == null) || (stanza.length() == 0)) {
                    }
                  else {
                    Properties props = (Properties)i_stanzaProps.get(stanza);
                    if (props == null) {
                      props = new Properties();
                      // The stanza table is created on first use, so a later getStanzas() includes
                      // it.
                      i_stanzaProps.put(stanza, props);
                    }

                    props.put(key, value);
                  }
                }

              /**
               * Unlike getStanzaValue, only null selects the global table; an empty string is
               * looked up as a stanza name. An unknown stanza gives null rather than an empty
               * enumeration.
               */
              public Enumeration getEnumeration(String stanza){
                if ( stanza == null ) {
                  return ivProps.propertyNames();
                }
                else {
                  Properties props = (Properties)i_stanzaProps.get(stanza);
                  if (props != null) {
                    return props.propertyNames();
                  }
                  else {
                      return null;
                    }
                }
              }




              /**
               * Keys of the stanza map, in hash order rather than file order.
               */
              public Enumeration getStanzas(){
                return i_stanzaProps.keys();
              }


              /**
               * Reads fields in exactly the order writeExternal writes them; the boolean before
               * the file name records whether one was present.
               */
              public void readExternal(ObjectInput in)
              throws IOException, ClassNotFoundException {

                  ivProps = (Properties)in.readObject();
                  i_stanzaProps = (java.util.Hashtable)in.readObject();
                  if(in.readBoolean() == true){
                    ivFileName = in.readUTF();
                  }
                  ivLastModified = in.readLong();
                  ivAutoReload = in.readBoolean();
                }


              public void writeExternal(ObjectOutput out)
              throws IOException {

                  out.writeObject(ivProps);
                  out.writeObject(i_stanzaProps);

                  // writeUTF cannot take null, so a presence flag precedes the name.
                  if(ivFileName == null){
                    out.writeBoolean(false);
                  }
                  else{
                    out.writeBoolean(true);
                    out.writeUTF(ivFileName);
                  }
                  out.writeLong(ivLastModified);
                  out.writeBoolean(ivAutoReload);
                }

              /**
               * Rebuilds the file from the stanza tables, truncating the old contents; entries
               * outside any stanza are not written, and stanzas appear in hash-map order. Each
               * entry becomes a name=value line, encoded with the platform default charset.
               */
              public void reWrite() throws IOException {
                if (ivFileName == null) {
                  throw new IOException("Output file not set");
                }
                FileOutputStream fos = new FileOutputStream(this.ivFileName, false);

                StringBuffer outputBuff = new StringBuffer();
                Properties stanzaProps = null;
                String stanzaName = null;
                Enumeration stanzas = i_stanzaProps.keys();
                while (stanzas.hasMoreElements()) {
                  stanzaName = (String)stanzas.nextElement();
                  outputBuff.append("[").append(stanzaName).append("]\n");

                  stanzaProps = (Properties)i_stanzaProps.get(stanzaName);
                  Enumeration props = stanzaProps.propertyNames();
                  String propName = null;
                  String propValue = null;
                  while (props.hasMoreElements()) {
                    propName = (String)props.nextElement();
                    propValue = stanzaProps.getProperty(propName);
                    outputBuff.append(propName).append("=").append(propValue).append("\n");
                  }

                  outputBuff.append("\n");
                }

                fos.write(outputBuff.toString().getBytes());
                fos.close();
                fos = null;
              }

              /**
               * Copies through propertyNames and getProperty, so entries from a defaults table
               * become plain entries in the copy; a null source gives null.
               */
              private Properties copyProperties(Properties source) {
                Properties target = null;
                if (source != null) {
                  target = new Properties();
                  String propName = null;
                  String propValue = null;
                  Enumeration e = source.propertyNames();
                  while (e.hasMoreElements()) {
                    propName = (String)e.nextElement();
                    propValue = source.getProperty(propName);
                    target.setProperty(propName, propValue);
                  }
                }

                return target;
              }


              /**
               * Deep copy: every table is rebuilt through copyProperties, so edits to the clone do
               * not reach this object. ivLastModified is carried over, so the clone reloads only
               * when the file changes after this object's last load.
               */
              public Object clone() {
                ConfigData clone = new ConfigData();

                if (this.ivProps != null) {
                  clone.ivProps = copyProperties(this.ivProps);
                }

                Properties stanzaProps = null;

                String stanzaName;
                Enumeration stanzas = this.i_stanzaProps.keys();
                while (stanzas.hasMoreElements()) {
                  stanzaName = (String)stanzas.nextElement();
                  clone.i_stanzaProps.put(stanzaName, copyProperties((Properties)this.i_stanzaProps.get(stanzaName)));
                }

                if (this.ivFileName != null) {
                  clone.ivFileName = new String(this.ivFileName);
                }

                clone.ivLastModified = this.ivLastModified;
                clone.ivAutoReload = this.ivAutoReload;

                return clone;
              }




              /**
               * Manual check: loads the named file (test.properties by default) and, for each byte
               * read from standard input until 'x', looks up every global key; the values are
               * discarded and only the prompt is printed.
               */
              public static void main(String[] s){

                String fn = "test.properties";
                if (s.length > 0) fn = s[0];

                try {
                  ConfigData p = new ConfigData(fn);
                  int ch = 0;

                  while ( (ch = System.in.read()) != 'x'){
                    Enumeration enumeration = p.getEnumeration();
                    String key;
                    while(enumeration.hasMoreElements()){
                      key = enumeration.nextElement().toString();
                      p.getValue(key);
                    }
                    System.out.println("Hit enter to continue...");
                  }
                }
              catch (IOException e) {
                  System.out.println(e.toString());
                }
            }
    }
