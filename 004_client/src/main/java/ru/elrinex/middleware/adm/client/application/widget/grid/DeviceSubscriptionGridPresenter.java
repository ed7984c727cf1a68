/*
 * Shows the paged DeviceSubscription grid. Every behaviour comes from AbstractGridPresenter, which
 * this class fills in with the subscription entity, its Integer id, its REST resource and its
 * editor presenter types.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.DeviceSubscriptionGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.device_subscription.DeviceSubscriptionEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.DeviceSubscriptionProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceSubscriptionResource;
import ru.elrinex.middleware.model.DeviceSubscription;

/**
 * Точка входа для раздела Подписки на услуги, предоставляемые устройствам
 *
 */
public class DeviceSubscriptionGridPresenter extends AbstractGridPresenter<DeviceSubscription, Integer, DeviceSubscriptionResource, DeviceSubscriptionEditorPresenter> {

    /**
     * The view only passes the injected DeviceSubscriptionGrid up to the base grid view.
     */
    static class View extends AbstractGridView<DeviceSubscription, Integer, DeviceSubscriptionGrid> {

        @Inject
        public View(final DeviceSubscriptionGrid grid) {
            super(grid);
        }
    }

    /**
     * Supplies DeviceSubscription.class as the entity type, together with the REST delegate and
     * property accessors injected for the subscription resource.
     */
    @Inject
    public DeviceSubscriptionGridPresenter(final EventBus eventBus,
                                           final View view,
                                           final ResourceDelegate<DeviceSubscriptionResource> resourceDelegate,
                                           final DeviceSubscriptionProperties propertyAccess) {
        super(eventBus, view, DeviceSubscription.class, resourceDelegate, propertyAccess);
    }
}
