/*
 * Channel type editor view with a single name text field bound through the GWT editor driver, and
 * a window heading that differs for new and stored entities.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.channel_type;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.ChannelType;

public class ChannelTypeEditorView
        extends AbstractEditorView<ChannelType, Integer> {

    /**
     * The field is not marked Ignore, so the driver binds it by name to the channel type's name
     * property.
     */
    @UiField
    TextField name;

    protected AdmMessages messages;

    @Inject
    public ChannelTypeEditorView(EventBus eventBus, Driver driver, Binder binder,
                             AdmMessages messages) {
        super(eventBus, driver);
        this.messages = messages;
        initWidget(binder.createAndBindUi(this));
        // The driver is initialized only after createAndBindUi, because it needs the bound
        // UiFields to exist.
        driver.initialize(this);
    }

    @Override
    public String getWindowHeading(ChannelType entity) {
        // A null id marks an entity that has not been stored yet, so it gets the new-channel-type
        // heading. Otherwise the heading is the label plus the name, e.g. the label, a colon and
        // then the name.
        if(entity.getId() == null){
            return this.messages.newChannelType();
        }
        return this.messages.channelType() + ": " + entity.getName();
    }

    interface Driver extends SimpleBeanEditorDriver<ChannelType, ChannelTypeEditorView> { }
    interface Binder extends UiBinder<Widget, ChannelTypeEditorView> { }

}
