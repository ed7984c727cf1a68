/*
 * Registers the provider-domains presenter, view and proxy with the injector so its place can be
 * built on demand.
 */
package ru.elrinex.middleware.adm.client.application.place.provider_domains;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class ProviderDomainsModule extends AbstractPresenterModule
{
	@Override
	protected void configure()
	{
		this.bindPresenter(ProviderDomainsPresenter.class, ProviderDomainsPresenter.MyView.class,
		    ProviderDomainsView.class, ProviderDomainsPresenter.MyProxy.class);
	}
}
