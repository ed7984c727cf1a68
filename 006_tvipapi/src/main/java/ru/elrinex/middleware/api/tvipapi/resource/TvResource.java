/*
 * Declares the live-TV endpoints: the channel list, a guide for one channel and date string, and
 * short guides either for one channel or for a set named by a hash segment plus channel ids. The
 * path templates are built from the parameter-name constants, so renaming a constant changes the
 * template and its @PathParam binding together. Every method returns its result inside
 * TvipApiBasicResponse.
 */
package ru.elrinex.middleware.api.tvipapi.resource;

import java.util.List;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;

import ru.elrinex.middleware.api.tvipapi.response.TvipApiBasicResponse;
import ru.elrinex.middleware.api.tvipapi.result.ChannelsResult;
import ru.elrinex.middleware.api.tvipapi.result.EpgResult;
import ru.elrinex.middleware.api.tvipapi.result.ShortEpgResult;

@Path("")
public interface TvResource {

    String CHANNEL_ID_PATH_PARAM = "channelId";
    String CHANNEL_HASH_PATH_PARAM = "channelsHash";
    String DATE_PATH_PARAM = "dateString";
    String CHANNEL_IDS_PARAM = "channel_ids";
    String BASE_TIME_PARAM = "base_time";
    String OFFSET_PARAM = "offset";
    String COUNT_PARAM = "count";
    String EXTENDED_PARAM = "extended";

    String CHANNELS_PATH = "/json/channels.json";

    @GET
    @Path(CHANNELS_PATH)
    TvipApiBasicResponse<ChannelsResult> channels();

    /**
     * Expands to /json/epg/{channelId}/{dateString}.json. For example, /json/epg/5/abc.json gives
     * channelId 5 and dateString abc.
     */
    String EPG_CHANNEL_PATH = "/json/epg/{" + CHANNEL_ID_PATH_PARAM +"}/{" + DATE_PATH_PARAM + "}.json";
    /**
     * extended defaults to true when absent. A non-integer channel segment fails conversion to int
     * before the method runs.
     */
    @GET
    @Path(EPG_CHANNEL_PATH)
    TvipApiBasicResponse<EpgResult> epg(@PathParam(CHANNEL_ID_PATH_PARAM) int channelId, @PathParam(DATE_PATH_PARAM) String dateString, @QueryParam(EXTENDED_PARAM) @DefaultValue("true") Boolean extended);

    /**
     * Expands to /json/short_epg/{channelId}/epg.json, one segment deeper than the hash path
     * below. Because a path segment cannot contain a slash, a two-segment request routes only
     * here.
     */
    String SHORT_EPG_CHANNEL_PATH = "/json/short_epg/{" + CHANNEL_ID_PATH_PARAM +"}/epg.json";
    /**
     * count and offset are boxed and have no default, so they arrive null when omitted.
     */
    @GET
    @Path(SHORT_EPG_CHANNEL_PATH)
    TvipApiBasicResponse<ShortEpgResult> shortEpgByChannel(@PathParam(CHANNEL_ID_PATH_PARAM) int channelId,
                                                           @QueryParam(COUNT_PARAM) Integer count,
                                                           @QueryParam(OFFSET_PARAM) Integer offset,
                                                           @QueryParam(EXTENDED_PARAM) @DefaultValue("true") Boolean extended);

    /**
     * The hash segment is taken as a plain string. channel_ids repeats as
     * channel_ids=1&channel_ids=2 to fill the list, which arrives empty rather than null when
     * absent. base_time, count and offset are null when omitted.
     */
    String SHORT_EPG_PATH = "/json/short_epg/{" + CHANNEL_HASH_PATH_PARAM +"}.json";
    @GET
    @Path(SHORT_EPG_PATH)
    TvipApiBasicResponse<ShortEpgResult> shortEpgByHash(@PathParam(CHANNEL_HASH_PATH_PARAM) String channelsHash,
                                                        @QueryParam(CHANNEL_IDS_PARAM) List<Integer> channelIds,
                                                        @QueryParam(BASE_TIME_PARAM) Long baseTime,
                                                        @QueryParam(COUNT_PARAM) Integer count,
                                                        @QueryParam(OFFSET_PARAM) Integer offset,
                                                        @QueryParam(EXTENDED_PARAM) @DefaultValue("true") Boolean extended);

}
