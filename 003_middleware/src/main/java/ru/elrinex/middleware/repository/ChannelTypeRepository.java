package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.ChannelType;

public interface ChannelTypeRepository extends BaseRepository<ChannelType, Integer> {
}
