package ru.elrinex.middleware.api.providerapi.resource;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import ru.elrinex.middleware.api.providerapi.dto.DeviceTypeDto;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;

@Path(DeviceTypeResource.PATH)
public interface DeviceTypeResource extends AbstractCrudResource<DeviceTypeDto, Integer> {

    String PATH = "/api/provider/device_types";

    @GET
    @Path("/")
    ListResponse<DeviceTypeDto> list(
            @QueryParam(OFFSET_PARAM) final Long offset,
            @QueryParam(LIMIT_PARAM) final Integer limit,
            @QueryParam(SORT_PARAM) final List<String> sort,
            @QueryParam(QUICK_SEARCH_PARAM) final String quickSearch,
            @QueryParam(INCLUDE_PARAM) final List<String> include
    );
}
