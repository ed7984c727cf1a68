/*
 * Serves the Provider API device endpoints on top of the inherited CRUD controller. It adds a
 * listing endpoint whose optional filters are gathered into one parameter map for
 * findInRepository. When a request to create a device leaves the owning provider empty, it fills
 * that in from the authenticated caller.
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
import ru.elrinex.middleware.api.provider.mapper.DeviceDtoMapper;
import ru.elrinex.middleware.api.providerapi.dto.DeviceDto;
import ru.elrinex.middleware.api.providerapi.resource.DeviceResource;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.security.ProviderAuthenticationResolver;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Стандартный контроллер для работы с {@link ru.elrinex.middleware.model.Device}.
 *
 */
@RestController
@RequestMapping("/api/provider/devices")
public class DeviceDtoController extends AbstractDtoCrudController<Device, Integer, DeviceDto, DeviceDtoMapper, DeviceRepository> implements DeviceResource {

    @Autowired
    public DeviceDtoController(final DeviceDtoMapper mapper, final DeviceRepository repository) {
        super(mapper, repository);
        // Records in the inherited fieldNameReplacement map that the client name mac stands for
        // the entity property macAddress.
        fieldNameReplacement.put("mac", "macAddress");
    }

    /**
     * Each filter is copied into the map under its request name. The provider filter comes only
     * from the request, because this method adds nothing based on the authenticated caller.
     */
    @ApiOperation("List of devices")
    @RequestMapping(value = {"/", ""}, method = RequestMethod.GET)
    public ListResponse<DeviceDto> list(
            @RequestParam(name = "start", required = false) Long offset,
            @RequestParam(name = "limit", required = false) Integer limit,
            @RequestParam(name = "sort", required = false) List<String> sort,
            @RequestParam(name = "account", required = false) Integer account,
            @RequestParam(name = "device_type", required = false) Integer device_type,
            @RequestParam(name = "unique_id", required = false) String uniqueId,
            @RequestParam(name = "provider", required = false) Integer provider,
            @ApiIgnore @RequestParam(name = "include", required = false) List<String> include,
            @RequestParam(name = "quick_search", required = false) String quickSearch
    ) {
        Map<String, Object> extraParameters = new HashMap<>();
        putQueryParameter("account", account, extraParameters);
        putQueryParameter("device_type", device_type, extraParameters);
        putQueryParameter("provider", provider, extraParameters);
        putQueryParameter("unique_id", uniqueId, extraParameters);
        putQueryParameter("quick_search", quickSearch, extraParameters);
        putQueryParameter("include", include, extraParameters);

        return findInRepository(extraParameters
                , offset
                , limit
                , sort);
    }

    /**
     * Example: an authenticated provider with id 5 posts a device with no provider, and the DTO
     * leaves with provider 5. A DTO that already names provider 9 keeps 9, and without an
     * authenticated provider nothing changes.
     */
    @Override
    protected void patchNewEntityDto(final DeviceDto entityDto) {
        Provider authenticatedProvider = ProviderAuthenticationResolver.getProvider();
        if (authenticatedProvider != null && entityDto.provider == null) {
            entityDto.provider = authenticatedProvider.getId();
        }
    }
}
