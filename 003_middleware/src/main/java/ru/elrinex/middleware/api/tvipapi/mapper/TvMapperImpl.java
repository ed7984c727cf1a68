/*
 * Converts TV entities (EPG events, favorite groups, channels and channel tags) into cached DTOs,
 * and turns cached DTOs into the response DTOs of two APIs: the XML-RPC EpgEventDto and the
 * tvipapi EPG, channel and favorite-group DTOs. The entity-to-cache methods reduce nested
 * associations to ids through the private null-safe helpers at the bottom. They hand timestamps,
 * images, CAS config and time-shift values to the injected DateTimestampMapper, ImageCustomMapper
 * and TvCustomMapper. Every list method returns null for a null list, maps elements in input order
 * and keeps a null element as a null entry, because each single-object method returns null for
 * null input. The class holds no state other than the three injected collaborators.
 */
package ru.elrinex.middleware.api.tvipapi.mapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.dto.ChannelDto;
import ru.elrinex.middleware.api.tvipapi.dto.FavoriteGroupDto;
import ru.elrinex.middleware.api.xmlrpc.dto.EpgEventDto;
import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.dto.cached.ChannelTagCachedDto;
import ru.elrinex.middleware.dto.cached.EpgEventCachedDto;
import ru.elrinex.middleware.dto.cached.FavoriteGroupCachedDto;
import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.EpgEvent;
import ru.elrinex.middleware.model.FavoriteGroup;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.dvrserver.DvrServer;
import ru.elrinex.spring.mapper.DateTimestampMapper;

@Component
public class TvMapperImpl implements TvMapper {

    @Autowired
    private DateTimestampMapper dateTimestampMapper;
    @Autowired
    private TvCustomMapper tvCustomMapper;
    @Autowired
    private ImageCustomMapper imageCustomMapper;

    /**
     * Builds the XML-RPC form of a cached event by turning its numeric start and end timestamps
     * back into date values through fromTimestamp. The cached end is written to the field named
     * stop, and a null event gives null.
     */
    @Override
    public EpgEventDto mapRpcEpgEventDto(EpgEventCachedDto epgEvent) {
        if (epgEvent == null) {
            return null;
        }

        EpgEventDto epgEventDto = new EpgEventDto();

        epgEventDto.stop = dateTimestampMapper.fromTimestamp(epgEvent.end);
        epgEventDto.event_id = epgEvent.event_id;
        epgEventDto.channel_id = epgEvent.channel_id;
        epgEventDto.start = dateTimestampMapper.fromTimestamp(epgEvent.start);
        epgEventDto.title = epgEvent.title;
        epgEventDto.description = epgEvent.description;

        return epgEventDto;
    }

    /**
     * Presizes the result to the input size and maps each element with mapRpcEpgEventDto.
     */
    @Override
    public List<EpgEventDto> mapRpcEpgEventDtos(List<EpgEventCachedDto> epgEvent) {
        if (epgEvent == null) {
            return null;
        }

        List<EpgEventDto> list = new ArrayList<>(epgEvent.size());
        for (EpgEventCachedDto epgEventCachedDto : epgEvent) {
            list.add(mapRpcEpgEventDto(epgEventCachedDto));
        }

        return list;
    }

    /**
     * Unlike the XML-RPC variant, this copies start and end as raw timestamps. It carries
     * title_image and age_group_id but not event_id or channel_id.
     */
    @Override
    public ru.elrinex.middleware.api.tvipapi.dto.EpgEventDto mapEpgEventDto(EpgEventCachedDto epgEvent) {
        if (epgEvent == null) {
            return null;
        }

        ru.elrinex.middleware.api.tvipapi.dto.EpgEventDto epgEventResultDto = new ru.elrinex.middleware.api.tvipapi.dto.EpgEventDto();

        epgEventResultDto.start = epgEvent.start;
        epgEventResultDto.end = epgEvent.end;
        epgEventResultDto.title_image = epgEvent.title_image;
        epgEventResultDto.title = epgEvent.title;
        epgEventResultDto.description = epgEvent.description;
        epgEventResultDto.age_group_id = epgEvent.age_group_id;

        return epgEventResultDto;
    }

    @Override
    public List<ru.elrinex.middleware.api.tvipapi.dto.EpgEventDto> mapEpgEventDtos(List<EpgEventCachedDto> epgEvent) {
        if (epgEvent == null) {
            return null;
        }

        List<ru.elrinex.middleware.api.tvipapi.dto.EpgEventDto> list = new ArrayList<>(epgEvent.size());
        for (EpgEventCachedDto epgEventCachedDto : epgEvent) {
            list.add(mapEpgEventDto(epgEventCachedDto));
        }

        return list;
    }

