/*
 * Holds the channel adult lock setting as a pair of strings, a value and a force flag, stored by
 * ValueForceTrait. SecurityAdapter fills both from booleans written as "true" or "false".
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.security;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "channel_adult_lock")
public class ChannelAdultLockAdapter extends ValueForceTrait {

    public ChannelAdultLockAdapter() {
        super();
    }

    public ChannelAdultLockAdapter(String value) {
        super(value);
    }

    public ChannelAdultLockAdapter(String value, String force) {
        super(value, force);
    }

}
