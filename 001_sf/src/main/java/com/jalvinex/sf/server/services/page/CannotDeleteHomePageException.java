/*
 * Exception raised when a page cannot be deleted because it is a home page; its message names the
 * page by its GUID.
 */
package com.jalvinex.sf.server.services.page;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.PageKey;

public class CannotDeleteHomePageException extends SfApplicationException {

    private static final long serialVersionUID = 1782800665880289203L;

    public CannotDeleteHomePageException(PageKey pageKey) {
        super("The home page " + pageKey.getGuid() + " cannot be deleted");
    }
}
