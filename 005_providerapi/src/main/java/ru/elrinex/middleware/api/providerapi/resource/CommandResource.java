package ru.elrinex.middleware.api.providerapi.resource;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;

import ru.elrinex.middleware.api.providerapi.dto.CommandDto;
import ru.elrinex.middleware.api.providerapi.dto.CommandListDto;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;

@Path(CommandResource.PATH)
public interface CommandResource extends AbstractCrudResource<CommandDto, Integer> {

    String PATH = "/api/provider/commands";

    String RECIPIENT_PARAM = "recipient";
    String BROADCAST_PARAM = "broadcast";

    @GET
    @Path("/")
    ListResponse<CommandDto> list(
            @QueryParam(OFFSET_PARAM) final Long offset,
            @QueryParam(LIMIT_PARAM) final Integer limit,
            @QueryParam(SORT_PARAM) final List<String> sort,
            @QueryParam(DEVICE_PARAM) final Integer device,
            @QueryParam(QUICK_SEARCH_PARAM) final String quickSearch,
            @QueryParam(INCLUDE_PARAM) final List<String> include
    );

    /**
     * Sends the commands to the recipients of the given type named by the ids, or to every device
     * when broadcast is set.
     */
    @POST
    @Path("/send/{" + RECIPIENT_PARAM + "}")
    Boolean sendCommands(
            @PathParam(RECIPIENT_PARAM) final String recipientType,
            @QueryParam(BROADCAST_PARAM) final Boolean broadcast,
            final CommandListDto commandsList
    );
}
