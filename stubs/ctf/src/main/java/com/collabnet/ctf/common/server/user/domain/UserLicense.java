/* Stand-in for the outside base library com.collabnet.ctf, which no registry serves. */
package com.collabnet.ctf.common.server.user.domain;

/** One license held by a user. */
public class UserLicense {
    private String mLicenseType;

    public String getLicenseType() { return mLicenseType; }
    public void setLicenseType(String v) { mLicenseType = v; }
}