    /**
     * Flattens an EpgEvent entity into its cached form: dates become timestamps, and related
     * screenshot, age group and channel objects become ids. Each id is set only when the whole
     * path to it exists.
     */
    @Override
    public EpgEventCachedDto mapEpgEvent(EpgEvent epgEvent) {
        if (epgEvent == null) {
            return null;
        }

        EpgEventCachedDto epgEventCachedDto = new EpgEventCachedDto();

        // The numeric id is stored as text, for example 42 becomes "42". A null id leaves event_id
        // at the DTO's default.
        if (epgEvent.getId() != null) {
            epgEventCachedDto.event_id = String.valueOf(epgEvent.getId());
        }
        epgEventCachedDto.start = dateTimestampMapper.asTimestamp(epgEvent.getStart());
        epgEventCachedDto.end = dateTimestampMapper.asTimestamp(epgEvent.getStop());
        // The title image is resolved only when the event has a screenshot with an id. Otherwise
        // title_image stays at the DTO's default and getTitleImage is not called.
        Integer id = epgEventScreenshotId(epgEvent);
        if (id != null) {
            epgEventCachedDto.title_image = imageCustomMapper.getTitleImage(id);
        }
        // age_group_id and channel_id are assigned only for non-null ids, so a missing age group
        // or channel leaves whatever EpgEventCachedDto initialises those fields to.
        Integer id1 = epgEventAgeGroupId(epgEvent);
        if (id1 != null) {
            epgEventCachedDto.age_group_id = id1;
        }
        Integer id2 = epgEventChannelId(epgEvent);
        if (id2 != null) {
            epgEventCachedDto.channel_id = id2;
        }
        epgEventCachedDto.title = epgEvent.getTitle();
        epgEventCachedDto.description = epgEvent.getDescription();

        return epgEventCachedDto;
    }

    @Override
    public List<EpgEventCachedDto> mapEpgEvents(List<EpgEvent> epgEvent) {
        if (epgEvent == null) {
            return null;
        }

        List<EpgEventCachedDto> list = new ArrayList<>(epgEvent.size());
        for (EpgEvent epgEvent1 : epgEvent) {
            list.add(mapEpgEvent(epgEvent1));
        }

        return list;
    }

    /**
     * The items list is copied into a new ArrayList, so changes to the cached group's list do not
     * reach the response, and a null list stays null. The cached position is not carried into the
     * response.
     */
    @Override
    public FavoriteGroupDto mapFavoriteGroupDto(FavoriteGroupCachedDto favoriteGroup) {
        if (favoriteGroup == null) {
            return null;
        }

        FavoriteGroupDto favoriteGroupResultDto = new FavoriteGroupDto();

        favoriteGroupResultDto.title = favoriteGroup.getFavoriteName();
        favoriteGroupResultDto.id = favoriteGroup.getId();
        List<Integer> list = favoriteGroup.getItems();
        if (list != null) {
            favoriteGroupResultDto.items = new ArrayList<Integer>(list);
        } else {
            favoriteGroupResultDto.items = null;
        }

        return favoriteGroupResultDto;
    }

    @Override
    public List<FavoriteGroupDto> mapFavoriteGroupDtos(List<FavoriteGroupCachedDto> favoriteGroup) {
        if (favoriteGroup == null) {
            return null;
        }

        List<FavoriteGroupDto> list = new ArrayList<>(favoriteGroup.size());
        for (FavoriteGroupCachedDto favoriteGroupCachedDto : favoriteGroup) {
            list.add(mapFavoriteGroupDto(favoriteGroupCachedDto));
        }

        return list;
    }

    /**
     * The group's channel entities are reduced to their ids by channelIdsFromChannel, and position
     * is kept so callers can order groups later.
     */
    @Override
    public FavoriteGroupCachedDto mapFavoriteGroup(FavoriteGroup favoriteGroup) {
        if (favoriteGroup == null) {
            return null;
        }

        FavoriteGroupCachedDto favoriteGroupCachedDto = new FavoriteGroupCachedDto();

        favoriteGroupCachedDto.setItems(tvCustomMapper.channelIdsFromChannel(favoriteGroup.getChannels()));
        favoriteGroupCachedDto.setId(favoriteGroup.getId());
        favoriteGroupCachedDto.setFavoriteName(favoriteGroup.getFavoriteName());
        favoriteGroupCachedDto.setPosition(favoriteGroup.getPosition());

        return favoriteGroupCachedDto;
    }

