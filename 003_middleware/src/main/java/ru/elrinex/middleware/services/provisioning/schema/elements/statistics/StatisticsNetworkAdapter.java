/*
 * Emits the network child of the statistics element, with a required period attribute read from
 * the scheme. The period defaults to 20 when unset, and isValid always returns true, so the parent
 * always includes this element.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.statistics;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "network")
public class StatisticsNetworkAdapter extends SchemeItemAdapter {

    public StatisticsNetworkAdapter() {
        super();
    }

    public StatisticsNetworkAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlAttribute(required = true)
    public Integer getPeriod() {
        Integer period = getProvisioningScheme().getStatisticsNetworkPeriod();
        // An unset period gives period="20", while a stored 5 gives period="5".
        return period == null ? 20 : period;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
