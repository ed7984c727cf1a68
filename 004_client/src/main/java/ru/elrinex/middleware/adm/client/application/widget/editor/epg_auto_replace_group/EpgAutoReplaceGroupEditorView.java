/*
 * Builds the edit form for an EPG auto-replace group, whose only editable field is its name. The
 * name is bound to the entity through the GWT editor driver, and the window heading depends on
 * whether the group already has an id.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.epg_auto_replace_group;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.EpgAutoReplaceGroup;

public class EpgAutoReplaceGroupEditorView
extends AbstractEditorView<EpgAutoReplaceGroup, Integer> {
	
	interface Binder extends UiBinder<Widget, EpgAutoReplaceGroupEditorView> {}
	interface Driver extends SimpleBeanEditorDriver<EpgAutoReplaceGroup, EpgAutoReplaceGroupEditorView> {}
    
    protected AdmMessages messages;
    
    @UiField TextField name;

	@Inject
	public EpgAutoReplaceGroupEditorView(final EventBus eventBus, Driver driver, Binder binder, AdmMessages messages) {
		super(eventBus, driver);
        // строки сообщений
        this.messages = messages;
		// UiBinder must fill the name field before the driver is initialized on this view.
		initWidget(binder.createAndBindUi(this));
		driver.initialize(this);
	}

	@Override
	public String getWindowHeading(EpgAutoReplaceGroup entity) {
		// A null id gives the "new group" heading. A saved group named "Films" gets the group
		// label followed by ": Films".
		if (entity.getId() == null) {
			return this.messages.newEpgAutoReplaceGroup();
		}
		return messages.epgAutoReplaceGroup() + ": " + entity.getName();
    }

}
