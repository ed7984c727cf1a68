/*
 * Repository for VodAccountTag, offering only what BasicRepository declares.
 */
package ru.elrinex.middleware.repository.vod;

import ru.elrinex.middleware.model.vod.VodAccountTag;
import ru.elrinex.spring.data.jpa.repository.BasicRepository;

public interface VodAccountTagRepository extends BasicRepository<VodAccountTag, Integer> {

}
