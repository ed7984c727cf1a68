/*
 * Exposes the scheme's TV stream type plus the one extra setting that type uses: tsbuffer only for
 * multicast and server only for udpxy. Each of these getters returns null for any other type, so
 * the unused attribute is omitted.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.StringUtils;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.model.provisioning.TvStreamType;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "tv_stream")
public class TvStreamAdapter extends SchemeItemAdapter {

    public TvStreamAdapter() {
    }

    public TvStreamAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlAttribute(required = true)
    public TvStreamType getType() {
        return getProvisioningScheme().getTvStreamType();
    }

    @XmlAttribute(name = "tsbuffer")
    public Integer getTsBuffer() {
        return this.getType() == TvStreamType.multicast ? getProvisioningScheme().getTvStreamTsBuffer() : null;
    }

    @XmlAttribute
    public String getServer() {
        return this.getType() == TvStreamType.udpxy ? getProvisioningScheme().getTvStreamServer() : null;
    }

    @Override
    public boolean isValid() {
        TvStreamType type = this.getType();
        // A multicast type is valid on its own, while udpxy also needs a non-empty server; a null
        // type or any other type is invalid. For example, udpxy with server "" fails, but
        // multicast with a null tsbuffer passes.
        return (type != null && type == TvStreamType.udpxy && StringUtils.isNotEmpty(this.getServer())) || (type != null && type == TvStreamType.multicast);
    }
}
