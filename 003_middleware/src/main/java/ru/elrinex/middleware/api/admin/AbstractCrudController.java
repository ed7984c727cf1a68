/*
 * Supplies generic REST CRUD endpoints (list with paging, filters and sorting; get; save; bulk
 * save; delete; reorder) for a JPA entity type backed by a BasicRepository. Every read and write
 * is limited to the current Admin's provider. createProviderFilterSpecification builds a query
 * condition from the authenticated principal. isInProviderScope reruns that condition against a
 * single entity, and isProviderFieldInScope checks the provider an incoming entity carries. list
 * goes through createSpecification and then findInRepository, which feeds the repository. save,
 * delete and getEntity reject entities outside the provider's scope as if they did not exist.
 * Subclasses bind T and can override the specification hooks and preSave.
 */
package ru.elrinex.middleware.api.admin;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.domain.Specifications;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

import ru.elrinex.gxt.server.annotation.SerializationAs;
import ru.elrinex.gxt.shared.data.loader.PagingListResponse;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.gxt.shared.dispatch.rest.exception.EntityNotFoundException;
import ru.elrinex.middleware.model.Admin;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.ImageRepository;
import ru.elrinex.middleware.util.AnnotationUtils;
import ru.elrinex.middleware.util.ReflectionUtils;
import ru.elrinex.middleware.util.image.ImageInSessionUtils;
import ru.elrinex.spring.data.KeyOpValueCriteria;
import ru.elrinex.spring.data.KeyOpValueSpecification;
import ru.elrinex.spring.data.domain.OLPageRequest;
import ru.elrinex.spring.data.jpa.repository.BasicRepository;
import ru.elrinex.spring.data.web.SortParser;
import ru.elrinex.support.utils.TvipUtils;

public abstract class AbstractCrudController<T, ID extends Serializable, R extends BasicRepository<T, ID>> implements AbstractCrudResource<T, ID> {

    private final static Logger logger = LogManager.getLogger();
    protected final Class<T> entityClass;
    protected R repository;
    private ImageInSessionUtils imageInSessionUtils;
    private ImageRepository imageRepository;

    public AbstractCrudController(R repository) {
        // entityClass is resolved from the runtime subclass at generic parameter index 0, the
        // position of T. The concrete controller must therefore declare T as an actual class.
        this.entityClass = TvipUtils.getGenericClass(getClass(), 0);
        this.repository = repository;
    }

    @Autowired
    public void setImageInSessionUtils(ImageInSessionUtils imageInSessionUtils) {
        this.imageInSessionUtils = imageInSessionUtils;
    }

    @Autowired
    public void setImageRepository(ImageRepository imageRepository) {
        this.imageRepository = imageRepository;
    }

    @SerializationAs(SerializationAs.SerializationMode.LIST)
    @RequestMapping(value = "", method = RequestMethod.GET)
    public PagingListResponse<T> list(
            @RequestParam(name = "offset", required = false) Long offset,
            @RequestParam(name = "limit", required = false) Integer limit,
            @RequestParam(name = "sort", required = false) List<String> sorters,
            @RequestParam(name = "filter", required = false) List<String> filters) {
        // A null filter list yields only the provider condition. If there is no provider either,
        // the specification passed on is null.
        return findInRepository(offset, limit, createSpecification(filters), SortParser.parse(sorters));
    }

