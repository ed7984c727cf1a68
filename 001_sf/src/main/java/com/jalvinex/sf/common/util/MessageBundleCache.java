package com.jalvinex.sf.common.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Holds the message resources of the application by bundle name. */
public final class MessageBundleCache {
    private static final MessageBundleCache smInstance = new MessageBundleCache();

    private final Map<String, Object> mBundles = new ConcurrentHashMap<String, Object>();

    private MessageBundleCache() {
    }

    public static MessageBundleCache getInstance() {
        return smInstance;
    }

    public void addBundle(String name, Object bundle) {
        mBundles.put(name, bundle);
    }
}
