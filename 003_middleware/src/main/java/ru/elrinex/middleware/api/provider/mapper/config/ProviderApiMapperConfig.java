/*
 * Shared MapStruct configuration that mappers can reference to inherit one component model and one
 * set of helper classes.
 */
package ru.elrinex.middleware.api.provider.mapper.config;

import org.mapstruct.MapperConfig;

import ru.elrinex.middleware.api.provider.mapper.command.CommandTypeCustomMapper;
import ru.elrinex.middleware.api.provider.mapper.util.AccountIdConverter;
import ru.elrinex.middleware.api.provider.mapper.util.ChannelIdConverter;
import ru.elrinex.middleware.api.provider.mapper.util.DateMapper;
import ru.elrinex.middleware.api.provider.mapper.util.DeviceIdConverter;
import ru.elrinex.middleware.api.provider.mapper.util.DeviceTypeIdConverter;
import ru.elrinex.middleware.api.provider.mapper.util.ProviderIdConverter;
import ru.elrinex.middleware.api.provider.mapper.util.TarifIdConverter;
import ru.elrinex.middleware.api.provider.mapper.util.TarifTagIdConverter;
import ru.elrinex.middleware.api.tvipapi.mapper.ImageCustomMapper;
import ru.elrinex.middleware.api.tvipapi.mapper.TvCustomMapper;

/**
 * componentModel spring makes generated mappers Spring beans that receive these helpers by
 * injection. MapStruct calls a helper method whenever a property's source and target types match
 * that method's parameter and return types, for example turning an Integer id into an Account
 * through AccountIdConverter.fromId.
 */
@MapperConfig(componentModel = "spring", uses = {
        AccountIdConverter.class,
        DeviceIdConverter.class,
        DeviceTypeIdConverter.class,
        ProviderIdConverter.class,
        TarifTagIdConverter.class,
        TarifIdConverter.class,
        DateMapper.class,
        ChannelIdConverter.class,
        ImageCustomMapper.class,
        CommandTypeCustomMapper.class,
        TvCustomMapper.class
})
public interface ProviderApiMapperConfig {

}
