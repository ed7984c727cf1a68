/*
 * Groups the scheme's web app items into a webapps element. Each item is wrapped in a
 * WebAppAdapter, and only the valid ones are emitted as app children.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements;

import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "webapps")
public class WebAppsAdapter extends SchemeItemAdapter {

    public WebAppsAdapter() {
    }

    public WebAppsAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlAttribute
    public Boolean getOverride() {
        // Returning null rather than false keeps the override attribute out of the output unless
        // override is on.
        return getProvisioningScheme().isWebAppsOverride() ? Boolean.TRUE : null;
    }

    @XmlElement(name = "app")
    public List<WebAppAdapter> getWebApps() {
        return getProvisioningScheme().getWebAppItems().stream().map(WebAppAdapter::new).filter(WebAppAdapter::isValid).collect(Collectors.toList());
    }

    @Override
    public boolean isValid() {
        // The element is valid when override is on, even with no apps, or when at least one app
        // survives filtering. getWebApps rebuilds and refilters the list on every call.
        return getOverride() != null || !getWebApps().isEmpty();
    }
}
