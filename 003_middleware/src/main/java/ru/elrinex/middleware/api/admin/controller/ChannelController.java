/*
 * Exposes admin REST endpoints for channels, with displayNumber as the ordering position. Save
 * keeps display numbers unique: it gives a new numberless channel max+1, and moves a channel
 * already holding a requested number to max+1. Other endpoints report and apply the channel
 * configuration state, build a grid of display-number cells padded with empty placeholders, return
 * the most-viewed channels, and list the channels available to every selected device. That last
 * lookup reads the current HTTP request from RequestContextHolder, so it must run on a request
 * thread.
 */
package ru.elrinex.middleware.api.admin.controller;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.domain.Specifications;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.gxt.server.annotation.Orderable;
import ru.elrinex.gxt.server.annotation.SerializationAs;
import ru.elrinex.gxt.shared.data.loader.PagingListResponse;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.dto.ChannelsViewStat;
import ru.elrinex.middleware.api.admin.resource.ChannelResource;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.repository.ChannelRepository;
import ru.elrinex.middleware.repository.cache.ChannelCacheRepository;
import ru.elrinex.middleware.repository.cache.DeviceCacheRepository;
import ru.elrinex.middleware.repository.specification.ChannelSpecs;
import ru.elrinex.middleware.services.ChannelManagementService;
import ru.elrinex.middleware.services.viewstat.ChannelViewStatsService;
import ru.elrinex.spring.data.KeyOpValueCriteria;
import ru.elrinex.spring.data.web.SortParser;

@RestController
@RequestMapping("/admin/rest/channel")

@JsonViewCrudInfo(
        detailedClass = Channel.FullView.class,
        listClass = Channel.WithGroupsAndFavoritesView.class
)
@Orderable(positionPropertyName = "displayNumber")
public class ChannelController extends AbstractCrudController<Channel, Integer, ChannelRepository> implements ChannelResource {
    private final ConfigurationService configurationService;
    private final ChannelManagementService channelManagementService;
    private final ChannelViewStatsService channelViewStatsService;
    /**
     * Resolves devices by recipient type and ids for findAvailableChannels.
     */
    private final DeviceCacheRepository deviceCacheRepository;
    /**
     * Supplies each device's cached channel list, whose ids are intersected across devices.
     */
    private final ChannelCacheRepository channelCacheRepository;
    
    @Autowired
    public ChannelController(ChannelRepository repository, ConfigurationService configurationService,
                             ChannelManagementService channelManagementService,
                             ChannelViewStatsService channelViewStatsService,
                             DeviceCacheRepository deviceCacheRepository,
                             ChannelCacheRepository channelCacheRepository) {
        super(repository);
        this.configurationService = configurationService;
        this.channelManagementService = channelManagementService;
        this.channelViewStatsService = channelViewStatsService;
        this.deviceCacheRepository = deviceCacheRepository;
        this.channelCacheRepository = channelCacheRepository;
    }
    
    @Override
    @SerializationAs(SerializationAs.SerializationMode.DETAILED)
    public Channel save(@RequestBody Channel entity) {
        Integer entityId = entity.getId();
        Integer displayNumber = entity.getDisplayNumber();
        
        // A new channel without a number is appended after the current maximum. For example, a
        // maximum of 12 gives 13.
        if (entityId == null && displayNumber == null) {
            entity.setDisplayNumber(getChannelNextMaxDisplayNumber());
        }
        
        // If another channel holds the requested number, that channel is moved to max+1 and saved
        // first, then this entity is saved. For example, channel 5 asking for 3, held by channel 8
        // with a maximum of 20, moves channel 8 to 21. A new channel with an explicit number skips
        // this check.
        if (entityId != null && displayNumber != null) {
            Channel channelToBeChanged = repository.findFirstByDisplayNumber(displayNumber);
            if (channelToBeChanged != null && !entityId.equals(channelToBeChanged.getId())) {
                channelToBeChanged.setDisplayNumber(getChannelNextMaxDisplayNumber());
                
                repository.save(channelToBeChanged);
            }
        }
        
        return super.save(entity);
    }
    
