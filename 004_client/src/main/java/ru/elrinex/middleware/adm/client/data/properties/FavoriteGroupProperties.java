/*
 * Exposes a favorites group's name, its position and the list of its channels as typed value
 * providers, each bound by method name to the model's getters and setters.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import java.util.List;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.FavoriteGroup;

public interface FavoriteGroupProperties extends ImprovedPropertyAccess<FavoriteGroup, Integer>{

	ValueProvider<FavoriteGroup, String> favoriteName();
	
	ValueProvider<FavoriteGroup, Integer> position();
	
	ValueProvider<FavoriteGroup, List<Channel>> channels();
	

}
