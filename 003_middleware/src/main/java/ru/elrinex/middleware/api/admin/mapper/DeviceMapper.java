package ru.elrinex.middleware.api.admin.mapper;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.admin.mapper.config.AdminApiMapperConfig;
import ru.elrinex.middleware.model.Device;

/**
 * Because account and comment are ignored, they are the only values in newly that survive
 * attachTo. Every other field is overwritten from existing.
 */
@Component
@Mapper(config = AdminApiMapperConfig.class)
public interface DeviceMapper {
    /**
     * Установить в приемник существующие записи
     *
     * @param existing Из БД
     * @param newly    Обновлённые данные с контроллера
     */
    @Mappings({ @Mapping(target = "account", ignore = true), @Mapping(target = "comment", ignore = true) })
    Device attachTo(Device existing, @MappingTarget Device newly);
}
