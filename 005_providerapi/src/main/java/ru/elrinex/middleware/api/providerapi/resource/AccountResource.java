package ru.elrinex.middleware.api.providerapi.resource;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import ru.elrinex.middleware.api.providerapi.dto.AccountDto;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;

@Path(AccountResource.PATH)
public interface AccountResource extends AbstractCrudResource<AccountDto, Integer> {

    String PATH = "/api/provider/accounts";

    String REMOTE_CUSTOM_FIELD_PARAM = "remote_custom_field";

    @GET
    @Path("/")
    ListResponse<AccountDto> list(
            @QueryParam(OFFSET_PARAM) final Long offset,
            @QueryParam(LIMIT_PARAM) final Integer limit,
            @QueryParam(SORT_PARAM) final List<String> sort,
            @QueryParam(PROVIDER_PARAM) final Integer provider,
            @QueryParam(ENABLED_PARAM) final Boolean enabled,
            @QueryParam(REMOTE_CUSTOM_FIELD_PARAM) final String remoteCustomField,
            @QueryParam(QUICK_SEARCH_PARAM) final String quickSearch,
            @QueryParam(INCLUDE_PARAM) final List<String> include
    );
}
