/*
 * Exposes a provider network's network string, description and owning provider as typed value
 * providers, and offers the network string again as a display label.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderNetwork;

public interface ProviderNetworkProperties extends ImprovedPropertyAccess<ProviderNetwork, Integer>{
	
	ValueProvider<ProviderNetwork, String> network();
	
	ValueProvider<ProviderNetwork, String> description();
	
	ValueProvider<ProviderNetwork, Provider> provider();

	/**
	 * The path annotation binds the label to the network property, since networkLabel matches no
	 * property by its own name.
	 */
	@Editor.Path("network")
	LabelProvider<ProviderNetwork> networkLabel();

}
