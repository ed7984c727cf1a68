/*
 * Dual list field for choosing Media.Purpose values. It is filled locally from the enum rather
 * than from a server, and each entry is shown as its name in a plain text cell.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.media;

import com.google.gwt.cell.client.TextCell;
import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.DualListField;

import java.util.Arrays;

import ru.elrinex.middleware.adm.client.data.properties.media.MediaPurposeProperties;
import ru.elrinex.middleware.model.media.Media;

public class MediaPurposeDualListField extends DualListField<Media.Purpose, String> {

    @Inject
    public MediaPurposeDualListField(final MediaPurposeProperties properties) {
        super(properties.key(), properties.name(), new TextCell());
        // Only the "from" store is filled, with every Purpose constant in declaration order, so
        // every purpose starts out unselected.
        getFromStore().addAll(Arrays.asList(Media.Purpose.values()));
    }

}
