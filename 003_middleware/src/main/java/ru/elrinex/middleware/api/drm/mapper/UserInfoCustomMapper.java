/*
 * Supplies named MapStruct conversions from a cached channel: the content id is the channel's text
 * name, the start date is fixed at 0 and the stop date is the current time in milliseconds, read
 * anew on each call.
 */
package ru.elrinex.middleware.api.drm.mapper;

import org.mapstruct.Named;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.dto.cached.ChannelCachedDto;

@Component
public class UserInfoCustomMapper {

    public static final String GET_CONTENT_ID = "GET_CONTENT_ID";
    public static final String GET_START_DATE = "GET_START_DATE";
    public static final String GET_STOP_DATE = "GET_STOP_DATE";


    @Named(GET_CONTENT_ID)
    String getContentId(ChannelCachedDto channel) throws NoSuchMethodException {
        return channel.getTextName();
    }

    @Named(GET_START_DATE)
    Long getStartDate(ChannelCachedDto channel) throws NoSuchMethodException {
        return 0L;
    }

    @Named(GET_STOP_DATE)
    Long getStopDate(ChannelCachedDto channel) throws NoSuchMethodException {
        return System.currentTimeMillis();
    }


}
