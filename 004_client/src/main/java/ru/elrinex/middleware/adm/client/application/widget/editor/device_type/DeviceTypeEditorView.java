/*
 * Builds the form for a device type: a name text field, a quick-bind check box and an injected
 * provisioning scheme combo box. UiBinder creates the first two fields, while the combo box is
 * provided by injection and assigned before binding. The driver binds every field to the
 * DeviceType property with the same name.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.device_type;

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
import ru.elrinex.middleware.adm.client.application.ui.form.provisioning.ProvisioningSchemeComboBox;
import ru.elrinex.middleware.model.DeviceType;

public class DeviceTypeEditorView extends AbstractEditorView<DeviceType, Integer> {
	@UiField
	TextField         deviceType;
	@UiField
	CheckBox          allowQuickDeviceBind;
	/**
	 * The provided combo box must be non-null when createAndBindUi runs, which the constructor
	 * ensures by assigning it first.
	 */
	@UiField(provided = true)
	ProvisioningSchemeComboBox provisioningScheme;
	protected AdmMessages messages;

	@Inject
	DeviceTypeEditorView(Binder binder, EventBus eventBus, Driver driver, AdmMessages messages, ProvisioningSchemeComboBox provisioningSchemeComboBox) {
		super(eventBus, driver);
		this.messages = messages;
		this.provisioningScheme = provisioningSchemeComboBox;

		Widget widget = binder.createAndBindUi(this);
		initWidget(widget);

		// Runs last so the driver can find every bound sub-editor field.
		driver.initialize(this);
	}

	@Override
	public void edit(DeviceType entity) {
		super.edit(entity);
	}

	@Override
	public String getWindowHeading(DeviceType entity) {
		// A null id means the device type is unsaved. Otherwise the heading appends the type's own
		// name string.
		if(entity.getId() == null) {
			return messages.newDeviceType();
		} else {
			return messages.deviceType() + ": " + entity.getDeviceType();
		}
	}

	interface Driver extends SimpleBeanEditorDriver<DeviceType, DeviceTypeEditorView> {
	}

	interface Binder extends UiBinder<Widget, DeviceTypeEditorView> {
	}
}
