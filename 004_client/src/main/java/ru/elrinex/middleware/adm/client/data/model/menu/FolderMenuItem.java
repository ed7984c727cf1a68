/*
 * Menu node that keeps its child items in its own mutable list. addChild appends items in call
 * order, and getChildren returns that same list, so a change made through either one shows up in
 * the other.
 */
package ru.elrinex.middleware.adm.client.data.model.menu;

import com.google.gwt.resources.client.ImageResource;

import java.util.ArrayList;
import java.util.List;

public class FolderMenuItem extends BaseMenuItem {
    /**
     * Starts empty instead of null and is never reassigned, so getChildren always returns a usable
     * list.
     */
    private List<BaseMenuItem> children = new ArrayList<>();

    public FolderMenuItem(String id, String text) {
        // A folder built without an icon passes null to the base class.
        this(id, text, null);
    }

    public FolderMenuItem(String id, String text, ImageResource imageResource) {
        super(id, text, imageResource);
    }

    @Override
    public List<BaseMenuItem> getChildren() {
        return children;
    }

    public void addChild(BaseMenuItem item) {
        children.add(item);
    }

    @Override
    public String toString() {
        return "FolderMenuItem{" +
                "children=" + children +
                '}';
    }
}
