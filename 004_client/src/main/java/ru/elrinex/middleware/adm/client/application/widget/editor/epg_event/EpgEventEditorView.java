/*
 * Form view for editing one EPG event: UiBinder builds the widget tree, and a GWT editor driver
 * binds the channel, age group, title, description, auto flag and start/stop fields to an EpgEvent
 * by field name. The two combo boxes are injected and handed to UiBinder instead of being created
 * by it. The start and stop date fields get a localized date-time format when the view is
 * attached, and the window heading is built from the edited entity.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.epg_event;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.i18n.shared.DateTimeFormat;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.DateField;
import com.sencha.gxt.widget.core.client.form.DateTimePropertyEditor;
import com.sencha.gxt.widget.core.client.form.TextArea;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.AgeGroupComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.ChannelComboBox;
import ru.elrinex.middleware.model.EpgEvent;

public class EpgEventEditorView extends AbstractEditorView<EpgEvent, Long> {

    interface Binder extends UiBinder<Widget, EpgEventEditorView> {
    }
    interface Driver extends SimpleBeanEditorDriver<EpgEvent, EpgEventEditorView> {
    }

    /**
     * Provided fields must be assigned before createAndBindUi runs, otherwise UiBinder would find
     * null instead of the injected combo box.
     */
    @UiField(provided = true)
    ChannelComboBox channel;
    @UiField(provided = true)
    AgeGroupComboBox ageGroup;
    @UiField
    TextField title;
    @UiField
    TextArea description;
    @UiField
    CheckBox auto;
    @UiField
    DateField start;
    @UiField
    DateField stop;

    AdmMessages messages;

    @Inject
    EpgEventEditorView(Binder binder, final EventBus eventBus, final Driver driver, ChannelComboBox channelComboBox, AgeGroupComboBox ageGroupComboBox, AdmMessages messages) {
        super(eventBus, driver);
        this.messages = messages;
        this.channel = channelComboBox;
        this.ageGroup = ageGroupComboBox;
        // Order matters: widgets are bound first, so that driver.initialize sees a non-null
        // sub-editor for every bound field.
        initWidget(binder.createAndBindUi(this));
        driver.initialize(this);
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        // Start and stop then parse and display their values with the localized date-time pattern
        // from the messages bundle.
        start.setPropertyEditor(new DateTimePropertyEditor(DateTimeFormat.getFormat(messages.dateTime_dateTimeFormat())));
        stop.setPropertyEditor(new DateTimePropertyEditor(DateTimeFormat.getFormat(messages.dateTime_dateTimeFormat())));
    }

    @Override
    public String getWindowHeading(EpgEvent entity) {
        DateTimeFormat dateTimeFormat = DateTimeFormat.getFormat(messages.dateTime_dateTimeFormat());
        // A null id marks an unsaved event, which gets the generic new-event heading.
        if (entity.getId() == null) {
            return messages.newEpgEvent();
        } else {
            // An existing event must have a channel, or getDisplayName fails; the heading is the
            // event label, a colon, the channel display name and the formatted start-stop range in
            // parentheses.
            return messages.epgEvent() + ": " + entity.getChannel().getDisplayName() + " ("
                    + dateTimeFormat.format(entity.getStart()) + " - " + dateTimeFormat.format(entity.getStop()) + ")";
        }
    }

}
