/*
 * Binds the update_force XML element, taking value and force handling from ValueForceTrait with no
 * members of its own.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.update;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "update_force")
public class UpdateForceAdapter extends ValueForceTrait {
    public UpdateForceAdapter() {
    }
}
