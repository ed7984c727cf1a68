/*
 * Merges a device record loaded from storage into a freshly built device object. attachTo copies
 * the stored identity, network, firmware, provider, subscription and tag data onto the new object
 * field by field and returns that same object. Fields it does not set, such as account and
 * comment, keep whatever the new object already held.
 */
package ru.elrinex.middleware.api.admin.mapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.model.DeviceTag;

@Component
public class DeviceMapperImpl implements DeviceMapper {

    @Override
    public Device attachTo(Device existing, Device newly) {
        // With no stored record the result is null rather than newly, so callers must check the
        // return value. A null newly with a non-null existing throws at the first setter.
        if (existing == null) {
            return null;
        }

        newly.setId(existing.getId());
        newly.setIpaddr(existing.getIpaddr());
        newly.setMacAddress(existing.getMacAddress());
        newly.setUniqueId(existing.getUniqueId());
        newly.setLastOnline(existing.getLastOnline());
        newly.setLastFwVer(existing.getLastFwVer());
        newly.setFirstOnline(existing.getFirstOnline());
        newly.setUseNat(existing.getUseNat());
        newly.setOperationSystem(existing.getOperationSystem());
        newly.setUdpxyAddr(existing.getUdpxyAddr());
        newly.setDeviceType(existing.getDeviceType());
        newly.setAuthkey(existing.getAuthkey());
        newly.setProvider(existing.getProvider());
        // If newly already has a list, that list object is kept and refilled; for example, [A]
        // becomes [B, C] when existing holds [B, C]. If existing has no list, newly's list is set
        // to null. If newly has no list, it gets a new ArrayList copy, so the two devices do not
        // share one list.
        if (newly.getDeviceSubscriptions() != null) {
            List<DeviceSubscription> list = existing.getDeviceSubscriptions();
            if (list != null) {
                newly.getDeviceSubscriptions()
                      .clear();
                newly.getDeviceSubscriptions()
                      .addAll(list);
            } else {
                newly.setDeviceSubscriptions(null);
            }
        } else {
            List<DeviceSubscription> list = existing.getDeviceSubscriptions();
            if (list != null) {
                newly.setDeviceSubscriptions(new ArrayList<DeviceSubscription>(list));
            }
        }
        newly.setLanguage(existing.getLanguage());
        // Tags follow the same keep-and-refill or copy rules as subscriptions.
        if (newly.getDeviceTags() != null) {
            List<DeviceTag> list = existing.getDeviceTags();
            if (list != null) {
                newly.getDeviceTags()
                      .clear();
                newly.getDeviceTags()
                      .addAll(list);
            } else {
                newly.setDeviceTags(null);
            }
        } else {
            List<DeviceTag> list = existing.getDeviceTags();
            if (list != null) {
                newly.setDeviceTags(new ArrayList<DeviceTag>(list));
            }
        }
        newly.setWsConnected(existing.getWsConnected());
        newly.setProvisioningScheme(existing.getProvisioningScheme());

        return newly;
    }
}
