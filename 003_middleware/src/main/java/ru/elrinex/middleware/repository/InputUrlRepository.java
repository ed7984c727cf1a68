/*
 * Spring Data repository for InputUrl entities with Integer ids, using only inherited operations.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.InputUrl;

public interface InputUrlRepository extends BaseRepository<InputUrl, Integer> {

}
