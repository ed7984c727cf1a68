package ru.elrinex.middleware.repository;

import java.util.List;

import ru.elrinex.middleware.model.CasServer;

public interface CasServerRepository extends BaseRepository<CasServer, Integer> {
    CasServer findByNameAndEnabledIsTrue(String name);

    List<CasServer> findAllByEnabledIsTrue();
}
