// Stand-in for the maker's GXT helper library (shared part).
package ru.elrinex.gxt.shared.dispatch.rest;

import java.util.List;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;

import ru.elrinex.gxt.shared.data.loader.PagingListResponse;

/**
 * The CRUD calls of an admin REST resource. Each filter is "key op value" and each sort "field;asc" or
 * "field;desc".
 */
public interface AbstractCrudResource<T, ID> {

    @GET
    PagingListResponse<T> list(@QueryParam("offset") Long offset,
                               @QueryParam("limit") Integer limit,
                               @QueryParam("sort") List<String> sort,
                               @QueryParam("filter") List<String> filter);

    @GET
    @Path("/{id}")
    T get(@PathParam("id") ID id);

    @POST
    T save(T entity);

    @POST
    @Path("/all")
    List<T> saveAll(List<T> entities);

    @DELETE
    @Path("/{id}")
    void delete(@PathParam("id") ID id);

    @DELETE
    void delete(List<ID> ids);
}
