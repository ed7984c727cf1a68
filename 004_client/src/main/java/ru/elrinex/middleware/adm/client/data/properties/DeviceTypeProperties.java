/*
 * Property access for device types, which carry only a type string besides the id.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.DeviceType;

/**
 * Property access for device type
 */
public interface DeviceTypeProperties extends ImprovedPropertyAccess<DeviceType, Integer> {

    ValueProvider<DeviceType, String> deviceType();

    /**
     * The path makes pickers label each device type by its type string.
     */
    @Editor.Path("deviceType")
    LabelProvider<DeviceType> deviceTypeLabel();

}
