/*
 * Wraps one DeviceUpdateTypeItem as a type XML element, reading its name, operating system name
 * and update type live from the item as attributes.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.updatetype;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.DeviceUpdateTypeItem;
import ru.elrinex.middleware.services.provisioning.schema.HasValidation;

@XmlType(name = "type")
public class DeviceTypeUpdateTypeAdapter implements HasValidation {

    /**
     * Marked transient so the wrapped model is not itself written to XML; only the getter
     * attributes are.
     */
    @XmlTransient
    private final DeviceUpdateTypeItem deviceUpdateTypeItem;

    /**
     * JAXB required
     */
    public DeviceTypeUpdateTypeAdapter() {
        this(new DeviceUpdateTypeItem());
    }

    public DeviceTypeUpdateTypeAdapter(DeviceUpdateTypeItem deviceUpdateTypeItem) {
        this.deviceUpdateTypeItem = deviceUpdateTypeItem;
    }

    @XmlAttribute(required = true)
    public String getName() {
        return deviceUpdateTypeItem.getName();
    }

    @XmlAttribute(required = true)
    public String getOs() {
        // The item's operating system type is dereferenced directly, so it must be set.
        return deviceUpdateTypeItem.getOperationSystemType().getActualName();
    }

    @XmlAttribute
    public String getType() {
        return deviceUpdateTypeItem.getUpdateType();
    }

    @Override
    public boolean isValid() {
        // Requires a non-empty name and an OS name, while type may be null.
        // DeviceUpdateTypeAdapter drops items that fail this check.
        return getName() != null && !getName().isEmpty() && getOs() != null;
    }
}
