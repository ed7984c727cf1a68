/*
 * Exposes an auto-replace group's name as a typed value provider and, through the path annotation,
 * as the label text shown wherever a group is listed or picked.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.EpgAutoReplaceGroup;

public interface EpgAutoReplaceGroupProperties extends ImprovedPropertyAccess<EpgAutoReplaceGroup, Integer>{

	ValueProvider<EpgAutoReplaceGroup, String> name();

	@Editor.Path("name")
	LabelProvider<EpgAutoReplaceGroup> nameLabel();
	
}
