/*
 * Serves the Provider API endpoints for provider records and for information about the current
 * caller. When a provider is authenticated, the listing returns only that provider. Entity and DTO
 * checks pass the record's own id to the inherited checkProviderAllowed. Creation and deletion
 * always throw.
 */
package ru.elrinex.middleware.api.provider.controller;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.provider.AbstractDtoCrudController;
import ru.elrinex.middleware.api.provider.mapper.ProviderDtoMapper;
import ru.elrinex.middleware.api.providerapi.dto.EntityDto;
import ru.elrinex.middleware.api.providerapi.dto.InfoDto;
import ru.elrinex.middleware.api.providerapi.dto.ProviderDto;
import ru.elrinex.middleware.api.providerapi.resource.ProviderResource;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.ProviderRepository;
import ru.elrinex.middleware.security.ProviderAuthenticationResolver;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping(path = "/api/provider/providers")
public class ProviderDtoController extends AbstractDtoCrudController<Provider, Integer, ProviderDto, ProviderDtoMapper, ProviderRepository>
        implements ProviderResource {

    private static final Logger logger = LogManager.getLogger();

    @Autowired
    public ProviderDtoController(
            final ProviderDtoMapper mapper,
            final ProviderRepository repository
    ) {
        super(mapper, repository);
    }

    /**
     * An authenticated caller gets a one-element list holding its own provider, with total 1. In
     * that case start, limit, sort, enabled, quick_search and include are all ignored, and only
     * callers without a provider reach findInRepository.
     */
    @ApiOperation("List of providers")
    @RequestMapping(value = {"/", ""}, method = RequestMethod.GET)
    public ListResponse<ProviderDto> list(
            @RequestParam(name = "start", required = false) Long offset,
            @RequestParam(name = "limit", required = false) Integer limit,
            @RequestParam(name = "sort", required = false) List<String> sort,
            @RequestParam(name = "enabled", required = false) Boolean enabled,
            @RequestParam(name = "quick_search", required = false) String quickSearch,
            @ApiIgnore @RequestParam(name = "include", required = false) List<String> include
    ) {
        Map<String, Object> extraParameters = new HashMap<>();
        putQueryParameter("enabled", enabled, extraParameters);
        putQueryParameter("quick_search", quickSearch, extraParameters);
        putQueryParameter("include", include, extraParameters);

        Provider provider = ProviderAuthenticationResolver.getProvider();

        ListResponse<ProviderDto> listResponse = new ListResponse<>();

        if (provider != null) {
            // The DTO is built straight from the authenticated Provider object, not from a
            // repository lookup.
            ProviderDto providerDto = mapper.to(provider);
            List<ProviderDto> data = new ArrayList<>();
            data.add(providerDto);
            listResponse.setData(data);
            listResponse.setTotal(1L);

        } else {
            listResponse = findInRepository(extraParameters, offset, limit, sort);
        }

        return listResponse;
    }

    /**
     * Overrides the inherited save so it always throws, and the delete below does the same.
     */
    @Override
    public @ApiIgnore ProviderDto save(@RequestBody ProviderDto entityDto) {
        throw new UnsupportedOperationException(
                "Provider must be create using Admin UI."
        );
    }

    @Override
    public @ApiIgnore EntityDto<Integer> delete(@PathVariable("id") Integer id) {
        throw new UnsupportedOperationException(
                "Provider must be deleted using Admin UI."
        );
    }

    /**
     * Returns whatever ProviderAuthenticationResolver reports for the current caller, with no
     * repository access.
     */
    @ApiOperation("User info")
    @RequestMapping(
            value = {"/info", "/info/"},
            method = RequestMethod.GET
    )
    public InfoDto info() {
        return ProviderAuthenticationResolver.getUserInfo();
    }

    /**
     * Both checks go by id alone: the DTO's id or the entity's id is handed to
     * checkProviderAllowed. A provider record is therefore judged by its own identity, not by an
     * owner field as devices and tariffs are.
     */
    @Override
    protected void checkAuthorisationPermitsForEntityDto(final ProviderDto entityDto) {
        checkProviderAllowed(entityDto.id);
    }

    @Override
    protected void checkAuthorisationPermitsForEntity(final Provider provider) {
        checkProviderAllowed(provider.getId());
    }
}
