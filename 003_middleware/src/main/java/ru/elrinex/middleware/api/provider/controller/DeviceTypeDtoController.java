/*
 * Serves the Provider API endpoints for device types through the inherited CRUD controller and
 * adds only a listing endpoint. Unlike the command and subscription listings, it never reads the
 * authenticated provider, so every caller's query carries only the filters that caller sent.
 */
package ru.elrinex.middleware.api.provider.controller;

import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.provider.AbstractDtoCrudController;
import ru.elrinex.middleware.api.provider.mapper.DeviceTypeDtoMapper;
import ru.elrinex.middleware.api.providerapi.dto.DeviceTypeDto;
import ru.elrinex.middleware.api.providerapi.resource.DeviceTypeResource;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.repository.DeviceTypeRepository;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Стандартный контроллер для работы с {@link ru.elrinex.middleware.model.DeviceType}.
 *
 */
@RestController
@RequestMapping("/api/provider/device_types")
public class DeviceTypeDtoController extends AbstractDtoCrudController<DeviceType, Integer, DeviceTypeDto, DeviceTypeDtoMapper, DeviceTypeRepository>
        implements DeviceTypeResource {

    @Autowired
    public DeviceTypeDtoController(final DeviceTypeDtoMapper mapper, final DeviceTypeRepository repository) {
        // No entries are added to fieldNameReplacement here, unlike in the device and subscription
        // controllers.
        super(mapper, repository);
    }

    /**
     * Only quick_search and include are collected into the filter map. The start, limit and sort
     * values are passed to findInRepository as separate arguments.
     */
    @ApiOperation("List of device types")
    @RequestMapping(value = {"/", ""}, method = RequestMethod.GET)
    public ListResponse<DeviceTypeDto> list(
            @RequestParam(name = "start", required = false) Long offset,
            @RequestParam(name = "limit", required = false) Integer limit,
            @RequestParam(name = "sort", required = false) List<String> sort,
            @RequestParam(name = "quick_search", required = false) String quickSearch,
            @ApiIgnore @RequestParam(name = "include", required = false) List<String> include
    ) {
        Map<String, Object> extraParameters = new HashMap<>();
        putQueryParameter("quick_search", quickSearch, extraParameters);
        putQueryParameter("include", include, extraParameters);

        return findInRepository(extraParameters
                , offset
                , limit
                , sort);
    }
}
