/*
 * Exposes a provisioning scheme's auto-standby settings as XML attributes. The timeout passes
 * through unchanged, and isValid lets callers skip the element when no timeout is set.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "auto_standby")
public class AutoStandbyAdapter extends SchemeItemAdapter {

    public AutoStandbyAdapter() {
    }

    public AutoStandbyAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlAttribute
    public Integer getTimeout() {
        return getProvisioningScheme().getAutoStandbyTimeout();
    }

    @XmlAttribute
    public Boolean getForce() {
        boolean force = getProvisioningScheme().isForceAutoStandby();
        // Returning null instead of false makes JAXB leave the force attribute out, so it appears
        // only when forcing is on.
        return force ? true : null;
    }

    @Override
    public boolean isValid() {
        return this.getTimeout() != null;
    }
}
