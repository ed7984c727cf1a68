/*
 * Builds the bootlogo element's url attribute by passing the scheme's boot logo image id and a
 * root URL to ImageCustomMapper. When no boot logo is set, the url is null and isValid returns
 * false, so a caller can drop the element.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.api.tvipapi.mapper.ImageCustomMapper;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "bootlogo")
public class BootLogoAdapter extends SchemeItemAdapter {

    @XmlTransient
    private final String rootUrl;

    /**
     * JAXB needs a no-argument constructor. This one wraps an empty ProvisioningScheme and an
     * empty root URL.
     */
    public BootLogoAdapter() {
        this(new ProvisioningScheme());
    }

    public BootLogoAdapter(ProvisioningScheme provisioningScheme) {
        this(provisioningScheme, "");
    }

    public BootLogoAdapter(ProvisioningScheme provisioningScheme, String rootUrl) {
        super(provisioningScheme);
        this.rootUrl = rootUrl;
    }

    @XmlAttribute(required = true)
    public String getUrl() {
        Image bootlogo = getProvisioningScheme().getBootlogo();
        if (bootlogo != null) {
            // Only the image id is passed on, and the mapper combines it with rootUrl.
            return ImageCustomMapper.getBootLogo(bootlogo.getId(), rootUrl);
        } else {
            return null;
        }
    }

    @Override
    public boolean isValid() {
        return this.getUrl() != null;
    }
}
