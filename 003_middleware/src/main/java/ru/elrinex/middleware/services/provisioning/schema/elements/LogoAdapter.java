/*
 * Builds the logo element's url attribute from the scheme's logo image id and the root URL,
 * through ImageCustomMapper.getLogo. With no logo, the url is null and isValid returns false.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.api.tvipapi.mapper.ImageCustomMapper;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "logo")
public class LogoAdapter extends SchemeItemAdapter {

    /**
     * XmlTransient keeps this out of the XML output. It defaults to an empty string when no root
     * URL is given, so getLogo receives an empty root rather than null.
     */
    @XmlTransient
    private final String rootUrl;

    public LogoAdapter() {
        this(new ProvisioningScheme());
    }

    public LogoAdapter(ProvisioningScheme provisioningScheme) {
        this(provisioningScheme, "");
    }

    public LogoAdapter(ProvisioningScheme provisioningScheme, String rootUrl) {
        super(provisioningScheme);
        this.rootUrl = rootUrl;
    }

    @XmlAttribute(required = true)
    public String getUrl() {
        Image logo = getProvisioningScheme().getLogo();
        if (logo != null) {
            return ImageCustomMapper.getLogo(logo.getId(), rootUrl);
        } else {
            return null;
        }
    }

    @Override
    public boolean isValid() {
        return this.getUrl() != null;
    }
}
