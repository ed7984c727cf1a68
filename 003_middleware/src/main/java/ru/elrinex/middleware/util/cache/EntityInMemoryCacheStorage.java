/*
 * Holds reference data (age groups, their DTOs, CAS config DTOs, media type selection rules and
 * signed CAS servers) in this object's fields, or reads it elsewhere when the status service
 * reports Redis enabled. The Redis flag is checked on every call, so reads follow the current
 * flag. Under Redis, age groups and CAS config DTOs go through the entity cache storage under
 * generated keys, and media type rules come straight from the repository. Each setter also
 * replaces the local field, so the local copies stay current while Redis serves reads. init builds
 * the default CAS config that getCasConfigDtos falls back to.
 */
package ru.elrinex.middleware.util.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.api.tvipapi.dto.AgeGroupDto;
import ru.elrinex.middleware.api.tvipapi.dto.CasConfigDto;
import ru.elrinex.middleware.api.tvipapi.mapper.CommonMapper;
import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.CasServer;
import ru.elrinex.middleware.model.media.MediaTypeSelectionRule;
import ru.elrinex.middleware.repository.AgeGroupRepository;
import ru.elrinex.middleware.repository.media.MediaTypeSelectionRuleRepository;
import ru.elrinex.middleware.services.StatusService;
import ru.elrinex.middleware.services.cas.CasConfigHelper;

@Service
public class EntityInMemoryCacheStorage {

    // repositories
    private final AgeGroupRepository ageGroupRepository;
    private final MediaTypeSelectionRuleRepository mediaTypeSelectionRuleRepository;

    private final CommonMapper commonMapper;

    private final EntityCacheStorage entityCacheStorage;
    private final EntityCacheKeyGenerator entityCacheKeyGenerator;

    private final StatusService statusService;

    /**
     * init replaces this with the helper's default config.
     */
    private CasConfig defaultCasConfig = new CasConfig();
    /**
     * The mapped form of the default config; the local path of getCasConfigDtos returns it when no
     * DTOs are stored.
     */
    private CasConfigDto defaultCasConfigDto = new CasConfigDto();

    /**
     * The list fields are volatile and are swapped whole by setters, never changed in place, so
     * readers on other threads see a complete list.
     */
    private volatile List<AgeGroup> ageGroups = new ArrayList<>();
    private volatile List<AgeGroupDto> ageGroupDtos = new ArrayList<>();
    private volatile List<CasConfigDto> casConfigDtos = new ArrayList<>();
    /**
     * A concurrent key set, so callers may add and remove servers from several threads; membership
     * follows CasServer equality.
     */
    private final Set<CasServer> signedCasServers = ConcurrentHashMap.newKeySet();

    private volatile List<MediaTypeSelectionRule> mediaTypeSelectionRules = new ArrayList<>();

    @Autowired
    public EntityInMemoryCacheStorage(AgeGroupRepository ageGroupRepository,
                                      MediaTypeSelectionRuleRepository mediaTypeSelectionRuleRepository,
                                      CommonMapper commonMapper,
                                      EntityCacheStorage entityCacheStorage,
                                      EntityCacheKeyGenerator entityCacheKeyGenerator,
                                      StatusService statusService) {
        this.ageGroupRepository = ageGroupRepository;
        this.mediaTypeSelectionRuleRepository = mediaTypeSelectionRuleRepository;
        this.commonMapper = commonMapper;
        this.entityCacheStorage = entityCacheStorage;
        this.entityCacheKeyGenerator = entityCacheKeyGenerator;
        this.statusService = statusService;
    }

    @PostConstruct
    public void init() {
        // The mapper needs the entity first, so the DTO is derived from it right after.
        defaultCasConfig = CasConfigHelper.getDefaultCasConfig();
        defaultCasConfigDto = commonMapper.mapCasConfig(defaultCasConfig);
    }

    public List<AgeGroup> getAgeGroups() {
        if (isRedisEnabled()) {
            return entityCacheStorage.getAgeGroups(entityCacheKeyGenerator.generateAgeGroupsKey());
        }
        return ageGroups;
    }

    public void setAgeGroups(List<AgeGroup> ageGroups) {
        if (isRedisEnabled()) {
            entityCacheStorage.putAgeGroups(entityCacheKeyGenerator.generateAgeGroupsKey(), ageGroups);
        }
        // The copy keeps later changes to the caller's list out of this cache.
        this.ageGroups = new ArrayList<>(ageGroups);
    }

