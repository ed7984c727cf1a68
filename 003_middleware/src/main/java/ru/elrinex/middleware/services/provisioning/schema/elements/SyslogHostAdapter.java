/*
 * Publishes the scheme's syslog host name as the name attribute of a syslog_host element. isValid
 * reports false when the name is null, so the element can be skipped.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "syslog_host")
public class SyslogHostAdapter extends SchemeItemAdapter {

    public SyslogHostAdapter() {
    }

    public SyslogHostAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlAttribute(required = true)
    public String getName() {
        return getProvisioningScheme().getSyslogHostName();
    }

    @Override
    public boolean isValid() {
        // An empty name is not rejected here; only null is.
        return this.getName() != null;
    }
}
