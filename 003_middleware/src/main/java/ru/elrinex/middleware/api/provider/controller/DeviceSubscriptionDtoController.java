/*
 * Serves the Provider API endpoints for device subscriptions, each of which links a device to a
 * tariff. When a provider is authenticated, every listing and every entity or DTO check first
 * requires that provider to have device subscriptions enabled. It then checks the owners of the
 * referenced device and tariff through validateDevice and validateTariff. These load the record
 * from its repository and pass the owner id to the inherited checkProviderAllowed. Without an
 * authenticated provider none of these checks run.
 */
package ru.elrinex.middleware.api.provider.controller;

import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.provider.AbstractDtoCrudController;
import ru.elrinex.middleware.api.provider.exception.ProviderApiNotFoundException;
import ru.elrinex.middleware.api.provider.exception.ProviderApiRequestForbiddenException;
import ru.elrinex.middleware.api.provider.mapper.DeviceSubscriptionDtoMapper;
import ru.elrinex.middleware.api.providerapi.dto.DeviceSubscriptionDto;
import ru.elrinex.middleware.api.providerapi.resource.DeviceSubscriptionResource;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.DeviceSubscriptionRepository;
import ru.elrinex.middleware.repository.TarifRepository;
import ru.elrinex.middleware.security.ProviderAuthenticationResolver;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Стандартный контроллер для работы с {@link ru.elrinex.middleware.model.DeviceSubscription}.
 *
 */
@RestController
@RequestMapping("/api/provider/device_subscriptions")
public class DeviceSubscriptionDtoController extends AbstractDtoCrudController<DeviceSubscription, Integer, DeviceSubscriptionDto, DeviceSubscriptionDtoMapper, DeviceSubscriptionRepository>
        implements DeviceSubscriptionResource {

    /**
     * Read only by validateDevice and validateTariff, to find the owner of a referenced device or
     * tariff.
     */
    private final DeviceRepository deviceRepository;
    private final TarifRepository tarifRepository;


    @Autowired
    public DeviceSubscriptionDtoController(
            final DeviceSubscriptionDtoMapper mapper
            , final DeviceSubscriptionRepository repository
            , final DeviceRepository deviceRepository
            , final TarifRepository tarifRepository
    ) {
        super(mapper, repository);
        this.deviceRepository = deviceRepository;
        this.tarifRepository = tarifRepository;
        // Maps the client field name tarif_dto.tarif_name to the entity path tarif.name in the
        // inherited fieldNameReplacement map.
        fieldNameReplacement.put("tarif_dto.tarif_name", "tarif.name");
    }

    /**
     * For an authenticated provider, the device and the tariff are handled independently. Example:
     * provider 3 lists with tarif=12 and no device. Tariff 12 must then exist and have an owner
     * that goes through checkProviderAllowed, and device.provider.id=3 is added to the filters
     * while tarif=12 stays as given.
     */
    @ApiOperation("List of device subscriptions")
    @RequestMapping(value = {"/", ""}, method = RequestMethod.GET)
    public ListResponse<DeviceSubscriptionDto> list(
            @RequestParam(name = "start", required = false) Long offset,
            @RequestParam(name = "limit", required = false) Integer limit,
            @RequestParam(name = "sort", required = false) List<String> sort,
            @RequestParam(name = "device", required = false) Integer device,
            @RequestParam(name = "tarif", required = false) Integer tarif,
            @RequestParam(name = "quick_search", required = false) String quickSearch,
            @ApiIgnore @RequestParam(name = "include", required = false) List<String> include
    ) {
        Map<String, Object> extraParameters = new HashMap<>();
        putQueryParameter("device", device, extraParameters);
        putQueryParameter("tarif", tarif, extraParameters);
        putQueryParameter("quick_search", quickSearch, extraParameters);
        putQueryParameter("include", include, extraParameters);

        Provider authenticatedProvider = ProviderAuthenticationResolver.getProvider();
        if (authenticatedProvider != null) {
            // The feature gate comes before any lookup, so a provider without device subscriptions
            // is refused even when it names its own device or tariff.
            if (!authenticatedProvider.isAllowDeviceSubscription()) {
                throw new ProviderApiRequestForbiddenException("You provider is not allowed to use device subscriptions");
            }
            if (device != null) {
                validateDevice(device);
            } else {
                putQueryParameter("device.provider.id", authenticatedProvider.getId(), extraParameters);
            }
            if (tarif != null) {
                validateTariff(tarif);
            } else {
                putQueryParameter("tarif.provider.id", authenticatedProvider.getId(), extraParameters);
            }
        }

        return findInRepository(extraParameters, offset, limit, sort);
    }

    /**
     * Overrides the base controller's per-entity check. The ids of the subscription's stored
     * device and tariff go through the same validation as in a listing, so both must exist and
     * have owners.
     */
    @Override
    protected void checkAuthorisationPermitsForEntity(final DeviceSubscription deviceSubscription) {
        Provider authenticatedProvider = ProviderAuthenticationResolver.getProvider();
        if (authenticatedProvider != null) {
            if (!authenticatedProvider.isAllowDeviceSubscription()) {
                throw new ProviderApiRequestForbiddenException("You provider is not allowed to use device subscriptions");
            }
            validateDevice(deviceSubscription.getDevice().getId());
            validateTariff(deviceSubscription.getTarif().getId());
        }
    }

    /**
     * Applies the same rules as the entity check, but to the device and tarif ids the client sent
     * in the DTO rather than to stored ones.
     */
    @Override
    protected void checkAuthorisationPermitsForEntityDto(final DeviceSubscriptionDto entityDto) {
        Provider authenticatedProvider = ProviderAuthenticationResolver.getProvider();
        if (authenticatedProvider != null) {
            if (!authenticatedProvider.isAllowDeviceSubscription()) {
                throw new ProviderApiRequestForbiddenException("You provider is not allowed to use device subscriptions");
            }
            validateDevice(entityDto.device);
            validateTariff(entityDto.tarif);
        }
    }

    /**
     * A missing device gives ProviderApiNotFoundException and a device without an owner gives
     * ProviderApiRequestForbiddenException. Otherwise the owner's id is passed to
     * checkProviderAllowed.
     */
    private void validateDevice(final Integer deviceId) {
        Optional<Device> device = deviceRepository.findById(deviceId);
        if (!device.isPresent()) {
            throw new ProviderApiNotFoundException("Entity with not found, ID: " + deviceId + " class: " + Device.class.getName());
        }
        Provider provider = device.get().getProvider();
        if (provider == null) {
            throw new ProviderApiRequestForbiddenException("Device is not allowed to use because of authorization limitations.");
        }
        checkProviderAllowed(provider.getId());
    }

    /**
     * Gives the same three outcomes as validateDevice, but looks the record up in TarifRepository.
     */
    private void validateTariff(final Integer tarifId) {
        Optional<Tarif> tarif = tarifRepository.findById(tarifId);
        if (!tarif.isPresent()) {
            throw new ProviderApiNotFoundException("Entity with not found, ID: " + tarifId + " class: " + Tarif.class.getName());
        }
        Provider provider = tarif.get().getProvider();
        if (provider == null) {
            throw new ProviderApiRequestForbiddenException("Device is not allowed to use because of authorization limitations.");
        }
        checkProviderAllowed(provider.getId());
    }
}
