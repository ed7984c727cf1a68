/*
 * Serves tarifs under /api/provider/tarifs: single-item routes come from AbstractCrudResource, and
 * list is added here. list answers GET on the root path, which POST also uses for save.
 */
package ru.elrinex.middleware.api.providerapi.resource;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import ru.elrinex.middleware.api.providerapi.dto.TarifDto;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;

@Path(TarifResource.PATH)
public interface TarifResource extends AbstractCrudResource<TarifDto, Integer> {

    String PATH = "/api/provider/tarifs";

    /**
     * Every filter is optional: an absent scalar parameter arrives as null, and an absent sort or
     * include arrives as an empty list.
     */
    @GET
    @Path("/")
    ListResponse<TarifDto> list(
            @QueryParam(OFFSET_PARAM) final Long offset,
            @QueryParam(LIMIT_PARAM) final Integer limit,
            @QueryParam(SORT_PARAM) final List<String> sort,
            @QueryParam(TARIF_TAG_PARAM) final Integer tarifTag,
            @QueryParam(PROVIDER_PARAM) final Integer provider,
            @QueryParam(ENABLED_PARAM) final Boolean enabled,
            @QueryParam(QUICK_SEARCH_PARAM) final String quickSearch,
            @QueryParam(INCLUDE_PARAM) final List<String> include
    );

}
