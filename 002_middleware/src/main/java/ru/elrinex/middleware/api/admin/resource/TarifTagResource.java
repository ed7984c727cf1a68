/*
 * Serves tariff tags at /admin/rest/tarif_tag with the inherited AbstractCrudResource operations
 * plus one bulk save.
 */
package ru.elrinex.middleware.api.admin.resource;

import java.util.List;

import javax.ws.rs.POST;
import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.TarifTag;

@Path(TarifTagResource.PATH)
public interface TarifTagResource extends AbstractCrudResource<TarifTag, Integer> {

    String PATH = "/admin/rest/tarif_tag";

    /**
     * Resolves to POST /admin/rest/tarif_tag/all/ordered; the whole list travels in the request
     * body and a list of tags comes back.
     */
    String SAVE_ORDERED = "/all/ordered";
    @POST
    @Path(SAVE_ORDERED)
    List<TarifTag> saveOrderedList(List<TarifTag> tarifTags);
    
}
