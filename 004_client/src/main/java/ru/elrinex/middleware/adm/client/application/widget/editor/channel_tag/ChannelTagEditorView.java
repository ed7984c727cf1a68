/*
 * Form for editing a channel tag. The constructor stores the injected channel and tariff dual
 * lists and the provider combo box in the provided UiBinder fields, builds the widget from the
 * template, then initializes the bean editor driver, which maps ChannelTag properties onto fields
 * of the same name. getWindowHeading gives the new-tag title when the id is null; otherwise it
 * gives the tag title followed by the tag name.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.channel_tag;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.ChannelDualListField;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.TarifDualListField;
import ru.elrinex.middleware.model.ChannelTag;

public class ChannelTagEditorView extends AbstractEditorView<ChannelTag, Integer> {

	interface Binder extends UiBinder<Widget, ChannelTagEditorView> {}

	interface Driver extends SimpleBeanEditorDriver<ChannelTag, ChannelTagEditorView> {}

	@UiField
	TextField name;

	@UiField(provided = true)
	ChannelDualListField channels;

	@UiField(provided = true)
	TarifDualListField tarifs;

	@UiField
	CheckBox enabled;

	@UiField(provided = true)
	ProviderComboBox provider;

	protected AdmMessages messages;

	@Inject
	ChannelTagEditorView(
			final Binder binder,
			final EventBus eventBus,
			final Driver driver,
			final ChannelDualListField channelDualListField,
			final TarifDualListField tarifDualListField,
			final AdmMessages messages,
			final ProviderComboBox providerComboBox) {
		super(eventBus, driver);

		// provided fields
		this.channels = channelDualListField;
		this.tarifs = tarifDualListField;
		this.messages = messages;
		this.provider = providerComboBox;

		// ui binder
		initWidget(binder.createAndBindUi(this));

		// Comes last, so the driver binds to the fields that UiBinder has already filled.
		driver.initialize(this);
	}

	@Override
	public String getWindowHeading(final ChannelTag entity) {
		if ( entity.getId() == null ) {
			return messages.newChannelTag();
		} else {
			return messages.channelTag() + ": " + entity.getName();
		}
	}

}
