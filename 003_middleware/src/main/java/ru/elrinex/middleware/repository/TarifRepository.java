/*
 * Repository for Tarif entities filtered by provider and enabled flag. Two native queries follow
 * link tables: from a main tarif to its additional tarifs, and from a channel tag to the ids of
 * tarifs carrying it.
 */
package ru.elrinex.middleware.repository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Tarif;

public interface TarifRepository extends BaseRepository<Tarif, Integer> {

    List<Tarif> findByProviderAndEnabled(Provider provider, boolean enabled);

    List<Tarif> findAllByEnabled(boolean enabled);

    /**
     * Joins tarifs_additionals on additional_tarif_id, so the result holds tarifs attached to the
     * given main tarif, not the main tarif itself. Each appears once.
     */
    @Query(nativeQuery = true, value = "SELECT DISTINCT t.* FROM tarif t INNER JOIN tarifs_additionals ta ON t.id = ta.additional_tarif_id WHERE ta.main_tarif_id = ?1 and t.enabled= ?2")
    List<Tarif> findByTarifAndEnabled(Integer tarifId, boolean enabled);

    /**
     * Returns distinct ids of tarifs linked to the channel tag through tarif_channel_tag whose
     * enabled flag equals the argument.
     */
    @Query(nativeQuery = true, value = "SELECT DISTINCT t.id FROM tarif t INNER JOIN tarif_channel_tag tct ON t.id = tct.tarif_id WHERE tct.channel_tag_id = ?1 and t.enabled= ?2")
    List<Integer> findTarifIdByChannelTagIdAndEnabled(Integer channelTagId, boolean enabled);

}
