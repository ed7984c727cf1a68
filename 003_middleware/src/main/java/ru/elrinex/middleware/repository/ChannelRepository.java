package ru.elrinex.middleware.repository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.repository.elasticsearch.ExportableRepository;

public interface ChannelRepository extends BaseRepository<Channel, Integer>, ExportableRepository<Channel> {
    List<Channel> findByEnabledIsTrue();

    @Query("select max(c.displayNumber) from Channel c")
    Integer getMaxDisplayNumber();

    Channel findByLogo_Id(Integer logoId);

    Long countByEpgSourceChannel(EpgSourceChannel epgSourceChannel);

    List<Channel> findAllByEpgSourceChannel(EpgSourceChannel epgSourceChannel);

    @Query(nativeQuery = true, value = "SELECT DISTINCT c.id FROM channel c " +
            "INNER JOIN favorite_group_channel fgc ON c.id = fgc.channel_id " +
            "WHERE fgc.favorite_group_id = ?1")
    List<Integer> findByFavoritesGroup(Integer favoritesGroupId);

    @Query(nativeQuery = true, value = "SELECT DISTINCT c.* FROM channel c " +
            "INNER JOIN channel_tag_channel ctc ON c.id = ctc.channel_id " +
            "WHERE ctc.channel_tag_id = ?1 AND c.enabled= ?2")
    List<Channel> findByChannelTagAndEnabled(Integer channelTagId, boolean isEnabled);

    List<Channel> findAllByEnabled(boolean enabled);

    @Query(value = "SELECT ch.id FROM channel ch", nativeQuery = true)
    List<Integer> findAllChannels();

    Channel findFirstByDisplayNumber(Integer number);
}
