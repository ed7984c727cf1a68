/*
 * Binds the update_background XML element, taking value and force handling from ValueForceTrait
 * with no members of its own.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.update;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "update_background")
public class UpdateBackgroundAdapter extends ValueForceTrait {
    public UpdateBackgroundAdapter() {
    }
}
