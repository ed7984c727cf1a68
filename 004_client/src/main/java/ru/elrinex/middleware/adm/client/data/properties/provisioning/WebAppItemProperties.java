/*
 * Property access for WebAppItem exposing its naming, UI size, page, icon, background and proxy
 * URLs, API type, and the ProvisioningScheme it belongs to.
 */
package ru.elrinex.middleware.adm.client.data.properties.provisioning;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.model.provisioning.WebAppItem;
import ru.elrinex.middleware.model.provisioning.WebApplicationApiType;

public interface WebAppItemProperties extends ImprovedPropertyAccess<WebAppItem, Integer> {

	ValueProvider<WebAppItem, String> name();

	ValueProvider<WebAppItem, String> title();

	/**
	 * Width and height are boxed Integers.
	 */
	ValueProvider<WebAppItem, Integer> uiWidth();

	ValueProvider<WebAppItem, Integer> uiHeight();

	ValueProvider<WebAppItem, String> pageUrl();

	ValueProvider<WebAppItem, WebApplicationApiType> apiType();

	ValueProvider<WebAppItem, String> icon();

	ValueProvider<WebAppItem, String> backgroundUrl();

	ValueProvider<WebAppItem, String> proxyUrl();

	/**
	 * Links each item to a scheme, whose webAppsOverride flag is edited through
	 * ProvisioningSchemeProperties.
	 */
	ValueProvider<WebAppItem, ProvisioningScheme> provisioningScheme();

}
