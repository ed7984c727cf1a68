package ru.elrinex.middleware.repository;

import java.util.List;

import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.CasConfigOption;

public interface CasConfigOptionRepository extends BaseRepository<CasConfigOption, Integer> {
    List<CasConfigOption> findAllByCasConfig(CasConfig casConfig);
}
