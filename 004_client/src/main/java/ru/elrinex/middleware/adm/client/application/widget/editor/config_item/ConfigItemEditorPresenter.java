/*
 * Supplies the editor presenter for ConfigItem records, which have Integer ids and are backed by
 * ConfigItemResource. All behaviour comes from the generic base presenter, which receives the
 * event bus, view, entity class, REST delegate and property access through the injected
 * constructor.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.config_item;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.ConfigItemProperties;
import ru.elrinex.middleware.api.admin.resource.ConfigItemResource;
import ru.elrinex.middleware.model.ConfigItem;

public class ConfigItemEditorPresenter
    extends AbstractEditorPresenter<ConfigItem, Integer, ConfigItemResource> {
    @Inject
    public ConfigItemEditorPresenter(EventBus eventBus, ConfigItemEditorView view,
                                     ResourceDelegate<ConfigItemResource> resourceDelegate, ConfigItemProperties properties) {
        super(eventBus, view, ConfigItem.class, resourceDelegate, properties);
    }

}