    /**
     * Filters are combined with AND. For example, filters on name and status become name AND
     * status, and then AND the provider condition when the admin has a provider. The special key
     * _quick_search_filter_ becomes an OR group across several fields. With no filters and no
     * provider, null is returned.
     */
    protected Specification<T> createSpecification(List<String> filters) {
        Specification<T> result = null;
        if (filters != null) {
            List<KeyOpValueCriteria> criteriaList = createCriteriaForOperatorIn(filters);
            for (KeyOpValueCriteria criteria : criteriaList) {
                Specification<T> newSpec;
                if ("_quick_search_filter_".equals(criteria.getKey())) {
                    newSpec = createQuickFilterSpecification(convertQuickFilterValue((String) criteria.getValue()));
                } else {
                    newSpec = (Specification<T>) createSpecification(criteria.getKey(), criteria.getOperation(), (String) criteria.getValue());
                }
                result = result == null ? newSpec : Specifications.where(result).and(newSpec);
            }
        }
        Specification<T> providerFilterSpecification = createProviderFilterSpecification();
        if (providerFilterSpecification != null) {
            result = result == null ? providerFilterSpecification : Specifications.where(result).and(providerFilterSpecification);
        }
        return result;
    }

    /**
     * Combines filters that share a key into one criterion when an earlier filter with that key
     * uses the operator "in". For example, key status, operator in, value A, followed by key
     * status with value B gives a single criterion with value "A,B". The later filter's own
     * operator is not checked.
     */
    private List<KeyOpValueCriteria> createCriteriaForOperatorIn(List<String> filters) {
        List<KeyOpValueCriteria> criteriaList = new ArrayList<>();
        for (String filter : filters) {
            KeyOpValueCriteria newCriteria = new KeyOpValueCriteria(filter);
            KeyOpValueCriteria inOperatorCriteria = criteriaList.stream()
                    .filter(keyOpValueCriteria -> {
                        return keyOpValueCriteria.getKey().equals(newCriteria.getKey()) && keyOpValueCriteria.getOperation().equals("in");
                    }).findFirst().orElse(null);
            if (inOperatorCriteria != null) {
                Object newValue = inOperatorCriteria.getValue() + "," + newCriteria.getValue();
                inOperatorCriteria.setValue(newValue);
            } else {
                criteriaList.add(newCriteria);
            }
        }
        return criteriaList;
    }

    protected String convertQuickFilterValue(String quickFilterValue) {
        // For example, "abc" becomes "%abc%", which with the "like" operator matches "abc"
        // anywhere in the field.
        return "%" + quickFilterValue + "%";
    }

    /**
     * ORs one "like" condition per field that AnnotationUtils lists for the entity class. If no
     * fields are listed, this returns null.
     */
    protected Specification<T> createQuickFilterSpecification(String quickFilterValue) {
        List<String> quickFilterSearchFields = AnnotationUtils.getQuickFilterSearchFields(entityClass);
        Specification<T> result = null;
        for (String quickFilterSearchField : quickFilterSearchFields) {
            Specification<T> newSpec = createSpecification(quickFilterSearchField, "like", quickFilterValue);
            result = result == null ? newSpec : Specifications.where(result).or(newSpec);
        }
        return result;
    }

    protected Specification<T> createProviderFilterSpecification() {
        // Requires the authentication principal to be an Admin. Any other principal, or a missing
        // authentication, makes this cast or lookup throw. Admins without a provider get null,
        // meaning no provider restriction.
        Admin admin = (Admin) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        Specification<T> specification = null;
        Provider provider = admin.getProvider();
        if (provider != null) {
            List<Field> fields = ReflectionUtils.getDeclaredFields(entityClass);
            String adminProviderId = String.valueOf(provider.getId());
            // Each field is tested against the admin's roles, and the condition field = provider
            // id is built for a match. If several fields match, only the last one's condition is
            // kept.
            for (Field field : fields) {
                String fieldName = AnnotationUtils.getFieldNameForFilterSpecific(field, admin.getRoles());
                if (fieldName != null) {
                    specification = createSpecification(fieldName, "=", adminProviderId);
                }
            }
        }
        return specification;
    }

    protected Specification<T> createSpecification(String field, String operator, String value) {
        return new KeyOpValueSpecification(new KeyOpValueCriteria(field, operator, value));
    }

