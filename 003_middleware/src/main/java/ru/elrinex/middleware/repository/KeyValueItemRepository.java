/*
 * Spring Data repository for KeyValueItem entries with Long ids, looked up by the module and key
 * pair.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.util.KeyValueItem;

public interface KeyValueItemRepository extends BaseRepository<KeyValueItem, Long> {
    KeyValueItem findByModuleAndKey(String module, String key);
}
