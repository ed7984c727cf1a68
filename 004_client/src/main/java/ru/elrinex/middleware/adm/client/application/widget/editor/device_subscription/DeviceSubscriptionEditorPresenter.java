/*
 * Connects the device subscription editor view to the shared generic editor presenter. It passes
 * the DeviceSubscription class, the REST delegate for DeviceSubscriptionResource and the property
 * access object to the superclass. No behaviour is added beyond fixing the entity type, the
 * Integer id type and the resource type.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.device_subscription;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.DeviceSubscriptionProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceSubscriptionResource;
import ru.elrinex.middleware.model.DeviceSubscription;

public class DeviceSubscriptionEditorPresenter extends
                                            AbstractEditorPresenter< DeviceSubscription, Integer, DeviceSubscriptionResource > {

	@Inject
	public DeviceSubscriptionEditorPresenter(EventBus eventBus, DeviceSubscriptionEditorView view,
	                                         ResourceDelegate< DeviceSubscriptionResource > resourceDelegate, DeviceSubscriptionProperties properties) {
		// The explicit class token stands in for the generic entity type, which is erased at
		// runtime.
		super(eventBus, view, DeviceSubscription.class, resourceDelegate, properties);
	}

}
