/*
 * Aspect element of the display section. DisplayAdapter fills it with the aspect's name() and the
 * force flag as text, and all state comes from ValueForceTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.display;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "aspect")
public class DisplayAspectAdapter extends ValueForceTrait {

    public DisplayAspectAdapter() {
    }

    public DisplayAspectAdapter(String value) {
        super(value);
    }

    public DisplayAspectAdapter(String value, String force) {
        super(value, force);
    }
}
