/*
 * Implements AccountDtoMapper with explicit field copies. to fills both the nested provider_dto
 * and the provider id, then calls afterMapping, which nulls provider_dto again unless "provider"
 * is in includeDto. from and updateFromDto copy the same scalar fields back and rebuild the
 * provider from its id through ProviderIdConverter, ignoring any nested provider_dto.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.provider.mapper.util.ProviderIdConverter;
import ru.elrinex.middleware.api.providerapi.dto.AccountDto;
import ru.elrinex.middleware.model.Account;

@Component
public class AccountDtoMapperImpl implements AccountDtoMapper {

    @Autowired
    private ProviderDtoMapper providerDtoMapper;
    @Autowired
    private ProviderIdConverter providerIdConverter;

    @Override
    public AccountDto to(Account account) {
        if ( account == null ) {
            return null;
        }

        AccountDto accountDto = new AccountDto();

        accountDto.pin_md5 = account.getPinMd5();
        accountDto.account_desc = account.getAccountDesc();
        accountDto.main_address = account.getMainAddress();
        accountDto.contract_info = account.getContractInfo();
        // Built before afterMapping runs, so whether it survives depends on includeDto and on the
        // relation annotation of Account.provider.
        accountDto.provider_dto = providerDtoMapper.to( account.getProvider() );
        accountDto.remote_custom_field = account.getRemoteCustomField();
        accountDto.id = account.getId();
        accountDto.login = account.getLogin();
        accountDto.fullname = account.getFullname();
        // The id form of the provider is not a "_dto" field, so afterMapping leaves it in place.
        accountDto.provider = providerIdConverter.toId( account.getProvider() );
        accountDto.enabled = account.isEnabled();

        // Must stay after all assignments; if it ran earlier, the provider_dto assignment would
        // refill what it clears.
        afterMapping( account, accountDto );

        return accountDto;
    }

    @Override
    public Account from(AccountDto accountDto) {
        if ( accountDto == null ) {
            return null;
        }

        Account account = new Account();

        account.setPinMd5( accountDto.pin_md5 );
        account.setContractInfo( accountDto.contract_info );
        // The relation comes only from the id, so changes inside a nested provider_dto never reach
        // the entity.
        account.setProvider( providerIdConverter.fromId( accountDto.provider ) );
        account.setAccountDesc( accountDto.account_desc );
        account.setMainAddress( accountDto.main_address );
        account.setRemoteCustomField( accountDto.remote_custom_field );
        account.setId( accountDto.id );
        account.setLogin( accountDto.login );
        account.setFullname( accountDto.fullname );
        // A null enabled leaves the entity's value as it is, so a DTO that omits the flag does not
        // reset it.
        if ( accountDto.enabled != null ) {
            account.setEnabled( accountDto.enabled );
        }

        return account;
    }

    /**
     * Every field except enabled is overwritten even when null in the DTO, including id. A DTO
     * with a null login clears the account's login.
     */
    @Override
    public void updateFromDto(AccountDto accountDto, Account account) {
        if ( accountDto == null ) {
            return;
        }

        account.setPinMd5( accountDto.pin_md5 );
        account.setContractInfo( accountDto.contract_info );
        account.setProvider( providerIdConverter.fromId( accountDto.provider ) );
        account.setAccountDesc( accountDto.account_desc );
        account.setMainAddress( accountDto.main_address );
        account.setRemoteCustomField( accountDto.remote_custom_field );
        account.setId( accountDto.id );
        account.setLogin( accountDto.login );
        account.setFullname( accountDto.fullname );
        if ( accountDto.enabled != null ) {
            account.setEnabled( accountDto.enabled );
        }
    }
}