    protected PagingListResponse<T> findInRepository(Long offset, Integer limit, Specification<T> specification, Sort sort) {
        // Missing offset starts at 0. A missing or zero limit is passed to OLPageRequest as -1.
        if (offset == null) {
            offset = 0L;
        }
        if (limit == null || limit == 0) {
            limit = -1;
        }
        Page<T> pageResult = repository.findAll(
                specification,
                new OLPageRequest(offset, limit, sort));
        PagingListResponse<T> ret = new PagingListResponse<>();
        ret.setOffset(offset);
        // totalLength is the count of all matching rows, not only those in the returned page.
        // Clients use it to page through the results.
        ret.setTotalLength(pageResult.getTotalElements());
        ret.setData(pageResult.getContent());
        return ret;
    }

    @Override
    @SerializationAs(SerializationAs.SerializationMode.DETAILED)
    @RequestMapping(value = "/{id}", method = RequestMethod.GET)
    public T get(@PathVariable("id") ID id) {
        return getEntity(id);
    }

    @SerializationAs(SerializationAs.SerializationMode.DETAILED)
    @RequestMapping(path = "", method = RequestMethod.POST)
    public T save(@RequestBody T entity) {
        ID entityId = repository.getId(entity);
        // Image fields are processed before the id check, so new and existing entities both go
        // through it.
        AnnotationUtils.handleImageEntityField(entity, imageInSessionUtils, imageRepository);
        // A null id means a new entity. It is only checked for the provider it carries, because no
        // stored version exists yet.
        if (entityId == null) {
            if (!isProviderFieldInScope(entity)) {
                throw new IllegalArgumentException("Entity is out of provider scope");
            }
            return repository.save(entity);
        } else {
            Optional<T> existingEntity = repository.findById(entityId);
            // A missing entity, a stored entity outside the admin's provider, and an incoming
            // entity that names another provider all give the same EntityNotFoundException. The
            // caller cannot tell them apart.
            if (!existingEntity.isPresent() || !isInProviderScope(existingEntity.get()) || !isProviderFieldInScope(entity)) {
                throw new EntityNotFoundException(entityClass, entityId);
            } else {
                // preSave runs before the merge, so an override sees the incoming and stored
                // entities unchanged. ReflectionUtils.merge then produces what is saved, starting
                // from the stored entity.
                preSave(entity, existingEntity.get());
                T newEntity = ReflectionUtils.merge(existingEntity.get(), entity);
                return repository.save(newEntity);
            }
        }
    }

    @RequestMapping(path = "/all", method = RequestMethod.POST)
    public List<T> saveAll(@RequestBody List<T> entities) {
        List<T> ret = new ArrayList<>();
        // Each entity goes through the full save checks in list order. The first failure throws,
        // and the entities saved before it are not returned.
        for (T entity : entities) {
            ret.add(save(entity));
        }
        return ret;
    }

    @Override
    @RequestMapping(path = "/{id}", method = RequestMethod.DELETE)
    public void delete(@PathVariable("id") ID id) {
        // Looking the entity up first turns a missing or out-of-scope id into
        // EntityNotFoundException instead of deleting across providers.
        getEntity(id);//validate entity existence
        repository.deleteById(id);
    }

    @RequestMapping(path = "", method = RequestMethod.DELETE)
    public void delete(@RequestBody List<ID> entityIds) {
        List<T> entities = new ArrayList<>();
        for (ID entityId : entityIds) {
            Optional<T> entity = repository.findById(entityId);
            // Unlike the single delete, missing or out-of-scope ids are skipped silently. Only the
            // entities that remain are deleted.
            if (entity.isPresent() && isInProviderScope(entity.get())) {
                entities.add(entity.get());
            }
        }
        repository.deleteAll(entities);
    }