    public List<MediaTypeSelectionRule> getMediaTypeSelectionRules() {
        if (isRedisEnabled()) {
            // This path returns rules ordered by ascending priority; the local list keeps whatever
            // order its setter gave.
            return mediaTypeSelectionRuleRepository.findAllByOrderByPriorityAsc();
        }
        return mediaTypeSelectionRules;
    }

    public void setMediaTypeSelectionRules(List<MediaTypeSelectionRule> mediaTypeSelectionRules) {
        if (isRedisEnabled()) {
        }
        this.mediaTypeSelectionRules = new ArrayList<>(mediaTypeSelectionRules);
    }

    public List<AgeGroupDto> getAgeGroupDtos() {
        if (isRedisEnabled()) {
            return entityCacheStorage.getAgeGroupDtos(entityCacheKeyGenerator.generateDtoAgeGroupsKey());
        }
        return ageGroupDtos;
    }

    public void setAgeGroupDtos(List<AgeGroupDto> ageGroupDtos) {
        if (isRedisEnabled()) {
            entityCacheStorage.putAgeGroupDtos(entityCacheKeyGenerator.generateDtoAgeGroupsKey(), ageGroupDtos);
        }
        this.ageGroupDtos = new ArrayList<>(ageGroupDtos);
    }

    public List<CasConfigDto> getCasConfigDtos() {
        if (isRedisEnabled()) {
            return entityCacheStorage.getCasConfigDtos(entityCacheKeyGenerator.generateDtoCasConfigsKey());
        }
        // Reading the volatile field once makes the empty check and the return use the same list.
        List<CasConfigDto> casConfigDtos = this.casConfigDtos;
        // The default replaces an empty stored list, so it stays until setCasConfigDtos
        // replaces the contents. The Redis path gets no default.
        if (casConfigDtos.isEmpty()) {
            // The check is repeated under the lock so that two callers seeing an empty list insert
            // the default only once, and a list set in between is kept.
            synchronized (this) {
                if (this.casConfigDtos.isEmpty()) {
                    this.casConfigDtos = new ArrayList<>(Collections.singletonList(defaultCasConfigDto));
                }
                casConfigDtos = this.casConfigDtos;
            }
        }
        return casConfigDtos;
    }

    public void setCasConfigDtos(List<CasConfigDto> casConfigDtos) {
        if (isRedisEnabled()) {
            entityCacheStorage.putCasConfigDtos(entityCacheKeyGenerator.generateDtoCasConfigsKey(), casConfigDtos);
        }
        // Taking the same lock as the fallback in getCasConfigDtos keeps a concurrent default
        // insert from overwriting this list. Setting an empty list still leads the next local read
        // to put the default back.
        synchronized (this) {
            this.casConfigDtos = new ArrayList<>(casConfigDtos);
        }
    }

    /**
     * A null rating gives null. An unknown rating creates and saves a new group labelled with a
     * plus sign, for example 16 gives "16+". The saved group joins the cached groups, so the next
     * call for that rating finds it.
     */
    public AgeGroup getAgeGroupByRating(Integer rating) {
        if (rating == null) {
            return null;
        }
        // If several groups share an age, the first in list order wins.
        AgeGroup ageGroup = getAgeGroups().stream()
                .filter(ageGroup1 -> rating.equals(ageGroup1.getAge()))
                .findFirst()
                .orElse(null);

        if (ageGroup == null) {
            ageGroup = new AgeGroup(rating, rating + "+");
            ageGroup = ageGroupRepository.save(ageGroup);
            // The list is read again through getAgeGroups, so under Redis the new group is
            // appended to the Redis list and written back there.
            List<AgeGroup> ageGroups = new ArrayList<>(getAgeGroups());
            ageGroups.add(ageGroup);
            setAgeGroups(ageGroups);
            return ageGroup;
        }
        return ageGroup;
    }

    public Set<CasServer> getSignedCasServers() {
        return signedCasServers;
    }

    public boolean addSignedCasServer(CasServer casServer) {
        return signedCasServers.add(casServer);
    }

    public boolean updateSignedCasServer(CasServer casServer) {
        // The remove runs first so that the stored instance becomes the one passed in. An absent
        // server is not added, because && skips the add when the remove returns false.
        return removeSignedCasServer(casServer) && addSignedCasServer(casServer);
    }

    public boolean removeSignedCasServer(CasServer casServer) {
        return signedCasServers.remove(casServer);
    }

    private boolean isRedisEnabled() {
        return statusService.isRedisEnabled();
    }
}