    private Integer getChannelNextMaxDisplayNumber() {
        Integer maxDisplayNumber = repository.getMaxDisplayNumber();
        // A null maximum means no channel is numbered yet, so numbering starts at 1.
        return maxDisplayNumber == null ? 1 : maxDisplayNumber + 1;
    }
    
    @RequestMapping(
            path = "/{id}/defaultTimeShiftDepth",
            method = RequestMethod.GET
    )
    public String getDefaultTimeShiftDepth(@PathVariable("id") Integer id) {
        // An unknown id yields an empty string rather than an error.
        Channel channel = super.get(id);
        if (channel != null) {
            return channel.stringifyDefaultTimeShiftDepth();
        } else {
            return "";
        }
    }
    
    @Override
    @RequestMapping(
            path = "/all/ordered",
            method = RequestMethod.POST
    )
    @SerializationAs(SerializationAs.SerializationMode.LIST)
    public List<Channel> saveOrderedList(@RequestBody List<Channel> entities) {
        // Overridden only to attach the mapping and LIST serialization; the ordering work is done
        // by the base class.
        return super.saveOrderedList(entities);
    }
    
    @RequestMapping(
            path = "/check_config_dirty",
            method = RequestMethod.GET
    )
    public Boolean checkConfigChanged() {
        return configurationService.getChannelConfigState();
    }
    
    @RequestMapping(
            path = "/apply_config",
            method = RequestMethod.GET
    )
    public void applyConfig() {
        // Pairs with check_config_dirty: the service decides whether channels changed and notifies
        // accordingly.
        channelManagementService.checkAndNotifyOnChannelsChanged();
    }
    
    @RequestMapping(
            path = "/channel/{recipient_type}",
            method = RequestMethod.GET
    )
    @SerializationAs(SerializationAs.SerializationMode.LIST)
    public PagingListResponse<Channel> findAvailableChannels(@PathVariable("recipient_type") String recipientType,
                                                             @RequestParam(name = "ids", required = false) List<Integer> ids,
                                                             @RequestParam(name = "offset", required = false) Long offset,
                                                             @RequestParam(name = "limit", required = false) Integer limit,
                                                             @RequestParam(name = "sort", required = false) List<String> sorters,
                                                             @RequestParam(name = "filter", required = false) List<String> filters) {
        List<Device> devices = deviceCacheRepository.getDevices(recipientType, ids);
        // If no devices match, the result is empty rather than all channels.
        if (devices.isEmpty()) {
            return new PagingListResponse<>();
        } else {
            // Starts from every channel id and keeps only the ids each device can see, giving the
            // channels common to all devices. For example, device A {1,2,3} and device B {2,3,4}
            // give {2,3}.
            Set<Integer> channels = new HashSet<>(repository.findAllChannels());
            for (Device device : devices) {
                channels.retainAll(getChannelIdsByDevice(device));
            }
            if (channels.isEmpty()) {
                return new PagingListResponse<>();
            } else {
                // The id restriction is combined with the client's filters, and paging and sorting
                // go through findInRepository.
                Specification<Channel> specificationFilters = ChannelSpecs.findByIdsIn(channels);
                specificationFilters = Specifications.where(specificationFilters)
                        .and(createSpecification(filters));
                return findInRepository(offset, limit, specificationFilters, SortParser.parse(sorters));
            }
        }
    }
    
    @RequestMapping(
            path = "/channels/top/{size}",
            method = RequestMethod.GET
    )
    public List<ChannelsViewStat> getTopPopularChannels(@PathVariable("size") Integer topSize){
        return channelViewStatsService.topPopularChannels(topSize);
    }
    
