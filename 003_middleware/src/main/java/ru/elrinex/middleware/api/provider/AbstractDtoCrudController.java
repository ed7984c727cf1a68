package ru.elrinex.middleware.api.provider;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.validation.ConstraintViolation;
import javax.validation.Valid;
import javax.validation.Validator;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.domain.Specifications;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import ru.elrinex.middleware.api.provider.exception.ProviderApiIncorrectSyntaxException;
import ru.elrinex.middleware.api.provider.exception.ProviderApiNotFoundException;
import ru.elrinex.middleware.api.provider.exception.ProviderApiRequestForbiddenException;
import ru.elrinex.middleware.api.provider.exception.ProviderApiValidationException;
import ru.elrinex.middleware.api.provider.mapper.AbstractMapper;
import ru.elrinex.middleware.api.providerapi.dto.EntityDto;
import ru.elrinex.middleware.api.providerapi.resource.AbstractCrudResource;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.BaseRepository;
import ru.elrinex.middleware.security.ProviderAuthenticationResolver;
import ru.elrinex.middleware.util.AnnotationUtils;
import ru.elrinex.middleware.util.ReflectionUtils;
import ru.elrinex.spring.UrlUtils;
import ru.elrinex.spring.data.KeyOpValueCriteria;
import ru.elrinex.spring.data.KeyOpValueSpecification;
import ru.elrinex.spring.data.domain.OLPageRequest;
import ru.elrinex.spring.data.web.SortParser;
import ru.elrinex.support.utils.StringUtils;
import ru.elrinex.support.utils.TvipUtils;

/**
 * Абстрактный контроллер обеспечивающий API единообразного CRUD по любой сущности TVIP Middle.
 *
 * @param <ENTITY> сущность
 * @param <ID> идентификатор
 * @param <DTO> dto-представление сущности
 * @param <MAPPER> маппер-преобразователь
 * @param <R> репозиторий доступа к сущностям
 */
