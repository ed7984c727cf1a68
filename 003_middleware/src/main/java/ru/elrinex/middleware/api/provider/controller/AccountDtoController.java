/*
 * Exposes provider accounts as a REST resource under /api/provider/accounts on top of the generic
 * CRUD base class, which receives the mapper and repository from the constructor. The list
 * endpoint gathers optional filters into a map and hands them, together with paging and sorting,
 * to the inherited findInRepository. For new DTOs, the patchNewEntityDto override fills in a
 * missing provider from the authenticated provider and fails when there is none.
 */
package ru.elrinex.middleware.api.provider.controller;

import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.provider.AbstractDtoCrudController;
import ru.elrinex.middleware.api.provider.exception.ProviderApiRequestForbiddenException;
import ru.elrinex.middleware.api.provider.mapper.AccountDtoMapper;
import ru.elrinex.middleware.api.providerapi.dto.AccountDto;
import ru.elrinex.middleware.api.providerapi.resource.AccountResource;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.security.ProviderAuthenticationResolver;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/api/provider/accounts")
public class AccountDtoController
        extends AbstractDtoCrudController<Account, Integer, AccountDto, AccountDtoMapper, AccountRepository>
        implements AccountResource {

    @Autowired
    public AccountDtoController(AccountDtoMapper accountDtoMapper, AccountRepository accountRepository) {
        super(accountDtoMapper, accountRepository);
    }

    /**
     * The start and limit parameters arrive as offset and limit and, together with sort, go
     * straight to findInRepository rather than through the filter map. The include parameter is
     * hidden from the API docs.
     */
    @ApiOperation("List of accounts")
    @RequestMapping(
        value = {"/", ""},
        method = RequestMethod.GET
    )
    public ListResponse<AccountDto> list(@RequestParam(name = "start", required = false) Long offset,
                                         @RequestParam(name = "limit", required = false) Integer limit,
                                         @RequestParam(name = "sort", required = false) List<String> sort,
                                         @RequestParam(name = "provider", required = false) Integer provider,
                                         @RequestParam(name = "enabled", required = false) Boolean enabled,
                                         @RequestParam(name = "remote_custom_field", required = false) String remote_custom_field,
                                         @RequestParam(name = "quick_search", required = false) String quickSearch,
                                         @ApiIgnore @RequestParam(name = "include", required = false) List<String> include) {

        // Filter keys are the request parameter names, so remote_custom_field and quick_search
        // reach the base class under those exact keys.
        final Map<String, Object> extraParameters = new HashMap<>();
        putQueryParameter("enabled", enabled, extraParameters);
        putQueryParameter("provider", provider, extraParameters);
        putQueryParameter("remote_custom_field", remote_custom_field, extraParameters);
        putQueryParameter("quick_search", quickSearch, extraParameters);
        putQueryParameter("include", include, extraParameters);

        return findInRepository(extraParameters, offset, limit, sort);
    }

    @Override
    protected void patchNewEntityDto(AccountDto entityDto) {
        if (entityDto.provider == null) {
            Provider authenticatedProvider = ProviderAuthenticationResolver.getProvider();
            if (authenticatedProvider == null) {
                // Это обозначает, что глобальному администратору нужно указывать обязательно провайдера.
                throw new ProviderApiRequestForbiddenException("Global admin error: account must have the provider specified.");
            }
            // Writing the field changes the caller's DTO in place, so later steps on the same
            // object see the filled-in provider.
            entityDto.provider = authenticatedProvider.getId();
        }
    }
}
