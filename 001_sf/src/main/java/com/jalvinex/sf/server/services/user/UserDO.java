package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** A user account. */
public class UserDO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mAlternateEmail1;
    private String mAlternateEmail2;
    private String mAlternateEmail3;
    private String mEmail;
    private String mCompanyName;
    private String mCreatedBy;
    private String mLastModifiedBy;
    private String mFullName;
    private String mLdapUserName;
    private String mUserSurrogateId;
    private String mUsername;
    private String mDetail;
    private String mProfileMimeType;
    private String mProfilePictureLink;
    private String mActivationCode;
    private Date mCreatedDate;
    private Date mLastModifiedDate;
    private Date mLastPasswordChange;
    private Date mLastLogin;
    private UserKey mId;
    private int mVersion;
    private List<LicenseType> mLicenseType;
    private Locale mLocale;
    private TimeZone mTimeZone;
    private UserStatus mStatus;
    private GuidKey mProfileFileKey;
    private long mProfileFileSize;
    private boolean mIsEulaAccepted;
    private boolean mIsRestrictedUser;
    private boolean mIsSuperUser;
    private boolean mIsSpecialUser;
    private boolean mIsLocalUser;
    private boolean mIsDefaultUser;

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

    public String getCreatedBy() {
        return mCreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        mCreatedBy = createdBy;
    }

    public String getLastModifiedBy() {
        return mLastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        mLastModifiedBy = lastModifiedBy;
    }

    public String getFullName() {
        return mFullName;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public String getLdapUserName() {
        return mLdapUserName;
    }

    public void setLdapUserName(String ldapUserName) {
        mLdapUserName = ldapUserName;
    }

    public String getUserSurrogateId() {
        return mUserSurrogateId;
    }

    public void setUserSurrogateId(String userSurrogateId) {
        mUserSurrogateId = userSurrogateId;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public String getDetail() {
        return mDetail;
    }

    public void setDetail(String detail) {
        mDetail = detail;
    }

    public String getProfileMimeType() {
        return mProfileMimeType;
    }

    public void setProfileMimeType(String profileMimeType) {
        mProfileMimeType = profileMimeType;
    }

    public String getProfilePictureLink() {
        return mProfilePictureLink;
    }

    public void setProfilePictureLink(String profilePictureLink) {
        mProfilePictureLink = profilePictureLink;
    }

    public String getActivationCode() {
        return mActivationCode;
    }

    public void setActivationCode(String activationCode) {
        mActivationCode = activationCode;
    }

    public Date getCreatedDate() {
        return mCreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        mCreatedDate = createdDate;
    }

    public Date getLastModifiedDate() {
        return mLastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        mLastModifiedDate = lastModifiedDate;
    }

    public Date getLastPasswordChange() {
        return mLastPasswordChange;
    }

    public void setLastPasswordChange(Date lastPasswordChange) {
        mLastPasswordChange = lastPasswordChange;
    }

    public Date getLastLogin() {
        return mLastLogin;
    }

    public void setLastLogin(Date lastLogin) {
        mLastLogin = lastLogin;
    }

    public UserKey getId() {
        return mId;
    }

    public void setId(UserKey id) {
        mId = id;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    public List<LicenseType> getLicenseType() {
        return mLicenseType;
    }

    public void setLicenseType(List<LicenseType> licenseType) {
        mLicenseType = licenseType;
    }

    public Locale getLocale() {
        return mLocale;
    }

    public void setLocale(Locale locale) {
        mLocale = locale;
    }

    public TimeZone getTimeZone() {
        return mTimeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        mTimeZone = timeZone;
    }

    public UserStatus getStatus() {
        return mStatus;
    }

    public void setStatus(UserStatus status) {
        mStatus = status;
    }

    public GuidKey getProfileFileKey() {
        return mProfileFileKey;
    }

    public void setProfileFileKey(GuidKey profileFileKey) {
        mProfileFileKey = profileFileKey;
    }

    public long getProfileFileSize() {
        return mProfileFileSize;
    }

    public void setProfileFileSize(long profileFileSize) {
        mProfileFileSize = profileFileSize;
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

    public boolean getIsSpecialUser() {
        return mIsSpecialUser;
    }

    public void setIsSpecialUser(boolean isSpecialUser) {
        mIsSpecialUser = isSpecialUser;
    }

    public boolean getIsLocalUser() {
        return mIsLocalUser;
    }

    public void setIsLocalUser(boolean isLocalUser) {
        mIsLocalUser = isLocalUser;
    }

    public boolean getIsDefaultUser() {
        return mIsDefaultUser;
    }

    public void setIsDefaultUser(boolean isDefaultUser) {
        mIsDefaultUser = isDefaultUser;
    }
}
