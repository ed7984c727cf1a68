/*
 * Defines the shared contract for converting between an entity and its transfer object, for single
 * objects and lists, plus an in-place update of an existing entity. After each entity-to-DTO
 * conversion, afterMapping walks the entity's declared fields. For every ManyToOne or OneToMany
 * relation whose name is not in includeDto, it nulls the DTO's public field with the same name
 * plus "_dto". Nested relation objects are therefore dropped from output unless they are listed.
 */
package ru.elrinex.middleware.api.provider.mapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.mapstruct.AfterMapping;
import org.mapstruct.MappingTarget;

import ru.elrinex.middleware.util.ReflectionUtils;

public interface AbstractMapper<ENTITY, DTO> {
    /**
     * As an interface field this list is static and final, so one list is shared by every mapper.
     * Adding "provider" would keep provider_dto filled in every mapper whose entity has that
     * relation.
     */
    List<String> includeDto = new ArrayList<>();

    DTO to(ENTITY entity);

    ENTITY from(DTO dto);

    void updateFromDto(DTO dto, @MappingTarget ENTITY entity);

    /**
     * Null in gives null out. Otherwise each element goes through the single-object to in list
     * order, so a list of 3 entities yields a list of 3 DTOs.
     */
    default List<DTO> to(List<ENTITY> entityList) {
        if (entityList == null) {
            return null; // null list -> null to mapping
        }
        List<DTO> ret = new ArrayList<>();
        entityList.forEach(entity -> ret.add(to(entity)));
        return ret;
    }

    default List<ENTITY> from(List<DTO> dtoList) {
        if (dtoList == null) {
            return null; // null list -> null from mapping
        }
        List<ENTITY> ret = new ArrayList<>();
        dtoList.forEach(dto -> ret.add(from(dto)));
        return ret;
    }

    /**
     * Only acts on fields carrying a JPA relation annotation; for example, relation field
     * "account" clears DTO field "account_dto".
     */
    default void clear(DTO dto, Field field) {
        if (field.getAnnotation(ManyToOne.class) != null
                || field.getAnnotation(OneToMany.class) != null) {  // dto-fields from ManyToOne / OneToMany field
            try {
                // getField only finds public fields, inherited ones included. A relation without a
                // "_dto" counterpart throws NoSuchFieldException, which the catch below absorbs.
                Field fieldDto = dto.getClass().getField(field.getName() + "_dto");
                if (fieldDto != null) {
                    fieldDto.setAccessible(true);
                    fieldDto.set(dto, null);
                }
            } catch (IllegalAccessException | NoSuchFieldException e) {
                // relations without an accessible "_dto" counterpart are left as they are
            }
        }
    }

    /**
     * Implementations call this as the last step of to(ENTITY), so it sees the fully filled DTO.
     */
    @AfterMapping
    default void afterMapping(ENTITY entity, @MappingTarget DTO dto) {
        List<Field> fields = ReflectionUtils.getDeclaredFields(entity.getClass());
        fields.forEach(field -> {
            if (!includeDto.contains(field.getName()))
                clear(dto, field);
        });
    }
}
