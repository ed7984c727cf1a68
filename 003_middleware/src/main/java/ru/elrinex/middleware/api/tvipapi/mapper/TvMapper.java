/*
 * Declares MapStruct conversions for the TV API in two stages: entities such as Channel, EpgEvent
 * and FavoriteGroup become cached DTOs, and cached DTOs become response DTOs of the xmlrpc and
 * tvipapi packages. Helpers in uses supply the custom steps: TvCustomMapper resolves CAS defaults
 * and DVR time-shift values from the whole Channel, and ImageCustomMapper turns image ids into
 * absolute URLs.
 */
package ru.elrinex.middleware.api.tvipapi.mapper;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.dto.ChannelDto;
import ru.elrinex.middleware.api.tvipapi.dto.FavoriteGroupDto;
import ru.elrinex.middleware.api.tvipapi.mapper.config.TvipApiMapperConfig;
import ru.elrinex.middleware.api.xmlrpc.dto.EpgEventDto;
import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.dto.cached.ChannelTagCachedDto;
import ru.elrinex.middleware.dto.cached.EpgEventCachedDto;
import ru.elrinex.middleware.dto.cached.FavoriteGroupCachedDto;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.EpgEvent;
import ru.elrinex.middleware.model.FavoriteGroup;
import ru.elrinex.spring.mapper.DateTimestampMapper;

@Component
@Mapper(
        config = TvipApiMapperConfig.class,
        uses = {DateTimestampMapper.class, CommonCustomMapper.class, TvCustomMapper.class, ImageCustomMapper.class}
)
public interface TvMapper {

    // The cached DTO's end feeds the xmlrpc DTO's stop; other fields match by name.
    @Mapping(target = "stop", source = "end")
    EpgEventDto mapRpcEpgEventDto(EpgEventCachedDto epgEventDto);


    List<EpgEventDto> mapRpcEpgEventDtos(List<EpgEventCachedDto> epgEventDto);


    // Fully qualified because the tvipapi and xmlrpc DTOs share a simple name; fields map by name.
    ru.elrinex.middleware.api.tvipapi.dto.EpgEventDto mapEpgEventDto(EpgEventCachedDto epgEventDto);


    List<ru.elrinex.middleware.api.tvipapi.dto.EpgEventDto> mapEpgEventDtos(List<EpgEventCachedDto> epgEventDto);


    @Mappings({
            // Entity to cache: id becomes event_id, channel and age group ids are flattened, stop
            // becomes end, and the screenshot id becomes a title URL via getTitleImage.
            @Mapping(target = "event_id", source = "id"),
            @Mapping(target = "channel_id", source = "channel.id"),
            @Mapping(target = "age_group_id", source = "ageGroup.id"),
            @Mapping(target = "start", source = "start"),
            @Mapping(target = "end", source = "stop"),
            @Mapping(target = "title_image", source = "screenshot.id", qualifiedByName = ImageCustomMapper.TITLE_IMAGE_PATH_NAME)
    })
    EpgEventCachedDto mapEpgEvent(EpgEvent epgEventDto);

    List<EpgEventCachedDto> mapEpgEvents(List<EpgEvent> epgEventDto);


    // favoriteName becomes title in the response; the rest maps by name.
    @Mapping(target = "title", source = "favoriteName")
    FavoriteGroupDto mapFavoriteGroupDto(FavoriteGroupCachedDto favoriteGroupDto);

    List<FavoriteGroupDto> mapFavoriteGroupDtos(List<FavoriteGroupCachedDto> favoriteGroupDto);

    // The group's channels fill the cached items field.
    @Mapping(target = "items", source = "channels")
    FavoriteGroupCachedDto mapFavoriteGroup(FavoriteGroup favoriteGroupDto);

    List<FavoriteGroupCachedDto> mapFavoriteGroups(List<FavoriteGroup> favoriteGroupDto);

    @Mappings({
            // Cache to response: renames fields to the snake_case API names and turns the logo id
            // into a URL via getChannelLogo, e.g. id 7 gives the root template plus the path built
            // from 7, logo.png and png.
            @Mapping(target = "tshift_proto", source = "dvrServerType"),
            @Mapping(target = "cas_config_id", source = "casConfigId"),
            @Mapping(target = "tshift_depth", source = "timeShiftDepth"),
            @Mapping(target = "tshift_base_url", source = "timeShiftBaseUrl"),
            @Mapping(target = "tshift_cas_config_id", source = "timeShiftCasConfigId"),
            @Mapping(target = "logo", source = "logo", qualifiedByName = ImageCustomMapper.LOGO_URL_PATH_NAME),
            @Mapping(target = "title", source = "displayName"),
            @Mapping(target = "number", source = "displayNumber"),
            @Mapping(target = "age_group_id", source = "ageGroup.id"),
            @Mapping(target = "media", source = "aspectRatio")
    })
    ChannelDto mapChannelCacheDto(ChannelCachedDto channelDto);

    List<ChannelDto> mapChannelCacheDtos(List<ChannelCachedDto> channelDto);


    @Mappings({
            // Entity to cache: a null casConfig falls back to the configured default id. Without a
            // DVR server the time-shift depth and URL are null; otherwise the depth is the
            // channel's value or, if null, the server default (null and 3600 give 3600). logo
            // keeps only the image id.
            @Mapping(target = "casConfigId", source = "casConfig", qualifiedByName = TvCustomMapper.CHANNEL_CAS_CONFIG_OR_DEFAULT),
            @Mapping(target = "dvrServerType", source = "dvrServer.dvrType"),
            @Mapping(target = "logo", source = "logo.id"),
            @Mapping(target = "timeShiftDepth", source = "channel", qualifiedByName = TvCustomMapper.CHANNEL_TIME_SHIFT_DEPTH),
            @Mapping(target = "timeShiftBaseUrl", source = "channel", qualifiedByName = TvCustomMapper.CHANNEL_TIME_SHIFT_URL),
            @Mapping(target = "timeShiftCasConfigId", source = "timeShiftCasConfig.id")
    })
    ChannelCachedDto mapChannel(Channel channel);

    List<ChannelCachedDto> mapChannels(List<Channel> channel);

    // Field names match, so no explicit mappings are declared.
    ChannelTagCachedDto mapChannelTag(ChannelTag channelTag);

    List<ChannelTagCachedDto> mapChannelTags(List<ChannelTag> channelTag);

}
