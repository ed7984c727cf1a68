/*
 * Exposes an image record's image value and its width, height and size as typed value providers,
 * each bound by method name to the model's accessors.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Image;

public interface ImageProperties extends ImprovedPropertyAccess<Image, Integer>{
	
	
	ValueProvider<Image, Byte> image();
	
	ValueProvider<Image, Integer> width();
	
	ValueProvider<Image, Integer> height();

	ValueProvider<Image, Integer> size();
	
}
