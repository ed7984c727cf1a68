/*
 * Spring Data repository for Language entities, adding single-result lookup by code.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.Language;

public interface LanguageRepository extends BaseRepository<Language, Integer> {
    Language findByCode(String code);
}
