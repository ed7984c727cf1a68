/*
 * Connects the device type editor view to the shared generic editor presenter. It passes the
 * DeviceType class, the REST delegate for DeviceTypeResource and the property access object to the
 * superclass. No behaviour is added beyond fixing the type parameters.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.device_type;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.DeviceTypeProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceTypeResource;
import ru.elrinex.middleware.model.DeviceType;

public class DeviceTypeEditorPresenter extends
                                             AbstractEditorPresenter<DeviceType, Integer, DeviceTypeResource> {

	@Inject
	public DeviceTypeEditorPresenter(EventBus eventBus, DeviceTypeEditorView view,
	                                 ResourceDelegate<DeviceTypeResource> resourceDelegate,
	                                 DeviceTypeProperties properties) {
		// The explicit class token stands in for the erased generic entity type.
		super(eventBus, view, DeviceType.class, resourceDelegate, properties);
	}

}
