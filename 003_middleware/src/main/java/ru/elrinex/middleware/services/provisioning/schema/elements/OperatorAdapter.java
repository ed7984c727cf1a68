/*
 * Maps the scheme's operator name, TV app name and TV app icon onto XML attributes. Only the name
 * is required, and isValid checks just that one, so the app attributes may be absent.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements;

import javax.xml.bind.annotation.XmlAttribute;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

public class OperatorAdapter extends SchemeItemAdapter {

    public OperatorAdapter() {
    }

    public OperatorAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlAttribute(required = true)
    public String getName() {
        return getProvisioningScheme().getOperatorName();
    }

    /**
     * JAXB omits these app attributes from the output when their values are null, rather than
     * writing them empty.
     */
    @XmlAttribute(name = "tv_app_name")
    public String getTvAppName() {
        return getProvisioningScheme().getTvAppName();
    }

    @XmlAttribute(name = "tv_app_icon")
    public String getTvAppIcon() {
        return getProvisioningScheme().getTvAppIcon();
    }

    @Override
    public boolean isValid() {
        return this.getName() != null;
    }
}
