/*
 * Exposes a scrambler's ipaddr and password strings as typed value providers bound by method name
 * to the model's accessors.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Scrambler;

public interface ScramblerProperties extends ImprovedPropertyAccess<Scrambler, Integer>{
	
	
	ValueProvider<Scrambler, String> ipaddr();
	
	ValueProvider<Scrambler, String> password();

}
