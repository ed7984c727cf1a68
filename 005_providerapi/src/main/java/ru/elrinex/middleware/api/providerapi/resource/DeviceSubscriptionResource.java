package ru.elrinex.middleware.api.providerapi.resource;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import ru.elrinex.middleware.api.providerapi.dto.DeviceSubscriptionDto;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;

@Path(DeviceSubscriptionResource.PATH)
public interface DeviceSubscriptionResource extends AbstractCrudResource<DeviceSubscriptionDto, Integer> {

    String PATH = "/api/provider/device_subscriptions";

    @GET
    @Path("/")
    ListResponse<DeviceSubscriptionDto> list(
            @QueryParam(OFFSET_PARAM) final Long offset,
            @QueryParam(LIMIT_PARAM) final Integer limit,
            @QueryParam(SORT_PARAM) final List<String> sort,
            @QueryParam(DEVICE_PARAM) final Integer device,
            @QueryParam(TARIF_PARAM) final Integer tarif,
            @QueryParam(QUICK_SEARCH_PARAM) final String quickSearch,
            @QueryParam(INCLUDE_PARAM) final List<String> include
    );
}
