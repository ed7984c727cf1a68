/*
 * Exposes the scheme's restart type as the value attribute of a restart element, marshalled
 * through the RestartType enum. isValid is false when no type is set.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.model.provisioning.RestartType;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "restart")
public class RestartAdapter extends SchemeItemAdapter {

    public RestartAdapter() {
    }

    public RestartAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlAttribute(required = true)
    public RestartType getValue() {
        return getProvisioningScheme().getRestartType();
    }

    @Override
    public boolean isValid() {
        // Null is the only invalid case; any RestartType constant passes.
        return this.getValue() != null;
    }
}
