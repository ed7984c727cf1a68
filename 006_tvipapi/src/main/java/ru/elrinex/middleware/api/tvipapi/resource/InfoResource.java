/*
 * Exposes two GET endpoints, for server information and for user information, each returning its
 * result inside TvipApiBasicResponse. The paths resolve from the root because the interface path
 * is empty.
 */
package ru.elrinex.middleware.api.tvipapi.resource;

import javax.ws.rs.GET;
import javax.ws.rs.Path;

import ru.elrinex.middleware.api.tvipapi.response.TvipApiBasicResponse;
import ru.elrinex.middleware.api.tvipapi.result.ServerInfoResult;
import ru.elrinex.middleware.api.tvipapi.result.UserInfoResult;

@Path("")
public interface InfoResource {
    String SERVER_INFO_PATH = "/json/server_info.json";
    String EXTRA_SERVER_INFO_PATH = "/json/serverinfo.json";
    String USER_INFO_PATH = "/json/user_info.json";

    @GET
    @Path(SERVER_INFO_PATH)
    TvipApiBasicResponse<ServerInfoResult> serverInfo();

    @GET
    @Path(USER_INFO_PATH)
    TvipApiBasicResponse<UserInfoResult> userInfo();

}
