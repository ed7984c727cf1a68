/*
 * Serves account subscriptions under /api/provider/account_subscriptions and keeps them within the
 * caller's provider. The checks go through validateAccount and validateTariff. Each loads the
 * account or tariff, throws not-found when it is absent, and passes the owning provider id to the
 * inherited checkProviderAllowed. The list endpoint validates explicit account and tarif filters
 * this way; without them, an authenticated provider gets provider-id filters instead. The two
 * authorisation overrides apply the same checks to stored subscriptions and to incoming DTOs.
 */
package ru.elrinex.middleware.api.provider.controller;

import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.provider.AbstractDtoCrudController;
import ru.elrinex.middleware.api.provider.exception.ProviderApiNotFoundException;
import ru.elrinex.middleware.api.provider.mapper.AccountSubscriptionDtoMapper;
import ru.elrinex.middleware.api.providerapi.dto.AccountSubscriptionDto;
import ru.elrinex.middleware.api.providerapi.resource.AccountSubscriptionResource;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.repository.AccountSubscriptionRepository;
import ru.elrinex.middleware.repository.TarifRepository;
import ru.elrinex.middleware.security.ProviderAuthenticationResolver;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/api/provider/account_subscriptions")
public class AccountSubscriptionDtoController
        extends AbstractDtoCrudController<AccountSubscription, Integer, AccountSubscriptionDto, AccountSubscriptionDtoMapper,
        AccountSubscriptionRepository>
        implements AccountSubscriptionResource {

    /**
     * Used only to load the account and tariff behind a subscription so that their owning provider
     * can be checked.
     */
    private final AccountRepository accountRepository;
    private final TarifRepository tarifRepository;

    @Autowired
    public AccountSubscriptionDtoController(AccountSubscriptionDtoMapper mapper,
                                            AccountSubscriptionRepository repository,
                                            AccountRepository accountRepository,
                                            TarifRepository tarifRepository) {
        super(mapper, repository);
        this.accountRepository = accountRepository;
        this.tarifRepository = tarifRepository;
        // Adds an entry to the base class's replacement table that maps the DTO path
        // tarif_dto.tarif_name to the entity path tarif.name.
        fieldNameReplacement.put("tarif_dto.tarif_name", "tarif.name");
    }

    @ApiOperation("List of account subscriptions")
    @RequestMapping(
        value = {"/", ""},
        method = RequestMethod.GET
    )
    public ListResponse<AccountSubscriptionDto> list(@RequestParam(name = "start", required = false) Long offset,
                                                     @RequestParam(name = "limit", required = false) Integer limit,
                                                     @RequestParam(name = "sort", required = false) List<String> sort,
                                                     @RequestParam(name = "account", required = false) Integer account,
                                                     @RequestParam(name = "tarif", required = false) Integer tarif,
                                                     @RequestParam(name = "quick_search", required = false) String quickSearch,
                                                     @ApiIgnore @RequestParam(name = "include", required = false) List<String> include) {

        final Map<String, Object> extraParameters = new HashMap<>();
        putQueryParameter("account", account, extraParameters);
        putQueryParameter("tarif", tarif, extraParameters);
        putQueryParameter("quick_search", quickSearch, extraParameters);
        putQueryParameter("include", include, extraParameters);

        // Null when no provider is bound to the request. In that case, with no account or tarif
        // parameter, no provider restriction is added on either side.
        Provider provider = ProviderAuthenticationResolver.getProvider();
        // An explicit account is checked rather than filtered by provider. A foreign account fails
        // in checkProviderAllowed, and an unknown id throws ProviderApiNotFoundException, which
        // the advice turns into a 404.
        if (account != null) {
            validateAccount(account);
        } else if (provider != null) {
            // Filters through the join to the account's provider; for example, provider 7 adds
            // account.provider.id = 7.
            putQueryParameter("account.provider.id", provider.getId(), extraParameters);
        }

        // The tariff side is decided on its own. A provider caller who passes an account but no
        // tarif still gets the tarif.provider.id restriction.
        if (tarif != null) {
            validateTariff(tarif);
        } else if (provider != null) {
            putQueryParameter("tarif.provider.id", provider.getId(), extraParameters);
        }

        return findInRepository(extraParameters, offset, limit, sort);
    }

    @Override
    protected void checkAuthorisationPermitsForEntity(AccountSubscription accountSubscription) {
        final Account account = accountSubscription.getAccount();
        validateAccount(account.getId());
        final Tarif tarif = accountSubscription.getTarif();
        validateTariff(tarif.getId());
    }

    @Override
    protected void checkAuthorisationPermitsForEntityDto(AccountSubscriptionDto entityDto) {
        validateAccount(entityDto.account);
        validateTariff(entityDto.tarif);
    }

    /**
     * Shared by the list endpoint and both authorisation hooks. It throws not-found for an unknown
     * id and otherwise leaves the provider decision to checkProviderAllowed.
     */
    private void validateAccount(final Integer accountId) {
        Optional<Account> account = accountRepository.findById(accountId);
        if (!account.isPresent()) {
            throw new ProviderApiNotFoundException("Entity with not found, ID: " + accountId
                    + " class: " + Account.class.getName());
        }

        final Provider provider = account.get().getProvider();
        checkProviderAllowed(provider.getId());
    }

    private void validateTariff(final Integer tarifId) {
        Optional<Tarif> tarif = tarifRepository.findById(tarifId);
        if (!tarif.isPresent()) {
            throw new ProviderApiNotFoundException("Entity with not found, ID: " + tarifId
                    + " class: " + Tarif.class.getName());
        }

        final Provider provider = tarif.get().getProvider();
        checkProviderAllowed(provider.getId());
    }
}
