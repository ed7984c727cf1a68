/*
 * Holds the player_engine value string and an optional force string for the android section, with
 * all behaviour, validity included, inherited from ValueForceTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.android;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "player_engine")
public class AndroidPlayerEngineAdapter extends ValueForceTrait {
    public AndroidPlayerEngineAdapter() {
    }

    public AndroidPlayerEngineAdapter(String value) {
        super(value);
    }

    public AndroidPlayerEngineAdapter(String value, String force) {
        super(value, force);
    }
}
