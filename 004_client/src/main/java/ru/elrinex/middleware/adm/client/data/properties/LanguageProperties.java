/*
 * Exposes a language's code and name as typed value providers bound by method name to the model's
 * getters and setters.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Language;

public interface LanguageProperties extends ImprovedPropertyAccess<Language, Integer>{

	ValueProvider<Language, String> code();
	
	ValueProvider<Language, String> name();

}
