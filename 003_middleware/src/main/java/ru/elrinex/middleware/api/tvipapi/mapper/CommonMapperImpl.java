/*
 * Implements CommonMapper by plain field copies, with Spring injecting the two helper mappers it
 * delegates to. Each single-object method returns null for a null input. Each list method returns
 * null for a null list and otherwise maps element by element in order, so null elements become
 * null entries. CAS options go through CommonCustomMapper and command expiry through
 * DateTimestampMapper.
 */
package ru.elrinex.middleware.api.tvipapi.mapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.dto.AgeGroupDto;
import ru.elrinex.middleware.api.tvipapi.dto.CasConfigDto;
import ru.elrinex.middleware.api.tvipapi.dto.CommandDto;
import ru.elrinex.middleware.api.tvipapi.dto.PollDto;
import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.CasType;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.model.type.PollParameters;
import ru.elrinex.spring.mapper.DateTimestampMapper;

@Component
public class CommonMapperImpl implements CommonMapper {

    /**
     * These fields are set only by Spring injection, so an instance built with new has them null
     * and any mapping that needs them fails.
     */
    @Autowired
    private DateTimestampMapper dateTimestampMapper;
    @Autowired
    private CommonCustomMapper commonCustomMapper;

    @Override
    public CasConfigDto mapCasConfig(CasConfig casConfig) {
        if (casConfig == null) {
            return null;
        }

        CasConfigDto casConfigDto = new CasConfigDto();

        // casConfig.getOptions() must not be null, since the helper iterates it directly.
        casConfigDto.options = commonCustomMapper.mapCasConfigListToHash(casConfig.getOptions());

        // type stays unassigned when the CAS type or its name is missing, rather than failing on
        // the nested lookup.
        String name = casConfigCasTypeName(casConfig);
        if (name != null) {
            casConfigDto.type = name;
        }

        casConfigDto.id = casConfig.getId();

        return casConfigDto;
    }

    @Override
    public List<CasConfigDto> mapCasConfigs(List<CasConfig> casConfig) {
        if (casConfig == null) {
            return null;
        }

        // Sized to the input so the list does not grow while filling.
        List<CasConfigDto> list = new ArrayList<CasConfigDto>(casConfig.size());
        for (CasConfig casConfig1 : casConfig) {
            list.add(mapCasConfig(casConfig1));
        }

        return list;
    }

    @Override
    public AgeGroupDto mapAgeGroup(AgeGroup ageGroup) {
        if (ageGroup == null) {
            return null;
        }

        AgeGroupDto ageGroupDto = new AgeGroupDto();

        ageGroupDto.id = ageGroup.getId();
        ageGroupDto.age = ageGroup.getAge();
        ageGroupDto.caption = ageGroup.getCaption();

        return ageGroupDto;
    }

    @Override
    public List<AgeGroupDto> mapAgeGroups(List<AgeGroup> ageGroup) {
        if (ageGroup == null) {
            return null;
        }

        List<AgeGroupDto> list = new ArrayList<AgeGroupDto>(ageGroup.size());
        for (AgeGroup ageGroup1 : ageGroup) {
            list.add(mapAgeGroup(ageGroup1));
        }

        return list;
    }

    @Override
    public CommandDto mapCommand(Command command) {
        if (command == null) {
            return null;
        }

        CommandDto commandDto = new CommandDto();

        commandDto.command = command.getCommandName();
        commandDto.id = command.getId();
        commandDto.ttl = dateTimestampMapper.asTimestamp(command.getTtl());

        Map<String, String> map = command.getArgs();
        if (map != null) {
            // Copies the args so later changes to the command's map are not seen through the DTO;
            // a null map stays null.
            commandDto.args = new HashMap<String, String>(map);
        } else {
            commandDto.args = null;
        }

        return commandDto;
    }

    @Override
    public List<CommandDto> mapCommands(List<Command> messageCommand) {
        if (messageCommand == null) {
            return null;
        }

        List<CommandDto> list = new ArrayList<CommandDto>(messageCommand.size());
        for (Command command : messageCommand) {
            list.add(mapCommand(command));
        }

        return list;
    }

    @Override
    public PollDto mapPollParameters(PollParameters pollParameters) {
        if (pollParameters == null) {
            return null;
        }

        PollDto pollDto = new PollDto();

        // interval and timeslot are read straight from public fields of PollParameters.
        pollDto.interval = pollParameters.interval;
        pollDto.timeslot = pollParameters.timeslot;

        return pollDto;
    }

    /**
     * Walks casConfig, then its CAS type, then the name, returning null at the first missing link;
     * for example a config with no CAS type yields null.
     */
    private String casConfigCasTypeName(CasConfig casConfig) {
        if (casConfig == null) {
            return null;
        }
        CasType casType = casConfig.getCasType();
        if (casType == null) {
            return null;
        }
        String name = casType.getName();
        if (name == null) {
            return null;
        }
        return name;
    }
}
