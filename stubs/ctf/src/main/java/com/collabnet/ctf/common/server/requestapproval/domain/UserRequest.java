/* Stand-in for the outside base library com.collabnet.ctf, which no registry serves. */
package com.collabnet.ctf.common.server.requestapproval.domain;

import java.util.Date;

/** A request for a user account. */
public class UserRequest {
    private String mId;
    private String mEmail;
    private String mFullName;
    private String mUsername;
    private String mCompanyName;
    private String mCreatedBy;
    private String mLastModifiedBy;
    private String mLastModifiedByFullName;
    private String mPassword;
    private String mLocale;
    private String mTimeZone;
    private String mRequestStatus;
    private String mRequestType;
    private Date mCreatedDate;
    private Date mLastModifiedDate;
    private int mVersion;
    private boolean mIsRestrictedUser;
    private boolean mIsSuperUser;

    public String getId() { return mId; }
    public void setId(String v) { mId = v; }
    public String getEmail() { return mEmail; }
    public void setEmail(String v) { mEmail = v; }
    public String getFullName() { return mFullName; }
    public void setFullName(String v) { mFullName = v; }
    public String getUsername() { return mUsername; }
    public void setUsername(String v) { mUsername = v; }
    public String getCompanyName() { return mCompanyName; }
    public void setCompanyName(String v) { mCompanyName = v; }
    public String getCreatedBy() { return mCreatedBy; }
    public void setCreatedBy(String v) { mCreatedBy = v; }
    public String getLastModifiedBy() { return mLastModifiedBy; }
    public void setLastModifiedBy(String v) { mLastModifiedBy = v; }
    public String getLastModifiedByFullName() { return mLastModifiedByFullName; }
    public void setLastModifiedByFullName(String v) { mLastModifiedByFullName = v; }
    public String getPassword() { return mPassword; }
    public void setPassword(String v) { mPassword = v; }
    public String getLocale() { return mLocale; }
    public void setLocale(String v) { mLocale = v; }
    public String getTimeZone() { return mTimeZone; }
    public void setTimeZone(String v) { mTimeZone = v; }
    public String getRequestStatus() { return mRequestStatus; }
    public void setRequestStatus(String v) { mRequestStatus = v; }
    public String getRequestType() { return mRequestType; }
    public void setRequestType(String v) { mRequestType = v; }
    public Date getCreatedDate() { return mCreatedDate; }
    public void setCreatedDate(Date v) { mCreatedDate = v; }
    public Date getLastModifiedDate() { return mLastModifiedDate; }
    public void setLastModifiedDate(Date v) { mLastModifiedDate = v; }
    public int getVersion() { return mVersion; }
    public void setVersion(int v) { mVersion = v; }
    public boolean getIsRestrictedUser() { return mIsRestrictedUser; }
    public void setIsRestrictedUser(boolean v) { mIsRestrictedUser = v; }
    public boolean getIsSuperUser() { return mIsSuperUser; }
    public void setIsSuperUser(boolean v) { mIsSuperUser = v; }
}
