/*
 * Spring Data repository for FavoriteGroup entities. It exposes the highest position in use and
 * the groups that contain a given channel.
 */
package ru.elrinex.middleware.repository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

import ru.elrinex.middleware.model.FavoriteGroup;

public interface FavoriteGroupRepository extends BaseRepository<FavoriteGroup, Integer> {
    /**
     * Returns null when the table has no rows, because max over no rows is null.
     */
    @Query("select max(c.position) from FavoriteGroup c")
    Integer getMaxOrderPosition();

    /**
     * Native join through favorite_group_channel; DISTINCT makes each group appear once even if
     * several link rows match the channel.
     */
    @Query(
            nativeQuery = true,
            value = "SELECT DISTINCT f.* FROM favorite_group f " +
                    "INNER JOIN favorite_group_channel fc ON f.id = fc.favorite_group_id " +
                    "WHERE fc.channel_id = ?"
    )
    List<FavoriteGroup> findByChannel(Integer channelId);
}
