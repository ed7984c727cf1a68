/*
 * Creates monthly table partitions for the audit tables. createPartitions walks month by month
 * from the configured start date and, for each month, renders every Pebble SQL template in
 * PARTITION_SQL with that month's bounds. It then executes the rendered SQL through
 * JdbcRepository.
 */
package ru.elrinex.middleware.services.audit;

import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.configuration.DwhProperties;
import ru.elrinex.middleware.repository.dto.JdbcRepository;
import ru.elrinex.middleware.services.search.PebTemplateService;
import ru.elrinex.middleware.util.DateProvider;

@Service
public class DwhService {

    /**
     * Every template here is rendered and executed once per month, in this order, so a new
     * template is picked up for all months on the next run.
     */
    private static final String[] PARTITION_SQL = {
        "sql/partitioning/dwh-account-audit.sql.peb",
        "sql/partitioning/dwh-right-holder-account.sql.peb"
    };

    private final PebTemplateService pebTemplateService;
    private final JdbcRepository jdbcRepository;
    private final DwhProperties dwhProperties;
    private final DateProvider dateProvider;

    @Autowired
    public DwhService(PebTemplateService pebTemplateService,
                      JdbcRepository jdbcRepository,
                      DwhProperties dwhProperties,
                      DateProvider dateProvider) {
        this.pebTemplateService = pebTemplateService;
        this.jdbcRepository = jdbcRepository;
        this.dwhProperties = dwhProperties;
        this.dateProvider = dateProvider;
    }

    public void createPartitions() {
        // The start property must be in yyyy-MM-dd form; it is parsed by DateProvider.
        LocalDate from = dateProvider.toLocalDate(dwhProperties.getPartitioningStart(), "yyyy-MM-dd");
        // Two days past today is added so that next month's partition exists before the month
        // begins. If the start is the 1st, on the last day of a month `now` becomes the 2nd of the
        // next month, which adds that month; on the day before, `now` is the 1st, which does not.
        LocalDate now = LocalDate.now().plusDays(2);

        while (from.isBefore(now)) {
            for (String sql : PARTITION_SQL) {
                createPartition(from, sql);
            }
            // plusMonths keeps the day of month where it can and clamps it otherwise. A start on
            // the 31st moves to the 30th of a 30-day month and stays on the 30th after that. Each
            // step still lands in the next calendar month.
            from = from.plusMonths(1);
        }
    }

    private void createPartition(LocalDate now, String sqlName) {
        Map<String, Object> params = new HashMap<>();
        // The suffix names the partition by year and month. periodStart and periodEnd bound it
        // from the first day of this month to the first day of the next month.
        params.put("suffix", dateProvider.format(now, "yyyyMM"));
        params.put("periodStart", dateProvider.format(now, "yyyy-MM-01"));
        params.put("periodEnd", dateProvider.format(now.with(TemporalAdjusters.firstDayOfNextMonth()), "yyyy-MM-01"));
        params.put("dwhPartitioningTablespace", dwhProperties.getPartitioningTablespace());

        String sql = pebTemplateService.compileTemplate(sqlName, params);
        jdbcRepository.execute(sql);
    }
}
