/*
 * Declares MapStruct conversions that turn a device into a CAS user record and cached channels
 * into access entries, with the generated code wired as a Spring bean through the DRM config. Only
 * id, token, enabled and contentId are named here; the list method maps each element through
 * mapChannel.
 */
package ru.elrinex.middleware.api.drm.mapper;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.springframework.stereotype.Component;

import ru.elrinex.cas.models.AccessInfoDto;
import ru.elrinex.cas.models.UserDto;
import ru.elrinex.middleware.api.drm.mapper.config.DrmApiMapperConfig;
import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.model.Device;

@Component  /* Используем через spring, не mapstruc.default() */
@Mapper(config = DrmApiMapperConfig.class)
public interface UserInfoMapper {

    /* Device -> UserDto */
    @Mappings({
            // Sources are written as device.property, matching the parameter name; enabled reads a
            // method result, so it needs a Java expression instead of a source path.
            @Mapping(target = "id", source = "device.uniqueId"),
            @Mapping(target = "token", source = "device.authkey"),
            @Mapping(target = "enabled", expression = "java(device.checkAccountEnabled())")
    })
    UserDto mapDevice(Device device);

    /* Channel -> AccessInfoDto */
    @Mapping(target = "contentId", source = "textName", qualifiedByName = "GET_CONTENT_ID")
    AccessInfoDto mapChannel(ChannelCachedDto channel);

    /* List<Channel> -> List<AccessInfoDto> */
    List<AccessInfoDto> mapChannels(List<ChannelCachedDto> channels);

}
