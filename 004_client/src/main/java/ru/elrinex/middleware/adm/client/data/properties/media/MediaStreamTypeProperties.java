/*
 * Property access for MediaStreamType exposing its MediaServer.MediaType, the Media it references,
 * its CAS config, and a label provider.
 */
package ru.elrinex.middleware.adm.client.data.properties.media;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.media.Media;
import ru.elrinex.middleware.model.media.MediaServer;
import ru.elrinex.middleware.model.media.MediaStreamType;

public interface MediaStreamTypeProperties extends ImprovedPropertyAccess<MediaStreamType, Integer> {

	ValueProvider<MediaStreamType, MediaServer.MediaType> mediaType();

	/**
	 * Media in turn lists stream types through MediaProperties.mediaStreamTypes(), so both
	 * directions can be bound.
	 */
	ValueProvider<MediaStreamType, Media> media();

	ValueProvider<MediaStreamType, CasConfig> casConfig();

	/**
	 * Labels come from the id property rather than any name, so displays using this provider show
	 * each stream type's id.
	 */
	@Editor.Path("id")
	LabelProvider<MediaStreamType> labelProvider();
}
