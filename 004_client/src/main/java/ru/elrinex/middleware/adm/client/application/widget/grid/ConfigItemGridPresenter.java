/*
 * Shows the paged ConfigItem grid. Loading, editing and the context menu all come from
 * AbstractGridPresenter, which this class only parameterises with the entity, id, REST resource
 * and editor types.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.ConfigItemGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.config_item.ConfigItemEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.ConfigItemProperties;
import ru.elrinex.middleware.api.admin.resource.ConfigItemResource;
import ru.elrinex.middleware.model.ConfigItem;

/**
 * Точка входа для раздела Параметры конфигурации устройств
 *
 */
public class ConfigItemGridPresenter extends AbstractGridPresenter<ConfigItem, Integer, ConfigItemResource, ConfigItemEditorPresenter> {

    /**
     * The view only hands the injected ConfigItemGrid to the base grid view.
     */
    static class View extends AbstractGridView<ConfigItem, Integer, ConfigItemGrid> {
        @Inject
        public View(final ConfigItemGrid grid) {
            super(grid);
        }
    }

    /**
     * Supplies ConfigItem.class as the entity type, together with the REST delegate and the
     * property accessors injected for this resource.
     */
    @Inject
    public ConfigItemGridPresenter(final EventBus eventBus,
                                   final View view,
                                   final ResourceDelegate<ConfigItemResource> resourceDelegate,
                                   final ConfigItemProperties propertyAccess){
        super(eventBus, view, ConfigItem.class,  resourceDelegate, propertyAccess);
    }
}
