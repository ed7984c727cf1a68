/*
 * Gives the value and force pair from ValueForceTrait the XML type name use_banner. All behaviour
 * is inherited, and each constructor just forwards its arguments.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "use_banner")
public class UseBannerAdapter extends ValueForceTrait {

    public UseBannerAdapter() {
    }

    public UseBannerAdapter(String value) {
        super(value);
    }

    public UseBannerAdapter(String value, String force) {
        super(value, force);
    }
}
