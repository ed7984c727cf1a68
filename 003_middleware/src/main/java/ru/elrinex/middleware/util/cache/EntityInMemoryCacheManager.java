/*
 * Loads age groups, media type selection rules and CAS configs from their repositories into
 * EntityInMemoryCacheStorage, and removes a deleted CAS server from it. Each load method can be
 * called directly. A paired refresh method reruns it on another thread when the matching update
 * event is published, by default after the publishing transaction commits. Age groups are stored
 * twice, as entities and as mapped DTOs, while CAS configs are stored only as DTOs.
 */
package ru.elrinex.middleware.util.cache;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.event.TransactionalEventListener;

import ru.elrinex.middleware.api.tvipapi.mapper.CommonMapper;
import ru.elrinex.middleware.event.UpdateCacheOnAgeGroupChanged;
import ru.elrinex.middleware.event.UpdateCacheOnCasConfigChanged;
import ru.elrinex.middleware.event.UpdateCacheOnMediaTypeSelectionRuleChanged;
import ru.elrinex.middleware.event.cas.UpdateCacheOnCasServerDeleted;
import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.CasServer;
import ru.elrinex.middleware.model.media.MediaTypeSelectionRule;
import ru.elrinex.middleware.repository.AgeGroupRepository;
import ru.elrinex.middleware.repository.CasConfigRepository;
import ru.elrinex.middleware.repository.media.MediaTypeSelectionRuleRepository;

@Service
public class EntityInMemoryCacheManager {

    private static final Logger logger = LogManager.getLogger();

    private final AgeGroupRepository ageGroupRepository;
    private final CasConfigRepository casConfigRepository;
    private final MediaTypeSelectionRuleRepository mediaTypeSelectionRuleRepository;
    private final EntityInMemoryCacheStorage entityInMemoryCacheStorage;
    private final CommonMapper commonMapper;

    @Autowired
    public EntityInMemoryCacheManager(AgeGroupRepository ageGroupRepository,
                                      CasConfigRepository casConfigRepository,
                                      MediaTypeSelectionRuleRepository mediaTypeSelectionRuleRepository,
                                      EntityInMemoryCacheStorage entityInMemoryCacheStorage,
                                      CommonMapper commonMapper) {
        this.ageGroupRepository = ageGroupRepository;
        this.casConfigRepository = casConfigRepository;
        this.mediaTypeSelectionRuleRepository = mediaTypeSelectionRuleRepository;
        this.entityInMemoryCacheStorage = entityInMemoryCacheStorage;
        this.commonMapper = commonMapper;
    }

    @TransactionalEventListener(UpdateCacheOnAgeGroupChanged.class)
    @Async
    public void refreshAgeGroups() {
        loadAgeGroups();
    }

    public void loadAgeGroups() {
        // The query orders by age, and this one list is passed to both setters.
        List<AgeGroup> ageGroups = ageGroupRepository.findAllByOrderByAge();
        entityInMemoryCacheStorage.setAgeGroups(ageGroups);

        entityInMemoryCacheStorage.setAgeGroupDtos(commonMapper.mapAgeGroups(ageGroups));

        logger.info("Age groups loaded");
    }

    @TransactionalEventListener(UpdateCacheOnMediaTypeSelectionRuleChanged.class)
    @Async
    public void refreshMediaTypeSelectionRules() {
        loadMediaTypeSelectionRules();
    }

    public void loadMediaTypeSelectionRules() {
        // The query orders the rules by ascending priority.
        List<MediaTypeSelectionRule> mediaTypeSelectionRules = mediaTypeSelectionRuleRepository.findAllByOrderByPriorityAsc();
        entityInMemoryCacheStorage.setMediaTypeSelectionRules(mediaTypeSelectionRules);

        logger.info("Media type selection rules loaded");
    }

    @TransactionalEventListener(UpdateCacheOnCasConfigChanged.class)
    @Async
    @Transactional
    public void refreshCasConfigs() {
        loadCasConfigs();
    }

    @Transactional
    public void loadCasConfigs() {
        List<CasConfig> casConfigs = casConfigRepository.findAll();
        entityInMemoryCacheStorage.setCasConfigDtos(commonMapper.mapCasConfigs(casConfigs));

        logger.info("CAS configs loaded");
    }

    @TransactionalEventListener(UpdateCacheOnCasServerDeleted.class)
    @Async
    public void deleteCasServer(UpdateCacheOnCasServerDeleted event) {
        Object source = event.getSource();

        // Events whose source is not a CasServer are ignored without any log message.
        if (source instanceof CasServer) {
            CasServer casServer = (CasServer) source;
            // The returned boolean is only logged; a false result triggers no further action.
            boolean result = entityInMemoryCacheStorage.removeSignedCasServer(casServer);

            logger.info("Trying to remove {} from cache, result : {}. ", casServer, result);
        }
    }
}
