/*
 * Exposes a source event's start, stop, title, description and owning source channel as typed
 * value providers, each resolved by method name to the model's getter and setter.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import java.util.Date;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.model.EpgSourceEvent;

public interface EpgSourceEventProperties extends ImprovedPropertyAccess<EpgSourceEvent, Long> {

	ValueProvider<EpgSourceEvent, Date> start();
	
	ValueProvider<EpgSourceEvent, Date> stop();

	ValueProvider<EpgSourceEvent, String> title();
	
	ValueProvider<EpgSourceEvent, String> description();
	
	ValueProvider<EpgSourceEvent, EpgSourceChannel> epgSourceChannel();
	
	
}
