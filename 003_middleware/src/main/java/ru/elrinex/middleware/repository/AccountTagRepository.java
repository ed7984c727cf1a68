package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.AccountTag;

public interface AccountTagRepository extends BaseRepository<AccountTag, Integer> {
}
