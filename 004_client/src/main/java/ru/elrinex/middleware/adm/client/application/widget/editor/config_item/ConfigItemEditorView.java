/*
 * Builds the ConfigItem form from a UiBinder template with name and value text fields. A GWT
 * editor driver binds those fields to the entity, and the window heading is derived from whether
 * the entity has been saved.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.config_item;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.ConfigItem;

public class ConfigItemEditorView extends AbstractEditorView<ConfigItem, Integer> {
    protected AdmMessages messages;
    @UiField
    TextField name;
    @UiField
    TextField value;

    @Inject
    ConfigItemEditorView(final ConfigItemEditorView.Binder binder, EventBus eventBus, final ConfigItemEditorView.Driver driver,
                         AdmMessages messages) {
        super(eventBus, driver);
        this.messages = messages;
        initWidget(binder.createAndBindUi(this));
        // The driver is initialized only after createAndBindUi has filled the UiField text fields,
        // because it binds them to the name and value properties by field name.
        driver.initialize(this);
    }

    /**
     * A null id marks an unsaved item and gives the new-config title; otherwise the config label
     * is joined to the name, e.g. if config() returns 'Config' and the name is 'timeout', the
     * result is 'Config: timeout'.
     */
    public String getWindowHeading(ConfigItem configItem) {
        if (configItem.getId() == null) {
            return messages.newConfig();
        } else {
            return messages.config() + ": " + configItem.getName();
        }
    }

    interface Driver extends SimpleBeanEditorDriver<ConfigItem, ConfigItemEditorView> {
    }

    interface Binder extends UiBinder<Widget, ConfigItemEditorView> {
    }
}
