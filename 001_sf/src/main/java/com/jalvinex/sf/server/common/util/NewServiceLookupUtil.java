package com.jalvinex.sf.server.common.util;

import com.collabnet.ctf.base.SfSystemException;
import com.collabnet.ctf.common.server.user.service.UserService;
import com.jalvinex.sf.common.configuration.SfGlobalOptions;
import com.jalvinex.sf.common.configuration.SfGlobalOptionsManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Finds the services of the server: the user service, and connections to the database named by
 * the global options sf.database.url, sf.database.username and sf.database.password.
 */
public final class NewServiceLookupUtil {
    private static final NewServiceLookupUtil smInstance = new NewServiceLookupUtil();

    private final UserService mUserService = new UserService();

    private NewServiceLookupUtil() {
    }

    public static NewServiceLookupUtil getInstance() {
        return smInstance;
    }

    public UserService getNewUserService() {
        return mUserService;
    }

    public Connection getConnection() throws SQLException {
        SfGlobalOptions options = SfGlobalOptionsManager.getOptions();
        String url = options.getOption("sf.database.url");
        if (url == null) {
            throw new SfSystemException("sf.database.url is not set");
        }
        return DriverManager.getConnection(url, options.getOption("sf.database.username"),
                options.getOption("sf.database.password"));
    }
}