    protected List<T> saveOrderedList(List<T> entities) {
        // Loads every stored entity of the type. The list is then narrowed to those whose ids
        // appear in the request and that lie within the admin's provider scope.
        List<T> persistEntities = new ArrayList<>(repository.findAll());
        Map<ID, Integer> numberingIndex = new HashMap<>();
        Field field = AnnotationUtils.getPositionField(getClass(), entityClass);
        for (T entity : entities) {
            Object result = ReflectionUtils.invokeGetMethod(field, entity);
            Integer newPosition = null;
            if (result instanceof Integer) {
                newPosition = (Integer) result;
            }
            if (newPosition == null) {
                String errorMessage = "Null value as display number";
                logger.error(errorMessage);
                throw new IllegalArgumentException(errorMessage);
            }
            // containsValue scans every position recorded so far. For example, two entities both
            // set to position 3 fail on the second one, before anything is written.
            if (numberingIndex.containsValue(newPosition)) {
                logger.error("Duplicated display number {}", newPosition);
                throw new IllegalArgumentException("Duplicated display number: " + newPosition);
            }
            ID id = repository.getId(entity);
            numberingIndex.put(id, newPosition);
        }
        // Stored entities missing from the request keep their current position untouched. In-scope
        // entities named in the request are the only ones renumbered.
        persistEntities.removeIf(persistEntity -> !numberingIndex.containsKey(repository.getId(persistEntity)) || !isInProviderScope(persistEntity));
        for (T persistEntity : persistEntities) {
            ReflectionUtils.invokeSetMethod(field, persistEntity, new Object[]{null}); //clear positions before reassigning them
        }
        // Saving with null positions first means that, for example, swapping positions 1 and 2
        // never leaves two rows holding the same number between the two writes.
        repository.saveAll(persistEntities);
        for (T persistEntity : persistEntities) {
            ID id = repository.getId(persistEntity);
            // The new position is taken from the request by id, so the request's own entity
            // objects are never saved. The returned list is the request list as given.
            ReflectionUtils.invokeSetMethod(field, persistEntity, numberingIndex.get(id));
        }
        repository.saveAll(persistEntities);
        logger.info("Ordering updated successfully.");
        return entities;
    }

    /**
     * Операция, которая должна выполняться перед сохранением сущности
     * по умолчанию, ничего не делает
     *
     * @param entity          сохраняемая сущность
     * @param persistedEntity сохраненная сущность
     */
    protected void preSave(T entity, T persistedEntity) {
    }

    private T getEntity(ID id) {
        Optional<T> entity = repository.findById(id);
        // Out-of-scope entities are reported as not found, so their existence is not revealed to
        // another provider's admin.
        if (!entity.isPresent() || !isInProviderScope(entity.get())) {
            throw new EntityNotFoundException(entityClass, id);
        }
        return entity.get();
    }

    private boolean isInProviderScope(T entity) {
        Specification<T> providerFilterSpecification = createProviderFilterSpecification();
        if (providerFilterSpecification == null) {
            return true;
        }
        // Checks scope by querying the entity itself ANDed with the provider condition, fetching
        // at most one row. A count above zero means the stored row satisfies the provider filter.
        Specification<T> entitySpecification = (root, query, cb) -> cb.equal(root, entity);
        Page<T> pageResult = repository.findAll(
                Specifications.where(entitySpecification).and(providerFilterSpecification),
                new OLPageRequest(0L, 1, SortParser.parse(null)));
        return pageResult.getTotalElements() > 0;
    }

    /**
     * A provider admin may not set another provider on an entity; an entity with no provider set passes.
     */
    private boolean isProviderFieldInScope(T entity) {
        Admin admin = (Admin) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        Provider provider = admin.getProvider();
        if (provider == null) {
            return true;
        }
        // Only fields of type Provider that carry the role-specific filter annotation are
        // compared. A null provider on the entity passes, while a different provider fails.
        for (Field field : ReflectionUtils.getDeclaredFields(entityClass)) {
            if (field.getType() == Provider.class && AnnotationUtils.getFieldNameForFilterSpecific(field, admin.getRoles()) != null) {
                Object entityProvider = ReflectionUtils.invokeGetMethod(field, entity);
                if (entityProvider != null && !provider.equals(entityProvider)) {
                    return false;
                }
            }
        }
        return true;
    }
}
