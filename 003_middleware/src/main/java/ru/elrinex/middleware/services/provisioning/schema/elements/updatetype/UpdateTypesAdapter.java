/*
 * Renders the update_types section by wrapping each of the scheme's device update types as a
 * device element and keeping only those that have an id.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.updatetype;

import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "update_types")
public class UpdateTypesAdapter extends SchemeItemAdapter {

    /**
     * JAXB required
     */
    public UpdateTypesAdapter() {
        super();
    }

    public UpdateTypesAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlElement(name = "device")
    public List<DeviceUpdateTypeAdapter> getTypes() {
        return getProvisioningScheme().getDeviceUpdateTypes().stream()
            .map(DeviceUpdateTypeAdapter::new).filter(DeviceUpdateTypeAdapter::isValid)
            .collect(Collectors.toList());
    }

    @Override
    public boolean isValid() {
        List<DeviceUpdateTypeAdapter> types = getTypes();
        // getTypes builds a new filtered list on each call, so this check repeats the mapping, and
        // the section is valid only when at least one device remains.
        return types != null && !types.isEmpty();
    }
}
