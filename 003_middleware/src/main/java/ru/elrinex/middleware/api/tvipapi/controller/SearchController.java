/*
 * Exposes search to authorized devices. GET /json/search runs a query for the current device with
 * paging, a force flag and an optional domain filter, and POST records a search result chosen by
 * the device into its account's search history. @Validated on the class is what makes
 * method-parameter constraints such as the 50-character query limit take effect.
 */
package ru.elrinex.middleware.api.tvipapi.controller;

import com.fasterxml.jackson.annotation.JsonView;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.tvipapi.AbstractTvipApiController;
import ru.elrinex.middleware.api.tvipapi.json.JsonViews;
import ru.elrinex.middleware.api.tvipapi.resource.SearchResource;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiBasicResponse;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiSuccessResponse;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchDomain;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchResponse;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchResult;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.services.device.RemoteDeviceService;
import ru.elrinex.middleware.services.search.SearchService;

@RestController
@Validated
public class SearchController extends AbstractTvipApiController implements SearchResource {

    private final SearchService searchService;
    private final RemoteDeviceService remoteDeviceService;

    @Autowired
    public SearchController(SearchService searchService, RemoteDeviceService remoteDeviceService) {
        this.searchService = searchService;
        this.remoteDeviceService = remoteDeviceService;
    }

    /**
     * Only fields in the Response JSON view are serialized for this response.
     */
    @JsonView(JsonViews.Response.class)
    @GetMapping("/json/search")
    @PreAuthorize("hasAnyRole('ROLE_DEVICE_AUTHORIZED')")
    public TvipApiBasicResponse<SearchResponse> search(
            @Size(max = 50) @RequestParam("query") String query,
            @RequestParam(value = "start", required = false, defaultValue = "0") int start,
            @RequestParam(value = "limit", required = false, defaultValue = "30") int limit,
            @RequestParam(value = "force", required = false, defaultValue = "false") boolean force,
            @RequestParam(value = "domain", required = false) List<SearchDomain> domains) {
        // The service takes limit before start, the reverse of the request parameter order, so
        // swapping these arguments would silently change paging.
        SearchResponse searchResponse = searchService.search(remoteDeviceService.getCurrentDevice(), query, limit,
                start, force, domains);

        return new TvipApiSuccessResponse<>("search", searchResponse);
    }

    @PostMapping("/json/search")
    @PreAuthorize("hasAnyRole('ROLE_DEVICE_AUTHORIZED')")
    public TvipApiBasicResponse<String> saveSearchSuccessResult(@Valid @RequestBody SearchResult successQueryResult) {
        Device device = remoteDeviceService.getCurrentDevice();
        // The history is stored against the account of the current device, and the posted body is
        // bean-validated before this runs.
        searchService.updateSearchHistory(device.getAccount(), successQueryResult);

        return new TvipApiSuccessResponse<>("search", null);
    }
}
