package ru.elrinex.gxt.client.data;

import com.google.gwt.editor.client.Editor.Path;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;
import com.sencha.gxt.data.shared.ModelKeyProvider;
import com.sencha.gxt.data.shared.PropertyAccess;

/**
 * Stand-in for the maker's GXT helper library: property access of an enum, keyed and labelled by
 * its name.
 */
public interface EnumProperties<E extends Enum<E>> extends PropertyAccess<E> {

    @Path("name")
    ModelKeyProvider<E> key();

    ValueProvider<E, String> name();

    @Path("name")
    LabelProvider<E> nameLabel();
}
