/*
 * Property access for devices, used by device grids and forms. It exposes network details (IP, NAT
 * flag, udpxy address, MAC), identity (unique id, type, operating system, firmware version),
 * ownership (provider and account), language, the first and last online times and the live
 * connection flag as value providers.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import java.util.Date;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Language;
import ru.elrinex.middleware.model.Provider;

/**
 * Property access for Device
 */
public interface DeviceProperties extends ImprovedPropertyAccess<Device, Integer>  {
    ValueProvider<Device,String> ipaddr();

    ValueProvider<Device, Boolean> wsConnected();

    ValueProvider<Device,String> uniqueId();

    ValueProvider<Device,Date> lastOnline();

    ValueProvider<Device,String> lastFwVer();

    ValueProvider<Device,Date> firstOnline();

    ValueProvider<Device, Boolean> useNat();

    ValueProvider<Device,String> operationSystem();

    ValueProvider<Device, String> udpxyAddr();

    ValueProvider<Device, DeviceType> deviceType();

    ValueProvider<Device, Provider> provider();

    ValueProvider<Device, Account> account();

    ValueProvider<Device, Language> language();

    ValueProvider<Device,String> macAddress();

    /**
     * The path names each device by its unique id in pickers and lists, instead of by its numeric
     * id.
     */
    @Editor.Path("uniqueId")
    LabelProvider<Device> labelProvider();
}
