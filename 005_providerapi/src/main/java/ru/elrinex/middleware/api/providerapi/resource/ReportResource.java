package ru.elrinex.middleware.api.providerapi.resource;

import java.util.List;
import java.util.Set;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;

import ru.elrinex.middleware.api.providerapi.dto.ChannelsViewStatDto;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;

/**
 * Statistics of the caller's provider, or of every provider for a global admin.
 */
@Path(ReportResource.PATH)
public interface ReportResource {

    String PATH = "/api/provider/report";

    String CHANNEL_IDS_PARAM = "channelIds";
    String DATE_START_PARAM = "dateStart";
    String DATE_END_PARAM = "dateEnd";
    String SIZE_PARAM = "size";

    /**
     * Viewing per channel between the two dates, given as yyyy-MM-dd HH:mm. Without channel ids
     * every channel is counted.
     */
    @GET
    @Path("/channel")
    ListResponse<?> channelViewStatistics(
            @QueryParam(CHANNEL_IDS_PARAM) Set<Long> channelIds,
            @QueryParam(DATE_START_PARAM) String dateStart,
            @QueryParam(DATE_END_PARAM) String dateEnd
    );

    @GET
    @Path("/device/type")
    ListResponse<?> deviceTypeStatistics();

    /**
     * The channels with the most viewers now, at most size of them.
     */
    @GET
    @Path("/channel/{" + SIZE_PARAM + "}")
    List<ChannelsViewStatDto> getTopPopularChannels(@PathParam(SIZE_PARAM) Integer topSize);
}
