/*
 * Converts between Channel and its Integer id, loading channels through ChannelRepository in the
 * inherited fromId.
 */
package ru.elrinex.middleware.api.provider.mapper.util;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.repository.ChannelRepository;

@Component
public class ChannelIdConverter extends AbstractIdConverter<Channel, Integer, ChannelRepository> {
    public ChannelIdConverter(ChannelRepository repository) {
        super(repository);
    }

    /**
     * A null channel gives a null id, mirroring fromId's handling of null.
     */
    @Override
    public Integer toId(Channel channel) {
        if (channel == null) {
            return null;
        }
        return channel.getId();
    }
}
