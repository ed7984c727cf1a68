/*
 * Serves reporting endpoints under both the admin and provider paths, and most handlers first look
 * up the calling provider through ProviderAuthenticationResolver. Viewing statistics come from
 * ReportService and are wrapped in a ListResponse. Account reports are fetched as ReportDto and
 * sent back as file downloads by toResponse. Two gates guard the account reports: the
 * reportProperties.getAll() switch for the right-holder ones, and isOwnProvider for the provider
 * ones. The switch-off and mismatch cases differ per endpoint: an empty list, a thrown exception
 * or a 403. The top-channels endpoint uses ChannelViewStatsService and its mapper instead,
 * narrowed to the caller when a provider is resolved.
 */
package ru.elrinex.middleware.api.provider.controller;

import io.swagger.annotations.ApiOperation;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.provider.mapper.ChannelsViewStatDtoMapper;
import ru.elrinex.middleware.api.providerapi.dto.ChannelsViewStatDto;
import ru.elrinex.middleware.api.providerapi.resource.ReportResource;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;
import ru.elrinex.middleware.api.tvipapi.dto.report.ReportDto;
import ru.elrinex.middleware.api.tvipapi.result.report.ReportExportType;
import ru.elrinex.middleware.configuration.ReportProperties;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.report.ReportClientItem;
import ru.elrinex.middleware.security.ProviderAuthenticationResolver;
import ru.elrinex.middleware.services.report.ReportService;
import ru.elrinex.middleware.services.viewstat.ChannelViewStatsService;
import ru.elrinex.middleware.util.DateProvider;

@SuppressWarnings("UnusedDeclaration")
@RestController
@RequestMapping(path = { "/admin/rest/report", "/api/provider/report" })
public class ReportController implements ReportResource, ru.elrinex.middleware.api.admin.resource.report.ReportResource {

	private final ReportService reportService;
	private final ChannelViewStatsService channelViewStatsService;
	private final ChannelsViewStatDtoMapper channelsViewStatDtoMapper;
	private final ReportProperties reportProperties;
	private final DateProvider dateProvider;

	@Autowired
	public ReportController(ReportService reportService,
			ChannelViewStatsService channelViewStatsService,
			ChannelsViewStatDtoMapper channelsViewStatDtoMapper,
			ReportProperties reportProperties,
			DateProvider dateProvider) {
		this.reportService = reportService;
		this.channelViewStatsService = channelViewStatsService;
		this.channelsViewStatDtoMapper = channelsViewStatDtoMapper;
		this.reportProperties = reportProperties;
		this.dateProvider = dateProvider;
	}

	@Override
	@GetMapping("/channel")
	public ListResponse<?> channelViewStatistics(@RequestParam(value = "channelIds", required = false)
												 Set<Long> channelIds,
												 @RequestParam("dateStart") String dateStart,
												 @RequestParam("dateEnd") String dateEnd) {

		// This may be null when no provider is resolved, and it is passed to the service
		// unchanged.
		Provider authenticatedProvider = ProviderAuthenticationResolver.getProvider();
		// Both bounds must match this minute-precision pattern; the parsing itself is left to
		// DateProvider.
		String pattern = "yyyy-MM-dd HH:mm";

		LocalDateTime start = dateProvider.toLocalDateTime(dateStart, pattern);
		LocalDateTime end = dateProvider.toLocalDateTime(dateEnd, pattern);

		ListResponse<Map<String, Object>> response = new ListResponse<>();
		List<Map<String, Object>> result =
				reportService.getChannelViewStatisticsPerProvider(authenticatedProvider, channelIds, start, end);
		response.setData(result);

		return response;
	}

	@Override
	@GetMapping("/device/type")
	public ListResponse<?> deviceTypeStatistics() {
		Provider authenticatedProvider = ProviderAuthenticationResolver.getProvider();
		ListResponse<Map<String, Object>> response = new ListResponse<>();
		List<Map<String, Object>> result =
				reportService.getDeviceTypeStatisticsPerProvider( authenticatedProvider);
		response.setData(result);
		return response;
	}

