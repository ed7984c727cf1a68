/*
 * Builds XMLTV channel and programme tags from cached DTOs, using EpgCustomMapper for the
 * set-wrapped fields and DateTimestampMapper for start and stop times. The list methods call the
 * single-item methods for each element and collect the results into HashSets.
 */
package ru.elrinex.middleware.api.export.mapper;

import java.util.HashSet;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.epgutils.xmltv.tag.Channel;
import ru.elrinex.epgutils.xmltv.tag.Programme;
import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.dto.cached.EpgEventCachedDto;
import ru.elrinex.spring.mapper.DateTimestampMapper;

@Component
public class EpgMapperImpl implements EpgMapper {

    /**
     * Field injection: both helpers stay null until Spring populates this bean, so the mapper
     * works only as an injected bean.
     */
    @Autowired
    private EpgCustomMapper epgCustomMapper;

    @Autowired
    private DateTimestampMapper dateTimestampMapper;

    @Override
    public Channel mapChannel(ChannelCachedDto channelCachedDto) {
        // Null input gives null output in all four methods.
        if (channelCachedDto == null) {
            return null;
        }

        Channel channel = new Channel();

        // The helper methods declare the checked NoSuchMethodException, so every call is wrapped
        // and rethrown unchecked.
        try {
            channel.setIcon(epgCustomMapper.getIconLogo(channelCachedDto.getLogo()));
        }
        catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }

        // id is left unset when null; otherwise 42 becomes "42".
        if (channelCachedDto.getId() != null) {
            channel.setId(String.valueOf(channelCachedDto.getId()));
        }
        try {
            channel.setDisplayName(epgCustomMapper.getDisplayName(channelCachedDto.getDisplayName()));
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        try {
            channel.setUrl(epgCustomMapper.getStringSet(channelCachedDto.getUrl()));
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }

        return channel;
    }

    @Override
    public HashSet<Channel> mapChannels(List<ChannelCachedDto> channelCachedDtos) {
        if (channelCachedDtos == null) {
            return null;
        }

        // A HashSet holds at most one null, so several null elements leave a single null entry,
        // and equal channels collapse into one.
        HashSet<Channel> hashSet = new HashSet<>();
        for (ChannelCachedDto channelCachedDto : channelCachedDtos) {
            hashSet.add(mapChannel(channelCachedDto));
        }

        return hashSet;
    }

    @Override
    public Programme mapEpgEventCachedDto(EpgEventCachedDto epgEventCachedDto) {
        if (epgEventCachedDto == null) {
            return null;
        }

        Programme programme = new Programme();

        // start and end both pass through dateTimestampMapper.fromTimestamp to become the tag's
        // times.
        programme.setStop(dateTimestampMapper.fromTimestamp(epgEventCachedDto.end));
        try {
            // The rating lookup scans the in-memory age group cache once per event.
            programme.setRating(epgCustomMapper.getRating(epgEventCachedDto.age_group_id));
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        try {
            programme.setIcon(epgCustomMapper.getIcon(epgEventCachedDto.title_image));
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        // channel is set only for a non-null channel_id, in its string form.
        if (epgEventCachedDto.channel_id != null) {
            programme.setChannel(String.valueOf(epgEventCachedDto.channel_id));
        }
        try {
            programme.setDesc(epgCustomMapper.getDesc(epgEventCachedDto.description));
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        programme.setStart(dateTimestampMapper.fromTimestamp(epgEventCachedDto.start));
        try {
            programme.setTitle(epgCustomMapper.getTitle(epgEventCachedDto.title));
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }

        return programme;
    }

    @Override
    public HashSet<Programme> mapEpgEventCachedDtos(List<EpgEventCachedDto> epgEventCachedDtos) {
        if (epgEventCachedDtos == null) {
            return null;
        }

        // Same rules as mapChannels: no order is kept, and duplicates and repeated nulls merge.
        HashSet<Programme> hashSet = new HashSet<>();
        for (EpgEventCachedDto epgEventCachedDto : epgEventCachedDtos) {
            hashSet.add(mapEpgEventCachedDto(epgEventCachedDto));
        }

        return hashSet;
    }
}
