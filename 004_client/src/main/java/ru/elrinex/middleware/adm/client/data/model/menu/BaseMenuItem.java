package ru.elrinex.middleware.adm.client.data.model.menu;

import com.google.gwt.resources.client.ImageResource;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of the main menu tree: its id is its key in the menu store, the text its label; a leaf
 * has no children.
 */
public class BaseMenuItem {

    private final String id;
    private final String text;
    private final ImageResource icon;

    public BaseMenuItem(String id, String text, ImageResource icon) {
        this.id = id;
        this.text = text;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public ImageResource getIcon() {
        return icon;
    }

    public List<BaseMenuItem> getChildren() {
        return new ArrayList<>();
    }
}
