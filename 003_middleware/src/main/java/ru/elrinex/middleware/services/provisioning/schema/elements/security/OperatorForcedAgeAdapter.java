/*
 * Holds the operator forced age as a pair of strings, a value and a force flag, stored by
 * ValueForceTrait. SecurityAdapter turns the Integer setting into text, so 12 becomes "12".
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.security;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "autolock_timeout")
public class OperatorForcedAgeAdapter extends ValueForceTrait {

    public OperatorForcedAgeAdapter() {
        super();
    }

    public OperatorForcedAgeAdapter(String value) {
        super(value);
    }

    public OperatorForcedAgeAdapter(String value, String force) {
        super(value, force);
    }

}
