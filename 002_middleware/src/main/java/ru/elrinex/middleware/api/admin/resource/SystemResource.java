/*
 * Defines the system endpoints under /admin/rest/system: session restore, login, logout, server
 * info and server version. Each action string is declared right above the method it maps. JAX-RS
 * appends that string to PATH, so login answers POST /admin/rest/system/login.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;

import ru.elrinex.middleware.api.admin.type.LoginRequest;
import ru.elrinex.middleware.api.admin.type.LoginResponse;
import ru.elrinex.middleware.api.admin.type.ServerInfoResponse;
import ru.elrinex.middleware.api.admin.type.ServerVersionResponse;

@Path(SystemResource.PATH)
public interface SystemResource {

    String PATH = "/admin/rest/system";

    String RESTORE_SESSION_ACTION = "/auth";
    @GET
    @Path(RESTORE_SESSION_ACTION)
    LoginResponse restoreSession();

    /**
     * Only login is a POST, and it reads the LoginRequest from the request body; the GET actions
     * take no parameters.
     */
    String LOGIN_ACTION = "/login";
    @POST
    @Path(LOGIN_ACTION)
    LoginResponse login(LoginRequest request);

    String LOGOUT_ACTION = "/logout";
    @GET
    @Path(LOGOUT_ACTION)
    Boolean logout();

    String SERVER_INFO_ACTION = "/server_info";
    @GET
    @Path(SERVER_INFO_ACTION)
    ServerInfoResponse serverInfo();

    String SERVER_VERSION_ACTION = "/server_version";
    @GET
    @Path(SERVER_VERSION_ACTION)
    ServerVersionResponse serverVersion();

}
