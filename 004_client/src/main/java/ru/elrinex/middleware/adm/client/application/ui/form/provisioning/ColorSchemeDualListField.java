/*
 * Dual list field for choosing ColorScheme entities. The RemoteDualListField base fetches them
 * through the ColorScheme REST resource delegate, identifies each by the Integer-typed key
 * provider and shows each by its name.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.provisioning;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteDualListField;
import ru.elrinex.middleware.adm.client.data.properties.provisioning.ColorSchemeProperties;
import ru.elrinex.middleware.api.admin.resource.provisioning.ColorSchemeResource;
import ru.elrinex.middleware.model.provisioning.ColorScheme;

public class ColorSchemeDualListField extends RemoteDualListField<ColorScheme, Integer, ColorSchemeResource> {
    @Inject
    public ColorSchemeDualListField(ColorSchemeProperties properties,
                                    ResourceDelegate<ColorSchemeResource> resourceDelegate) {
        // The name property supplies each entry's visible text. Items are told apart by the key,
        // so two schemes with the same name still count as separate entries.
        super(properties.key(), properties.name(), resourceDelegate);
    }
}
