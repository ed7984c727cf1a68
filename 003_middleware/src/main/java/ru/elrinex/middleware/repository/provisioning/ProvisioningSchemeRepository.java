/*
 * Spring Data repository for ProvisioningScheme entities with one existence check.
 */
package ru.elrinex.middleware.repository.provisioning;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.repository.BaseRepository;

/**
 * CRUD repository for {@link ProvisioningScheme} entity.
 * 
 * @see BaseRepository
 */
public interface ProvisioningSchemeRepository extends BaseRepository<ProvisioningScheme, Integer> {
    /**
     * True when any scheme uses the first id as logo, the second as boot logo or the third as
     * banner.
     */
    boolean existsByLogo_IdOrBootlogo_IdOrBanner_Id(Integer logoId, Integer bootlogoId, Integer bannerId);
}
