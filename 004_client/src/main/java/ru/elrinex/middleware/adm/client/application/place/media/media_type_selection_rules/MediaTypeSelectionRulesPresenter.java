/*
 * Backs the "media_type_selection_rules" place, revealed into the application's main slot. It
 * receives the rule grid presenter by injection, registers itself as the view's handler, and on
 * bind puts the grid into its single slot, which the view maps to its container.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media_type_selection_rules;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.media.MediaTypeSelectionRuleGridPresenter;

public class MediaTypeSelectionRulesPresenter
    extends Presenter<MediaTypeSelectionRulesPresenter.MyView, MediaTypeSelectionRulesPresenter.MyProxy>
    implements MediaTypeSelectionRulesUiHandlers
{
	/**
	 * Static so the view can refer to it without an instance; the same object must key both
	 * setInSlot here and bindSlot in the view.
	 */
	public final static SingleSlot<MediaTypeSelectionRuleGridPresenter> SLOT_MEDIA_TYPE_SELECTION_RULES =
	    new SingleSlot<>();
	
	@ProxyStandard
	@NameToken("media_type_selection_rules")
	interface MyProxy extends ProxyPlace<MediaTypeSelectionRulesPresenter>
	{
		// Empty
	}

	interface MyView extends View, HasUiHandlers<MediaTypeSelectionRulesUiHandlers>
	{
		// Empty
	}
	
	MediaTypeSelectionRuleGridPresenter presenter;

	@Inject
	MediaTypeSelectionRulesPresenter(EventBus eventBus, MyView view, MyProxy proxy,
	    MediaTypeSelectionRuleGridPresenter presenter)
	{
		super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
		
		this.presenter = presenter;
		
		this.getView().setUiHandlers(this);
	}
	
	/**
	 * onBind runs once when the presenter is bound, so the grid is placed a single time rather
	 * than on every reveal.
	 */
	@Override
	protected void onBind()
	{
		this.setInSlot(SLOT_MEDIA_TYPE_SELECTION_RULES, presenter);
	}
}
