/*
 * Builds the provider-domains page from its template and routes the grid slot into the template's
 * container widget.
 */
package ru.elrinex.middleware.adm.client.application.place.provider_domains;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class ProviderDomainsView extends ViewWithUiHandlers<ProviderDomainsUiHandlers>
    implements ProviderDomainsPresenter.MyView
{
	interface Binder extends UiBinder<Container, ProviderDomainsView>
	{
		// Empty
	}

	@UiField Container container;
	
	@Inject
	ProviderDomainsView(Binder uiBinder)
	{
		this.initWidget(uiBinder.createAndBindUi(this));
		
		// Placed after initWidget and createAndBindUi, which assign container; reversing them
		// would bind the slot to null.
		this.bindSlot(ProviderDomainsPresenter.SLOT_PROVIDER_DOMAIN, container);
	}
}
