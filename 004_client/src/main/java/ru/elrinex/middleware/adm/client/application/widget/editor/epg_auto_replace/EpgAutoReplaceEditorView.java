/*
 * Builds the EPG auto-replace edit form from its UiBinder template and binds the group combo box,
 * source text and replacement text to an EpgAutoReplace through the GWT editor driver. The window
 * heading depends on whether the entity already has an id.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.epg_auto_replace;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.EpgAutoReplaceGroupComboBox;
import ru.elrinex.middleware.model.EpgAutoReplace;

public class EpgAutoReplaceEditorView extends AbstractEditorView<EpgAutoReplace, Integer> {

	interface Binder extends UiBinder<Widget, EpgAutoReplaceEditorView> {}
	interface Driver extends SimpleBeanEditorDriver<EpgAutoReplace, EpgAutoReplaceEditorView> {}

	/**
	 * With provided=true, UiBinder uses this instance instead of creating its own, so the
	 * constructor must assign it before createAndBindUi runs.
	 */
	@UiField(provided=true) EpgAutoReplaceGroupComboBox epgAutoReplaceGroup;
	@UiField TextField textSource;
	@UiField TextField textReplaced;

	protected AdmMessages messages;

	@Inject
	public EpgAutoReplaceEditorView(final EventBus eventBus, Driver driver, Binder binder, EpgAutoReplaceGroupComboBox epgAutoReplaceGroupComboBox, AdmMessages messages) {
		super(eventBus, driver);

		// зависимые виджеты
		this.epgAutoReplaceGroup = epgAutoReplaceGroupComboBox;
		// строки сообщений
		this.messages = messages;

		initWidget(binder.createAndBindUi(this));

		driver.initialize(this);
	}

	@Override
	public String getWindowHeading(EpgAutoReplace entity) {
		// A null id means the entry has not been saved yet. A saved entry gets only the plain
		// label, with no field of the entity in the heading.
		if (entity.getId() == null) {
			return this.messages.newEpgAutoReplace();
		}
		return messages.epgAutoReplace();
	}

}
