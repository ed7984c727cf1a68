package com.jalvinex.sf.common.configuration;

import com.collabnet.ctf.base.SfSystemException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Loads the global options once, from sf.properties on the classpath if there is one. */
public final class SfGlobalOptionsManager {
    private static final String OPTIONS_FILE = "/sf.properties";
    private static SfGlobalOptions smOptions;

    private SfGlobalOptionsManager() {
    }

    public static synchronized SfGlobalOptions getOptions() {
        if (smOptions == null) {
            Properties properties = new Properties();
            try (InputStream in = SfGlobalOptionsManager.class.getResourceAsStream(OPTIONS_FILE)) {
                if (in != null) {
                    properties.load(in);
                }
            } catch (IOException e) {
                throw new SfSystemException(e);
            }
            smOptions = new SfGlobalOptions(properties);
        }
        return smOptions;
    }
}
