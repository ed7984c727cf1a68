/*
 * Exposes a provider's settings as typed value providers. These are the name, API URL and API
 * switch, comment, remote flag, per-account device limit, provisioning scheme, free-channels
 * tarif, the quick-bind and subscription switches, and the enabled flag. It also adds a label
 * built from the provider name.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.HasEnabledProperties;
import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;

public interface ProviderProperties extends ImprovedPropertyAccess<Provider, Integer>, HasEnabledProperties<Provider>{

	ValueProvider<Provider, String> providerName();

	ValueProvider<Provider, String> apiUrl();

	ValueProvider<Provider, Boolean> enableApi();
	
	ValueProvider<Provider, String> providerComment();

	ValueProvider<Provider, Boolean> remoteProvider();

	ValueProvider<Provider, Integer> deviceCountPerAccountLimit();

	ValueProvider<Provider, ProvisioningScheme> provisioningScheme();
	
	ValueProvider<Provider, Tarif> freeChannelsTarif();

	ValueProvider<Provider, Boolean> allowQuickDeviceBind();

	ValueProvider<Provider, Boolean> allowDeviceSubscription();
	
	ValueProvider<Provider, Boolean> enabled();
	
	/**
	 * The label comes from providerName through the path annotation, because the method name
	 * providerNameLabel matches no model property on its own.
	 */
	@Editor.Path("providerName")
	LabelProvider<Provider> providerNameLabel();
}
