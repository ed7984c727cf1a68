/*
 * Shared MapStruct configuration; mappers that reference it are generated as Spring beans.
 */
package ru.elrinex.middleware.api.tvipapi.mapper.config;

import org.mapstruct.MapperConfig;

@MapperConfig(
        componentModel = "spring"
)
public interface TvipApiMapperConfig {
}
