/*
 * Property access for age groups, each with a numeric age and a caption.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.AgeGroup;

public interface AgeGroupProperties extends ImprovedPropertyAccess<AgeGroup, Integer> {

    ValueProvider<AgeGroup, Integer> age();

    ValueProvider<AgeGroup, String> caption();

    /**
     * The path makes this label provider show the caption, so pickers list groups by caption
     * instead of by age.
     */
    @Editor.Path("caption")
    LabelProvider<AgeGroup> captionLabel();

}
