/*
 * Connects the device tag editor view to the shared generic editor presenter. It supplies the
 * DeviceTag class, the REST delegate for DeviceTagResource and the property access object. The
 * subclass only fixes the type parameters and forwards its injected collaborators.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.device_tag;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.DeviceTagProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceTagResource;
import ru.elrinex.middleware.model.DeviceTag;

public class DeviceTagEditorPresenter extends
                                             AbstractEditorPresenter<DeviceTag, Integer, DeviceTagResource> {

	@Inject
	public DeviceTagEditorPresenter(EventBus eventBus, DeviceTagEditorView view,
	                                ResourceDelegate<DeviceTagResource> resourceDelegate,
	                                DeviceTagProperties properties) {
		// The class token is passed explicitly because the generic entity type is erased at
		// runtime.
		super(eventBus, view, DeviceTag.class, resourceDelegate, properties);
	}

}
