/*
 * Serves admin endpoints for commands under /admin/rest/command: a paged list that can be narrowed
 * to one account or one device, and two POST endpoints that deliver commands. The list builds its
 * response from one of three repository queries, chosen by the filters. Both send methods first
 * ask DeviceManagementService for the target devices by recipient type and ids, then pass the
 * commands and devices to MessagingFacade.
 */
package ru.elrinex.middleware.api.admin.controller;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.gxt.server.annotation.SerializationAs;
import ru.elrinex.gxt.shared.data.loader.PagingListResponse;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.dto.CommandRecipientsDto;
import ru.elrinex.middleware.api.admin.resource.CommandResource;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.repository.CommandRepository;
import ru.elrinex.middleware.services.command.MessagingFacade;
import ru.elrinex.middleware.services.device.DeviceManagementService;
import ru.elrinex.spring.data.KeyOpValueCriteria;
import ru.elrinex.spring.data.domain.OLPageRequest;
import ru.elrinex.spring.data.web.SortParser;

@RestController
@RequestMapping("/admin/rest/command")
@JsonViewCrudInfo(detailedClass = Command.FullView.class)
public class CommandController
       extends AbstractCrudController<Command, Integer, CommandRepository>
       implements CommandResource {

  private static final Logger logger = LogManager.getLogger();

  private MessagingFacade outgoingMessagingFacade;
  private DeviceManagementService deviceManagementService;

  @Autowired
  public CommandController(CommandRepository repository,
                           DeviceManagementService deviceManagementService,
                           MessagingFacade outgoingMessagingFacade) {
    super(repository);
    this.outgoingMessagingFacade = outgoingMessagingFacade;
    this.deviceManagementService = deviceManagementService;
  }

  @Override
  @SerializationAs(SerializationAs.SerializationMode.LIST)
  @RequestMapping(value = "", method = RequestMethod.GET)
  public PagingListResponse<Command> list(
          @RequestParam(name = "offset", required = false) Long offset,
          @RequestParam(name = "limit", required = false) Integer limit,
          @RequestParam(name = "sort", required = false) List<String> sorters,
          @RequestParam(name = "filter", required = false) List<String> filters) {

    Page<Command> pageResult = null;

    PagingListResponse<Command> ret = new PagingListResponse<>();

    KeyOpValueCriteria accountCriteria = null;
    KeyOpValueCriteria deviceCriteria = null;

    Specification<Command> specification = null;

    // Missing paging parameters default to offset 0 and limit 0; how a zero limit is treated is
    // left to OLPageRequest.
    if (offset == null) {
      offset = 0L;
    }
    if (limit == null) {
      limit = 0;
    }

    if (filters != null && !filters.isEmpty()) {

      // Keys each parsed filter by its key, so when two filters share a key the later one wins and
      // only it is consulted below.
      HashMap<String, KeyOpValueCriteria> keyOpValue = new HashMap<>();
      for (String filter : filters) {
        KeyOpValueCriteria valueCriteria = new KeyOpValueCriteria(filter);
        keyOpValue.put(valueCriteria.getKey(), valueCriteria);
      }

      accountCriteria = keyOpValue.get("accountId");
      deviceCriteria = keyOpValue.get("deviceId");

      // The specification is built from every filter but used only in the last branch; an account
      // or device filter switches to a dedicated query that ignores the other filters.
      specification = createSpecification(filters);

    }

    // Account filtering takes precedence: with both accountId 42 and deviceId 7 present, only
    // findAllOfAccount(42, ...) runs.
    if (accountCriteria != null && accountCriteria.getValue() != null) { // Список команд у аккаунта

      // The literal string "null" means no account is selected, so an empty response with no data,
      // offset or total is returned without querying.
      if (accountCriteria.getValue().equals("null")) {
        return ret;
      }

      try {
        Integer accountId = Integer.valueOf((String) accountCriteria.getValue());
        pageResult = repository.findAllOfAccount(accountId,
                new OLPageRequest(offset, limit, SortParser.parse(sorters)));
      } catch (NumberFormatException ex) {
        // A non-numeric id such as "abc" surfaces as a RuntimeException wrapping the
        // NumberFormatException.
        throw new RuntimeException("Invalid account id", ex);
      }

    } else if (deviceCriteria != null && deviceCriteria.getValue() != null) { // Список команд у устройства

      // Same "null" shortcut as for accounts, reached only when no usable accountId filter was
      // given.
      if (deviceCriteria.getValue().equals("null")) {
        return ret;
      }

      try {
        Integer deviceId = Integer.valueOf((String) deviceCriteria.getValue());
        pageResult = repository.findAllOfDevice(deviceId,
                new OLPageRequest(offset, limit, SortParser.parse(sorters)));
      } catch (NumberFormatException ex) {
        throw new RuntimeException("Invalid device id", ex);
      }

    } else { // Список всех команд

      // With no account or device filter, or no filters at all, specification is null and the
      // query runs over all commands with paging and sorting.
      pageResult = repository.findAll(
              specification, new OLPageRequest(offset, limit, SortParser.parse(sorters)));

    }

    // Offset echoes the request value after defaulting; the total comes from the page so the
    // client can work out further pages.
    ret.setOffset(offset);
    ret.setTotalLength(pageResult.getTotalElements());
    ret.setData(pageResult.getContent());

    return ret;

  }

  /**
   * Single recipient: the id is wrapped in a one-element list so the device lookup matches the
   * bulk endpoint, and the facade's boolean result is returned to the client.
   */
  @RequestMapping(path = "/{recipient}/{id}", method = RequestMethod.POST)
  @Override
  public boolean send(@PathVariable(name = "recipient") String recipientType,
                      @PathVariable(name = "id") Integer recipientId,
                      @RequestBody List<Command> commands) { //TODO: maybe spec {id} -> {ids}?

    List<Device> devices = deviceManagementService.getDevicesByRecipientType(recipientType, Collections.singletonList(recipientId));

    return outgoingMessagingFacade.send(commands, devices);

  }

    /**
     * Bulk variant: ids and commands both come from the request body, and the facade's result is
     * discarded, so the client gets no success indication.
     */
    @RequestMapping(path = "/{recipient}", method = RequestMethod.POST)
    @Override
    public void send(@PathVariable(name = "recipient") String recipientType,
                     @RequestBody CommandRecipientsDto commandRecipientsDto) {

        List<Command> commands = commandRecipientsDto.getCommands();

        List<Integer> ids = commandRecipientsDto.getIds();
        List<Device> devices = deviceManagementService.getDevicesByRecipientType(recipientType, ids);

        outgoingMessagingFacade.send(commands, devices);

    }

}
