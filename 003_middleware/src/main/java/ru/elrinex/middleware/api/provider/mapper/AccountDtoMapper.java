/*
 * Declares the Account to AccountDto conversion. Camel-case entity properties go to snake_case DTO
 * fields, and the provider relation goes to the nested provider_dto object through
 * ProviderDtoMapper. The reverse direction inherits these renames inverted and resolves the
 * provider from the DTO's provider field.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.mapstruct.InheritConfiguration;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.provider.mapper.config.ProviderApiMapperConfig;
import ru.elrinex.middleware.api.providerapi.dto.AccountDto;
import ru.elrinex.middleware.model.Account;

@Component
@Mapper (config = ProviderApiMapperConfig.class, uses = {ProviderDtoMapper.class})
public interface AccountDtoMapper extends AbstractMapper<Account, AccountDto> {
    @Override
    @Mappings({
            // Each pair is inverted by InheritInverseConfiguration on from. provider_dto has no
            // inverse, so from reads only the plain provider field.
            @Mapping(source = "remoteCustomField", target = "remote_custom_field"),
            @Mapping(source = "pinMd5", target = "pin_md5"),
            @Mapping(source = "contractInfo", target = "contract_info"),
            @Mapping(source = "mainAddress", target = "main_address"),
            @Mapping(source = "accountDesc", target = "account_desc"),
            @Mapping(source = "provider", target = "provider_dto")
    })
    AccountDto to(Account account);

    @Override
    @InheritInverseConfiguration
    @Mapping(source = "provider", target = "provider")
    Account from(AccountDto accountDto);

    // Reuses the mappings resolved for from, because both methods take AccountDto and produce
    // Account fields.
    @Override
    @InheritConfiguration
    void updateFromDto(AccountDto accountDto, @MappingTarget Account account);
}
