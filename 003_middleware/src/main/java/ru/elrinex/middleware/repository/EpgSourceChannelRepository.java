/*
 * Spring Data repository for EpgSourceChannel entities with Integer ids. It finds channels by
 * their source, or by source plus the channel id used inside that source.
 */
package ru.elrinex.middleware.repository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

import ru.elrinex.middleware.model.EpgSource;
import ru.elrinex.middleware.model.EpgSourceChannel;

public interface EpgSourceChannelRepository extends BaseRepository<EpgSourceChannel, Integer> {
    List<EpgSourceChannel> findBySource(EpgSource epgSource);
    /**
     * Single-result lookup: returns null when nothing matches, and Spring Data throws if more than
     * one row matches.
     */
    EpgSourceChannel findBySourceAndSourceChannelId(EpgSource epgSource, String sourceChannelId);

    /**
     * Native SQL returning the id of every row in epg_source_channel, unfiltered.
     */
    @Query(value = "SELECT esch.id FROM epg_source_channel esch", nativeQuery = true)
    List<Integer>  findAllEpgSourceChannels();
}
