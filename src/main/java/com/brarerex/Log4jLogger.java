/*
 * Sends trace text to a rolling log file through a log4j2 configuration built in code from
 * ConfigSet settings. The constructor calls initialize once, which reads the rollover and level
 * settings, builds a RollingFile appender, attaches it to the root logger and to a non-additive
 * serverLog logger, and starts a private LoggerContext. Every print, println and write overload
 * ends in print(String), which logs through that logger.
 */
package com.brarerex;

import com.brarerex.util.ConfigSet;

import java.util.Properties;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.builder.api.AppenderComponentBuilder;
import org.apache.logging.log4j.core.config.builder.api.ComponentBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilderFactory;
import org.apache.logging.log4j.core.config.builder.api.LayoutComponentBuilder;
import org.apache.logging.log4j.core.config.builder.api.LoggerComponentBuilder;
import org.apache.logging.log4j.core.config.builder.api.RootLoggerComponentBuilder;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;
import org.apache.logging.log4j.core.util.OptionConverter;

public class Log4jLogger
    implements LogOutput
{
    private LoggerContext i_ctx;
    /**
     * The serverLog logger taken from i_ctx, used by every output method.
     */
    private Logger i_logger;

    public Log4jLogger(ConfigSet csConfigSet, String conFileName)
    {
        initialize(csConfigSet, conFileName);
    }

    /**
     * Reads brarerex.traceRolloverType (default SIZE), brarerex.traceMaxFileSize,
     * brarerex.traceMaxBackupIndex and JDEDriver.traceLevel, then builds and starts the
     * configuration. Any rollover type other than DATE gets the size-based trigger.
     */
    private void initialize(ConfigSet csConfigSet, String conFileName)
    {
        //check the rollover type
        String traceRolloverTypeWanted = csConfigSet.getValue("brarerex.traceRolloverType", "SIZE");

        //determine size for rollover files in size-based rollover
        String myMaxFileSize = csConfigSet.getValue("brarerex.traceMaxFileSize", String.valueOf(50 * 1024 * 1024));

        //determine number of backup files to keep in size-based rollover
        String myMaxBackupIndex = csConfigSet.getValue("brarerex.traceMaxBackupIndex", String.valueOf(10));

        Properties prop = setCommonProperties(csConfigSet, conFileName);

        //Create the appender based on the rollover type
        //Default is to rollover every 50MB
        long rollOverSize = 50 * 1024 * 1024;
        
        //if rollover type is by size
        //and if upper limit has been set, use that value for size over 50MB
        if (traceRolloverTypeWanted.equalsIgnoreCase("SIZE"))
        {
            // toFileSize reads sizes such as "100MB" and returns 0 for text it cannot parse. Only
            // a value above the 50 MB default replaces it, so "100MB" gives 104857600, while
            // "10MB" or "junk" leaves 52428800.
            if (OptionConverter.toFileSize(myMaxFileSize, 0) > rollOverSize)
            {
                rollOverSize = OptionConverter.toFileSize(myMaxFileSize, 0);
            }
            prop.put("log4j.appender.serverLog", "org.apache.log4j.RollingFileAppender");
            prop.put("log4j.appender.serverLog.MaxFileSize", rollOverSize+"");
            // A count that does not parse as an int, such as "ten", keeps 10.
            int maxBackupIndex = 10;
            try
            {
            	maxBackupIndex = Integer.parseInt(myMaxBackupIndex);
            }
            catch (NumberFormatException e)
            {
            	//Use default
            }
            prop.put("log4j.appender.serverLog.MaxBackupIndex", maxBackupIndex+"");
        }
        //else if rollover type is by date
        else if (traceRolloverTypeWanted.equalsIgnoreCase("DATE"))
        {
            prop.put("log4j.appender.serverLog", "org.apache.log4j.DailyRollingFileAppender");
        }
        
        //Create log4j2 configuration
        ConfigurationBuilder<BuiltConfiguration> builder = ConfigurationBuilderFactory.newConfigurationBuilder();
        AppenderComponentBuilder appenderBuilder = builder.newAppender("logfile", "RollingFile");
        // Each backslash in the path is doubled, so C:\logs\t.log becomes C:\\logs\\t.log. The
        // DATE file pattern uses the path unchanged.
        appenderBuilder.addAttribute("fileName", conFileName.replace("\\", "\\\\"));
        
        if (traceRolloverTypeWanted.equalsIgnoreCase("DATE"))
        {
        	// Rolled files take the path, a dash and the %d{MM-dd-yyyy} stamp, and the time-based
        	// policy rolls when that stamp changes.
        	appenderBuilder.addAttribute("filePattern", conFileName + "-" + "%d{MM-dd-yyyy}");
        	ComponentBuilder triggeringPolicies = builder.newComponent("Policies").addComponent(
                    builder.newComponent("TimeBasedTriggeringPolicy")
                        .addAttribute("size", "1"));
        	appenderBuilder.addComponent(triggeringPolicies);
        }
        else
        {
        	// Rolled files get an index suffix such as t.log.1, and the trigger rolls once the
        	// file passes rollOverSize bytes.
        	appenderBuilder.addAttribute("filePattern", conFileName.replace("\\", "\\\\") + ".%i");
        	ComponentBuilder triggeringPolicies = builder.newComponent("Policies").addComponent(
                    builder.newComponent("SizeBasedTriggeringPolicy")
                        .addAttribute("size", String.valueOf(rollOverSize)));
        	appenderBuilder.addComponent(triggeringPolicies);
        }
        
        LayoutComponentBuilder strategy = builder.newLayout("DefaultRolloverStrategy");
        int maxBackupIndex = 10;
        try
        {
        	maxBackupIndex = Integer.parseInt(myMaxBackupIndex);
        }
        catch (NumberFormatException e)
        {
        	//Use default
        }
        // max caps the index, so with the default 10 only t.log.1 to t.log.10 are kept.
        strategy.addAttribute("max", maxBackupIndex);        
        appenderBuilder.add(strategy);
        
        LayoutComponentBuilder layoutBuilder = builder.newLayout("PatternLayout");
        // %m%n writes just the message and a line separator, with no timestamp or level.
        layoutBuilder.addAttribute("pattern", "%m%n");
        appenderBuilder.add(layoutBuilder);
        
        builder.add(appenderBuilder);

        //Create the root logger based on the level chosen,
        //defaulting to the restrictive level of Off (no streams are
        //allowed to be printed).
        String rootLogLevelWanted = csConfigSet.getValue("JDEDriver.traceLevel", "OFF");
        // log4j has no NONE level, so NONE is mapped to OFF. A name getLevel does not recognise
        // returns null and also falls back to OFF.
        if (rootLogLevelWanted.equalsIgnoreCase("NONE"))
            rootLogLevelWanted = "OFF";

        Level rootLevel = Level.getLevel(rootLogLevelWanted);
        if (rootLevel == null)
        {
            rootLevel = Level.OFF;
        }

        
        RootLoggerComponentBuilder rootLoggerBuilder = builder.newRootLogger(rootLevel);
        rootLoggerBuilder.add(builder.newAppenderRef("logfile"));
        builder.add(rootLoggerBuilder);
               
        //Create the logger attached to the appender with the same level
        LoggerComponentBuilder componentBuilder = builder.newLogger("serverLog", rootLevel);
        componentBuilder.add(builder.newAppenderRef("logfile"));
        // Both loggers reference logfile, so without additivity false each serverLog event would
        // also pass up to the root logger and be written twice.
        componentBuilder.addAttribute("additivity", false);
        builder.add(componentBuilder);

        // A context of its own for each log file, so that a log4j context already started in the
        // JVM does not take the trace to the console.
        i_ctx = new LoggerContext(conFileName);
        // The serverLog logger is fetched from i_ctx only after start, so it carries this
        // configuration.
        i_ctx.start(builder.build());

        i_logger = i_ctx.getLogger("serverLog");
        i_logger.setLevel(rootLevel);
    }     

    /**
     * The logger entry joins level and appender name, so a trace level of NONE gives
     * "OFF,serverLog".
     */
    private Properties setCommonProperties(ConfigSet csConfigSet, String conFileName)
    {
        Properties prop = new Properties();

        String loggerLevelWanted = csConfigSet.getValue("JDEDriver.traceLevel", "OFF");
        if (loggerLevelWanted.equalsIgnoreCase("NONE"))
            loggerLevelWanted = "OFF";

        String levelAndAppender = loggerLevelWanted + "," + "serverLog";
        prop.put("log4j.logger.serverLog", levelAndAppender);

        prop.put("log4j.appender.serverLog.File", conFileName);
        prop.put("log4j.appender.serverLog.layout", "org.apache.log4j.PatternLayout");

        return prop;
    }

    /**
     * Logs at the most detailed level the logger allows, so its own level never filters the text.
     * With WARN, DEBUG and INFO are disabled and warn is used. At OFF nothing is enabled, and the
     * final error call is dropped as well.
     */
    public void print(String s)
    {    	
    	if (i_logger.isEnabled(Level.DEBUG))
    	{
    		i_logger.debug(s);
    	}
    	else if (i_logger.isEnabled(Level.INFO))
    	{
    		i_logger.info(s);    		
    	}
    	else if (i_logger.isEnabled(Level.WARN))
    	{
    		i_logger.warn(s);    		
    	}
    	else if (i_logger.isEnabled(Level.ERROR))
    	{
    		i_logger.error(s);    		
    	}
    	else if (i_logger.isEnabled(Level.FATAL))
    	{
    		i_logger.fatal(s);    		
    	}
    	else
    	{
    		i_logger.error(s);
    	}
    }
    
    /**
     * A null key is written as the word null; key 42 with text "open" gives "42 open".
     */
    public void print(Object key, String s) 
    {
    	String aStr = null;
    	
    	if (key != null)
    	{
    		aStr = key.toString() + " " + s;
    	}
    	else
    	{
    		aStr = "null " + s;    		
    	}

    	print(aStr);
    }

    public void println(String s)
    {
        print(s);
    }

    public void println(Object key, String s)
    {
        print(key, s);
    }

    /**
     * Bytes pass through Utilities.hexToString and are then logged as text.
     */
    public void write(byte data[])
    {
        print(Utilities.hexToString(data));
    }

    public void write(Object key, byte data[])
    {
        print(key, Utilities.hexToString(data));
    }

    /**
     * Nothing is buffered here, so close and flush have no work, and the context stays started.
     */
    public void close()
    {
    }

    public void flush()
    {
    }
}
