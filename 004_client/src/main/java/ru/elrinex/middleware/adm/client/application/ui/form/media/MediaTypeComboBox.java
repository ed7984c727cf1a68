/*
 * Combo box offering every MediaServer.MediaType constant. Each constant is shown as a localized
 * message keyed by its string form.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.media;

import com.google.inject.Inject;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.widget.core.client.form.SimpleComboBox;

import java.util.Arrays;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.media.MediaServer;

public class MediaTypeComboBox extends SimpleComboBox<MediaServer.MediaType> {

    @Inject
    MediaTypeComboBox(AdmMessages messages) {
        // The label passes item.toString() to the message lookup, so the message keys have to
        // match the enum's string form.
        super(item -> messages.media_mediaStreamTypeOfEnum(item.toString()));
        // The constants are added in declaration order. TriggerAction.ALL then lets the trigger
        // list all of them regardless of typed text.
        Arrays.stream(MediaServer.MediaType.values()).forEach(this::add);
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
    }

}
