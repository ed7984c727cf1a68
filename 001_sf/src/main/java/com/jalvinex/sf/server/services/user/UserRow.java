package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Date;

/** One user in a list of users. */
public class UserRow implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mAlternateEmail1;
    private String mAlternateEmail2;
    private String mAlternateEmail3;
    private String mEmail;
    private String mCompanyName;
    private String mFullName;
    private String mLicenseType;
    private String mLocale;
    private String mPassword;
    private String mStatus;
    private String mUsername;
    private Date mDateCreated;
    private UserKey mId;
    private Date mLastLogin;
    private boolean mIsEulaAccepted;
    private boolean mIsRestrictedUser;
    private boolean mIsSuperUser;

    public String getAlternateEmail1() {
        return mAlternateEmail1;
    }

    public void setAlternateEmail1(String alternateEmail1) {
        mAlternateEmail1 = alternateEmail1;
    }

    public String getAlternateEmail2() {
        return mAlternateEmail2;
    }

    public void setAlternateEmail2(String alternateEmail2) {
        mAlternateEmail2 = alternateEmail2;
    }

    public String getAlternateEmail3() {
        return mAlternateEmail3;
    }

    public void setAlternateEmail3(String alternateEmail3) {
        mAlternateEmail3 = alternateEmail3;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public void setCompanyName(String companyName) {
        mCompanyName = companyName;
    }

    public String getFullName() {
        return mFullName;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public String getLicenseType() {
        return mLicenseType;
    }

    public void setLicenseType(String licenseType) {
        mLicenseType = licenseType;
    }

    public String getLocale() {
        return mLocale;
    }

    public void setLocale(String locale) {
        mLocale = locale;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public Date getDateCreated() {
        return mDateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        mDateCreated = dateCreated;
    }

    public UserKey getId() {
        return mId;
    }

    public void setId(UserKey id) {
        mId = id;
    }

    public Date getLastLogin() {
        return mLastLogin;
    }

    public void setLastLogin(Date lastLogin) {
        mLastLogin = lastLogin;
    }

    public boolean getIsEulaAccepted() {
        return mIsEulaAccepted;
    }

    public void setIsEulaAccepted(boolean isEulaAccepted) {
        mIsEulaAccepted = isEulaAccepted;
    }

    public boolean getIsRestrictedUser() {
        return mIsRestrictedUser;
    }

    public void setIsRestrictedUser(boolean isRestrictedUser) {
        mIsRestrictedUser = isRestrictedUser;
    }

    public boolean getIsSuperUser() {
        return mIsSuperUser;
    }

    public void setIsSuperUser(boolean isSuperUser) {
        mIsSuperUser = isSuperUser;
    }
}
