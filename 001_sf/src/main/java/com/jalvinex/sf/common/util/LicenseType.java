package com.jalvinex.sf.common.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A license type. There is one instance per value, so instances compare by identity. */
public final class LicenseType implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final Map<String, LicenseType> smInstances = new ConcurrentHashMap<String, LicenseType>();

    private final String mValue;

    private LicenseType(String value) {
        mValue = value;
    }

    public static LicenseType getInstance(String value) {
        return smInstances.computeIfAbsent(value, LicenseType::new);
    }

    public static List<LicenseType> getInstance(List<String> values) {
        List<LicenseType> result = new ArrayList<LicenseType>();
        for (String value : values) {
            result.add(getInstance(value));
        }
        return result;
    }

    public String getValue() {
        return mValue;
    }

    private Object readResolve() {
        return getInstance(mValue);
    }

    public String toString() {
        return mValue;
    }
}
