// Stand-in for the maker's GXT helper library (shared part).
package ru.elrinex.gxt.shared.dispatch.rest.response;

/**
 * An image as an editor holds it: a stored one has an id, a new one waits in the session under its tmp key.
 */
public interface ImageEntity {

    Integer getId();

    Integer getWidth();

    Integer getHeight();

    Integer getSize();

    String getSessionTmpKey();
}
