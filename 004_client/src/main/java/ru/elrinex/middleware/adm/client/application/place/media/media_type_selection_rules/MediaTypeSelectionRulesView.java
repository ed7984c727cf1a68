/*
 * Creates the rules page from its UiBinder template and wires the presenter's grid slot to the
 * container field declared there.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media_type_selection_rules;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class MediaTypeSelectionRulesView extends ViewWithUiHandlers<MediaTypeSelectionRulesUiHandlers>
    implements MediaTypeSelectionRulesPresenter.MyView
{
	interface Binder extends UiBinder<Container, MediaTypeSelectionRulesView>
	{
		// Empty
	}

	/**
	 * Filled by createAndBindUi from the template element of the same name; it is null until that
	 * call returns.
	 */
	@UiField Container container;
	
	@Inject
	MediaTypeSelectionRulesView(Binder uiBinder)
	{
		this.initWidget(uiBinder.createAndBindUi(this));
		
		this.bindSlot(MediaTypeSelectionRulesPresenter.SLOT_MEDIA_TYPE_SELECTION_RULES, container);
	}
}
