/*
 * Implements AccountSubscriptionDtoMapper. to emits the subscription with nested account and tarif
 * objects, their ids, and start and stop dates as strings through DateMapper. It then runs
 * afterMapping. from and updateFromDto go the other way, resolving relations from ids and parsing
 * the date strings back.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.provider.mapper.util.AccountIdConverter;
import ru.elrinex.middleware.api.provider.mapper.util.DateMapper;
import ru.elrinex.middleware.api.provider.mapper.util.TarifIdConverter;
import ru.elrinex.middleware.api.providerapi.dto.AccountSubscriptionDto;
import ru.elrinex.middleware.model.AccountSubscription;

@Component
public class AccountSubscriptionDtoMapperImpl implements AccountSubscriptionDtoMapper {

    @Autowired
    private TarifMapper tarifMapper;
    @Autowired
    private AccountDtoMapper accountDtoMapper;
    @Autowired
    private AccountIdConverter accountIdConverter;
    @Autowired
    private TarifIdConverter tarifIdConverter;
    @Autowired
    private DateMapper dateMapper;

    @Override
    public AccountSubscriptionDto to(AccountSubscription accountSubscription) {
        if ( accountSubscription == null ) {
            return null;
        }

        AccountSubscriptionDto accountSubscriptionDto = new AccountSubscriptionDto();

        // accountDtoMapper.to runs its own afterMapping on the Account, so account_dto may already
        // have lost provider_dto before this mapper's own clearing.
        accountSubscriptionDto.account_dto = accountDtoMapper.to( accountSubscription.getAccount() );
        accountSubscriptionDto.tarif_dto = tarifMapper.to( accountSubscription.getTarif() );
        // Dates leave as strings; from and updateFromDto parse them back with convertToDate.
        accountSubscriptionDto.start = dateMapper.convertToString( accountSubscription.getStart() );
        accountSubscriptionDto.stop = dateMapper.convertToString( accountSubscription.getStop() );
        // Ids are kept even when afterMapping nulls tarif_dto and account_dto, so clients always
        // get the references.
        accountSubscriptionDto.tarif = tarifIdConverter.toId( accountSubscription.getTarif() );
        accountSubscriptionDto.id = accountSubscription.getId();
        accountSubscriptionDto.account = accountIdConverter.toId( accountSubscription.getAccount() );

        // Clears account_dto and tarif_dto if those entity fields carry a ManyToOne or OneToMany
        // annotation and are not in includeDto.
        afterMapping( accountSubscription, accountSubscriptionDto );

        return accountSubscriptionDto;
    }

    @Override
    public AccountSubscription from(AccountSubscriptionDto accountSubscriptionDto) {
        if ( accountSubscriptionDto == null ) {
            return null;
        }

        AccountSubscription accountSubscription = new AccountSubscription();

        // Only the ids are read. Nested account_dto and tarif_dto content is ignored when building
        // the entity.
        accountSubscription.setTarif( tarifIdConverter.fromId( accountSubscriptionDto.tarif ) );
        accountSubscription.setAccount( accountIdConverter.fromId( accountSubscriptionDto.account ) );
        accountSubscription.setStart( dateMapper.convertToDate( accountSubscriptionDto.start ) );
        accountSubscription.setStop( dateMapper.convertToDate( accountSubscriptionDto.stop ) );
        accountSubscription.setId( accountSubscriptionDto.id );

        return accountSubscription;
    }

    @Override
    public void updateFromDto(AccountSubscriptionDto accountSubscriptionDto, AccountSubscription accountSubscription) {
        if ( accountSubscriptionDto == null ) {
            return;
        }

        // Every field is overwritten, nulls included. A DTO without a stop string sets whatever
        // convertToDate returns for null.
        accountSubscription.setStart( dateMapper.convertToDate( accountSubscriptionDto.start ) );
        accountSubscription.setStop( dateMapper.convertToDate( accountSubscriptionDto.stop ) );
        accountSubscription.setTarif( tarifIdConverter.fromId( accountSubscriptionDto.tarif ) );
        accountSubscription.setId( accountSubscriptionDto.id );
        accountSubscription.setAccount( accountIdConverter.fromId( accountSubscriptionDto.account ) );
    }
}
