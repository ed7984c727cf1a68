/*
 * Exposes the scheme's tr69 server URL, user and password as three required attributes of a
 * tr69_server element.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "tr69_server")
public class Tr69ServerAdapter extends SchemeItemAdapter {

    public Tr69ServerAdapter() {
    }

    public Tr69ServerAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlAttribute(required = true)
    public String getUrl() {
        return getProvisioningScheme().getTr69ServerUrl();
    }

    @XmlAttribute(required = true)
    public String getUser() {
        return getProvisioningScheme().getTr69ServerUser();
    }

    @XmlAttribute(required = true)
    public String getPassword() {
        return getProvisioningScheme().getTr69ServerPassword();
    }

    @Override
    public boolean isValid() {
        // All three values must be non-null for the element to be valid, matching the required
        // flag on each attribute. A missing password alone makes the whole element invalid, while
        // empty strings still pass.
        return this.getUrl() != null &&
                this.getUser() != null &&
                this.getPassword() != null;
    }
}
