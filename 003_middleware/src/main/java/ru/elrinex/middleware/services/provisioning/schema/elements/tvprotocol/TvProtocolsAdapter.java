/*
 * Builds the tv_protocols element. Its default and force attributes come from the scheme and fall
 * back to jsonapi when unset. Each configured TvProtocol becomes a protocol child, wrapped in
 * TvProtocolItemAdapter, and items that fail isValid are dropped. When the scheme lists no
 * protocols, a single jsonapi protocol pointing at rootUrl is created so the element still names a
 * server.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.tvprotocol;

import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.model.provisioning.TvProtocol;
import ru.elrinex.middleware.model.provisioning.TvProtocolType;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "tv_protocols")
public class TvProtocolsAdapter extends SchemeItemAdapter {

    @XmlTransient
    private final String rootUrl;

    public TvProtocolsAdapter() {
        this(new ProvisioningScheme());
    }

    public TvProtocolsAdapter(ProvisioningScheme provisioningScheme) {
        this(provisioningScheme, "");
    }

    public TvProtocolsAdapter(ProvisioningScheme provisioningScheme, String rootUrl) {
        super(provisioningScheme);
        this.rootUrl = rootUrl;
    }

    @XmlAttribute(name = "default")
    public TvProtocolType getDefaultProtocol() {
        TvProtocolType defaultProtocolType = getProvisioningScheme().getDefaultProtocolType();
        // If the scheme has no default type, the attribute is written as default="jsonapi".
        return defaultProtocolType == null ? TvProtocolType.jsonapi : defaultProtocolType;
    }

    @XmlAttribute
    public TvProtocolType getForce() {
        TvProtocolType forceProtocolType = getProvisioningScheme().getForceProtocolType();
        // The force attribute uses the same fallback as default: an unset value becomes
        // force="jsonapi".
        return forceProtocolType == null ? TvProtocolType.jsonapi : forceProtocolType;
    }

    @XmlElement(name = "protocol")
    public List<TvProtocolItemAdapter> getTvProtocolItems() {
        List<TvProtocol> tvProtocols = getProvisioningScheme().getTvProtocols();
        // Without configured protocols, fall back to a JSON API protocol at the root URL
        if (tvProtocols.isEmpty()) {
            TvProtocol jsonApiProtocol = new TvProtocol();
            jsonApiProtocol.setProvisioningScheme(getProvisioningScheme());
            jsonApiProtocol.setServerUrl(rootUrl);
            jsonApiProtocol.setType(TvProtocolType.jsonapi);
            // The fallback is added to the list the scheme returned, not to a new list. If that
            // list is the scheme's own, the scheme keeps the fallback entry, and later calls no
            // longer find the list empty.
            tvProtocols.add(jsonApiProtocol);
        }
        // Wrapping and then filtering keeps the scheme's order. For example, an m3u entry without
        // an m3u URL is dropped while the entries around it stay.
        return tvProtocols.stream()
                .map(TvProtocolItemAdapter::new)
                .filter(TvProtocolItemAdapter::isValid)
                .collect(Collectors.toList());
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
