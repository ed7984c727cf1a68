/*
 * Declares typed accessors for a content category: its name, a label provider built on that name,
 * and its position, which the doc comment calls the category position.
 */
package ru.elrinex.middleware.adm.client.data.properties.vod;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.vod.VodContentCategory;

/**
 * Properties for VOD Content Category.
 */
public interface VodContentCategoryProperties extends ImprovedPropertyAccess<VodContentCategory, Integer> {
    /**
     * @return Category name.
     */
    ValueProvider<VodContentCategory, String> name();

    /**
     * The path points this label provider at the name property, so combo boxes and lists label
     * each category by its name.
     */
    @Editor.Path("name")
    LabelProvider<VodContentCategory> nameLabel();

    /**
     * @return Category position.
     */
    ValueProvider<VodContentCategory, Integer> position();
}
