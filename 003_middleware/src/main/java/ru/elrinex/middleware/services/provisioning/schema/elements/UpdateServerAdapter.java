/*
 * Publishes the scheme's update server name as the required name attribute of an update_server
 * element. isValid fails only when that name is null, so a caller can leave the element out.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "update_server")
public class UpdateServerAdapter extends SchemeItemAdapter {

    public UpdateServerAdapter() {
    }

    public UpdateServerAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlAttribute(required = true)
    public String getName() {
        return getProvisioningScheme().getUpdateServerName();
    }

    @Override
    public boolean isValid() {
        return this.getName() != null;
    }
}
