/*
 * Wraps one TvProtocol as a protocol element and exposes only the attributes that match its type.
 * A jsonapi protocol gets server; an m3u protocol gets m3u and epg. Getters that don't apply
 * return null, so JAXB leaves those attributes out. isValid requires the main URL for the type,
 * server or m3u, and epg is optional. TvProtocolsAdapter uses isValid to filter its list.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.tvprotocol;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.TvProtocol;
import ru.elrinex.middleware.model.provisioning.TvProtocolType;
import ru.elrinex.middleware.services.provisioning.schema.HasValidation;

@XmlType(name = "protocol")
public class TvProtocolItemAdapter implements HasValidation {

    @XmlTransient
    private final TvProtocol tvProtocol;

    /**
     * JAXB needs a no-argument constructor; this one wraps a new empty TvProtocol so the getters
     * have an object to read.
     */
    public TvProtocolItemAdapter() {
        this(new TvProtocol());
    }

    public TvProtocolItemAdapter(TvProtocol tvProtocol) {
        this.tvProtocol = tvProtocol;
    }

    @XmlAttribute(required = true)
    public TvProtocolType getType() {
        return tvProtocol.getType();
    }

    @XmlAttribute
    public String getServer() {
        return getType() == TvProtocolType.jsonapi
                ? tvProtocol.getServerUrl()
                : null;
    }

    @XmlAttribute(name = "m3u")
    public String getM3u() {
        return getType() == TvProtocolType.m3u
                ? tvProtocol.getM3uUrl()
                : null;
    }

    @XmlAttribute
    public String getEpg() {
        return getType() == TvProtocolType.m3u
                ? tvProtocol.getEpgUrl()
                : null;
    }

    @Override
    public boolean isValid() {
        TvProtocolType protocolType = getType();
        // A null type, or any other type, fails both branches. For example, an m3u protocol with
        // an m3u URL but no epg URL is valid.
        return (protocolType == TvProtocolType.jsonapi && getServer() != null)
                || (protocolType == TvProtocolType.m3u && getM3u() != null);
    }
}
