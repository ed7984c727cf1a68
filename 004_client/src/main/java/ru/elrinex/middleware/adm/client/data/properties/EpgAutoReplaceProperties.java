/*
 * Exposes an auto-replace rule's group and its source and replaced texts as typed value providers,
 * so grids and editors can read and write them on the model.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.EpgAutoReplace;
import ru.elrinex.middleware.model.EpgAutoReplaceGroup;

public interface EpgAutoReplaceProperties extends ImprovedPropertyAccess<EpgAutoReplace, Integer>{

	ValueProvider<EpgAutoReplace, EpgAutoReplaceGroup> epgAutoReplaceGroup();

	ValueProvider<EpgAutoReplace, String> textSource();
	
	ValueProvider<EpgAutoReplace, String> textReplaced();
	
}
