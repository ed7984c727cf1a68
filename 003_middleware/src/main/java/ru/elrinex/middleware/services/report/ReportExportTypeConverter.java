/*
 * Lets Spring bind a string to ReportExportType regardless of case. Names that match no constant
 * make valueOf throw IllegalArgumentException.
 */
package ru.elrinex.middleware.services.report;

import org.springframework.core.convert.converter.Converter;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.result.report.ReportExportType;

@Component
public class ReportExportTypeConverter implements Converter<String, ReportExportType> {

    @Override
    public ReportExportType convert(String source) {
        return ReportExportType.valueOf(source.toUpperCase());
    }
}
