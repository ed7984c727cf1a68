/*
 * Shared MapStruct settings that make admin API mappers Spring beans.
 */
package ru.elrinex.middleware.api.admin.mapper.config;

import org.mapstruct.MapperConfig;

@MapperConfig(componentModel = "spring")
public interface AdminApiMapperConfig {
}
