/*
 * Exposes an input URL's name and owning channel as typed value providers. Through the path
 * annotation it also reuses the name as the label text shown for each entry in list widgets.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.InputUrl;

public interface InputUrlProperties extends ImprovedPropertyAccess<InputUrl, Integer>{
	
	
	ValueProvider<InputUrl, String> name();
	
	ValueProvider<InputUrl, Channel> channel();

	@Editor.Path("name")
	LabelProvider<InputUrl> nameLabel();

}
