package com.jalvinex.sf.common.user;

import com.collabnet.ctf.base.SfSystemException;
import com.collabnet.ctf.base.text.StringUtil;
import com.collabnet.ctf.common.exceptions.NoSuchObjectException;
import com.collabnet.ctf.common.server.requestapproval.domain.UserRequest;
import com.collabnet.ctf.common.server.user.domain.MyUserAccountRequestInfo;
import com.collabnet.ctf.common.server.user.domain.User;
import com.collabnet.ctf.common.server.user.domain.UserLogin;
import com.jalvinex.sf.common.Localizer;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.common.util.LicenseUtil;
import com.jalvinex.sf.server.common.util.NewServiceLookupUtil;
import com.jalvinex.sf.server.services.core.UserRequestList;
import com.jalvinex.sf.server.services.core.UserRequestRow;
import com.jalvinex.sf.server.services.user.UserAccountRequestInfo;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRequestDO;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.RequestType;
import com.jalvinex.sf.server.types.TimeZoneHandler;
import com.jalvinex.sf.server.types.UserKey;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Collectors;

/**
 * Static converters from domain User and UserRequest objects to service rows and DOs. Several of
 * them make user-service calls for each user converted.
 */
public class UserDataConverter {

    public static UserList convertToUserList(List<User> users) {
        UserList userList = new UserList();
        for (User user : users) {
            userList.add(convertToUserRow(user));
        }
        return userList;
    }

    public static UserList convertToUserList(Iterable<User> users) {
        UserList userList = new UserList();
        for (User user : users) {
            userList.add(convertToUserRow(user));
        }
        return userList;
    }

    public static UserRow convertToUserRow(User user) {
        UserRow userRow = new UserRow();
        userRow.setAlternateEmail1(user.getAlternateEmail1());
        userRow.setAlternateEmail2(user.getAlternateEmail2());
        userRow.setAlternateEmail3(user.getAlternateEmail3());
        userRow.setEmail(user.getEmail());
        userRow.setCompanyName(user.getCompanyName());
        userRow.setDateCreated(user.getDateCreated());
        userRow.setFullName(user.getFullName());
        userRow.setId(new UserKey(user.getId()));
        userRow.setIsEulaAccepted(user.isEulaAccepted());
        userRow.setIsRestrictedUser(user.isRestrictedUser());
        userRow.setIsSuperUser(user.isSuperUser());
        // License types are joined with no separator, so types "A" and "B" give "AB". A null
        // license list leaves the row's license type unset.
        if (user.getUserLicenses() != null) {
            userRow.setLicenseType(user.getUserLicenses().stream().map(v -> v.getLicenseType()).collect(Collectors.joining()));
        }
        userRow.setLocale(user.getLocale());
        userRow.setPassword(user.getPassword());
        userRow.setStatus(user.getStatus());
        userRow.setUsername(user.getUsername());
        // One user-service lookup per row. If there is no login record, lastLogin stays unset.
        UserLogin userLogin = NewServiceLookupUtil.getInstance().getNewUserService()
                .getUserLogin(user.getSurrogateId());
        if(userLogin!=null) {
            userRow.setLastLogin(userLogin.getLastLogin());
        }
        return userRow;
    }

    public static UserRequestList convertToUserRequestList(List<UserRequest> userRequests) {
        UserRequestList userRequestList = new UserRequestList();
        for (UserRequest userRequest : userRequests) {
            UserRequestRow userRequestRow = new UserRequestRow();
            userRequestRow.setEmail(userRequest.getEmail());
            userRequestRow.setFullName(userRequest.getFullName());
            userRequestRow.setId(new RequestKey(userRequest.getId()));
            userRequestRow.setUsername(userRequest.getUsername());
            userRequestRow.setCreatedDate(userRequest.getCreatedDate());
            userRequestList.add(userRequestRow);
        }
        return userRequestList;
    }

    /**
     * Converts an array of {@link User}s to equivalent an array of {@link UserDO}.
     *
     * @param users array of User objects
     * @return {@link UserDO}[] array of converted {@link UserDO} objects.
     */
    public static UserDO[] convertToUserDOArray(User[] users) {
        // The result has the same length and order as the input. A null element becomes a null
        // entry, because the single-argument convert returns null for null.
        UserDO[] userDOs = new UserDO[users.length];
        for (int i = 0; i < users.length; i++) {
            userDOs[i] = convertToUserDO(users[ i ]);
        }
        return userDOs;
    }

