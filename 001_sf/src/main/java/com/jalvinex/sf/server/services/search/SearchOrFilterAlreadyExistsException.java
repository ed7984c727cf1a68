/*
 * Reports an attempt to create a search or filter whose name already exists in a folder, and keeps
 * the id of the existing one so the caller can refer to it.
 */
package com.jalvinex.sf.server.services.search;

import com.collabnet.ctf.base.SfApplicationException;

public class SearchOrFilterAlreadyExistsException extends SfApplicationException {
    private static final long serialVersionUID = 5407538288205320379L;

    private String mSearchOrFilterId;

    public SearchOrFilterAlreadyExistsException(String userId, String folderId, String name, String searchOrFilterId) {
        super("Attempt to create duplicate search or filter (" + name + ") for folder (" + folderId + ") for user ("
            + userId + ").");
        mSearchOrFilterId = searchOrFilterId;
    }

    /**
     * Without a user id, the message speaks of a public search rather than one owned by a user.
     */
    public SearchOrFilterAlreadyExistsException(String folderId, String name, String searchOrFilterId) {
        super("Attempt to create duplicate public search (" + name + ") for folder (" + folderId + ")");
        mSearchOrFilterId = searchOrFilterId;
    }

    public String getSearchOrFilterId() {
        return mSearchOrFilterId;
    }
}
