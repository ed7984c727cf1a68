package ru.elrinex.middleware.api.providerapi.resource;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import ru.elrinex.middleware.api.providerapi.dto.ChannelDto;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;

@Path(ChannelResource.PATH)
public interface ChannelResource extends AbstractCrudResource<ChannelDto, Integer> {

    String PATH = "/api/provider/channels";

    @GET
    @Path("/")
    ListResponse<ChannelDto> list(
            @QueryParam(OFFSET_PARAM) final Long offset,
            @QueryParam(LIMIT_PARAM) final Integer limit,
            @QueryParam(SORT_PARAM) final List<String> sort,
            @QueryParam(TARIF_PARAM) final String tarif,
            @QueryParam(QUICK_SEARCH_PARAM) final String quickSearch,
            @QueryParam(INCLUDE_PARAM) final List<String> include,
            @QueryParam(DEVICE_IDS_PARAM) final List<Integer> deviceIds,
            @QueryParam(ACCOUNT_IDS_PARAM) final List<Integer> accountIds
    );
}
