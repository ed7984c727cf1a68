/*
 * Connects the device channel statistics editor view to the shared generic editor presenter. It
 * supplies the entity class, the REST resource delegate for DeviceStatChannelResource and the
 * property access object. The subclass adds no behaviour of its own: it fixes the type parameters
 * and passes its injected collaborators to the superclass constructor.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.device_stat_channel;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.DeviceStatChannelProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceStatChannelResource;
import ru.elrinex.middleware.model.DeviceStatChannel;

public class DeviceStatChannelEditorPresenter extends
                                             AbstractEditorPresenter<DeviceStatChannel, Integer, DeviceStatChannelResource> {

	@Inject
	public DeviceStatChannelEditorPresenter(EventBus eventBus, DeviceStatChannelEditorView view,
	                                        ResourceDelegate<DeviceStatChannelResource> resourceDelegate,
	                                        DeviceStatChannelProperties properties) {
		// Java erases generic arguments at runtime, so the entity class is handed over as an
		// explicit token together with the view, delegate and properties.
		super(eventBus, view, DeviceStatChannel.class, resourceDelegate, properties);
	}

}
