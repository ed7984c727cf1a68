/*
 * Builds the statistics element from a ProvisioningScheme. The server URL and the accumulation
 * period become attributes, and media and network become child elements. Validity depends on the
 * URL alone. The period falls back to 45 when unset.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.statistics;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "statistics")
public class StatisticsServerAdapter extends SchemeItemAdapter {

    public StatisticsServerAdapter() {
        super();
    }

    public StatisticsServerAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlAttribute(required = true)
    public String getUrl() {
        return getProvisioningScheme().getStatisticsServerUrl();
    }

    @XmlAttribute(name = "accum_period", required = true)
    public Integer getAccumulationPeriod() {
        Integer period = getProvisioningScheme().getStatisticsAccumPeriod();
        // An unset accumulation period is written as accum_period="45".
        return period == null ? 45 : period;
    }

    @XmlElement
    public StatisticsMedia getMedia() {
        // Returns a new empty marker when media statistics are enabled, and otherwise null so JAXB
        // omits the element.
        return getProvisioningScheme().isStatisticsMediaEnabled() ? new StatisticsMedia() : null;
    }

    @XmlElement(required = true)
    public StatisticsNetworkAdapter getNetwork() {
        StatisticsNetworkAdapter network = new StatisticsNetworkAdapter(getProvisioningScheme());
        // StatisticsNetworkAdapter.isValid always returns true, so this getter never returns null.
        return network.isValid() ? network : null;
    }

    @Override
    public boolean isValid() {
        return getUrl() != null;
    }
}
