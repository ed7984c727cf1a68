/*
 * Declares typed accessors for a content item type: its name, and a label provider over that name.
 */
package ru.elrinex.middleware.adm.client.data.properties.vod;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.vod.VodContentItemType;

/**
 * Items are keyed by Integer, as with the other VOD property interfaces.
 */
public interface VodContentItemTypeProperties extends ImprovedPropertyAccess<VodContentItemType, Integer> {
    /**
     * @return Vod Content Item type name.
     */
    ValueProvider<VodContentItemType, String> name();

    /**
     * The path reuses the name property, so pickers label types by name.
     */
    @Editor.Path("name")
    LabelProvider<VodContentItemType> nameLabel();
}
