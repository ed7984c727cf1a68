/*
 * Spring Data repository for Scrambler entities, adding single-result lookup by ipaddr.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.Scrambler;

public interface ScramblerRepository extends BaseRepository<Scrambler, Integer> {
    Scrambler findByIpaddr(String ipaddr);
}
