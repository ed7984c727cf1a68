/*
 * Declares JAX-RS endpoints for reading, creating, replacing and deleting one entity by id,
 * generic over the DTO type and the id type. Resource interfaces extend it to inherit these routes
 * under their own base path. They also reuse its query-parameter name constants in their own list
 * methods.
 */
package ru.elrinex.middleware.api.providerapi.resource;

import com.fasterxml.jackson.databind.JsonNode;
import java.io.Serializable;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;

import ru.elrinex.middleware.api.providerapi.dto.EntityDto;

public interface AbstractCrudResource<ENTITY, ID extends Serializable> {
    String ID = "id";
    /**
     * Path template that matches only one or more digits, so a non-numeric id segment does not
     * reach these routes.
     */
    String ID_PARAM = "{id:\\d+}";

    String OFFSET_PARAM = "start";
    String LIMIT_PARAM = "limit";
    String SORT_PARAM = "sort";
    String QUICK_SEARCH_PARAM = "quick_search";
    String INCLUDE_PARAM = "include";

    String ACCOUNT_PARAM = "account";

    String ACCOUNT_IDS_PARAM = "account_ids";
    String ACCOUNT_PROVIDER_PARAM = "account.provider.id";

    String DEVICE_UNIQUE_ID_PARAM = "unique_id";
    String DEVICE_PARAM = "device";
    String DEVICE_IDS_PARAM = "device_ids";
    String DEVICE_PROVIDER_PARAM = "device.provider.id";

    String DEVICE_TYPE_PARAM = "device_type";

    String ENABLED_PARAM = "enabled";
    String PROVIDER_PARAM = "provider";

    String CHANNEL_TARIF_ID_PARAM = "tags.tarifs.id";
    String TARIF_PARAM = "tarif";
    String TARIFF_PROVIDER_PARAM = "tarif.provider.id";
    String TARIF_TAG_PARAM = "tarif_tag";

    @GET
    @Path("/" + ID_PARAM)
    ENTITY get(@PathParam(ID) final ID uniqueId);

    @POST
    @Path("/")
    ENTITY save(ENTITY entityDto);

    /**
     * The body arrives as a raw JSON tree rather than a bound DTO, so the implementation sees
     * exactly which fields the client sent.
     */
    @PUT
    @Path("/" + ID_PARAM)
    ENTITY update(@PathParam(ID) final ID uniqueId, final JsonNode json);

    /**
     * Returns an EntityDto keyed by the id instead of the full entity.
     */
    @DELETE
    @Path("/" + ID_PARAM)
    EntityDto<ID> delete(@PathParam(ID) final ID uniqueId);
}
