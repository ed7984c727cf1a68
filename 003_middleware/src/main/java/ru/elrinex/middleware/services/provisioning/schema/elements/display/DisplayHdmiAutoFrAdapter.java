/*
 * hdmi_autofr element whose value and force state live in ValueForceTrait. Unlike its siblings,
 * the one-argument constructor delegates with force set to "false" rather than calling the
 * superclass one-argument constructor.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.display;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "hdmi_autofr")
public class DisplayHdmiAutoFrAdapter extends ValueForceTrait {

    public DisplayHdmiAutoFrAdapter() {
    }

    public DisplayHdmiAutoFrAdapter(String value) {
        this(value, "false");
    }

    public DisplayHdmiAutoFrAdapter(String value, String force) {
        super(value, force);
    }
}
