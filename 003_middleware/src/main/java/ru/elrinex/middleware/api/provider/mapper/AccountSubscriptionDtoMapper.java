/*
 * Declares the AccountSubscription conversion. The tarif and account relations become nested
 * tarif_dto and account_dto through TarifMapper and AccountDtoMapper. The reverse direction
 * rebuilds both relations from the DTO's tarif and account fields.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;

import ru.elrinex.middleware.api.provider.mapper.config.ProviderApiMapperConfig;
import ru.elrinex.middleware.api.providerapi.dto.AccountSubscriptionDto;
import ru.elrinex.middleware.model.AccountSubscription;

@Mapper(config = ProviderApiMapperConfig.class, uses = {TarifMapper.class, AccountDtoMapper.class})
public interface AccountSubscriptionDtoMapper extends AbstractMapper<AccountSubscription, AccountSubscriptionDto> {
    @Override
    @Mappings({
            // Nested objects filled here are later subject to afterMapping, which clears them
            // unless their names are listed in includeDto.
            @Mapping(source = "tarif", target = "tarif_dto"),
            @Mapping(source = "account", target = "account_dto")
    })
    AccountSubscriptionDto to(AccountSubscription accountSubscription);

    @Override
    @Mappings({
            @Mapping(source = "tarif", target = "tarif"),
            @Mapping(source = "account", target = "account")
    })
    AccountSubscription from(AccountSubscriptionDto accountSubscriptionDto);

    // No explicit mappings; only properties with matching names are copied onto the existing
    // subscription.
    @Override
    void updateFromDto(AccountSubscriptionDto accountSubscriptionDto, @MappingTarget AccountSubscription accountSubscription);
}
