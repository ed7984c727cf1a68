/*
 * Holds the animation value string and an optional force string for the appearance section; it
 * adds nothing to ValueForceTrait beyond its constructors.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.appearance;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "animation")
public class AppearanceAnimationAdapter extends ValueForceTrait {
    public AppearanceAnimationAdapter() {
    }

    public AppearanceAnimationAdapter(String value) {
        super(value);
    }

    public AppearanceAnimationAdapter(String value, String force) {
        super(value, force);
    }
}
