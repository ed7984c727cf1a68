/* Stand-in for the outside base library com.collabnet.ctf, which no registry serves. */
package com.collabnet.ctf.common.server.user.domain;

import java.util.Collection;
import java.util.Date;

/** A user account as the base library stores it. */
public class User {
    private String mAlternateEmail1;
    private String mAlternateEmail2;
    private String mAlternateEmail3;
    private String mEmail;
    private String mCompanyName;
    private String mFullName;
    private String mId;
    private String mSurrogateId;
    private String mUsername;
    private String mPassword;
    private String mLdapUsername;
    private String mDetail;
    private String mActivationCode;
    private String mStatus;
    private String mLocale;
    private String mTimeZone;
    private String mCreatedById;
    private String mLastModifiedById;
    private String mProfileRawFileKey;
    private String mProfileMimeType;
    private String mProfilePictureLink;
    private int mVersion;
    private Date mDateCreated;
    private Date mDateLastModified;
    private Date mLastPasswordChange;
    private long mProfileFileSize;
    private boolean mEulaAccepted;
    private boolean mRestrictedUser;
    private boolean mSuperUser;
    private boolean mSpecialUser;
    private boolean mLocalUser;
    private boolean mDefaultUser;
    private Collection<UserLicense> mUserLicenses;

    public String getAlternateEmail1() { return mAlternateEmail1; }
    public void setAlternateEmail1(String v) { mAlternateEmail1 = v; }
    public String getAlternateEmail2() { return mAlternateEmail2; }
    public void setAlternateEmail2(String v) { mAlternateEmail2 = v; }
    public String getAlternateEmail3() { return mAlternateEmail3; }
    public void setAlternateEmail3(String v) { mAlternateEmail3 = v; }
    public String getEmail() { return mEmail; }
    public void setEmail(String v) { mEmail = v; }
    public String getCompanyName() { return mCompanyName; }
    public void setCompanyName(String v) { mCompanyName = v; }
    public String getFullName() { return mFullName; }
    public void setFullName(String v) { mFullName = v; }
    public String getId() { return mId; }
    public void setId(String v) { mId = v; }
    public String getSurrogateId() { return mSurrogateId; }
    public void setSurrogateId(String v) { mSurrogateId = v; }
    public String getUsername() { return mUsername; }
    public void setUsername(String v) { mUsername = v; }
    public String getPassword() { return mPassword; }
    public void setPassword(String v) { mPassword = v; }
    public String getLdapUsername() { return mLdapUsername; }
    public void setLdapUsername(String v) { mLdapUsername = v; }
    public String getDetail() { return mDetail; }
    public void setDetail(String v) { mDetail = v; }
    public String getActivationCode() { return mActivationCode; }
    public void setActivationCode(String v) { mActivationCode = v; }
    public String getStatus() { return mStatus; }
    public void setStatus(String v) { mStatus = v; }
    public String getLocale() { return mLocale; }
    public void setLocale(String v) { mLocale = v; }
    public String getTimeZone() { return mTimeZone; }
    public void setTimeZone(String v) { mTimeZone = v; }
    public String getCreatedById() { return mCreatedById; }
    public void setCreatedById(String v) { mCreatedById = v; }
    public String getLastModifiedById() { return mLastModifiedById; }
    public void setLastModifiedById(String v) { mLastModifiedById = v; }
    public String getProfileRawFileKey() { return mProfileRawFileKey; }
    public void setProfileRawFileKey(String v) { mProfileRawFileKey = v; }
    public String getProfileMimeType() { return mProfileMimeType; }
    public void setProfileMimeType(String v) { mProfileMimeType = v; }
    public String getProfilePictureLink() { return mProfilePictureLink; }
    public void setProfilePictureLink(String v) { mProfilePictureLink = v; }
    public int getVersion() { return mVersion; }
    public void setVersion(int v) { mVersion = v; }
    public Date getDateCreated() { return mDateCreated; }
    public void setDateCreated(Date v) { mDateCreated = v; }
    public Date getDateLastModified() { return mDateLastModified; }
    public void setDateLastModified(Date v) { mDateLastModified = v; }
    public Date getLastPasswordChange() { return mLastPasswordChange; }
    public void setLastPasswordChange(Date v) { mLastPasswordChange = v; }
    public long getProfileFileSize() { return mProfileFileSize; }
    public void setProfileFileSize(long v) { mProfileFileSize = v; }
    public boolean isEulaAccepted() { return mEulaAccepted; }
    public void setEulaAccepted(boolean v) { mEulaAccepted = v; }
    public boolean isRestrictedUser() { return mRestrictedUser; }
    public void setRestrictedUser(boolean v) { mRestrictedUser = v; }
    public boolean isSuperUser() { return mSuperUser; }
    public void setSuperUser(boolean v) { mSuperUser = v; }
    public boolean isSpecialUser() { return mSpecialUser; }
    public void setSpecialUser(boolean v) { mSpecialUser = v; }
    public boolean isLocalUser() { return mLocalUser; }
    public void setLocalUser(boolean v) { mLocalUser = v; }
    public boolean isDefaultUser() { return mDefaultUser; }
    public void setDefaultUser(boolean v) { mDefaultUser = v; }
    public Collection<UserLicense> getUserLicenses() { return mUserLicenses; }
    public void setUserLicenses(Collection<UserLicense> v) { mUserLicenses = v; }
}
