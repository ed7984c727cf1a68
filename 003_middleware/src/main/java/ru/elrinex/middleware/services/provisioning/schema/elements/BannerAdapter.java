/*
 * Builds the banner element's url attribute by passing the scheme's banner image id and a root URL
 * to ImageCustomMapper. When the scheme has no banner, the url is null and isValid returns false,
 * so the element can be left out.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.api.tvipapi.mapper.ImageCustomMapper;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "banner")
public class BannerAdapter extends SchemeItemAdapter {

    /**
     * XmlTransient keeps this URL prefix out of the marshalled output. The shorter constructors
     * default it to an empty string.
     */
    @XmlTransient
    private final String rootUrl;

    public BannerAdapter() {
        this(new ProvisioningScheme());
    }

    public BannerAdapter(ProvisioningScheme provisioningScheme) {
        this(provisioningScheme, "");
    }

    public BannerAdapter(ProvisioningScheme provisioningScheme, String rootUrl) {
        super(provisioningScheme);
        this.rootUrl = rootUrl;
    }

    @XmlAttribute(required = true)
    public String getUrl() {
        Image banner = getProvisioningScheme().getBanner();
        if (banner != null) {
            return ImageCustomMapper.getBanner(banner.getId(), rootUrl);
        } else {
            return null;
        }
    }

    @Override
    public boolean isValid() {
        return this.getUrl() != null;
    }
}
