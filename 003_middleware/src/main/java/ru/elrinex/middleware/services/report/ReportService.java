/*
 * Prepares data for account reports, lists their dates and renders them. prepareReportData runs
 * two repository steps for a chosen instant. The date-list methods turn the stored timestamps into
 * client items that carry download URLs. The report methods parse a dd.MM.yyyy day, fetch its
 * rows, and pass them to JasperReportService with a template path from ReportProperties. The
 * statistics methods are plain repository pass-throughs.
 */
package ru.elrinex.middleware.services.report;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.api.admin.resource.report.ReportResource;
import ru.elrinex.middleware.api.tvipapi.dto.report.ReportDto;
import ru.elrinex.middleware.configuration.ReportProperties;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.report.ReportClientItem;
import ru.elrinex.middleware.repository.report.ReportRepository;
import ru.elrinex.middleware.util.DateProvider;

/**
 * Преобразования данных для отчетов.
 */
@Service
public class ReportService {
    /**
     * The date lists format with this pattern and the report methods parse with it, so a date
     * taken from an item's URL parses back cleanly.
     */
    private static final String DD_MM_YYYY = "dd.MM.yyyy";

    private final ReportRepository reportRepository;

    private final JasperReportService jasperReportService;

    private final ReportProperties reportProperties;

    private final DateProvider dateProvider;

    @Autowired
    public ReportService(ReportRepository reportRepository,
                         JasperReportService jasperReportService,
                         ReportProperties reportProperties,
                         DateProvider dateProvider) {
        this.reportRepository = reportRepository;
        this.jasperReportService = jasperReportService;
        this.reportProperties = reportProperties;
        this.dateProvider = dateProvider;
    }

    public List<Map<String, Object>> getChannelViewStatisticsPerProvider(Provider provider, Set<Long> channelIds, LocalDateTime dateStart, LocalDateTime dateEnd) {
        // A null provider is passed on as a null id, and the repository decides what null means.
        return reportRepository.getChannelViewStatisticsPerProvider(provider == null ? null : provider.getId(), channelIds, dateStart, dateEnd);
    }

    public List<Map<String, Object>> getDeviceTypeStatisticsPerProvider(Provider provider) {
        return reportRepository.getDeviceTypeStatisticsPerProvider(provider == null ? null : provider.getId());
    }

    /**
     * Подготовка данных для генерации отчетов на текущую дату.
     */
    public void prepareReportData() {
        // Takes today's date in the JVM default zone and labels its midnight as UTC without
        // converting it.
        prepareReportData(OffsetDateTime.of(LocalDate.now().atStartOfDay(), ZoneOffset.UTC));
    }

    /**
     * Подготовка данных для генерации отчетов.
     */
    public void prepareReportData(OffsetDateTime date) {
        // Both repository steps get the same instant, audit computation first.
        reportRepository.computeAccountAudit(date);
        reportRepository.prepareAccountData(date);
    }

    private List<ReportClientItem> prepare(List<Timestamp> timestampList, int entityId, BiFunction<Integer, String, String> urlProducer) {
        List<ReportClientItem> result = new ArrayList<>();
        // The loop starts at 1, so the first timestamp is skipped and item ids start at 1. For
        // example, three timestamps give two items, with ids 1 and 2. Zero or one timestamp gives
        // an empty list.
        for (int i = 1; i < timestampList.size(); i++) {
            String date = dateProvider.format(timestampList.get(i), DD_MM_YYYY);
            // The URL producer gets the same entity id and formatted date that are stored in the
            // item.
            result.add(new ReportClientItem(i, date, entityId, urlProducer.apply(entityId, date)));
        }
        return result;
    }

    /**
     * Получить список дат отчета.
     *
     * @param rightHolderId правообладатель.
     * @return список дат.
     */
    public List<ReportClientItem> getDateAccountByRightHolder(Integer rightHolderId) {
        List<Timestamp> dates = reportRepository.getDateAccountByRightHolder(rightHolderId);
        // prepare takes an int, so a null rightHolderId fails with NullPointerException on
        // unboxing.
        return prepare(dates, rightHolderId, ReportResource::getAccountByRightHolderReportUrl);
    }

    /**
     * Получить список дат отчета.
     *
     * @param providerId провайдер.
     * @return список дат.
     */
    public List<ReportClientItem> getDateAccountByProvider(Integer providerId) {
        List<Timestamp> dates = reportRepository.getDateAccountByProvider(providerId);
        return prepare(dates, providerId, ReportResource::getAccountByProviderReportUrl);
    }

    private static String getReportName(String reportName, String firstDayOfMonth) {
        // Dots become hyphens, so a dd.MM.yyyy day yields the prefix followed by dd-MM-yyyy. No
        // file extension is added.
        return reportName + firstDayOfMonth.replace(".", "-");
    }

    /**
     * Получить отчет по провайдеру.
     *
     * @param providerId      провайдер.
     * @param firstDayOfMonth дата.
     * @return Excel отчет.
     */
    public ReportDto getAccountByProvider(long providerId, String firstDayOfMonth) {
        OffsetDateTime firstDayOfMonthTime = dateProvider.toOffsetDateTime(firstDayOfMonth, DD_MM_YYYY);
        List<Map<String, Object>> data = reportRepository.getAccountByProvider(providerId, firstDayOfMonthTime);
        Map<String, Object> params = new HashMap<>();
        // The template gets the day re-formatted from the parsed value rather than the caller's
        // raw string.
        params.put("firstDayOfMonth", dateProvider.format(firstDayOfMonthTime, DD_MM_YYYY));
        byte[] reportData = jasperReportService.export(data, params, reportProperties.getAccountByProvider());
        // The file name is built from the raw input string, not from the re-formatted one.
        return new ReportDto(reportData, getReportName("account-by-provider-report-", firstDayOfMonth));
    }

    /**
     * Получить отчет по правообладателю.
     *
     * @param rightOwnerId    правообладатель.
     * @param firstDayOfMonth дата.
     * @return Excel отчет.
     */
    public ReportDto getAccountByRightHolder(long rightOwnerId, String firstDayOfMonth) {
        OffsetDateTime firstDayOfMonthTime = dateProvider.toOffsetDateTime(firstDayOfMonth, DD_MM_YYYY);
        // Same flow as getAccountByProvider, but with the right-holder query and its own template.
        List<Map<String, Object>> data = reportRepository.getAccountByRightHolder(rightOwnerId, firstDayOfMonthTime);
        Map<String, Object> params = new HashMap<>();
        params.put("firstDayOfMonth", dateProvider.format(firstDayOfMonthTime, DD_MM_YYYY));
        byte[] reportData = jasperReportService.export(data, params, reportProperties.getAccountByRightHolder());
        return new ReportDto(reportData, getReportName("account-by-right-holder-report-", firstDayOfMonth));
    }
}
