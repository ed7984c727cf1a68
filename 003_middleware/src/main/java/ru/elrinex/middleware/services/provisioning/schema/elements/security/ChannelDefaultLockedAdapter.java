/*
 * Holds the setting for whether channels start locked, as a value string and a force-flag string
 * stored by ValueForceTrait. SecurityAdapter fills both from booleans written as "true" or
 * "false".
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.security;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "channel_default_locked")
public class ChannelDefaultLockedAdapter extends ValueForceTrait {

    public ChannelDefaultLockedAdapter() {
        super();
    }

    public ChannelDefaultLockedAdapter(String value) {
        super(value);
    }

    public ChannelDefaultLockedAdapter(String value, String force) {
        super(value, force);
    }

}
