/*
 * Property access for CAS types, which have a name and a separate caption.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.CasType;

public interface CasTypeProperties extends ImprovedPropertyAccess<CasType, Integer> {

    ValueProvider<CasType, String> name();

    ValueProvider<CasType, String> caption();

    /**
     * The label uses the caption, not the name, so pickers show the caption text.
     */
    @Editor.Path("caption")
    LabelProvider<CasType> captionLabel();

}
