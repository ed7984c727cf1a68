/*
 * Exposes a tarif's name, public and showOnWww flags, provider, tag, allowed additional tarifs,
 * channel tags and enabled flag as typed value providers, plus a label built from the name.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import java.util.List;

import ru.elrinex.gxt.client.data.HasEnabledProperties;
import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.model.TarifTag;

public interface TarifProperties extends ImprovedPropertyAccess<Tarif, Integer>, HasEnabledProperties<Tarif>{
	
	ValueProvider<Tarif, String> name();
	
	ValueProvider<Tarif, Boolean> publicTarif();
	
	ValueProvider<Tarif, Boolean> showOnWww();
	
	ValueProvider<Tarif, Provider> provider();
	
	ValueProvider<Tarif, TarifTag> tag();
	
	/**
	 * Holds a list of other Tarif objects of the same model type, so one tarif's value can
	 * reference further tarifs directly.
	 */
	ValueProvider<Tarif, List<Tarif>> allowedAdditionalTarifs();
	
	ValueProvider<Tarif, List<ChannelTag>> channelTags();
	
	ValueProvider<Tarif, Boolean> enabled();
	
	@Editor.Path("name")
	LabelProvider<Tarif> nameLabel();
}
