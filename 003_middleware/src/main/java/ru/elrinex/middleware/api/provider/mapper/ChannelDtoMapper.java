/*
 * Declares the Channel to ChannelDto conversion for output. The display name becomes name, the
 * display number becomes text, and time-shift depth and logo URL come from custom methods selected
 * by name. from and updateFromDto carry no mappings, so only fields named alike on both sides come
 * back.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;

import ru.elrinex.middleware.api.provider.mapper.config.ProviderApiMapperConfig;
import ru.elrinex.middleware.api.providerapi.dto.ChannelDto;
import ru.elrinex.middleware.model.Channel;

@Mapper(config = ProviderApiMapperConfig.class)
public interface ChannelDtoMapper extends AbstractMapper<Channel, ChannelDto> {
    @Override
    @Mappings({
            @Mapping(target = "name", source = "displayName"),
            @Mapping(target = "text_name", source = "textName"),
            @Mapping(target = "display_number", source = "displayNumber"),
            @Mapping(target = "time_shift_depth", source = "channel", qualifiedByName = "CHANNEL_TIME_SHIFT_DEPTH"),
            @Mapping(target = "logo_url", source = "logo.id", qualifiedByName = "LOGO_URL_PATH_NAME")
    })
    ChannelDto to(Channel channel);
    @Override
    Channel from(ChannelDto clientDto);

    @Override
    void updateFromDto(ChannelDto clientDto, @MappingTarget Channel entity);
}
