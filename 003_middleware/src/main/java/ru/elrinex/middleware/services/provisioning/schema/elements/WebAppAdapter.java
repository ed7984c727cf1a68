/*
 * Wraps one WebAppItem as an app element, mapping its fields to XML attributes, some under renamed
 * keys such as uiwidth, bgr and api, with the page and proxy URLs exposed as url and proxy.
 * isValid decides whether the app is published: the required text fields must be non-empty, the
 * sizes and API type must be present, and the name must not clash with reserved or default app
 * names.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.StringUtils;

import ru.elrinex.middleware.model.provisioning.WebAppItem;
import ru.elrinex.middleware.model.provisioning.WebApplicationApiType;
import ru.elrinex.middleware.services.provisioning.schema.HasValidation;
import ru.elrinex.middleware.services.provisioning.schema.enums.DefaultAppNames;
import ru.elrinex.middleware.services.provisioning.schema.enums.ReservedAppNames;

@XmlType(name = "app")
public class WebAppAdapter implements HasValidation {

    /**
     * XmlTransient keeps the wrapped item out of the XML. The no-argument constructor fills it
     * with an empty WebAppItem, so getters on a JAXB-created instance do not dereference null.
     */
    @XmlTransient
    private final WebAppItem webAppItem;

    public WebAppAdapter() {
        this(new WebAppItem());
    }

    public WebAppAdapter(WebAppItem webAppItem) {
        this.webAppItem = webAppItem;
    }

    @XmlAttribute(required = true)
    public String getName() {
        return webAppItem.getName();
    }

    @XmlAttribute(required = true)
    public String getTitle() {
        return webAppItem.getTitle();
    }

    @XmlAttribute
    public String getIcon() {
        return webAppItem.getIcon();
    }

    @XmlAttribute(name = "uiwidth", required = true)
    public Integer getUiWidth() {
        return webAppItem.getUiWidth();
    }

    @XmlAttribute(name = "uiheight", required = true)
    public Integer getUiHeight() {
        return webAppItem.getUiHeight();
    }

    @XmlAttribute(name = "bgr")
    public String getBackgroundUrl() {
        return webAppItem.getBackgroundUrl();
    }

    @XmlAttribute(required = true)
    public String getUrl() {
        return webAppItem.getPageUrl();
    }

    @XmlAttribute(name = "api", required = true)
    public WebApplicationApiType getApiType() {
        return webAppItem.getApiType();
    }

    @XmlAttribute
    public String getProxy() {
        return webAppItem.getProxyUrl();
    }

    @Override
    public boolean isValid() {
        String name = getName();
        // Text fields are checked with isNotEmpty, so an empty title fails just like null, while
        // icon, background and proxy are not checked at all. For example, an app whose name is in
        // DefaultAppNames is still rejected even when every other field is filled.
        return StringUtils.isNotEmpty(name) &&
                StringUtils.isNotEmpty(getTitle()) &&
                StringUtils.isNotEmpty(getUrl()) &&
                getUiHeight() != null &&
                getUiWidth() != null &&
                getApiType() != null &&
                !ReservedAppNames.contains(name) &&
                !DefaultAppNames.contains(name);
    }
}
