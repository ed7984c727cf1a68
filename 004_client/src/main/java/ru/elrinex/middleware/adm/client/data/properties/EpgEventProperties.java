/*
 * Exposes an EPG event's start and stop times, title, description, auto flag, channel and age
 * group as typed value providers, each bound by method name to the model's getter and setter.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import java.util.Date;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.EpgEvent;

public interface EpgEventProperties extends
		ImprovedPropertyAccess<EpgEvent, Long> {
	ValueProvider<EpgEvent, Date> start();

	ValueProvider<EpgEvent, Date> stop();
	
	ValueProvider<EpgEvent, String> title();

	ValueProvider<EpgEvent, String> description();

	ValueProvider<EpgEvent, Boolean> auto();

	ValueProvider<EpgEvent, Channel> channel();

	ValueProvider<EpgEvent, AgeGroup> ageGroup();
}
