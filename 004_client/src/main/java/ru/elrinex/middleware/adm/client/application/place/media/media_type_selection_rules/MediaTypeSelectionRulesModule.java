/*
 * Binds the media-type-selection-rules presenter, its view interface and implementation, and its
 * proxy in the injector, letting navigation to that place construct them.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media_type_selection_rules;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class MediaTypeSelectionRulesModule extends AbstractPresenterModule
{
	@Override
	protected void configure()
	{
		this.bindPresenter(MediaTypeSelectionRulesPresenter.class, MediaTypeSelectionRulesPresenter.MyView.class,
		    MediaTypeSelectionRulesView.class, MediaTypeSelectionRulesPresenter.MyProxy.class);
	}
}
