/*
 * Declares how cached channels and guide events become XMLTV Channel and Programme tags,
 * delegating set wrapping to EpgCustomMapper and timestamp conversion to DateTimestampMapper.
 * Lists map to HashSets, so input order is lost and equal results collapse into one.
 */
package ru.elrinex.middleware.api.export.mapper;

import static ru.elrinex.middleware.api.export.mapper.EpgCustomMapper.DESC_WRAPPER;
import static ru.elrinex.middleware.api.export.mapper.EpgCustomMapper.DISPLAY_NAME_WRAPPER;
import static ru.elrinex.middleware.api.export.mapper.EpgCustomMapper.ICON_FROM_IMAGE_ID_WRAPPER;
import static ru.elrinex.middleware.api.export.mapper.EpgCustomMapper.ICON_FROM_IMAGE_PATH_WRAPPER;
import static ru.elrinex.middleware.api.export.mapper.EpgCustomMapper.RATING_WRAPPER;
import static ru.elrinex.middleware.api.export.mapper.EpgCustomMapper.STRING_WRAPPER;
import static ru.elrinex.middleware.api.export.mapper.EpgCustomMapper.TITLE_WRAPPER;

import java.util.HashSet;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.springframework.stereotype.Component;

import ru.elrinex.epgutils.xmltv.tag.Channel;
import ru.elrinex.epgutils.xmltv.tag.Programme;
import ru.elrinex.middleware.api.export.mapper.config.ExportApiMapperConfig;
import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.dto.cached.EpgEventCachedDto;
import ru.elrinex.spring.mapper.DateTimestampMapper;

/**
 * Spring wiring comes from the export mapper config; the uses list lets MapStruct call the named
 * methods of both helpers.
 */
@Component
@Mapper(
        config = ExportApiMapperConfig.class,
        uses = {EpgCustomMapper.class, DateTimestampMapper.class}
)
public interface EpgMapper {


    // displayName and url have no source, so the same-named channel properties are read;
    // properties not listed, such as id, map by name.
    @Mappings(value = {
            @Mapping(target = "displayName", qualifiedByName = DISPLAY_NAME_WRAPPER),
            @Mapping(
                    target = "icon",
                    source = "logo",
                    qualifiedByName = ICON_FROM_IMAGE_ID_WRAPPER
            ),
            @Mapping(target = "url", qualifiedByName = STRING_WRAPPER)
    })
    Channel mapChannel(ChannelCachedDto channel);


    // Each element goes through mapChannel.
    HashSet<Channel> mapChannels(List<ChannelCachedDto> channels);

    // stop comes from end while start maps by name, and both pass through DateTimestampMapper; the
    // snake_case sources are event fields, and channel_id is turned into a String for channel.
    @Mappings(value = {
            @Mapping(target = "stop", source = "end"),

            @Mapping(target = "title", qualifiedByName = TITLE_WRAPPER),
            @Mapping(target = "rating", source = "age_group_id", qualifiedByName = RATING_WRAPPER),
            @Mapping(target = "desc", source = "description", qualifiedByName = DESC_WRAPPER),
            @Mapping(target = "icon", source = "title_image", qualifiedByName = ICON_FROM_IMAGE_PATH_WRAPPER),

            @Mapping(target = "channel", source = "channel_id")
    })
    Programme mapEpgEventCachedDto(EpgEventCachedDto epgEventCachedDto);


    /**
     * Приводит коллекцию кэш-моделей к xmltv моделям.
     */
    HashSet<Programme> mapEpgEventCachedDtos(List<EpgEventCachedDto> epgEventCachedDtos);
}
