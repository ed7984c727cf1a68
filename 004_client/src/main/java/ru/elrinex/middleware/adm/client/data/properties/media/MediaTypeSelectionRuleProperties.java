/*
 * Property access for MediaTypeSelectionRule: providers for its Provider, DeviceType,
 * ProviderNetwork and CasConfig fields, a MediaServer.MediaType, and an Integer priority.
 */
package ru.elrinex.middleware.adm.client.data.properties.media;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderNetwork;
import ru.elrinex.middleware.model.media.MediaServer;
import ru.elrinex.middleware.model.media.MediaTypeSelectionRule;

public interface MediaTypeSelectionRuleProperties extends ImprovedPropertyAccess<MediaTypeSelectionRule, Integer> {

	ValueProvider<MediaTypeSelectionRule, Provider> provider();

	ValueProvider<MediaTypeSelectionRule, DeviceType> deviceType();

	ValueProvider<MediaTypeSelectionRule, ProviderNetwork> providerNetwork();

	ValueProvider<MediaTypeSelectionRule, CasConfig> casConfig();

	/**
	 * The same MediaServer.MediaType enum as MediaStreamTypeProperties.mediaType(), so one set of
	 * values serves both editors.
	 */
	ValueProvider<MediaTypeSelectionRule, MediaServer.MediaType> mediaType();

	/**
	 * Priority is a boxed Integer, not an int.
	 */
	ValueProvider<MediaTypeSelectionRule, Integer> priority();

}
