package ru.elrinex.middleware.api.providerapi.resource;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import ru.elrinex.middleware.api.providerapi.dto.InfoDto;
import ru.elrinex.middleware.api.providerapi.dto.ProviderDto;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;

@Path(ProviderResource.PATH)
public interface ProviderResource extends AbstractCrudResource<ProviderDto, Integer> {

    String PATH = "/api/provider/providers";

    @GET
    @Path("/")
    ListResponse<ProviderDto> list(
            @QueryParam(OFFSET_PARAM) final Long offset,
            @QueryParam(LIMIT_PARAM) final Integer limit,
            @QueryParam(SORT_PARAM) final List<String> sort,
            @QueryParam(ENABLED_PARAM) final Boolean enabled,
            @QueryParam(QUICK_SEARCH_PARAM) final String quickSearch,
            @QueryParam(INCLUDE_PARAM) final List<String> include
    );

    /**
     * Who the caller is authenticated as.
     */
    @GET
    @Path("/info")
    InfoDto info();
}
