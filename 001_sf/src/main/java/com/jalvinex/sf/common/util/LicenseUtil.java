package com.jalvinex.sf.common.util;

import com.collabnet.ctf.common.server.user.domain.UserLicense;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LicenseUtil {
    private LicenseUtil() {
    }

    /** The license type names of a user's licenses, in order; null gives an empty list. */
    public static List<String> getLicenseList(Collection<UserLicense> licenses) {
        List<String> result = new ArrayList<String>();
        if (licenses != null) {
            for (UserLicense license : licenses) {
                result.add(license.getLicenseType());
            }
        }
        return result;
    }
}
