/*
 * Shared MapStruct configuration that makes the mappers which reference it Spring-managed beans.
 */
package ru.elrinex.middleware.api.export.mapper.config;

import org.mapstruct.MapperConfig;

@MapperConfig(componentModel = "spring")
public interface ExportApiMapperConfig {
}