    @SerializationAs(SerializationAs.SerializationMode.LIST)
    @RequestMapping(
            path = "/channel_number_grid",
            method = RequestMethod.GET
    )
    public PagingListResponse<Channel> getChannelDisplayNumberGrid(@RequestParam(name = "offset", required = false) Long offset,
                                                                   @RequestParam(name = "limit", required = false) Integer limit,
                                                                   @RequestParam(name = "sort", required = false) List<String> sorters,
                                                                   @RequestParam(name = "filter", required = false) List<String> filters) {
        // The offset defaults to 0, and a null limit later means no limit.
        if (offset == null) {
            offset = 0L;
        }
        // TreeMap keeps the cells ordered by display number whatever sort was requested.
        Map<Integer, Channel> broadcastGridMap = new TreeMap<>();
        Integer maxAllowableQtyOfChannelCells = configurationService.getMaxAllowableQtyOfChannelCells();
        
        // With the requested sort, a later channel sharing a display number with an earlier one
        // overwrites it in the grid.
        List<Channel> channelList = repository.findAll(SortParser.parse(sorters));
        
        Integer displayNumberFilter = null;
        
        if (filters != null) {
            
            for (String filter : filters) {
                KeyOpValueCriteria criteria = new KeyOpValueCriteria(filter);
                // Only the displayNumber filter is honoured here, and the last one wins. Percent
                // signs are stripped and the rest is parsed as an integer, so "%7%" becomes 7 and
                // a non-numeric value throws NumberFormatException.
                if (criteria.getKey().equals("displayNumber")) {
                    String displayNumberFilterString = ((String) criteria.getValue()).replace("%", "");
                    displayNumberFilter = Integer.valueOf(displayNumberFilterString);

                }
            }
        }
        // Fills cells 1..max with unsaved placeholder channels that carry only a display number.
        for (int x = 1; x <= maxAllowableQtyOfChannelCells; x++) {
            Channel emptyChannel = new Channel();
            emptyChannel.setDisplayNumber(x);
            broadcastGridMap.put(x, emptyChannel);
        }
        channelList.forEach(channel -> {
            if (channel.getDisplayNumber() != null) {
                // Real channels replace placeholders. Numbers above the configured maximum add
                // extra cells, and channels without a number are left out.
                broadcastGridMap.put(channel.getDisplayNumber(), channel);
            }
        });
        
        // Effectively-final copy so the lambda below can read it.
        Integer displayNumberFilterFinal = displayNumberFilter;
        // The filter is applied before skip and limit. For example, 50 cells with offset 20 and
        // limit 10 return cells 21 to 30.
        Map<Integer, Channel> channelMap = broadcastGridMap.entrySet().stream()
                .filter(integerChannelEntry -> displayNumberFilterFinal == null || integerChannelEntry.getValue().getDisplayNumber().equals(displayNumberFilterFinal))
                .skip(offset)
                .limit(limit == null ? Long.MAX_VALUE : limit)
                .collect(TreeMap::new,
                        (m, e) -> m.put(e.getKey(), e.getValue()),
                        Map::putAll);
        
        PagingListResponse<Channel> ret = new PagingListResponse<>();
        // With a number filter the total is the filtered page size after skip and limit; otherwise
        // it is the full grid size.
        if (displayNumberFilter != null) {
            ret.setTotalLength(channelMap.size());
        }else{
            ret.setTotalLength(broadcastGridMap.size());
        }
        ret.setOffset(offset);
        ret.setData(new ArrayList<>(channelMap.values()));
        
        return ret;
        
    }
    
    @RequestMapping(
            path = "/next_channel_number",
            method = RequestMethod.GET
    )
    public Integer getNextChannelNumber() {
        // Returns the same max+1 value that save would assign, without reserving it.
        return getChannelNextMaxDisplayNumber();
    }
    
    private List<Integer> getChannelIdsByDevice(Device device) {
        if (device == null) {
            // A null device contributes no ids, which empties the intersection in
            // findAvailableChannels.
            return new ArrayList<>();
        } else {
            return channelCacheRepository.getChannels(device, getHttpServletRequest()).stream()
                    .map(ChannelCachedDto::getId)
                    .collect(Collectors.toList());
        }
    }
    
    private HttpServletRequest getHttpServletRequest() {
        // currentRequestAttributes throws IllegalStateException when no request is bound to the
        // current thread.
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
    }
}
