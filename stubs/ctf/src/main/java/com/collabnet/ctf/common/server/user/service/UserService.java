/* Stand-in for the outside base library com.collabnet.ctf, which no registry serves: the user
 * service keeps its users and logins in memory instead of the product's database. */
package com.collabnet.ctf.common.server.user.service;

import com.collabnet.ctf.common.exceptions.NoSuchObjectException;
import com.collabnet.ctf.common.server.user.domain.User;
import com.collabnet.ctf.common.server.user.domain.UserLogin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Looks up user names by user id and last logins by surrogate id. */
public class UserService {
    private final Map<String, User> mUsers = new ConcurrentHashMap<>();
    private final Map<String, UserLogin> mLogins = new ConcurrentHashMap<>();

    public void saveUser(User user) {
        mUsers.put(user.getId(), user);
    }

    public void saveUserLogin(UserLogin login) {
        mLogins.put(login.getSurrogateId(), login);
    }

    public String getUsername(String userId) throws NoSuchObjectException {
        User user = mUsers.get(userId);
        if (user == null) {
            throw new NoSuchObjectException("No user with id " + userId);
        }
        return user.getUsername();
    }

    /** The user's last login, or null when the user never logged in. */
    public UserLogin getUserLogin(String surrogateId) {
        return surrogateId == null ? null : mLogins.get(surrogateId);
    }
}
