/*
 * Property access for DeviceUpdateType, linking a DeviceType and a ProvisioningScheme with forced
 * operating-system and update-type values.
 */
package ru.elrinex.middleware.adm.client.data.properties.provisioning;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.provisioning.DeviceUpdateType;
import ru.elrinex.middleware.model.provisioning.OperationSystemType;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;

public interface DeviceUpdateTypeProperties extends ImprovedPropertyAccess<DeviceUpdateType, Integer> {
	
	ValueProvider<DeviceUpdateType, DeviceType> deviceType();
	
	/**
	 * An enum value, while forceUpdateType below is a free String, so only the operating-system
	 * choice is limited to a fixed set here.
	 */
	ValueProvider<DeviceUpdateType, OperationSystemType> forceOperationSystemType();
	
	ValueProvider<DeviceUpdateType, String> forceUpdateType();
	
	ValueProvider<DeviceUpdateType, ProvisioningScheme> provisioningScheme();

}
