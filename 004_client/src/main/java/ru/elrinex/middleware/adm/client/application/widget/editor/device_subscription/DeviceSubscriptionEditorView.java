/*
 * Builds the form for a device subscription, which links a tariff to a device over a start and
 * stop date. The tariff and device combo boxes are injected and marked provided, and the two date
 * fields come from the UiBinder template. The driver binds the fields to the DeviceSubscription
 * properties with the same names.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.device_subscription;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.DateField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.DeviceComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.TarifComboBox;
import ru.elrinex.middleware.model.DeviceSubscription;

public class DeviceSubscriptionEditorView extends AbstractEditorView< DeviceSubscription, Integer > {

	/**
	 * Provided fields must be assigned before createAndBindUi, as the constructor does, because
	 * the binder uses them instead of creating its own.
	 */
	@UiField( provided = true )
	TarifComboBox         tarif;
	@UiField( provided = true )
	DeviceComboBox        device;
	@UiField
	DateField             start;
	@UiField
	DateField             stop;
	protected AdmMessages messages;

	@Inject
	DeviceSubscriptionEditorView( Binder binder, EventBus eventBus, Driver driver, TarifComboBox tarif, DeviceComboBox device, AdmMessages messages ) {
		super(eventBus, driver);
		this.tarif = tarif;
		this.device = device;
		// Hides the save button inherited from the base view. The superclass constructor has
		// already created it by this point, since the call would fail on null otherwise.
		saveButton.hide();
		this.messages = messages;

		Widget widget = binder.createAndBindUi(this);
		initWidget(widget);

		// Runs after binding so the driver sees every field already filled in.
		driver.initialize(this);
	}

	@Override
	public String getWindowHeading( DeviceSubscription entity ) {
		// A null id means the subscription is new. Unlike the other editors here, a saved
		// subscription gets a fixed title with no entity detail.
		if ( entity.getId() == null ) {
			return messages.newDeviceSubscription();
		} else {
			return messages.deviceSubscription();
		}
	}

	interface Driver extends SimpleBeanEditorDriver< DeviceSubscription, DeviceSubscriptionEditorView > {
	}

	interface Binder extends UiBinder< Widget, DeviceSubscriptionEditorView > {
	}
}
