/*
 * Form view for one EpgSourceChannel. UiBinder builds the widgets, and the GWT editor driver maps
 * the fields source, sourceChannelId, sourceChannelName, dateAdded and offsetMins to model
 * properties of the same names. Because source is supplied by injection rather than created by the
 * binder, the constructor must assign it, then bind the UI, then initialize the driver. The date
 * field's format is applied on attach, and the window heading changes with whether the entity has
 * an id.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.epg_source_channel;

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
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.EpgSourceComboBox;
import ru.elrinex.middleware.model.EpgSourceChannel;

public class EpgSourceChannelEditorView
    extends AbstractEditorView<EpgSourceChannel, Integer> {

    /**
     * Provided means UiBinder uses the injected combo box instead of creating one, so it must be
     * assigned before createAndBindUi runs.
     */
    @UiField(provided = true)
    EpgSourceComboBox source;
    @UiField
    TextField sourceChannelId;
    @UiField
    TextField sourceChannelName;
    @UiField
    DateField dateAdded;
    @UiField
    IntegerSpinnerField offsetMins;

    AdmMessages messages;

    interface Binder extends UiBinder<Widget, EpgSourceChannelEditorView> { }

    interface Driver
        extends SimpleBeanEditorDriver<EpgSourceChannel, EpgSourceChannelEditorView> { }

    @Inject
    EpgSourceChannelEditorView(final Binder uiBinder,
                               final EventBus eventBus,
                               final Driver driver,
                               final EpgSourceComboBox source,
                               final AdmMessages messages)
    {
        super(eventBus, driver);
        this.messages = messages;

        this.source = source;
        // Binding must come before driver.initialize so the driver finds the widgets the binder
        // created rather than null fields.
        initWidget(uiBinder.<Widget>createAndBindUi(this));

        driver.initialize(this);
    }

    @Override
    protected void onAttach()
    {
        super.onAttach();
        // The pattern comes from the localized messages, so dates are formatted and parsed in the
        // locale's layout. This runs on every attach and replaces the property editor set on any
        // earlier attach.
        dateAdded.setPropertyEditor(
            new DateTimePropertyEditor(DateTimeFormat.getFormat(messages.dateTime_dateTimeFormat())));
    }

    @Override
    public String getWindowHeading(EpgSourceChannel model)
    {
        // A null id means the entity has not been saved yet, so the heading reads as a new item.
        // Saved channels get one fixed heading that does not include their name.
        if (model.getId() == null)
            return messages.newEpgSourceChannel();

        return messages.epgSourceChannel();
    }
}
