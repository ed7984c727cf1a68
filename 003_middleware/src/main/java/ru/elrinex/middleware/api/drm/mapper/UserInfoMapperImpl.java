/*
 * Maps devices and cached channels into CAS transfer objects by assigning their public fields
 * directly, and builds the channel list by calling mapChannel once per element.
 */
package ru.elrinex.middleware.api.drm.mapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

import ru.elrinex.cas.models.AccessInfoDto;
import ru.elrinex.cas.models.UserDto;
import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.model.Device;

@Component
public class UserInfoMapperImpl implements UserInfoMapper {

    @Override
    public UserDto mapDevice(Device device) {
        // Null in gives null out, here and in the two other methods.
        if (device == null) {
            return null;
        }

        UserDto userDto = new UserDto();

        userDto.id = device.getUniqueId();
        userDto.token = device.getAuthkey();
        userDto.enabled = device.checkAccountEnabled();

        return userDto;
    }

    @Override
    public AccessInfoDto mapChannel(ChannelCachedDto channel) {
        if (channel == null) {
            return null;
        }

        AccessInfoDto accessInfoDto = new AccessInfoDto();

        // Only contentId is filled, with the same text name that the GET_CONTENT_ID method
        // returns.
        accessInfoDto.contentId = channel.getTextName();

        return accessInfoDto;
    }

    @Override
    public List<AccessInfoDto> mapChannels(List<ChannelCachedDto> channels) {
        if (channels == null) {
            return null;
        }

        // Sized to the input and filled in input order; a null element yields a null entry because
        // mapChannel returns null for it.
        List<AccessInfoDto> list = new ArrayList<AccessInfoDto>(channels.size());
        for (ChannelCachedDto channelCachedDto : channels) {
            list.add(mapChannel(channelCachedDto));
        }

        return list;
    }
}
