/*
 * Declares the three per-object conversions between an entity type and a DTO type that each mapper
 * supplies, and builds the list conversions on top of them.
 */
package ru.elrinex.middleware.api.admin.mapper;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.MappingTarget;

public interface AbstractMapper<ENTITY, DTO> {

    DTO to(ENTITY entity);

    ENTITY from(DTO dto);

    void updateFromDto(DTO dto, @MappingTarget ENTITY entity);

    /**
     * A null list maps to null, not to an empty list; otherwise a new list gets one converted
     * element per input element, in input order.
     */
    default List<DTO> to(List<ENTITY> entityList) {
        if (entityList == null) {
            return null;
        }
        List<DTO> ret = new ArrayList<>();
        entityList.forEach(entity -> ret.add(to(entity)));
        return ret;
    }

    default List<ENTITY> from(List<DTO> dtoList) {
        if (dtoList == null) {
            return null;
        }
        List<ENTITY> ret = new ArrayList<>();
        dtoList.forEach(dto -> ret.add(from(dto)));
        return ret;
    }
}