	@Override
	@GetMapping("/account/right-holder/date")
	@ResponseBody
	public List<ReportClientItem> dateAccountByRightHolder(@RequestParam("rightHolderId") Integer rightHolderId) {
		// When the switch is off this returns an empty list instead of an error, unlike
		// accountByRightHolder, which throws.
		if (!reportProperties.getAll()) {
			return Collections.emptyList();
		}
		return reportService.getDateAccountByRightHolder(rightHolderId);
	}

	@Override
	@GetMapping("/account/provider/date")
	@ResponseBody
	public List<ReportClientItem> dateAccountByProvider(@RequestParam("providerId") Integer providerId) {
		// A caller asking about another provider gets an empty list here, while accountByProvider
		// answers the same case with 403.
		if (!isOwnProvider(providerId)) {
			return Collections.emptyList();
		}
		return reportService.getDateAccountByProvider(providerId);
	}

	@Override
	@GetMapping("/account/provider/enable")
	@ResponseBody
	public Boolean enableAccountByRightHolder() {
		// Reports the same switch that gates both right-holder endpoints, so a client can check it
		// before calling them.
		return reportProperties.getAll();
	}

	// Returns true when no provider is resolved, so such requests may read any provider's data;
	// otherwise the caller's id must equal the requested id.
	private static boolean isOwnProvider(Integer providerId) {
		Provider provider = ProviderAuthenticationResolver.getProvider();
		return provider == null || provider.getId().equals(providerId);
	}

	// Builds a download from the report bytes: the filename is the report name, a dot, then the
	// export type's string form, and the Content-Type comes from the export type. Content-Length
	// is taken from the same byte array that becomes the body.
	private static ResponseEntity<ByteArrayResource> toResponse(ReportDto reportDto, ReportExportType exportType) {
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.set(HttpHeaders.CONTENT_TYPE, exportType.getContentType());
		httpHeaders.set(HttpHeaders.CONTENT_DISPOSITION, "attachment;filename=" + reportDto.getName() + "." + exportType.toString());
		return ResponseEntity.ok()
				.headers(httpHeaders)
				.contentLength(reportDto.getData().length)
				.body(new ByteArrayResource(reportDto.getData()));
	}


	@Override
	@GetMapping("/account/right-holder")
	@ResponseBody
	public ResponseEntity<ByteArrayResource> accountByRightHolder(@RequestParam("rightHolderId") Integer rightHolderId,
																  @RequestParam("firstDayOfMonth") String firstDayOfMonth,
																  @RequestParam("exportType") ReportExportType exportType) {
		// Unlike dateAccountByRightHolder, the disabled case throws here rather than returning an
		// empty result.
		if (!reportProperties.getAll()) {
			throw new UnsupportedOperationException();
		}
		// The month is passed on as the raw request string, so its format and validation rest with
		// ReportService.
		ReportDto reportDto = reportService.getAccountByRightHolder(rightHolderId, firstDayOfMonth);
		return toResponse(reportDto, exportType);
	}

	@Override
	@GetMapping("/account/provider")
	@ResponseBody
	public ResponseEntity<ByteArrayResource> accountByProvider(@RequestParam("providerId") Integer providerId,
															   @RequestParam("firstDayOfMonth") String firstDayOfMonth,
															   @RequestParam("exportType") ReportExportType exportType) {
		if (!isOwnProvider(providerId)) {
			// A mismatched provider gets an empty 403 response, and the report is never generated.
			return ResponseEntity.status(HttpStatus.FORBIDDEN).build();
		}
		ReportDto reportDto = reportService.getAccountByProvider(providerId, firstDayOfMonth);
		return toResponse(reportDto, exportType);
	}

	@Override
    @ApiOperation(value = "Top popular channels")
    @GetMapping(value = "/channel/{size}")
    public List<ChannelsViewStatDto> getTopPopularChannels(@PathVariable("size") Integer topSize) {
        Provider provider = ProviderAuthenticationResolver.getProvider();
        // With a resolved provider the ranking is limited to that provider's id; without one it is
        // computed over all data.
        if (provider != null) {
            return channelsViewStatDtoMapper.to(channelViewStatsService.topPopularChannels(topSize, provider.getId()));
        } else {
            return channelsViewStatDtoMapper.to(channelViewStatsService.topPopularChannels(topSize));
        }
    }



}
