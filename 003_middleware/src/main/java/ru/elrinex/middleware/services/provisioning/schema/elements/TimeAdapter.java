/*
 * Exposes the scheme's time zone and NTP values as the optional tz and ntp attributes of a time
 * element.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "time")
public class TimeAdapter extends SchemeItemAdapter {

    public TimeAdapter() {
    }

    public TimeAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlAttribute
    public String getTz() {
        return getProvisioningScheme().getTimeTz();
    }

    @XmlAttribute
    public String getNtp() {
        return getProvisioningScheme().getTimeNtp();
    }

    @Override
    public boolean isValid() {
        // Either value alone is enough. With tz set and ntp null, the element is valid and only tz
        // is written; with both null, it is invalid.
        return this.getTz() != null ||
                this.getNtp() != null;
    }
}
