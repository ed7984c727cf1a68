package ru.elrinex.middleware.api.providerapi.resource;

import java.util.List;
import java.util.Set;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;

import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.ResponseEntity;

import ru.elrinex.middleware.api.providerapi.dto.ChannelsViewStatDto;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;
import ru.elrinex.middleware.api.tvipapi.result.report.ReportExportType;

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
    String RIGHT_HOLDER_ID_PARAM = "rightHolderId";
    String PROVIDER_ID_PARAM = "providerId";
    String FIRST_DAY_OF_MONTH_PARAM = "firstDayOfMonth";
    String EXPORT_TYPE_PARAM = "exportType";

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

    /**
     * The accounts of a right holder in the month starting at firstDayOfMonth, as a spreadsheet.
     */
    @GET
    @Path("/account/right-holder")
    ResponseEntity<ByteArrayResource> accountByRightHolder(
            @QueryParam(RIGHT_HOLDER_ID_PARAM) Integer rightHolderId,
            @QueryParam(FIRST_DAY_OF_MONTH_PARAM) String firstDayOfMonth,
            @QueryParam(EXPORT_TYPE_PARAM) ReportExportType exportType
    );

    /**
     * The accounts of a provider in the month starting at firstDayOfMonth, as a spreadsheet.
     */
    @GET
    @Path("/account/provider")
    ResponseEntity<ByteArrayResource> accountByProvider(
            @QueryParam(PROVIDER_ID_PARAM) Integer providerId,
            @QueryParam(FIRST_DAY_OF_MONTH_PARAM) String firstDayOfMonth,
            @QueryParam(EXPORT_TYPE_PARAM) ReportExportType exportType
    );
}