    /**
     * Converts an object of type {@link User} to {@link UserDO}
     *
     * @param user User domain object. This should not be null.
     * @return UserDO service object that has same values as in the user object which is passed.
     */
    public static UserDO convertToUserDO(User user, boolean populateLastLogin, final boolean includeLastCreatedByModifiedBy) {
        // A null user gives null before any service call is made.
        if (user == null) {
            return null;
        }
        // The last-login lookup happens only on request, after the base conversion. A missing
        // login record leaves lastLogin unset instead of failing.
        if (populateLastLogin) {
            UserDO userDO = convertToUserDO(user, includeLastCreatedByModifiedBy);
            UserLogin userLogin = NewServiceLookupUtil.getInstance().getNewUserService()
                    .getUserLogin(user.getSurrogateId());
            if (userLogin == null) {
                return userDO;
            }
            userDO.setLastLogin(userLogin.getLastLogin());
            return userDO;
        } else {
            return convertToUserDO(user, includeLastCreatedByModifiedBy);
        }
    }

    /**
     * Converts an object of type {@link User} to {@link UserDO} including the last login
     * and the created/modified by user names.
     *
     * @param user User domain object. This should not be null.
     * @return UserDO service object that has same values as in the user object which is passed.
     */
    public static UserDO convertToUserDO(User user) {
        // The default path does up to three service lookups: last login, created-by name and
        // modified-by name.
        return convertToUserDO(user, true, true);
    }

    /**
     * Converts an object of type {@link User} to {@link UserDO}
     * License info is left out for special users.
     *
     * @param user User domain object. This should not be null.
     * @return UserDO service object that has same values as in the user object which is passed.
     */
    private static UserDO convertToUserDO(User user, final boolean includeLastCreatedByModifiedBy) {
        // Special users are converted without license types. A null user still reaches the null
        // check below.
        if (user != null && user.isSpecialUser()) {
            return convertToUserDOIgnoringLicense(user, includeLastCreatedByModifiedBy, false);
        } else {
            return convertToUserDOIgnoringLicense(user, includeLastCreatedByModifiedBy, true);
        }
    }

    /**
     * Converts an object of type {@link User} to {@link UserDO}
     * License info is only set when requested.
     *
     * @param user User domain object. This should not be null.
     * @return UserDO service object that has same values as in the user object which is passed.
     */
    public static UserDO convertToUserDOIgnoringLicense(User user, final boolean includeLastCreatedByModifiedBy, final boolean showLicense) {
        if (user == null) {
            return null;
        }
        UserDO userDO = new UserDO();
        userDO.setAlternateEmail1(user.getAlternateEmail1());
        userDO.setAlternateEmail2(user.getAlternateEmail2());
        userDO.setAlternateEmail3(user.getAlternateEmail3());
        userDO.setEmail(user.getEmail());
        userDO.setCompanyName(user.getCompanyName());
        userDO.setCreatedDate(user.getDateCreated());
        // Each name is a separate service call. A null id gives a null name, and an id with no
        // user fails with SfSystemException.
        if (includeLastCreatedByModifiedBy) {
        	userDO.setCreatedBy(getUserName(user.getCreatedById()));
        	userDO.setLastModifiedBy(getUserName(user.getLastModifiedById()));
        }
        userDO.setLastModifiedDate(user.getDateLastModified());
        userDO.setFullName(user.getFullName());
        userDO.setId(new UserKey(user.getId()));
        userDO.setIsEulaAccepted(user.isEulaAccepted());
        userDO.setIsRestrictedUser(user.isRestrictedUser());
        userDO.setIsSuperUser(user.isSuperUser());
        userDO.setIsSpecialUser(user.isSpecialUser());
        userDO.setIsLocalUser(user.isLocalUser());
        userDO.setIsDefaultUser(user.isDefaultUser());
        userDO.setLdapUserName(user.getLdapUsername());
        userDO.setVersion(user.getVersion());
        userDO.setUserSurrogateId(user.getSurrogateId());
        // When showLicense is false, the DO's license type is left unset, not emptied.
        if (showLicense) {
            List<String> stringList = LicenseUtil.getLicenseList(user.getUserLicenses());
            List<com.jalvinex.sf.common.util.LicenseType> licenseType =
                    com.jalvinex.sf.common.util.LicenseType.getInstance(stringList);
            userDO.setLicenseType(licenseType);
        }
        userDO.setLocale(Localizer.getLocaleFromString(user.getLocale()));
        TimeZoneHandler timeZoneHandler = new TimeZoneHandler();
        userDO.setTimeZone((TimeZone) timeZoneHandler.convertFromString(user.getTimeZone()));
        UserStatus status = new UserStatus();
        status.setValue(user.getStatus());
        userDO.setStatus(status);
        userDO.setUsername(user.getUsername());
        userDO.setDetail(user.getDetail());
        // The four profile-picture fields are set only when the raw file key is non-empty.
        // Otherwise all of them stay unset.
        if (!StringUtil.isEmpty(user.getProfileRawFileKey())) {
            userDO.setProfileFileKey(new GuidKey(user.getProfileRawFileKey()));
            userDO.setProfileFileSize(user.getProfileFileSize());
            userDO.setProfileMimeType(user.getProfileMimeType());
            userDO.setProfilePictureLink(user.getProfilePictureLink());
        }
        userDO.setActivationCode(user.getActivationCode());
        userDO.setLastPasswordChange(user.getLastPasswordChange());
        return userDO;
    }

