/*
 * Declares the JAX-RS endpoints for authentication, registration, unregistration and activation,
 * each returning a TvipApiBasicResponse wrapper. Registration shares one path for GET without
 * credentials and POST with an IncomingCredentialsDto body, and the HTTP method decides which one
 * runs. Because the interface-level @Path is empty, each method path resolves from the application
 * root.
 */
package ru.elrinex.middleware.api.tvipapi.resource;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;

import ru.elrinex.middleware.api.tvipapi.dto.input.IncomingActivationDto;
import ru.elrinex.middleware.api.tvipapi.dto.input.IncomingCredentialsDto;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiBasicResponse;
import ru.elrinex.middleware.api.tvipapi.result.AuthResult;
import ru.elrinex.middleware.api.tvipapi.result.RegisterResult;
import ru.elrinex.middleware.api.tvipapi.result.UnregisterResult;

@Path("")
public interface AuthResource {

    String REGISTER_TYPE_MAC = "mac";
    String REGISTER_TYPE_LOGIN = "login";
    String SESSION_TYPE = "token";

    String AUTH_KEY_PATH = "/json/auth.json";

    /**
     * auth takes no method parameters, so the signature carries no caller identification.
     */
    @GET
    @Path(AUTH_KEY_PATH)
    TvipApiBasicResponse<AuthResult> auth();


    String REGISTER_KEY_PATH = "/json/register.json";

    @GET
    @Path(REGISTER_KEY_PATH)
    TvipApiBasicResponse<RegisterResult> registerWithoutCredentials();

    /**
     * Same path as the GET above. JAX-RS routes POST here and binds the request body to
     * credentials.
     */
    @POST
    @Path(REGISTER_KEY_PATH)
    TvipApiBasicResponse<RegisterResult> registerWithCredentials(IncomingCredentialsDto credentials);


    String UNREGISTER_KEY_PATH = "/json/unregister.json";

    @GET
    @Path(UNREGISTER_KEY_PATH)
    TvipApiBasicResponse<UnregisterResult> unRegister();


    String ACTIVATE_KEY_PATH = "/json/activate.json";

    @POST
    @Path(ACTIVATE_KEY_PATH)
    TvipApiBasicResponse<String> activateWithCredentials(IncomingActivationDto activation);
}
