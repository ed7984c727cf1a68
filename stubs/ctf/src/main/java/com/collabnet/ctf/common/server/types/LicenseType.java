/* Stand-in for the outside base library com.collabnet.ctf, which no registry serves. */
package com.collabnet.ctf.common.server.types;

/** A license type as the base library names it. */
public class LicenseType {
    private final String mValue;

    public LicenseType(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
