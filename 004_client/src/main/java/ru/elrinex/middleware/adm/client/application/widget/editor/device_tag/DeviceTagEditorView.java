/*
 * Builds the form for a device tag, made of a name text field and an injected provider combo box.
 * The editor driver binds both fields to DeviceTag properties with the same names. The window
 * heading shows the tag name once the tag has been saved.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.device_tag;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.model.DeviceTag;

public class DeviceTagEditorView extends AbstractEditorView<DeviceTag, Integer> {
	@UiField
	TextField name;
	@UiField(provided = true)
	ProviderComboBox provider;

	protected AdmMessages messages;

	@Inject
	DeviceTagEditorView(Binder binder, final EventBus eventBus, Driver driver, AdmMessages messages, ProviderComboBox providerComboBox) {
		super(eventBus, driver);
		this.messages = messages;
		// Assigned before binding because the field is provided, so UiBinder uses this instance
		// rather than creating one.
		provider = providerComboBox;

		Widget widget = binder.createAndBindUi(this);
		initWidget(widget);

		// Driver setup follows binding so that both sub-editors already exist.
		driver.initialize(this);
	}

	@Override
	public String getWindowHeading(DeviceTag entity) {
		// A null id marks an unsaved tag. Otherwise the heading appends getName(), which shows the
		// text "null" if the name is unset.
		if(entity.getId() == null) {
			return messages.newTag();
		} else {
			return messages.tag() + ": " + entity.getName();
		}
	}

	interface Driver extends SimpleBeanEditorDriver<DeviceTag, DeviceTagEditorView> {
	}

	interface Binder extends UiBinder<Widget, DeviceTagEditorView> {
	}
}
