/*
 * Exposes a right holder's name and comment as typed value providers. Through the path annotation
 * it also uses the name as the label shown when right holders are listed or picked.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.RightHolder;

public interface RightHolderProperties extends ImprovedPropertyAccess<RightHolder, Integer>{
	
	
	ValueProvider<RightHolder, String> rightholderName();
	
	ValueProvider<RightHolder, String> rightholderComment();

	@Editor.Path("rightholderName")
	LabelProvider<RightHolder> rightholderNameLabel();

}
