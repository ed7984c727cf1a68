/*
 * Property access for menu items. The generated key provider takes each item's id and a value
 * provider exposes the item's text.
 */
package ru.elrinex.middleware.adm.client.data.model.menu;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.ModelKeyProvider;
import com.sencha.gxt.data.shared.PropertyAccess;

public interface BaseMenuItemProperties extends PropertyAccess<BaseMenuItem> {
    /**
     * The path makes the generated key provider read the id property instead of a property named
     * key.
     */
    @Editor.Path("id")
    ModelKeyProvider<BaseMenuItem> key();

    ValueProvider<BaseMenuItem, String> text();
}
