/*
 * Exposes an EPG source's type, name, URL, active flag, comment, cacheSecs, lastOk timestamp and
 * minute offset as typed value providers for grid columns and edit forms.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import java.util.Date;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.EpgSource;

public interface EpgSourceProperties extends ImprovedPropertyAccess<EpgSource, Integer>{

	ValueProvider<EpgSource, String> epgSourceType();

	ValueProvider<EpgSource, String> epgSourceName();

	ValueProvider<EpgSource, String> epgSourceUrl();

	ValueProvider<EpgSource, Boolean> active();

	ValueProvider<EpgSource, String> epgSourceComment();

	ValueProvider<EpgSource, Integer> cacheSecs();

	ValueProvider<EpgSource, Date> lastOk();

	ValueProvider<EpgSource, Integer> offsetMins();

	/**
	 * The path annotation binds this label to epgSourceName, since the method name alone matches
	 * no model property.
	 */
	@Editor.Path("epgSourceName")
	LabelProvider<EpgSource> epgSourceNameLabel();
}