    @Override
    public List<FavoriteGroupCachedDto> mapFavoriteGroups(List<FavoriteGroup> favoriteGroup) {
        if (favoriteGroup == null) {
            return null;
        }

        List<FavoriteGroupCachedDto> list = new ArrayList<>(favoriteGroup.size());
        for (FavoriteGroup favoriteGroup1 : favoriteGroup) {
            list.add(mapFavoriteGroup(favoriteGroup1));
        }

        return list;
    }

    /**
     * Produces the API channel from its cached form. The logo id is passed to getChannelLogo even
     * when it is null. media is derived from the aspect ratio, and tshift_proto takes the DVR
     * server type stored by mapChannel.
     */
    @Override
    public ChannelDto mapChannelCacheDto(ChannelCachedDto channelCachedDto) {
        if (channelCachedDto == null) {
            return null;
        }

        ChannelDto channelResultDto = new ChannelDto();

        channelResultDto.tshift_cas_config_id = channelCachedDto.getTimeShiftCasConfigId();
        channelResultDto.number = channelCachedDto.getDisplayNumber();
        channelResultDto.tshift_depth = channelCachedDto.getTimeShiftDepth();
        channelResultDto.tshift_base_url = channelCachedDto.getTimeShiftBaseUrl();
        channelResultDto.logo = imageCustomMapper.getChannelLogo(channelCachedDto.getLogo());
        channelResultDto.cas_config_id = channelCachedDto.getCasConfigId();
        // The cached DTO keeps the whole AgeGroup object, so only its id is extracted here. A
        // missing group or id leaves age_group_id at the DTO's default.
        Integer id = channelCachedDtoAgeGroupId(channelCachedDto);
        if (id != null) {
            channelResultDto.age_group_id = id;
        }
        channelResultDto.media = tvCustomMapper.mediaFromAspectRatio(channelCachedDto.getAspectRatio());
        channelResultDto.title = channelCachedDto.getDisplayName();
        channelResultDto.tshift_proto = channelCachedDto.getDvrServerType();
        channelResultDto.id = channelCachedDto.getId();
        channelResultDto.url = channelCachedDto.getUrl();

        return channelResultDto;
    }

    @Override
    public List<ChannelDto> mapChannelCacheDtos(List<ChannelCachedDto> channelCachedDtos) {
        if (channelCachedDtos == null) {
            return null;
        }

        List<ChannelDto> list = new ArrayList<>(channelCachedDtos.size());
        for (ChannelCachedDto channelCachedDto : channelCachedDtos) {
            list.add(mapChannelCacheDto(channelCachedDto));
        }

        return list;
    }

    /**
     * Builds the cached channel. Time-shift depth and base URL are computed by TvCustomMapper from
     * the whole channel, and the CAS config goes through casConfigForChannel. DVR type, time-shift
     * CAS config id and logo id come from nested objects and are set only when present.
     */
    @Override
    public ChannelCachedDto mapChannel(Channel channel) {
        if (channel == null) {
            return null;
        }

        ChannelCachedDto channelCachedDto = new ChannelCachedDto();

        channelCachedDto.setTimeShiftDepth(tvCustomMapper.channelTimeShiftDepth(channel));
        channelCachedDto.setTimeShiftBaseUrl(tvCustomMapper.channelTimeShiftUrl(channel));

        String dvrType = channelDvrServerDvrType(channel);
        if (dvrType != null) {
            channelCachedDto.setDvrServerType(dvrType);
        }

        Integer id = channelTimeShiftCasConfigId(channel);
        if (id != null) {
            channelCachedDto.setTimeShiftCasConfigId(id);
        }
        Integer id1 = channelLogoId(channel);
        if (id1 != null) {
            channelCachedDto.setLogo(id1);
        }

        channelCachedDto.setCasConfigId(tvCustomMapper.casConfigForChannel(channel.getCasConfig()));
        channelCachedDto.setId(channel.getId());
        channelCachedDto.setDisplayName(channel.getDisplayName());
        channelCachedDto.setDisplayNumber(channel.getDisplayNumber());
        channelCachedDto.setUrl(channel.getUrl());
        // The AgeGroup entity itself is stored, not its id, which is why mapChannelCacheDto reads
        // the id back through channelCachedDtoAgeGroupId.
        channelCachedDto.setAgeGroup(channel.getAgeGroup());
        channelCachedDto.setAspectRatio(channel.getAspectRatio());
        channelCachedDto.setTextName(channel.getTextName());

        return channelCachedDto;
    }

