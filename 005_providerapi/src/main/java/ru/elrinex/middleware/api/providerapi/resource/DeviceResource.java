package ru.elrinex.middleware.api.providerapi.resource;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import ru.elrinex.middleware.api.providerapi.dto.DeviceDto;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;

@Path(DeviceResource.PATH)
public interface DeviceResource extends AbstractCrudResource<DeviceDto, Integer> {

    String PATH = "/api/provider/devices";

    @GET
    @Path("/")
    ListResponse<DeviceDto> list(
            @QueryParam(OFFSET_PARAM) final Long offset,
            @QueryParam(LIMIT_PARAM) final Integer limit,
            @QueryParam(SORT_PARAM) final List<String> sort,
            @QueryParam(ACCOUNT_PARAM) final Integer account,
            @QueryParam(DEVICE_TYPE_PARAM) final Integer deviceType,
            @QueryParam(DEVICE_UNIQUE_ID_PARAM) final String uniqueId,
            @QueryParam(PROVIDER_PARAM) final Integer provider,
            @QueryParam(INCLUDE_PARAM) final List<String> include,
            @QueryParam(QUICK_SEARCH_PARAM) final String quickSearch
    );
}
