/*
 * Exposes a tarif tag's name, position, main flag, enabled flag and provider as typed value
 * providers, and uses the name as the label text shown for each tag.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.HasEnabledProperties;
import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.TarifTag;

public interface TarifTagProperties extends ImprovedPropertyAccess<TarifTag, Integer>, HasEnabledProperties<TarifTag>{
	
	ValueProvider<TarifTag, String> name();
	
	ValueProvider<TarifTag, Integer> position();
	
	ValueProvider<TarifTag, Boolean> main();
	
	ValueProvider<TarifTag, Boolean> enabled();
	
	ValueProvider<TarifTag, Provider> provider();
	
	/**
	 * Without the path annotation, nameLabel would look for a property of its own name; with it,
	 * the label reads the name property.
	 */
	@Editor.Path("name")
	LabelProvider<TarifTag> nameLabel();
}
