/*
 * Serves channels read-only under /api/provider/channels; save, update and delete always throw,
 * and the provider advice maps that to a 400. The list endpoint narrows the channel ids to those
 * that every requested device can see. It finds the devices through the device cache and each
 * device's channels through the channel cache. The surviving ids go as an id filter to the
 * inherited findInRepository. A non-empty result is then passed through RootUrlFilterConverter
 * with the request's root URL.
 */
package ru.elrinex.middleware.api.provider.controller;

import com.fasterxml.jackson.databind.JsonNode;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.provider.AbstractDtoCrudController;
import ru.elrinex.middleware.api.provider.mapper.ChannelDtoMapper;
import ru.elrinex.middleware.api.providerapi.dto.ChannelDto;
import ru.elrinex.middleware.api.providerapi.dto.EntityDto;
import ru.elrinex.middleware.api.providerapi.resource.ChannelResource;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;
import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.repository.ChannelRepository;
import ru.elrinex.middleware.repository.cache.ChannelCacheRepository;
import ru.elrinex.middleware.repository.cache.DeviceCacheRepository;
import ru.elrinex.middleware.util.image.RootUrlFilterConverter;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/api/provider/channels")
public class ChannelDtoController
        extends AbstractDtoCrudController<Channel, Integer, ChannelDto, ChannelDtoMapper, ChannelRepository>
        implements ChannelResource {

    private DeviceCacheRepository deviceCacheRepository;
    private ChannelCacheRepository channelCacheRepository;

    /**
     * Recipient type strings passed to DeviceCacheRepository.getDevices to say whether the given
     * ids are device ids or account ids.
     */
    String DEVICE_RECIPIENT_TYPE = "device";
    String ACCOUNT_RECIPIENT_TYPE = "account";

    @Autowired
    public ChannelDtoController(ChannelDtoMapper mapper,
                                ChannelRepository repository,
                                DeviceCacheRepository deviceCacheRepository,
                                ChannelCacheRepository channelCacheRepository) {
        super(mapper, repository);
        this.deviceCacheRepository = deviceCacheRepository;
        this.channelCacheRepository = channelCacheRepository;
        // Maps the DTO field name to the entity field displayName in the base class's replacement
        // table.
        fieldNameReplacement.put("name", "displayName");
    }

    @ApiOperation("List of channels")
    @RequestMapping(
            value = {"/", ""},
            method = RequestMethod.GET
    )
    public ListResponse<ChannelDto> list(@RequestParam(name = "start", required = false) Long offset,
                                         @RequestParam(name = "limit", required = false) Integer limit,
                                         @RequestParam(name = "sort", required = false) List<String> sort,
                                         @RequestParam(name = "tarif", required = false) String tarif,
                                         @RequestParam(name = "quick_search", required = false) String quickSearch,
                                         @ApiIgnore @RequestParam(name = "include", required = false) List<String> include,
                                         @ApiIgnore @RequestParam(name = "device_ids", required = false) List<Integer> deviceIds,
                                         @ApiIgnore @RequestParam(name = "account_ids", required = false) List<Integer> accountIds) {

        final Map<String, Object> extraParameters = new HashMap<>();
        putQueryParameter("quick_search", quickSearch, extraParameters);
        // The tarif parameter becomes a filter on the path tags.tarifs.id, not on a direct channel
        // field.
        putQueryParameter("tags.tarifs.id", tarif, extraParameters);
        putQueryParameter("include", include, extraParameters);

        // Collecting channel ids from device ids
        Set<Integer> channelIds = new HashSet<>();
        // Starts from the id of every channel in the repository. With neither device_ids nor
        // account_ids, the set stays full and only the other filters apply.
        repository.findAll().forEach(channel -> channelIds.add(channel.getId()));
        List<Device> devices = new ArrayList<>();
        if (deviceIds != null) {
            devices = deviceCacheRepository.getDevices(DEVICE_RECIPIENT_TYPE, deviceIds);
        }
        // When both lists are given, the account lookup replaces the device list, so device_ids
        // then has no effect.
        if (accountIds != null) {
            devices = deviceCacheRepository.getDevices(ACCOUNT_RECIPIENT_TYPE, accountIds);
        }
        // Each device narrows the set to its own visible channels, leaving only the channels
        // common to all devices. For example, all {1,2,3}, device A {1,2} and device B {2,3} leave
        // {2}.
        for (Device device : devices) {
            channelIds.retainAll(getChannelIdsByDevice(device));
        }

        // Returned directly without querying the repository. When no channel survives, the
        // response has an empty data list and no other fields are set here.
        if (channelIds.isEmpty()) {
            ListResponse<ChannelDto> emptyListResponse = new ListResponse<>();
            emptyListResponse.setData(new ArrayList<>());
            return emptyListResponse;
        }

        //Add channel ids to the filters as "id" restriction
        putQueryParameter("id", channelIds, extraParameters);

        ListResponse<ChannelDto> response = findInRepository(extraParameters, offset, limit, sort);
        List<ChannelDto> channels = response.getData();
        // The root-URL conversion runs only on a non-empty page, so getRootUrl is not called when
        // nothing is returned.
        if (channels != null && !channels.isEmpty()) {
            String rootUrl = getRootUrl();
            response.setData(RootUrlFilterConverter.filterChannelDtosWithRootUrl(channels, rootUrl));
        }
        return response;
    }

    @Override
    @ApiIgnore
    public ChannelDto save(@RequestBody ChannelDto entityDto) {
        // Hidden from the docs. The provider advice turns this exception into a 400 whose body
        // carries the message.
        throw new UnsupportedOperationException("Channel must be created/updated using Admin UI.");
    }

    @Override
    @ApiIgnore
    public ChannelDto update(@PathVariable Integer id, @RequestBody JsonNode json) {
        throw new UnsupportedOperationException("Channel must be updated using Admin UI.");
    }

    @Override
    @ApiIgnore
    public EntityDto<Integer> delete(@PathVariable Integer id) {
        throw new UnsupportedOperationException("Channel must be deleted using Admin UI.");
    }

    private List<Integer> getChannelIdsByDevice(Device device) {
        // A null device gives an empty list, which empties the id set through retainAll and so
        // forces an empty response.
        if (device == null) {
            return new ArrayList<Integer>();
        }
        // The channel cache works out the device's channels using the current HTTP request.
        return channelCacheRepository.getChannels(device, getHttpServletRequest())
                .stream()
                .map(ChannelCachedDto::getId)
                .collect(Collectors.toList());
    }
}