    @Override
    public List<ChannelCachedDto> mapChannels(List<Channel> channel) {
        if (channel == null) {
            return null;
        }

        List<ChannelCachedDto> list = new ArrayList<>(channel.size());
        for (Channel channel1 : channel) {
            list.add(mapChannel(channel1));
        }

        return list;
    }

    /**
     * Only the tag's id is copied into the cached form.
     */
    @Override
    public ChannelTagCachedDto mapChannelTag(ChannelTag channelTag) {
        if (channelTag == null) {
            return null;
        }

        ChannelTagCachedDto channelTagCachedDto = new ChannelTagCachedDto();

        channelTagCachedDto.setId(channelTag.getId());

        return channelTagCachedDto;
    }

    @Override
    public List<ChannelTagCachedDto> mapChannelTags(List<ChannelTag> channelTags) {
        if (channelTags == null) {
            return null;
        }

        List<ChannelTagCachedDto> list = new ArrayList<>(channelTags.size());
        for (ChannelTag channelTag : channelTags) {
            list.add(mapChannelTag(channelTag));
        }

        return list;
    }

    /**
     * Walks event to screenshot to id and returns null as soon as any link is missing, so callers
     * can test a single value instead of three.
     */
    private Integer epgEventScreenshotId(EpgEvent epgEvent) {
        if (epgEvent == null) {
            return null;
        }
        Image screenshot = epgEvent.getScreenshot();
        if (screenshot == null) {
            return null;
        }
        Integer id = screenshot.getId();
        if (id == null) {
            return null;
        }
        return id;
    }

    /**
     * Same null-safe walk, event to age group to id.
     */
    private Integer epgEventAgeGroupId(EpgEvent epgEvent) {
        if (epgEvent == null) {
            return null;
        }
        AgeGroup ageGroup = epgEvent.getAgeGroup();
        if (ageGroup == null) {
            return null;
        }
        Integer id = ageGroup.getId();
        if (id == null) {
            return null;
        }
        return id;
    }

    /**
     * Same null-safe walk, event to channel to id. A channel without an id yields null, so
     * channel_id is not assigned.
     */
    private Integer epgEventChannelId(EpgEvent epgEvent) {
        if (epgEvent == null) {
            return null;
        }
        Channel channel = epgEvent.getChannel();
        if (channel == null) {
            return null;
        }
        Integer id = channel.getId();
        if (id == null) {
            return null;
        }
        return id;
    }

    /**
     * Reads the id of the AgeGroup object stored in the cached channel, giving null when the group
     * or its id is absent.
     */
    private Integer channelCachedDtoAgeGroupId(ChannelCachedDto channelCachedDto) {
        if (channelCachedDto == null) {
            return null;
        }
        AgeGroup ageGroup = channelCachedDto.getAgeGroup();
        if (ageGroup == null) {
            return null;
        }
        Integer id = ageGroup.getId();
        if (id == null) {
            return null;
        }
        return id;
    }

    /**
     * Returns the channel's DVR server type, or null when there is no DVR server or no type.
     * mapChannel then leaves dvrServerType unset.
     */
    private String channelDvrServerDvrType(Channel channel) {
        if (channel == null) {
            return null;
        }
        DvrServer dvrServer = channel.getDvrServer();
        if (dvrServer == null) {
            return null;
        }
        String dvrType = dvrServer.getDvrType();
        if (dvrType == null) {
            return null;
        }
        return dvrType;
    }

    /**
     * Returns the id of the channel's time-shift CAS config, or null when the config or its id is
     * missing.
     */
    private Integer channelTimeShiftCasConfigId(Channel channel) {
        if (channel == null) {
            return null;
        }
        CasConfig timeShiftCasConfig = channel.getTimeShiftCasConfig();
        if (timeShiftCasConfig == null) {
            return null;
        }
        Integer id = timeShiftCasConfig.getId();
        if (id == null) {
            return null;
        }
        return id;
    }

    /**
     * Returns the id of the channel's logo image, or null when there is no logo or it has no id.
     */
    private Integer channelLogoId(Channel channel) {
        if (channel == null) {
            return null;
        }
        Image logo = channel.getLogo();
        if (logo == null) {
            return null;
        }
        Integer id = logo.getId();
        if (id == null) {
            return null;
        }
        return id;
    }
}
