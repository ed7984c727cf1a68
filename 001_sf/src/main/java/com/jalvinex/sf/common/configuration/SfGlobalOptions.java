package com.jalvinex.sf.common.configuration;

import java.util.Properties;

/** The site's global options. A JVM system property of the same name wins over the file. */
public class SfGlobalOptions {
    private final Properties mOptions;

    public SfGlobalOptions(Properties options) {
        mOptions = options;
    }

    /** The option's value, or null when it is not set. */
    public String getOption(String name) {
        return System.getProperty(name, mOptions.getProperty(name));
    }
}
