/*
 * Declares a plain conversion between the admin ChannelsViewStat record and ChannelsViewStatDto.
 * No field is renamed, so only same-named properties move.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.mapstruct.InheritConfiguration;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.admin.dto.ChannelsViewStat;
import ru.elrinex.middleware.api.provider.mapper.config.ProviderApiMapperConfig;
import ru.elrinex.middleware.api.providerapi.dto.ChannelsViewStatDto;

@Component
@Mapper(config = ProviderApiMapperConfig.class)
public interface ChannelsViewStatDtoMapper extends AbstractMapper<ChannelsViewStat, ChannelsViewStatDto> {
    @Override
    ChannelsViewStatDto to(ChannelsViewStat channelsViewStat);

    /**
     * The inverse and update inherit the configuration of to, which holds no renames, so they also
     * copy by name.
     */
    @Override
    @InheritInverseConfiguration
    ChannelsViewStat from(ChannelsViewStatDto clientDto);

    @Override
    @InheritConfiguration
    void updateFromDto(ChannelsViewStatDto clientDto, @MappingTarget ChannelsViewStat entity);
}
