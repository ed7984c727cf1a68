/*
 * Serves the Provider API endpoints for commands: listing them, reading one by id, and sending new
 * commands to devices, while direct save, update and delete are refused. Every read and send first
 * asks ProviderAuthenticationResolver for the calling provider. When one is resolved, results are
 * narrowed to that provider's devices, either by adding a device.provider.id filter or by passing
 * each device owner's id to the inherited checkProviderAllowed. Listing runs through
 * findInRepository, reading runs through lookupEntity and the mapper, and sending runs through
 * CommandFactory, DeviceManagementService and MessagingFacade, in that order.
 */
package ru.elrinex.middleware.api.provider.controller;

import com.fasterxml.jackson.databind.JsonNode;

import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.ws.rs.QueryParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.provider.AbstractDtoCrudController;
import ru.elrinex.middleware.api.provider.exception.ProviderApiNotFoundException;
import ru.elrinex.middleware.api.provider.exception.ProviderApiRequestForbiddenException;
import ru.elrinex.middleware.api.provider.mapper.command.CommandDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.config.CommandFactory;
import ru.elrinex.middleware.api.providerapi.dto.CommandDto;
import ru.elrinex.middleware.api.providerapi.dto.CommandListDto;
import ru.elrinex.middleware.api.providerapi.dto.EntityDto;
import ru.elrinex.middleware.api.providerapi.resource.CommandResource;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.repository.CommandRepository;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.security.ProviderAuthenticationResolver;
import ru.elrinex.middleware.services.command.MessagingFacade;
import ru.elrinex.middleware.services.device.DeviceManagementService;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Стандартный контроллер для работы с {@link ru.elrinex.middleware.model.command.Command}.
 *
 */
