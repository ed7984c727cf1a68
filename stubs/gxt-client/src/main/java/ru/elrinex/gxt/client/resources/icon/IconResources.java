package ru.elrinex.gxt.client.resources.icon;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;

/**
 * Stand-in for the maker's GXT helper library: the toolbar icons of its grids. The images are blank
 * placeholders.
 */
public interface IconResources extends ClientBundle {

    @Source("add.png")
    ImageResource add();

    @Source("remove.png")
    ImageResource remove();

    @Source("refresh.png")
    ImageResource refresh();
}
