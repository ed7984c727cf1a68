/*
 * Shared MapStruct settings: mappers that use it are generated as Spring components for injection.
 */
package ru.elrinex.middleware.api.drm.mapper.config;

import org.mapstruct.MapperConfig;

@MapperConfig(
        componentModel = "spring"
)
public interface DrmApiMapperConfig {

}
