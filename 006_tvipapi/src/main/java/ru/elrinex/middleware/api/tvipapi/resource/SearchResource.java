/*
 * Declares a search endpoint pair on /json/search. GET runs a query with paging, a force flag and
 * domain filters, and POST records a SearchResult. The string constants name the query parameters
 * and their defaults, so the annotations share one spelling.
 */
package ru.elrinex.middleware.api.tvipapi.resource;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Size;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import ru.elrinex.middleware.api.tvipapi.response.TvipApiBasicResponse;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchDomain;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchResponse;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchResult;

@Path("")
public interface SearchResource {

    String PATH = "/json/search";
    String QUERY_PARAM = "query";
    String START_PARAM = "start";
    String START_PARAM_DEFAULT = "0";
    String LIMIT_PARAM = "limit";
    String LIMIT_PARAM_DEFAULT = "30";
    String FORCE_PARAM = "force";
    String FORCE_PARAM_DEFAULT = "false";
    String DOMAIN_PARAM = "domain";
    String METHOD_SEARCH_RESPONSE = "search";

    @GET
    @Path(PATH)
    TvipApiBasicResponse<SearchResponse> search(@Size(max = 50) @QueryParam(QUERY_PARAM) String query,
                                                @QueryParam(START_PARAM) @DefaultValue(START_PARAM_DEFAULT) int start,
                                                @QueryParam(LIMIT_PARAM) @DefaultValue(LIMIT_PARAM_DEFAULT) int limit,
                                                @QueryParam(FORCE_PARAM) @DefaultValue(FORCE_PARAM_DEFAULT) boolean force,
                                                @QueryParam(DOMAIN_PARAM) List<SearchDomain> domain);

    @POST
    @Path(PATH)
    TvipApiBasicResponse<String> saveSearchSuccessResult(@Valid SearchResult searchResult);


}
