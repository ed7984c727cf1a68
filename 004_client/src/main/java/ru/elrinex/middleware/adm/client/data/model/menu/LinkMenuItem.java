/*
 * Leaf menu item that adds a navigation name token to the id, text and optional icon kept by the
 * base class. The shorter constructor passes a null icon.
 */
package ru.elrinex.middleware.adm.client.data.model.menu;

import com.google.gwt.resources.client.ImageResource;

public class LinkMenuItem extends BaseMenuItem {
    private String nameToken;

    public String getNameToken() {
        return nameToken;
    }

    public void setNameToken(String nameToken) {
        this.nameToken = nameToken;
    }

    public LinkMenuItem(String id, String nameToken, String text) {
        this(id, nameToken, text, null);
    }

    public LinkMenuItem(String id, String nameToken, String text, ImageResource icon) {
        super(id, text, icon);
        // The name token is stored here only after the base class has kept the id, text and icon.
        this.nameToken = nameToken;
    }
}