    /**
     * Converts an object of type {@link UserRequest} to {@link UserRequestDO}
     *
     * @param userRequest UserRequest object which needs to convert to UserRequestDO.
     * @return UserRequestDO object
     */
    public static UserRequestDO convertToUserRequestDO(UserRequest userRequest) {
        if (userRequest == null) {
            return null;
        }
        UserRequestDO userRequestDO = new UserRequestDO();
        userRequestDO.setId(new RequestKey(userRequest.getId()));
        userRequestDO.setCompanyName(userRequest.getCompanyName());
        userRequestDO.setFullName(userRequest.getFullName());
        userRequestDO.setEmail(userRequest.getEmail());
        userRequestDO.setIsRestrictedUser(userRequest.getIsRestrictedUser());
        userRequestDO.setIsSuperUser(userRequest.getIsSuperUser());
        userRequestDO.setLastModifiedBy(userRequest.getLastModifiedBy());
        userRequestDO.setLastModifiedDate(userRequest.getLastModifiedDate());
        userRequestDO.setLastModifiedByFullName(userRequest.getLastModifiedByFullName());
        userRequestDO.setPassword(userRequest.getPassword());
        userRequestDO.setLocale(Localizer.getLocaleFromString(userRequest.getLocale()));
        userRequestDO.setCreatedDate(userRequest.getCreatedDate());
        userRequestDO.setCreatedBy(userRequest.getCreatedBy());
        userRequestDO.setLocale(Localizer.getLocaleFromString(userRequest.getLocale()));
        TimeZoneHandler timeZoneHandler = new TimeZoneHandler();
        userRequestDO.setTimeZone((TimeZone) timeZoneHandler.convertFromString(userRequest.getTimeZone()));
        userRequestDO.setUsername(userRequest.getUsername());
        userRequestDO.setRequestStatus(userRequest.getRequestStatus());
        userRequestDO.setRequestType(userRequest.getRequestType());
        // The type comes from RequestType.getType(), not from the request, so it is the same for
        // every converted request.
        userRequestDO.setType(RequestType.getType());
        userRequestDO.setVersion(userRequest.getVersion());
        return userRequestDO;
    }

    /**
     * Converts an object of type {@link MyUserAccountRequestInfo} to {@link UserAccountRequestInfo}
     *
     * @param myUserAccountRequestInfo MyUserAccountRequestInfo object that the caller would like to convert to the corresponding UserAccountRequestInfo
     * @return UserAccountRequestInfo object
     */
    public static UserAccountRequestInfo convertToUserAccountRequestInfo(MyUserAccountRequestInfo myUserAccountRequestInfo) {
        UserAccountRequestInfo userAccountRequestInfo = null;
        // Uses the private overload: created/modified-by names are included, last login is not
        // looked up, and license types are left out for special users.
        userAccountRequestInfo = new UserAccountRequestInfo(myUserAccountRequestInfo.isUserCreated(), UserDataConverter.convertToUserDO(myUserAccountRequestInfo.getUser(), true), UserDataConverter.convertToUserRequestDO(myUserAccountRequestInfo.getRequestDO()));
        return userAccountRequestInfo;
    }

    /**
     * LinkedHashSet keeps the input's iteration order and holds equal converted values only once.
     */
    public static Set<LicenseType> convertLicenseTypes(Set<com.collabnet.ctf.common.server.types.LicenseType> licenseTypes) {
        Set<com.jalvinex.sf.common.util.LicenseType> convertedLicenseTypes = new LinkedHashSet<com.jalvinex.sf.common.util.LicenseType>();
        for (com.collabnet.ctf.common.server.types.LicenseType licenseType : licenseTypes) {
            convertedLicenseTypes.add(com.jalvinex.sf.common.util.LicenseType.getInstance(licenseType.getValue()));
        }
        return convertedLicenseTypes;
    }
    
    /**
     * A null id returns null without a service call. A missing user is rethrown as the unchecked
     * SfSystemException.
     */
    private static String getUserName(String userId) {
    	if (userId == null) {
    		return null;
    	}
    	try {
            return(NewServiceLookupUtil.getInstance().getNewUserService().getUsername(userId));

		} catch (NoSuchObjectException e) {
			throw new SfSystemException(e);
		}
    }
}
