/*
 * Sends commands under /admin/rest/command in two forms. A POST to /{recipient}/{id} delivers a
 * command list to one target and returns a boolean, and a POST to /{recipient} takes a
 * CommandRecipientsDto body. Both overloads read the same recipient path parameter.
 */
package ru.elrinex.middleware.api.admin.resource;

import java.util.List;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.api.admin.dto.CommandRecipientsDto;
import ru.elrinex.middleware.model.command.Command;

@Path(CommandResource.PATH)
public interface CommandResource extends AbstractCrudResource<Command, Integer> {

    String COMMAND_PATH_PARAM = "command";

    String PATH = AdminApiPaths.ROOT + "/command";
    String RECIPIENT_TYPE_PARAM = "recipient";

    String SEND_TO_ALL = "/{" + RECIPIENT_TYPE_PARAM + "}";
    /**
     * JAX-RS matches /admin/rest/command/account/7 here and /admin/rest/command/account to
     * SEND_TO_ALL, because the two templates differ in their number of segments.
     */
    String SEND_TO_ONE = "/{" + RECIPIENT_TYPE_PARAM + "}/{id}";

    String ACCOUNT_ID_KEY = "accountId";
    String DEVICE_ID_KEY = "deviceId";

    @POST
    @Path(SEND_TO_ONE)
    boolean send(
            @PathParam(RECIPIENT_TYPE_PARAM) String recipientType,
            @PathParam("id") Integer id,
            List<Command> commands
    );

    @POST
    @Path(SEND_TO_ALL)
    void send(
            @PathParam(RECIPIENT_TYPE_PARAM) String recipients,
            CommandRecipientsDto commandRecipientsDto
    );

}
