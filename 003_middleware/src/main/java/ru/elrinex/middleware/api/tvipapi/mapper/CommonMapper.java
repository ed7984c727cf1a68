/*
 * Declares MapStruct conversions from CAS configs, age groups, commands and poll parameters to
 * their API DTOs, implemented by CommonMapperImpl. Date fields go through DateTimestampMapper and
 * the CAS option list through CommonCustomMapper, both named in uses.
 */
package ru.elrinex.middleware.api.tvipapi.mapper;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.dto.AgeGroupDto;
import ru.elrinex.middleware.api.tvipapi.dto.CasConfigDto;
import ru.elrinex.middleware.api.tvipapi.dto.CommandDto;
import ru.elrinex.middleware.api.tvipapi.dto.PollDto;
import ru.elrinex.middleware.api.tvipapi.mapper.config.TvipApiMapperConfig;
import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.model.type.PollParameters;
import ru.elrinex.spring.mapper.DateTimestampMapper;

@Component
@Mapper(
        config = TvipApiMapperConfig.class,
        uses = {DateTimestampMapper.class, CommonCustomMapper.class}
)
public interface CommonMapper {

    @Mappings({
            // The DTO's type is the nested CAS type's name; options, a list on the entity, become
            // a map through CommonCustomMapper.
            @Mapping(target = "type", source = "casType.name"),
            @Mapping(target = "options", source = "options")
    })
    CasConfigDto mapCasConfig(CasConfig casConfig);

    List<CasConfigDto> mapCasConfigs(List<CasConfig> casConfigs);

    AgeGroupDto mapAgeGroup(AgeGroup ageGroup);

    List<AgeGroupDto> mapAgeGroups(List<AgeGroup> ageGroups);

    // The entity's commandName fills the DTO's command field; the remaining fields match by name.
    @Mapping(target = "command", source = "commandName")
    CommandDto mapCommand(Command command);

    List<CommandDto> mapCommands(List<Command> commands);

    PollDto mapPollParameters(PollParameters pollParameters);
}
