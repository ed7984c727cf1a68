/*
 * Binds GET and POST on one messages path, and JAX-RS chooses the method by HTTP verb. GET returns
 * a GetMessagesResult. POST accepts an IncomingMessageListDto body and returns a
 * PostMessagesResult.
 */
package ru.elrinex.middleware.api.tvipapi.resource;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;

import ru.elrinex.middleware.api.tvipapi.dto.input.IncomingMessageListDto;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiBasicResponse;
import ru.elrinex.middleware.api.tvipapi.result.GetMessagesResult;
import ru.elrinex.middleware.api.tvipapi.result.PostMessagesResult;

@Path("")
public interface MessagesResource {

    String MESSAGES_PATH = "/json/messages.json";

    @GET
    @Path(MESSAGES_PATH)
    TvipApiBasicResponse<GetMessagesResult> getMessages();

    @POST
    @Path(MESSAGES_PATH)
    TvipApiBasicResponse<PostMessagesResult> postMessages(IncomingMessageListDto incomingMessages);

}