public abstract class AbstractDtoCrudController<ENTITY, ID extends Serializable,
        DTO, MAPPER extends AbstractMapper<ENTITY, DTO>, R extends BaseRepository<ENTITY, ID>> implements AbstractCrudResource<DTO, ID> {

    /**
     * Used when a list request gives no offset or limit.
     */
    private final int DEFAULT_LIMIT_VALUE = 50;
    private final long DEFAULT_OFFSET_VALUE = 0L;
    private final long DEFAULT_TOTAL_VALUE = 0L;

    /**
     * класс сущности
     */
    protected Class<ENTITY> entityClass;

    /**
     * класс dto-представления сущности
     */
    protected Class<DTO> dtoEntityClass;

    /**
     * слой доступа к данным
     */
    protected R repository;

    /**
     * маппер
     */
    protected MAPPER mapper;
    /**
     * Спислк замен имен полей из dto-представления сущности, для дальнейшей сортировки или фильтрации в ней.
     * Нужно например заменить имя ENTITY.tagVO на Entity.tags.
     */
    protected Map<String, String> fieldNameReplacement = new HashMap<>();

    @Autowired
    private Validator validator;

    /**
     * маппер из json в сущность и обратно
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    /**
     * Index 0 and index 2 pick ENTITY and DTO from the concrete subclass's type arguments.
     */
    public AbstractDtoCrudController(MAPPER mapper, R repository) {
        this.entityClass = TvipUtils.getGenericClass(getClass(), 0);
        this.dtoEntityClass = TvipUtils.getGenericClass(getClass(), 2);
        this.mapper = mapper;
        this.repository = repository;
    }

    @Override
    @ApiOperation("Get entity")
    @RequestMapping(path = "/{id:\\d+}", method = RequestMethod.GET)
    public DTO get(@PathVariable ID id) {
        // The order is load, then provider check, then subclass check. An unknown ID fails before
        // any permission check.
        ENTITY entity = lookupEntity(id);
        checkProviderAllowedByEntity(entity);
        checkAuthorisationPermitsForEntity(entity);
        return mapper.to(entity);
    }

    @Override
    @ApiOperation("Save entity")
    @RequestMapping(value = {"", "/"}, method = RequestMethod.POST)
    public DTO save(@Valid @RequestBody DTO entityDto) {
        // A null id means create. Any other value updates the stored row with that id.
        Object id = ReflectionUtils.getFieldValue("id", dtoEntityClass, entityDto);
        // These checks run on the incoming DTO before branching, so a provider cannot create or
        // retarget rows for another provider.
        checkProviderAllowedByEntityDto(entityDto);
        checkAuthorisationPermitsForEntityDto(entityDto);
        if (id == null) {
            patchNewEntityDto(entityDto);
            ENTITY entity = mapper.from(entityDto);
            return mapper.to(repository.save(entity));
        }
        // No validation is passed here because @Valid already checked the request body. The id
        // must be of type ID for the unchecked cast.
        return updateEntity((ID) id, entityDto, false);
    }

    @Override
    @ApiOperation("LEGACY. You can use POST")
    @RequestMapping(path = "/{id:\\d+}", method = RequestMethod.PUT)
    public DTO update(@PathVariable ID id, @RequestBody JsonNode json) {
        // A missing body or an empty JSON object changes nothing and returns null, without loading
        // the entity.
        if (json != null && !"{}".equals(json.toString())) {
            ENTITY existingEntity = lookupEntity(id);
            DTO existingEntityDto = mapper.to(existingEntity);
            // обновляем на основе полученных данных
            ObjectReader updater = OBJECT_MAPPER.readerForUpdating(existingEntityDto);
            try {
                // A malformed body surfaces as a RuntimeException wrapping the IOException.
                existingEntityDto = updater.readValue(OBJECT_MAPPER.writeValueAsBytes(json));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // The checks run on the merged result, so a patch cannot move the entity to a provider
            // the caller is not allowed.
            checkProviderAllowedByEntityDto(existingEntityDto);
            checkAuthorisationPermitsForEntityDto(existingEntityDto);
            Object entityId = ReflectionUtils.getFieldValue("id", dtoEntityClass, existingEntityDto);
            // The merged id must equal the path id. A null id is let through.
            if (entityId != null && !entityId.equals(id)) {
                throw new ProviderApiIncorrectSyntaxException("Changing of the ID is prohibited (from " + id + " to " + entityId + ")");
            }
            // сохраняем результат
            return updateEntity(id, existingEntityDto, true);
        } else {
            return null;
        }
    }


    @Override
    @ApiOperation("Delete entity")
    @RequestMapping(path = "/{id:\\d+}", method = RequestMethod.DELETE)
    public EntityDto<ID> delete(@PathVariable ID id) {
        // Permission checks run on the stored entity before it is deleted. The reply carries only
        // the id.
        ENTITY entity = lookupEntity(id);
        checkProviderAllowedByEntity(entity);
        checkAuthorisationPermitsForEntity(entity);
        repository.delete(entity);
        EntityDto<ID> entityDto = new EntityDto<>();
        entityDto.id = id;
        return entityDto;
    }

    private DTO updateEntity(ID entityId, DTO entityDto, boolean validate) {
        ENTITY existingEntity = lookupEntity(entityId);
        checkProviderAllowedByEntity(existingEntity);
        checkAuthorisationPermitsForEntity(existingEntity);
        if(validate){
            validate(entityDto);
        }
        mapper.updateFromDto(entityDto, existingEntity);
        existingEntity = repository.save(existingEntity);
        return mapper.to(existingEntity);
    }

    protected Specification<ENTITY> createSpecification(String field, String operator, String  value) {
        return new KeyOpValueSpecification(
                new KeyOpValueCriteria(field, operator, value)
        );
    }

    protected Specification<ENTITY> createSpecification(String field, String operator, Object value) {
        return createSpecification(field, operator, String.valueOf(value));
    }

    private Specification<ENTITY> createSpecification(Map<String, Object> extraRequestParams, Provider provider) {
        Specification<ENTITY> result = null;
        for (Map.Entry<String, Object> entry : extraRequestParams.entrySet()) {
            // Paging keys skip the generic loop. The tariff key is skipped too and added below
            // as-is, without camel-casing or annotation lookup.
            if (!Arrays.asList("start", "limit", "sort", "tags.tarifs.id").contains(entry.getKey())) {
                String requestParam = StringUtils.toCamelCase(entry.getKey());
                requestParam = TvipUtils.getEntityAnnotatedClass(requestParam, entityClass);
                String operator = "=";
                // A collection becomes an "in" filter over a comma-joined string, for example [3,
                // 5] gives "3,5". The caller's map entry is overwritten in place.
                if (entry.getValue() instanceof Collection) {
                    operator = "in";
                    Collection collection = ((Collection)entry.getValue());
                    entry.setValue(org.springframework.util.StringUtils.arrayToCommaDelimitedString(collection.toArray()));
                }
                Specification<ENTITY> newSpec = createSpecification(requestParam, operator, entry.getValue());
                // All filters are combined with AND. A null result means no filter, and findAll
                // then returns every row.
                result = (result == null) ? newSpec : Specifications.where(result).and(newSpec);
            }
        }

        if (extraRequestParams.containsKey("tags.tarifs.id")) {
            Specification<ENTITY> newSpec = createSpecification("tags.tarifs.id", "=", String.valueOf(extraRequestParams.get("tags.tarifs.id")));
            result = (result == null) ? newSpec : Specifications.where(result).and(newSpec);
        }

        // Если пользователь аутентифицирован как поставщик,
        // в запросе не указан параметр поставщика,
        // то формируем spec на основе аннотаций поля 'provider' сущности
        // Тобиш в case если нужно сузить круг
        if (!extraRequestParams.containsKey("provider") && provider != null) {
            Field field = ReflectionUtils.getField("provider", this.entityClass);
            if (field != null) {
                String fieldName = AnnotationUtils.getFieldNameForFilterSpecific(field, provider.getRoles());
                if (fieldName != null) {
                    Specification<ENTITY> newSpec = createSpecification(fieldName, "=", String.valueOf(provider.getId()));
                    result = (result == null) ? newSpec : Specifications.where(result).and(newSpec);
                }
            }
        }

        // The quick search is ANDed with the other filters, while its own fields are ORed with one
        // another.
        if(extraRequestParams.containsKey("quick_search")) {
            String quickSearch = String.valueOf(extraRequestParams.get("quick_search"));
            Specification<ENTITY> newSpec = createQuickFilterSpecification(quickSearch);
            result = (result == null) ? newSpec : Specifications.where(result).and(newSpec);
        }

        return result;
    }

    /**
     * The value is wrapped for a substring "like", so "abc" becomes "%abc%". Returns null when the
     * entity declares no quick-filter fields.
     */
    protected Specification<ENTITY> createQuickFilterSpecification(String quickFilterValue){
        List<String> quickFilterSearchFields = AnnotationUtils.getQuickFilterSearchFields(this.entityClass);
        Specification<ENTITY> result = null;
        for (String quickFilterSearchField : quickFilterSearchFields) {
            Specification<ENTITY> newSpec = createSpecification(quickFilterSearchField, "like", "%"+quickFilterValue+"%");
            result = (result == null) ? newSpec : Specifications.where(result).or(newSpec);
        }
        return result;
    }

    /**
     * Кросс-репозиторный поиск по параметрам. При фильтации также учитывается набор разрешений авторизованного пользователя.
     *
     * @param offset начальная позиция
     * @param limit  количество записей
     * @param sort   сортировка
     * @return список сущностей
     */
    protected ListResponse<DTO> findInRepository(Long offset, Integer limit, List<String> sort) {
        return findInRepository(new HashMap<>(), offset, limit, sort);
    }

    /**
     * Кросс-репозиторный поиск по параметрам. При фильтации также учитывается набор разрешений авторизованного пользователя.
     *
     * @param extraParameters правила фильтрации
     * @param offset начальная позиция
     * @param limit  количество записей
     * @param sort   сортировка
     * @return список сущностей
     */
    protected ListResponse<DTO> findInRepository(Map<String, Object> extraParameters, Long offset, Integer limit, List<String> sort) {
        Provider provider = ProviderAuthenticationResolver.getProvider();

        // A provider login may ask only for its own provider id. The value must be an Integer for
        // this cast.
        if (provider != null && extraParameters.containsKey("provider")) {
            Integer providerId = (Integer) extraParameters.get("provider");
            if (!providerId.equals(provider.getId())) {
                throw new ProviderApiRequestForbiddenException("Requested provider is not allowed for the found authentication.");
            }
        }

        // includeDto is a static list shared by every mapper. Filling, querying, mapping and
        // clearing all happen under its lock, so concurrent lists do not see each other's include
        // set.
        synchronized (AbstractMapper.includeDto) {
            try {
                if (extraParameters.containsKey("include")) {
                    List<String> includeList = (List<String>) extraParameters.get("include");
                    // The list is replaced, not merged, with the requested includes.
                    AbstractMapper.includeDto.clear();
                    AbstractMapper.includeDto.addAll(includeList);
                }

                Specification<ENTITY> specification = createSpecification(extraParameters, provider);

                if (offset == null) {
                    offset = DEFAULT_OFFSET_VALUE;
                }

                if (limit == null) {
                    limit = DEFAULT_LIMIT_VALUE;
                }

                Page<ENTITY> pageResult;

                // Sort names pass through fieldNameReplacement and then camel-casing. A null sort goes
                // to the parser unchanged.
                if (sort != null) {
                    List<String> sortValues = sort.stream().map(this::getSortReplacementName).map(StringUtils::toCamelCase).collect(Collectors.toList());
                    pageResult = repository.findAll(
                            specification,
                            new OLPageRequest(offset, limit, SortParser.parse(sortValues))
                    );
                } else {
                    pageResult = repository.findAll(
                            specification,
                            new OLPageRequest(offset, limit, SortParser.parse(sort))
                    );
                }

                ListResponse<DTO> ret = new ListResponse<>();
                ret.setStart(offset);
                ret.setLimit(limit);
                // The total counts every match, not only this page.
                ret.setTotal(pageResult.getTotalElements());
                ret.setData(mapper.to(pageResult.getContent()));

                return ret;
            } finally {
                // Cleared after mapping, or on failure, so the next call does not inherit these includes.
                AbstractMapper.includeDto.clear();
            }
        }
    }

    /**
     * Проверяет в случае, если пользователь аутентифицирован как поставщик, что переданный объект содержит
     * недопустимую комбинацию полей, когда обычно этого необходимо избежать. Самая простая реализация -- выбросить
     * исключение, если было обнаружено такое.
     *
     * @param entityDto редактируемый или создаваемый объект
     * @throws ProviderApiRequestForbiddenException если недопустимо состояние для объекта
     */
    protected void checkAuthorisationPermitsForEntityDto(DTO entityDto) {
        // NOTE для потомков
    }

    /**
     * Проверяет в случае, если пользователь аутентифицирован как поставщик, что переданный объект имеет допустимую комбинацию полей.
     * Самая простая реализация -- выбросить исключение, если было обнаружено такое.
     *
     * @param entity редактируемый или создаваемый объект
     * @throws ProviderApiRequestForbiddenException если недопустимо состояние для объекта
     */
    protected void checkAuthorisationPermitsForEntity(ENTITY entity) {
        // NOTE для потомков
    }

    /**
     * Ремонтирует если необходимо ДТО перед обновлением
     *
     * @param entityDto редактируемый или создаваемый объект, который ремонтируем
     */
    protected void patchNewEntityDto(DTO entityDto) {
        // NOTE для потомков
    }

    /**
     * Преобразовывает имя поля на котором производится сортировка на его представление в сущности (entity).
     * Пришедшие с клиента имена бывают со суфиксами (указывающими на тип обработки при сортировке).
     *
     * @param originalName оригинальное имя, возможно с суффиксом
     * @return имя поля в сущности
     */
    private String getSortReplacementName(String originalName) {
        // The ";asc" or ";desc" suffix is stripped only to look up the replacement and is kept in
        // the result. For example, with tagVO mapped to tags, "tagVO;desc" becomes "tags;desc".
        // Without a mapping, "genre_dto;asc" becomes "genre;asc".
        String sortName = org.apache.commons.lang3.StringUtils.removeAll(originalName, ";asc$|;desc$");
        if (fieldNameReplacement.containsKey(sortName)) {
            return org.apache.commons.lang3.StringUtils.replace(originalName, sortName, fieldNameReplacement.get(sortName));
        } else {
            return org.apache.commons.lang3.StringUtils.remove(originalName, "_dto");
        }
    }

    /**
     * Ищет сущность в репозитории по её ID, если сущность не найдена, будет выброшено соответствующее
     * исключение.
     *
     * @param id ID сущности для поиска
     * @return сущность
     * @throws ProviderApiNotFoundException если сущность не найдена
     */
    protected ENTITY lookupEntity(ID id) {
        Optional<ENTITY> entity = repository.findById(id);
        if (!entity.isPresent()) {
            throw new ProviderApiNotFoundException("Entity with not found, ID: " + id + " class: " + entityClass.getName());
        }
        return entity.get();
    }

    /**
     * Дополняет карту параметров запроса
     *
     * @param name наименование параметра
     * @param value значение параметра, в случае, если значение не указано, оно не попадет в карту
     * @param queryParameters карта для запроса
     */
    protected void putQueryParameter(String name, Object value, Map<String, Object> queryParameters){
        // Null values are dropped, so an absent parameter adds no filter.
        if (value != null){
            queryParameters.put(name, value);
        }
    }


    /**
     * В случае, если в данный момент пользователь аутентификзирован как поставщик, проверяет выбираемый provider-a
     * на достуность этому поставщику.
     *
     * @param entity текущая сущность
     */
    protected void checkProviderAllowedByEntity(ENTITY entity) {
        // The check runs only when the entity's provider field holds a Provider. A missing or null
        // provider skips it.
        Object entityProvider = ReflectionUtils.getFieldValue("provider", entityClass, entity);
        if (entityProvider != null && entityProvider instanceof Provider) {
            Provider provider = (Provider) entityProvider;
            checkProviderAllowed(provider.getId());
        }
    }

    /**
     * В случае, если в данный момент пользователь аутентифицирован как поставщик, проверяет выбираемый provider-a
     * на достуность этому поставщику.
     *
     * @param entityDto текущая сущность
     */
    protected void checkProviderAllowedByEntityDto(DTO entityDto) {
        Object entityProviderId = ReflectionUtils.getFieldValue("provider", dtoEntityClass, entityDto);

        // On the DTO side the provider is expected as an Integer id. Any other type skips the
        // check.
        if (entityProviderId != null && entityProviderId instanceof Integer) {
            checkProviderAllowed((Integer) entityProviderId);
        }
    }

    protected void checkProviderAllowed(Integer entityProviderId){
        Provider provider = ProviderAuthenticationResolver.getProvider();

        // Non-provider authentication always passes. For a provider, any other id, including null,
        // is rejected.
        if (provider != null) {
            Integer providerId = provider.getId();
            if (!providerId.equals(entityProviderId)) {
                throw new ProviderApiRequestForbiddenException("Provider parameter specified is not allowed because of authorization limitations.");
            }
        }
    }

    private void validate(DTO existingEntityDto) {
        Set<ConstraintViolation<DTO>> bindingResult = validator.validate(existingEntityDto);
        if (!bindingResult.isEmpty()) {
            // обрабатываем, выбрасываем ошибку
            Map<String, String> errors = new HashMap<>();
            for (ConstraintViolation<DTO> constraintViolation : bindingResult) {
                // Errors are keyed by property path. When a property has several violations, only
                // the last one is kept.
                errors.put(constraintViolation.getPropertyPath().toString(), constraintViolation.getMessage());
            }
            throw new ProviderApiValidationException(errors);
        }
    }

    /**
     * Возвращает текущий корневой URL
     *
     * @return текущий корневой URL
     */
    protected String getRootUrl() {
        return UrlUtils.getRootUrl(getHttpServletRequest());
    }

    /**
     * Возвращает текущий HTTP-запрос
     *
     * @return текущий HTTP-запрос
     */
    protected HttpServletRequest getHttpServletRequest() {
        // Throws IllegalStateException when the thread is not bound to a request.
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
    }

}
