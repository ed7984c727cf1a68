/*
 * Property access for MediaServer exposing its device-compatibility flag, the DeviceType list that
 * flag relates to, and its name, plus a name-based label provider.
 */
package ru.elrinex.middleware.adm.client.data.properties.media;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import java.util.List;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.media.MediaServer;

public interface MediaServerProperties extends ImprovedPropertyAccess<MediaServer, Integer> {

	ValueProvider<MediaServer, Boolean> deviceCompatibilityRestrictedPolicy();

	ValueProvider<MediaServer, List<DeviceType>> compatibilityDeviceTypeList();

	ValueProvider<MediaServer, String> name();

	/**
	 * The Editor path points the label at the name property, so it shows the same text name()
	 * reads, whatever the method is called.
	 */
	@Editor.Path("name")
	LabelProvider<MediaServer> labelProvider();
}
