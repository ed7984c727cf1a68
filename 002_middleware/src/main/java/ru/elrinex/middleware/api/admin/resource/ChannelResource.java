/*
 * Defines the admin JAX-RS contract for channels at /admin/rest/channel. Beyond the inherited CRUD
 * it saves an ordered channel list, checks and applies configuration, pages the channels tied to a
 * recipient kind, lists top viewing statistics and serves channel number data. Path templates are
 * built from the parameter-name constants, so each {placeholder} always matches the name used in
 * its @PathParam.
 */
package ru.elrinex.middleware.api.admin.resource;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;

import ru.elrinex.gxt.shared.data.loader.PagingListResponse;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.api.admin.dto.ChannelsViewStat;
import ru.elrinex.middleware.model.Channel;

@Path(ChannelResource.PATH)
public interface ChannelResource extends AbstractCrudResource<Channel, Integer> {

    String PATH = AdminApiPaths.ROOT + "/channel";
    String TMP_LOGO_PREFIX = "tmp_channel_logo_";
    String SAVE_ORDERED = "/all/ordered";

    String GET_DEFAULT_TIME_SHIFT_DEPTH = "/{id}/defaultTimeShiftDepth";

    String CHECK_CONFIG_DIRTY = "/check_config_dirty";

    String APPLY_CONFIG = "/apply_config";

    String CHANNEL_NUMBER_GRID = "/channel_number_grid";

    String NEXT_CHANNEL_NUMBER = "/next_channel_number";

    String RECIPIENT_TYPE_PATH_PARAM = "recipient_type";

    /**
     * These four strings are the values defined here for the recipient_type segment of
     * AVAILABLE_CHANNELS.
     */
    String DEVICES_RECIPIENT_TYPE = "device";
    String ACCOUNTS_RECIPIENT_TYPE = "account";
    String DEVICE_TYPES_RECIPIENT_TYPE = "device_type";
    String PROVIDERS_RECIPIENT_TYPE = "provider";

    /**
     * Expands to /channel/{recipient_type}, so a full request looks like
     * /admin/rest/channel/channel/device.
     */
    String AVAILABLE_CHANNELS = "/channel/{" + RECIPIENT_TYPE_PATH_PARAM + "}";
    String IDS_PARAM = "ids";
    String SIZE_PATH_PARAM = "size";
    /**
     * Expands to /channels/top/{size}, so /admin/rest/channel/channels/top/10 binds 10 to the size
     * argument.
     */
    String TOP_POPULAR_CHANNELS = "/channels/top/{" + SIZE_PATH_PARAM + "}";

    @GET
    @Path(GET_DEFAULT_TIME_SHIFT_DEPTH)
    String getDefaultTimeShiftDepth(@PathParam("id") Integer id);

    @POST
    @Path(SAVE_ORDERED)
    public List<Channel> saveOrderedList(List<Channel> channelList);

    /**
     * Both configuration calls are GET requests, and applyConfig returns no body.
     */
    @GET
    @Path(CHECK_CONFIG_DIRTY)
    public Boolean checkConfigChanged();

    @GET
    @Path(APPLY_CONFIG)
    public void applyConfig();

    /**
     * The ids are sent as repeated query parameters, such as ?ids=3&ids=5. Offset, limit, sort and
     * filter page the result into a PagingListResponse. If one is absent, JAX-RS passes null for
     * offset and limit and an empty list for ids, sort and filter.
     */
    @GET
    @Path(ChannelResource.AVAILABLE_CHANNELS)
    PagingListResponse<Channel> findAvailableChannels(
            @PathParam(ChannelResource.RECIPIENT_TYPE_PATH_PARAM) String recipientType,
            @QueryParam(ChannelResource.IDS_PARAM) List<Integer> ids,
            @QueryParam("offset") Long offset,
            @QueryParam("limit") Integer limit,
            @QueryParam("sort") List<String> sort,
            @QueryParam("filter") List<String> filter
    );

    /**
     * The size segment is converted to Integer, and a non-numeric segment fails that conversion,
     * which JAX-RS answers with 404.
     */
    @GET
    @Path(ChannelResource.TOP_POPULAR_CHANNELS)
    List<ChannelsViewStat> getTopPopularChannels(
            @PathParam(ChannelResource.SIZE_PATH_PARAM) Integer size
    );

    /**
     * Takes the same paging, sort and filter query parameters as findAvailableChannels, but
     * without a recipient type or ids.
     */
    @GET
    @Path(ChannelResource.CHANNEL_NUMBER_GRID)
    PagingListResponse<Channel> getChannelDisplayNumberGrid(
        @QueryParam("offset") Long offset,
        @QueryParam("limit") Integer limit,
        @QueryParam("sort") List<String> sort,
        @QueryParam("filter") List<String> filter
    );

    /**
     * Takes no parameters and returns a single Integer.
     */
    @GET
    @Path(ChannelResource.NEXT_CHANNEL_NUMBER)
    Integer getNextChannelNumber();
}
