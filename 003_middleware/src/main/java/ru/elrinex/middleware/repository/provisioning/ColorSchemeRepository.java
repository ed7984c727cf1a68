package ru.elrinex.middleware.repository.provisioning;

import ru.elrinex.middleware.model.provisioning.ColorScheme;
import ru.elrinex.middleware.repository.BaseRepository;

/**
 * CRUD repository for {@link ColorScheme} entity.
 *
 */
public interface ColorSchemeRepository extends BaseRepository<ColorScheme, Integer> {

}
