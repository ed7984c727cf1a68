/*
 * Wraps a DeviceUpdateType as a device XML element. Its device type becomes the id attribute, and
 * the optional forced OS and update type become force_os and force_type. Each of its items is
 * wrapped as a nested type element, and the list is rebuilt on every read with invalid items
 * filtered out.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.updatetype;

import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.DeviceUpdateType;
import ru.elrinex.middleware.model.provisioning.OperationSystemType;
import ru.elrinex.middleware.services.provisioning.schema.HasValidation;

@XmlType(name = "device")
public class DeviceUpdateTypeAdapter implements HasValidation {

    @XmlTransient
    private final DeviceUpdateType deviceUpdateType;

    /**
     * JAXB required
     */
    public DeviceUpdateTypeAdapter() {
        this(new DeviceUpdateType());
    }

    public DeviceUpdateTypeAdapter(DeviceUpdateType deviceUpdateType) {
        this.deviceUpdateType = deviceUpdateType;
    }

    @XmlAttribute(required = true)
    public String getId() {
        // Reads through two getDeviceType calls, so the device type object must be non-null.
        return deviceUpdateType.getDeviceType().getDeviceType();
    }

    @XmlElement(name = "type")
    public List<DeviceTypeUpdateTypeAdapter> getDeviceTypeUpdateTypes() {
        // Items with a blank name or no OS name are dropped silently, and an empty result still
        // leaves the device valid.
        return deviceUpdateType.getDeviceUpdateTypeItems().stream()
            .map(DeviceTypeUpdateTypeAdapter::new).filter(DeviceTypeUpdateTypeAdapter::isValid)
            .collect(Collectors.toList());
    }

    @XmlAttribute(name = "force_os")
    public String getForceOS() {
        OperationSystemType forceOperationSystemType = deviceUpdateType.getForceOperationSystemType();
        // With no forced OS the getter returns null, and JAXB then omits the force_os attribute.
        if (forceOperationSystemType != null) {
            return forceOperationSystemType.getActualName();
        } else {
            return null;
        }
    }

    @XmlAttribute(name = "force_type")
    public String getForceType() {
        return deviceUpdateType.getForceUpdateType();
    }

    @Override
    public boolean isValid() {
        // Only the id decides validity, so neither nested types nor force attributes are required.
        return getId() != null;
    }
}
