package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.ConfigItem;

public interface ConfigItemRepository extends BaseRepository<ConfigItem, Integer> {
    ConfigItem findByName(String name);
}
