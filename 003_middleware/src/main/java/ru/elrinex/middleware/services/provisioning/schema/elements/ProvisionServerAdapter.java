/*
 * Publishes the scheme's provision server name as the required name attribute of a
 * provision_server element. isValid is false when that name is null, which lets callers omit the
 * element.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "provision_server")
public class ProvisionServerAdapter extends SchemeItemAdapter {

    public ProvisionServerAdapter() {
    }

    public ProvisionServerAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlAttribute(required = true)
    public String getName() {
        return getProvisioningScheme().getProvisionServerName();
    }

    @Override
    public boolean isValid() {
        // An empty string still counts as valid; only null fails.
        return this.getName() != null;
    }
}
