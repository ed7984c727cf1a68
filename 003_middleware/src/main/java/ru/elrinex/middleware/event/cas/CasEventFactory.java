/*
 * Builds CAS update events whose resource ids are device unique ids, reached from a tariff, from a
 * list of tariffs, from a channel's tags, from an account's devices or from one device. The
 * tariff-based paths call getResourceIds, which asks DeviceRepository for the unique ids of the
 * devices on one tariff. The channel path first asks TarifRepository for the enabled tariff ids of
 * each tag. Those paths gather ids in a HashSet, so a device reached through several tariffs
 * appears once and the resulting list has no guaranteed order.
 */
package ru.elrinex.middleware.event.cas;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.TarifRepository;

@Component
public class CasEventFactory {

    private final DeviceRepository deviceRepository;
    private final TarifRepository tarifRepository;

    public CasEventFactory(DeviceRepository deviceRepository, TarifRepository tarifRepository) {
        this.deviceRepository = deviceRepository;
        this.tarifRepository = tarifRepository;
    }

    /**
     * The HashSet drops duplicate ids in the repository result; a tariff whose id is null yields
     * an event with an empty id list.
     */
    public UserStateChanged create(Tarif tarif) {

        Set<String> resources = new HashSet<>(getResourceIds(tarif.getId()));

        return new UserStateChanged(tarif, new ArrayList<>(resources));
    }

    /**
     * The tag serves only as the event source; devices come from the given tarifs, so an empty
     * tarifs list gives an event with no ids.
     */
    public UserStateChanged create(ChannelTag channelTag, List<Tarif> tarifs) {

        Set<String> resources = new HashSet<>();

        for (Tarif tarif : tarifs) {
            resources.addAll(getResourceIds(tarif.getId()));
        }

        return new UserStateChanged(channelTag, new ArrayList<>(resources));
    }

    /**
     * Only tariffs that are enabled count; if tags A and B both link to tariff 5, its devices are
     * queried twice but kept once by the set.
     */
    @Transactional
    public UserStateChanged create(Channel channel, List<ChannelTag> channelTags) {

        Set<String> resources = new HashSet<>();

        for (ChannelTag channelTag : channelTags) {

            List<Integer> tariffIds = tarifRepository.findTarifIdByChannelTagIdAndEnabled(channelTag.getId(), true);

            for (Integer tariffId : tariffIds) {
                resources.addAll(getResourceIds(tariffId));
            }
        }

        return new UserStateChanged(channel, new ArrayList<>(resources));
    }

    public UserStateChanged create(Account account) {

        List<Device> devices = account.getDevices();

        // A null or empty device list gives an event with an empty id list instead of streaming
        // over null.
        if(devices == null || devices.isEmpty()) {
            return new UserStateChanged(account);
        }

        // Unlike the tariff paths, ids are not passed through a set here, so the list keeps the
        // device order and any repeats.
        return new UserStateChanged(account, devices.stream().map(Device::getUniqueId).collect(Collectors.toList()));
    }

    public UserStateChangedOnEntityChanged createOnEntityChanged(Account account) {

        List<Device> devices = account.getDevices();

        if (devices == null || devices.isEmpty()) {
            return new UserStateChangedOnEntityChanged(account);
        }

        return new UserStateChangedOnEntityChanged(account, devices.stream().map(Device::getUniqueId).collect(Collectors.toList()));
    }

    public UserStateChanged create(Device device) {
        return new UserStateChanged(device, device.getUniqueId());
    }

    public UserStateChangedOnEntityChanged createOnEntityChanged(Device device) {
        return new UserStateChangedOnEntityChanged(device, device.getUniqueId());
    }

    /**
     * Returns a new mutable list; a null tariff id skips the query and leaves it empty.
     */
    private List<String> getResourceIds(Integer tariffId) {

        List<String> resourceIds = new ArrayList<>();

        if (tariffId != null) {
            resourceIds.addAll(deviceRepository.findDeviceUniqueIdsByTarifId(tariffId));
        }

        return resourceIds;
    }
}
