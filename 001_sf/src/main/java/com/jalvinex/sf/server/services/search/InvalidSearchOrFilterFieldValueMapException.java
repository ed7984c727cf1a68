/*
 * Reports that a SearchOrFilterFieldMap was rejected for a named search, and keeps that map so a
 * catcher can read it back.
 */
package com.jalvinex.sf.server.services.search;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.SearchOrFilterFieldMap;

public class InvalidSearchOrFilterFieldValueMapException extends SfApplicationException {

    private static final long serialVersionUID = -2831190783709417477L;

    private SearchOrFilterFieldMap mFieldValueMap;

    public SearchOrFilterFieldMap getFieldValueMap() {
        return mFieldValueMap;
    }

    public InvalidSearchOrFilterFieldValueMapException(SearchOrFilterFieldMap fieldValue, String searchName) {
        // Only searchName goes into the message text; the map is kept in the field and not
        // printed.
        super("Invalid saved search field value map for search " + searchName);
        mFieldValueMap = fieldValue;
    }
}
