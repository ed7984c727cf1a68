/*
 * Multi-select combo box over every Media.Purpose constant. The values are held in a local store
 * and labelled through nameLabel.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.media;

import com.google.inject.Inject;
import com.sencha.gxt.data.shared.ListStore;

import java.util.Arrays;

import ru.elrinex.gxt.client.ui.form.multiselect_combobox.MultiSelectComboBox;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaPurposeProperties;
import ru.elrinex.middleware.model.media.Media;

public class MediaPurposeMultiSelectComboBox extends MultiSelectComboBox<Media.Purpose> {

    @Inject
    public MediaPurposeMultiSelectComboBox(final MediaPurposeProperties properties) {
        // The store is keyed by properties.key(), which is how it tells entries apart.
        super(new ListStore<>(properties.key()), properties.nameLabel());
        // The constants are added to the cell's own store after super(), in declaration order.
        getCell().getStore().addAll(Arrays.asList(Media.Purpose.values()));
    }
}
