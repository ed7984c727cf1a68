/*
 * Maps EPG events to the DTOs of the legacy info API. The nested channel and age group are
 * flattened to their ids, and the list method converts each element in turn.
 */
package ru.elrinex.middleware.api.system.legacy;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

import ru.elrinex.middleware.model.EpgEvent;

@Mapper(componentModel = "spring")
interface InfoServerMapper {

    @Mappings({
            @Mapping(source = "id", target = "eventId"),
            @Mapping(source = "channel.id", target = "channelId"),
            @Mapping(source = "ageGroup.id", target = "ageGroupId")
    })
    EpgEventDto map(EpgEvent source);

    List<EpgEventDto> map(List<EpgEvent> source);

}
