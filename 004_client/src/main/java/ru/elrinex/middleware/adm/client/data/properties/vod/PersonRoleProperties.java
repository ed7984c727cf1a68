/*
 * Declares typed accessors for a person role: its name as a value provider, and the same name as a
 * label provider.
 */
package ru.elrinex.middleware.adm.client.data.properties.vod;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.vod.PersonRole;

/**
 * Properties for a VOD Person Role.
 */
public interface PersonRoleProperties extends ImprovedPropertyAccess<PersonRole, Integer> {
    ValueProvider<PersonRole, String> name();

    /**
     * The path binds this label provider to the name property, so role pickers show the name.
     */
    @Editor.Path("name")
    LabelProvider<PersonRole> nameLabel();
}