@RestController
@RequestMapping(path = "/api/provider/commands")
public class CommandDtoController extends AbstractDtoCrudController<Command, Integer, CommandDto, CommandDtoMapper, CommandRepository>
        implements CommandResource {

    /**
     * Last step of sendCommands: it receives the built commands together with the resolved
     * devices, and its Boolean result goes back to the client unchanged.
     */
    private MessagingFacade outgoingMessagingFacade;

    /**
     * Resolves the device list for sendCommands, which is either all devices, all of one
     * provider's devices, or the devices selected by recipient type and ids.
     */
    private DeviceManagementService deviceManagementService;

    /**
     * Turns each command description in the request body into a Command entity.
     */
    private final CommandFactory commandFactory;

    /**
     * Read only by validateDevice, to find the owner of the device that a listing is filtered by.
     */
    private final DeviceRepository deviceRepository;

    @Autowired
    public CommandDtoController(
            final CommandDtoMapper mapper,
            final CommandRepository repository,
            final DeviceManagementService deviceManagementService,
            final MessagingFacade outgoingMessagingFacade,
            final CommandFactory commandFactory,
            final DeviceRepository deviceRepository
    ) {
        super(mapper, repository);
        this.outgoingMessagingFacade = outgoingMessagingFacade;
        this.deviceManagementService = deviceManagementService;
        this.commandFactory = commandFactory;
        this.deviceRepository = deviceRepository;
    }

    /**
     * Прямое создание команды не поддерживается, используется /create_message_commands.
     */
    @Override
    public @ApiIgnore CommandDto save(@RequestBody CommandDto entityDto) {
        throw new UnsupportedOperationException(
                "Direct save is not supported. Use '/create_message_commands' and other more specific commands."
        );
    }

    /**
     * Like save and delete, this override always throws, so sendCommands is the only write path in
     * this controller.
     */
    @Override
    public @ApiIgnore CommandDto update(@PathVariable Integer id, @RequestBody JsonNode json) {
        throw new UnsupportedOperationException(
                "Commands may not be updated using Provider API."
        );
    }

    @Override
    public @ApiIgnore EntityDto<Integer> delete(@PathVariable("id") Integer integer) {
        throw new UnsupportedOperationException(
                "Commands may not be deleted using Provider API."
        );
    }

    /**
     * Every filter is optional. Example: provider 7 calls with no device parameter, so
     * device.provider.id=7 is added next to any quick_search or include value. If it passes
     * device=15 instead, device 15 must exist and have an owner, otherwise the call fails with a
     * not-found or forbidden exception.
     */
    @ApiOperation("List of commands")
    @RequestMapping(value = {"/", ""}, method = RequestMethod.GET)
    public ListResponse<CommandDto> list(
        @RequestParam(name = "start", required = false) Long offset,
        @RequestParam(name = "limit", required = false) Integer limit,
        @RequestParam(name = "sort", required = false) List<String> sort,
        @RequestParam(name = "device", required = false) Integer device,
        @RequestParam(name = "quick_search", required = false) String quickSearch,
        @ApiIgnore @RequestParam(name = "include", required = false) List<String> include
    ) {
        Map<String, Object> extraParameters = new HashMap<>();
        putQueryParameter("device", device, extraParameters);
        putQueryParameter("quick_search", quickSearch, extraParameters);
        putQueryParameter("include", include, extraParameters);

        // A null provider means no provider scope was resolved, and the query then runs with only
        // the client's own filters.
        Provider authenticatedProvider = ProviderAuthenticationResolver.getProvider();
        if (authenticatedProvider != null) {
            if (device != null) {
                validateDevice(device);
            } else {
                putQueryParameter("device.provider.id", authenticatedProvider.getId(), extraParameters);
            }
        }

        return findInRepository(extraParameters, offset, limit, sort);
    }

    /**
     * The recipient segment must match \w+, one or more word characters, and is handed to
     * DeviceManagementService as is.
     */
    @RequestMapping(
            path = "send/{recipient:\\w+}",
            method = RequestMethod.POST
    )
    public Boolean sendCommands(
            @PathVariable(name = "recipient") String recipientType,
            @RequestParam(name = "broadcast", required = false) Boolean broadcast,
            @RequestBody CommandListDto commandsList) {

        // Commands are built before any device lookup or permission check, so if CommandFactory
        // throws, no devices are loaded.
        List<Command> commands = commandsList.getCommands().stream()
                .map(commandFactory::create)
                .collect(Collectors.toList());

        List<Integer> ids = commandsList.getIds();

        List<Device> devices;

        Provider authenticatedProvider = ProviderAuthenticationResolver.getProvider();

        // Boolean.TRUE.equals treats a missing broadcast parameter as false. In broadcast mode the
        // recipient type and ids are ignored, and the list is already limited to the caller's
        // devices, so no per-device check follows.
        if (Boolean.TRUE.equals(broadcast)) {
            if (authenticatedProvider != null) {
                devices = deviceManagementService.getAllDevicesByProvider(authenticatedProvider);
            } else {
                devices = deviceManagementService.getAllDevices();
            }

        } else {
            // Targeted mode: each resolved device's owner id goes to checkProviderAllowed, and a
            // device with no owner throws ProviderApiRequestForbiddenException before anything is
            // sent.
            devices = deviceManagementService.getDevicesByRecipientType(recipientType, ids);
            if (authenticatedProvider != null) {
                for (Device device : devices) {
                    Provider provider = device.getProvider();
                    if (provider == null) {
                        throw new ProviderApiRequestForbiddenException(
                                "Device given is not allowed to use because of authorization limitations."
                        );
                    }
                    checkProviderAllowed(provider.getId());
                }
            }
        }

        return outgoingMessagingFacade.send(commands, devices);
    }

    /**
     * For an authenticated provider, the command device's provider is compared with the caller by
     * equals. A command with no device skips this check and is returned.
     */
    @Override
    @RequestMapping(path = "/{id:\\d+}", method = RequestMethod.GET)
    public CommandDto get(@PathVariable Integer id) {
        Command command = lookupEntity(id);

        Provider authenticatedProvider = ProviderAuthenticationResolver.getProvider();
        if (authenticatedProvider != null) {
            Device device = command.getDevice();
            if (device != null && !authenticatedProvider.equals(device.getProvider())) {
                throw new ProviderApiRequestForbiddenException(
                        "Command's device is not allowed because of authorization limitations."
                );
            }
        }

        return mapper.to(command);
    }

    /**
     * A missing device gives ProviderApiNotFoundException and an ownerless device gives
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
            throw new ProviderApiRequestForbiddenException(
                    "Device given is not allowed to use because of authorization limitations."
            );
        }
        checkProviderAllowed(provider.getId());
    }
}
