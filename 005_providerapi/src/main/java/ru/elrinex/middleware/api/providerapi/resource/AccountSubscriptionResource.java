package ru.elrinex.middleware.api.providerapi.resource;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import ru.elrinex.middleware.api.providerapi.dto.AccountSubscriptionDto;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;

@Path(AccountSubscriptionResource.PATH)
public interface AccountSubscriptionResource extends AbstractCrudResource<AccountSubscriptionDto, Integer> {

    String PATH = "/api/provider/account_subscriptions";

    @GET
    @Path("/")
    ListResponse<AccountSubscriptionDto> list(
            @QueryParam(OFFSET_PARAM) final Long offset,
            @QueryParam(LIMIT_PARAM) final Integer limit,
            @QueryParam(SORT_PARAM) final List<String> sort,
            @QueryParam(ACCOUNT_PARAM) final Integer account,
            @QueryParam(TARIF_PARAM) final Integer tarif,
            @QueryParam(QUICK_SEARCH_PARAM) final String quickSearch,
            @QueryParam(INCLUDE_PARAM) final List<String> include
    );
}
