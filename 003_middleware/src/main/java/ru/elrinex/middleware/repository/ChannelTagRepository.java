package ru.elrinex.middleware.repository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

import ru.elrinex.middleware.model.ChannelTag;

public interface ChannelTagRepository extends BaseRepository<ChannelTag, Integer> {
    @Query(nativeQuery = true, value = "SELECT DISTINCT ct.* FROM channel_tag ct " +
            "INNER JOIN tarif_channel_tag tct ON ct.id = tct.channel_tag_id " +
            "WHERE tct.tarif_id = ?1 " +
            "and ct.enabled= ?2")
    List<ChannelTag> findByTarifAndEnabled(Integer tarifId, boolean isEnabled);
}
