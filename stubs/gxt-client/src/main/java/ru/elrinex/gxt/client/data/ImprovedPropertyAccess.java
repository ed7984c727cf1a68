package ru.elrinex.gxt.client.data;

import com.google.gwt.editor.client.Editor.Path;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.ModelKeyProvider;
import com.sencha.gxt.data.shared.PropertyAccess;

/**
 * Stand-in for the maker's GXT helper library: property access of an entity with an id. key()
 * keys rows by the id; hash() keys them by the object's identity, for rows that have no id yet.
 */
public interface ImprovedPropertyAccess<T, ID> extends PropertyAccess<T> {

    @Path("id")
    ModelKeyProvider<T> key();

    ValueProvider<T, ID> id();

    default ModelKeyProvider<T> hash() {
        return item -> String.valueOf(System.identityHashCode(item));
    }
}
