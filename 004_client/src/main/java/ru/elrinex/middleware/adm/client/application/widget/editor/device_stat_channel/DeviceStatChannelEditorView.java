/*
 * Builds the form for editing one device's channel statistics record. UiBinder creates the date
 * fields and integer spinner fields, while the channel and device combo boxes come from injection.
 * The editor driver binds each field to the DeviceStatChannel property with the same name. Date
 * fields get a localized date-time display format each time the widget is attached. The window
 * heading depends on whether the record already has an id.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.device_stat_channel;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.i18n.shared.DateTimeFormat;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.DateField;
import com.sencha.gxt.widget.core.client.form.DateTimePropertyEditor;
import com.sencha.gxt.widget.core.client.form.IntegerSpinnerField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.ChannelComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.DeviceComboBox;
import ru.elrinex.middleware.model.DeviceStatChannel;

public class DeviceStatChannelEditorView extends AbstractEditorView<DeviceStatChannel, Integer> {

	/**
	 * Field names must match DeviceStatChannel property names, because the editor driver pairs
	 * fields with properties by name.
	 */
	@UiField
	DateField dateStart;
	@UiField
	DateField dateEnd;
	@UiField
	DateField sessionStart;
	@UiField
	DateField sessionEnd;
	@UiField
	IntegerSpinnerField videoFrames;
	@UiField
	IntegerSpinnerField lostVideoFrames;
	@UiField
	IntegerSpinnerField audioFrames;
	@UiField
	IntegerSpinnerField lostAudioFrames;
	@UiField
	IntegerSpinnerField demuxDiscontinuity;
	@UiField
	IntegerSpinnerField demuxCorrupted;
	@UiField
	IntegerSpinnerField netsolDrops;
	@UiField
	DateField saveTime;
	/**
	 * With provided set to true, UiBinder does not create this field and uses whatever object is
	 * assigned when createAndBindUi runs.
	 */
	@UiField(provided = true)
	ChannelComboBox channel;
	@UiField(provided = true)
	DeviceComboBox device;
	/**
	 * Localized strings used for the date-time pattern and the window heading.
	 */
	protected AdmMessages messages;

	@Inject
	DeviceStatChannelEditorView(Binder binder, EventBus eventBus, Driver driver, AdmMessages messages,
	                            ChannelComboBox channelComboBox, DeviceComboBox deviceComboBox) {
		super(eventBus, driver);
		this.messages = messages;
		// The combo boxes are assigned before binding because the binder reads the provided fields
		// during createAndBindUi.
		this.channel = channelComboBox;
		this.device = deviceComboBox;

		Widget widget = binder.createAndBindUi(this);
		initWidget(widget);

		// Driver initialization comes last because it walks the sub-editor fields, which exist
		// only after binding has filled them in.
		driver.initialize(this);
	}

	@Override
	protected void onAttach() {
		super.onAttach();
		// Each of the five date fields gets its own DateTimePropertyEditor built from the same
		// localized pattern, so all timestamps display and parse alike.
		dateStart.setPropertyEditor(new DateTimePropertyEditor(DateTimeFormat.getFormat(messages.dateTime_dateTimeFormat())));
		dateEnd.setPropertyEditor(new DateTimePropertyEditor(DateTimeFormat.getFormat(messages.dateTime_dateTimeFormat())));
		sessionStart.setPropertyEditor(new DateTimePropertyEditor(DateTimeFormat.getFormat(messages.dateTime_dateTimeFormat())));
		sessionEnd.setPropertyEditor(new DateTimePropertyEditor(DateTimeFormat.getFormat(messages.dateTime_dateTimeFormat())));
		saveTime.setPropertyEditor(new DateTimePropertyEditor(DateTimeFormat.getFormat(messages.dateTime_dateTimeFormat())));
	}

	@Override
	public String getWindowHeading(DeviceStatChannel entity) {
		// A null id marks a record that has not been saved yet. Otherwise the heading is built
		// from the channel's display name, so getChannel() must not return null there.
		if(entity.getId() == null) {
			return messages.newEntity();
		} else {
			return messages.deviceStatChannel_channelStatistics() + ": " + entity.getChannel().getDisplayName();
		}
	}

	/**
	 * GWT generates the implementation that copies DeviceStatChannel properties into the matching
	 * view fields and back.
	 */
	interface Driver extends SimpleBeanEditorDriver<DeviceStatChannel, DeviceStatChannelEditorView> {
	}

	interface Binder extends UiBinder<Widget, DeviceStatChannelEditorView> {
	}
}
