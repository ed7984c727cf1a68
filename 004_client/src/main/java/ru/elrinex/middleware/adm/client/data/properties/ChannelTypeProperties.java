/*
 * Property access for channel types, exposing the name as both an editable value and a label.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.ChannelType;

/**
 * Props for Channel Types
 */
public interface ChannelTypeProperties extends ImprovedPropertyAccess<ChannelType, Integer> {

    ValueProvider<ChannelType, String> name();

    /**
     * The path binds the label to the name, so pickers list channel types by name.
     */
    @Editor.Path("name")
    LabelProvider<ChannelType> nameLabel();

}
