/*
 * Drives the "provider_domains" place: revealed into the application's main slot, it wraps the
 * injected provider-domain grid presenter, which it sets into its own single slot during bind. The
 * view gets this presenter as its handler before any binding happens.
 */
package ru.elrinex.middleware.adm.client.application.place.provider_domains;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.Presenter;
import com.gwtplatform.mvp.client.View;
import com.gwtplatform.mvp.client.annotations.NameToken;
import com.gwtplatform.mvp.client.annotations.ProxyStandard;
import com.gwtplatform.mvp.client.presenter.slots.SingleSlot;
import com.gwtplatform.mvp.client.proxy.ProxyPlace;

import ru.elrinex.middleware.adm.client.application.ApplicationPresenter;
import ru.elrinex.middleware.adm.client.application.widget.grid.ProviderDomainGridPresenter;

public class ProviderDomainsPresenter extends Presenter<ProviderDomainsPresenter.MyView,
	ProviderDomainsPresenter.MyProxy> implements ProviderDomainsUiHandlers
{
	/**
	 * Single-child slot that the view maps onto its container; setting another presenter here
	 * would replace the grid.
	 */
	public final static SingleSlot<ProviderDomainGridPresenter> SLOT_PROVIDER_DOMAIN = new SingleSlot<>();
	
	@ProxyStandard
	@NameToken("provider_domains")
	interface MyProxy extends ProxyPlace<ProviderDomainsPresenter>
	{
		// Empty
	}

	interface MyView extends View, HasUiHandlers<ProviderDomainsUiHandlers>
	{
		// Empty
	}
	
	ProviderDomainGridPresenter presenter;

	@Inject
	ProviderDomainsPresenter(EventBus eventBus, MyView view, MyProxy proxy,
	    ProviderDomainGridPresenter presenter)
	{
		// Passing SLOT_MAIN makes revealing this place insert it into the application presenter's
		// main slot.
		super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
		
		this.presenter = presenter;
		
		this.getView().setUiHandlers(this);
	}
	
	@Override
	protected void onBind()
	{
		this.setInSlot(SLOT_PROVIDER_DOMAIN, presenter);
	}
}
