/*
 * Exposes a provider domain's domain string, description and owning provider as typed value
 * providers, letting grids and editors read and change these fields on each ProviderDomain.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderDomain;

public interface ProviderDomainProperties extends ImprovedPropertyAccess<ProviderDomain, Integer>{
	
	
	ValueProvider<ProviderDomain, String> domain();
	
	ValueProvider<ProviderDomain, String> description();
	
	ValueProvider<ProviderDomain, Provider> provider();
	
}
