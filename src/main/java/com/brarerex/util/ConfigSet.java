/*
 * Layers several ConfigData files so that later ones override earlier ones: lookups scan the list
 * from the last element back to the first and return the first hit. An optional current stanza,
 * set with setStanza, is tried before each layer's global entries. The first file named at
 * construction has to load, while later ones that fail are skipped; addConfig and removeConfig
 * change the layers afterwards. setAutoReload and load() are forwarded to every layer.
 */
package com.brarerex.util;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ConfigSet implements Externalizable, Cloneable {


      static final String COPYRIGHT = "Copyright Sample Labs Ltd 1998, 2000";
      static final long serialVersionUID = -4927006612239175062L;


      /**
       * Layers in priority order, lowest first; stays null after the no-argument constructor until
       * filled.
       */
      protected java.util.Vector ivConfigs;
      protected boolean ivAutoReload = false;
      /**
       * Stanza consulted by getValue and setValue; null means global entries only.
       */
      protected String  i_stanza = null;

      public ConfigSet() {}

      public ConfigSet(String parent, String child) throws IOException {
        String[] names = new String[2];
        names[0] = parent;
        names[1] = child;
        init(names);
      }

      public ConfigSet(String parent, String child, boolean autoReload) throws IOException {
        // Set before init() so that each ConfigData is created with this flag.
        this.ivAutoReload = autoReload;
        String[] names = new String[2];
        names[0] = parent;
        names[1] = child;
        init(names);
      }

      public ConfigSet(String[] names) throws IOException {
        init(names);
      }

      public ConfigSet(String[] names, boolean autoReload) throws IOException {
        this.ivAutoReload = autoReload;
        init(names);
      }

      /**
       * Wraps one existing object without changing its auto reload setting; this set's own flag
       * stays false.
       */
      public ConfigSet(ConfigData config) {
        ivConfigs = new java.util.Vector(1);
        ivConfigs.addElement(config);
      }

      /**
       * Shares the same ConfigData objects with config rather than copying them, so loads and
       * edits show through both sets; the auto reload flag is not copied.
       */
      public ConfigSet(ConfigSet config) {
        ivConfigs = new java.util.Vector(config.getSize());
        for (int i = 0; i < config.getSize(); i++) {
            ivConfigs.addElement(config.ivConfigs.elementAt(i));
          }
        i_stanza = config.getStanza();
        }

        /**
         * names[0] must load or its IOException propagates and construction fails; later files
         * that cannot be read, such as missing ones, are left out, so the list can be shorter than
         * names. Each layer gets this set's auto reload flag.
         */
        private void init(String[] names)  throws IOException {
          ConfigData cd = null;
          this.ivConfigs = new java.util.Vector(names.length);
          cd = new ConfigData(names[0], this.ivAutoReload);
          ivConfigs.addElement(cd);
          for (int i = 1; i < names.length; i++) {
            try {
              cd =  new ConfigData(names[i], this.ivAutoReload);
              ivConfigs.addElement(cd);
            }
            catch (java.io.FileNotFoundException f) {
            }
            catch (IOException e) {
            }
          }
        }

        /**
         * Each layer rereads its file only if that file changed; the first failure stops the loop
         * and propagates.
         */
        public void load() throws IOException {
          for (int i = 0; i < ivConfigs.size(); i++) {
            ConfigData cd = (ConfigData)ivConfigs.elementAt(i);
            cd.load();
          }
        }

        /**
         * A file that cannot be read is dropped without notice; a new file goes on top and
         * overrides all earlier layers.
         */
        public void addConfig(String config){
          try {
            ConfigData cd = new ConfigData(config, this.ivAutoReload);
            ivConfigs.addElement(cd);
          }
          catch (IOException e) {
            //unable to get the file -- just toss it out
          }
        }

        /**
         * Replaces the object's own auto reload flag with this set's.
         */
        public void addConfig(ConfigData config){
          ivConfigs.addElement(config);
          config.setAutoReload(this.ivAutoReload);
        }

        /**
         * Removes only the first layer with exactly that file name.
         */
        public void removeConfig(String config){
          ConfigData cd = null;
          for (int i = 0; i < ivConfigs.size(); i++) {
            cd = (ConfigData)ivConfigs.elementAt(i);
            if (cd.getFileName().equals(config)) {
              ivConfigs.removeElementAt(i);
              return;
            }
          }
        }

        public void removeConfig(ConfigData config){
          ivConfigs.removeElement((Object)config);
        }

        public void removeConfig(int config){
          ivConfigs.removeElementAt(config);
        }

        public int getSize(){
          return ivConfigs.size();
        }

        public void setAutoReload(boolean autoReload){
          this.ivAutoReload = autoReload;
          for(int i=0; i<ivConfigs.size(); i++){
              ConfigData cd = (ConfigData)ivConfigs.elementAt(i);
            cd.setAutoReload(autoReload);
          }
        }

        public boolean getAutoReload(){
          return this.ivAutoReload;
        }

        public void setStanza(String stanza) {
            this.i_stanza = stanza;
          }

          public String getStanza() {
            return i_stanza;
          }

          /**
           * For each layer from top to bottom, the current stanza is tried before the global
           * entries, so a top layer's global value beats a lower layer's stanza value. Example:
           * layers {parent, child}, stanza s, parent has [s] k=2 and child has global k=1: child
           * answers 1 before parent is reached. With no stanza both calls read the same global
           * table.
           */
          public String getValue(String key){
            String value = null;
            ConfigData dataValue = null;
            for(int i=ivConfigs.size() - 1; i>=0; i--){
                  dataValue = (ConfigData)ivConfigs.elementAt(i);

              value = dataValue.getStanzaValue(this.i_stanza, key);
              if (value != null) {
                return value;
              }

                  value = dataValue.getValue(key);
                  if (value != null){

                      return value;
                    }
                }

                return null;
              }

              public String getValue(String key, String defaultValue) {
                  String value = getValue(key);
                  if ( value == null ) {
                    value = defaultValue;
                  }

                  return value;
                }

                /**
                 * Writes into every layer, not just the top, so the value wins whichever layer
                 * held the key; with a stanza set, only that stanza's table in each layer gets it,
                 * created where missing.
                 */
                public void setValue(String key, String value) {
                  ConfigData dataValue = null;
                  for (int i = ivConfigs.size() - 1; i >= 0; i--) {
                        dataValue = (ConfigData)ivConfigs.elementAt(i);
                    dataValue.setStanzaValue(i_stanza, key, value);
                    if (i_stanza == null) {
                      dataValue.setValue(key, value);
                    }
                  }
                }

                /**
                 * Searches only the named stanza across layers, top first, and skips global
                 * entries unless stanza is null or empty, in which case each layer falls back to
                 * its global table.
                 */
                public String getStanzaValue(String stanza, String key){
                  String value = null;
                  ConfigData dataValue = null;

                  //hit up the same stanza from each file from last to first
                  for(int i=ivConfigs.size() - 1; i>=0; i--){
                    dataValue = (ConfigData)ivConfigs.elementAt(i);

                    value = dataValue.getStanzaValue(stanza, key);
                    if (value != null) {
                        return value;
                      }
                  }

                  return null;
                }

                public String getStanzaValue(String stanza, String key, String defaultValue) {
                  String value = getStanzaValue(stanza, key);
                  if ( value == null ) {
                    value = defaultValue;
                  }

                  return value;
                }


                /**
                 * The current stanza comes first, even when null, followed by each layer's stanza
                 * names from the top layer down; a name found in several layers appears once per
                 * layer.
                 */
                public java.util.Enumeration getStanzas(){
                  java.util.Vector stanzas = new java.util.Vector();
                  String stanzaName;

                  stanzas.addElement((Object)this.i_stanza);

                  // now iterate through the config files and get the stanza names
                  ConfigData dataValue = null;
                  java.util.Enumeration e = null;

                  for(int i=ivConfigs.size() - 1; i>=0; i--){
                    dataValue = (ConfigData)ivConfigs.elementAt(i);

                    e = dataValue.getStanzas();

                    while(e.hasMoreElements()){
                      stanzaName = (String)e.nextElement();
                      if (!stanzaName.equals(i_stanza)) {
                        stanzas.addElement((Object)stanzaName);
                      }
                    }

                  }

                  return stanzas.elements();
                }



                /**
                 * Must read in the order writeExternal writes: count, layers, auto reload flag,
                 * then a presence flag before the stanza. A zero count leaves ivConfigs untouched.
                 */
                public void readExternal(ObjectInput in)
                throws IOException, ClassNotFoundException {
                  int length = in.readInt();
                  if(length > 0){
                    ivConfigs = new java.util.Vector(length);
                    for(int i=0; i< length; i++){
                        ivConfigs.addElement(in.readObject());
                      }
                  }
                  this.ivAutoReload = in.readBoolean();
                  if(in.readBoolean() == true){
                      i_stanza = in.readUTF();
                    }
                  }


                public void writeExternal(ObjectOutput out)
                throws IOException {
                  int length = ivConfigs.size();
                  out.writeInt(length);
                  if(length > 0){
                    for(int i=0; i< length; i ++){
                      out.writeObject(ivConfigs.elementAt(i));
                    }
                  }

                  out.writeBoolean(this.ivAutoReload);
                  if (i_stanza == null) {
                    out.writeBoolean(false);
                  }
                  else {
                    out.writeBoolean(true);
                    out.writeUTF(i_stanza);
                  }

                }

                /**
                 * Clones each layer deeply, unlike the copy constructor; an empty or null layer
                 * list leaves the clone's list null.
                 */
                public Object clone() {
                    ConfigSet clone = new ConfigSet();

                    ConfigData configData = null;
                    ConfigData configDataClone = null;

                    if ((this.ivConfigs != null) && (this.ivConfigs.size() > 0)) {
                      clone.ivConfigs = new java.util.Vector(this.ivConfigs.size());
                      for(int i=0; i< this.ivConfigs.size(); i++){
                        configData = (ConfigData)this.ivConfigs.elementAt(i);
                        configDataClone = (ConfigData)configData.clone();
                        clone.ivConfigs.addElement(configDataClone);
                      }
                    }
                    clone.ivAutoReload = this.ivAutoReload;

                    if (this.i_stanza != null) {
                      clone.i_stanza = new String(this.i_stanza);
                    }

                    return clone;
                }


                /**
                 * Manual check of override order: parent.properties must exist and the other two
                 * may be missing; the common key prints the value from the highest layer that has
                 * it.
                 */
                public static void main(String[] args) {
                  String parent = "parent.properties";
                  String child = "child.properties";
                  String grandchild = "grandchild.properties";
                  String[] names = new String[3];
                  names[0] = parent;
                  names[1] = child;
                  names[2] = grandchild;
                  try {
                    ConfigSet cs = new ConfigSet(names);
                    System.out.println("parent key: " + cs.getValue("parent"));
                    System.out.println("child  key: " + cs.getValue("child"));
                    System.out.println("grandchild key: " + cs.getValue("grandchild"));
                    System.out.println("common key: " + cs.getValue("common"));
                  }
                  catch (Exception e) {
                    System.out.println("EXCEPTION: " + e.toString());
                  }
                }

                /**
                 * Enumerates the ConfigData layers themselves, not file names, lowest priority
                 * first.
                 */
                public java.util.Enumeration getConfigFiles()
                {
                    return ivConfigs.elements();
                }


              }
