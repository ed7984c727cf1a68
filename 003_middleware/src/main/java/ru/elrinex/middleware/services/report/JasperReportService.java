/*
 * Turns a list of row maps into an Excel workbook held in memory. Each call loads the JRXML
 * template from the classpath, compiles it, fills it with the rows and the parameters, and exports
 * the filled print as XLSX bytes. The template is compiled again on every call, with no caching.
 * Any JRException is logged and rethrown unchecked, so callers never see a checked exception.
 */
package ru.elrinex.middleware.services.report;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleXlsxReportConfiguration;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class JasperReportService {
    private static final Logger logger = LogManager.getLogger();

    /**
     * Экспорт в Xlsx.
     *
     * @param data       данные для отчета.
     * @param params     параметры.
     * @param reportFile шаблон jasper отчета.
     * @return Excel.
     */
    public byte[] export(List<Map<String, Object>> data, Map<String, Object> params, String reportFile) {
        try {
            // Each map becomes one report row, and the template's fields are looked up by map key.
            JRDataSource jrDataSource = new JRMapCollectionDataSource(new ArrayList<>(data));

            // Class-relative lookup: a path without a leading slash resolves against this class's
            // package.
            InputStream reportInputStream = getClass().getResourceAsStream(reportFile);

            JasperReport jasperReport = JasperCompileManager.compileReport(reportInputStream);

            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, jrDataSource);

            JRXlsxExporter exporter = new JRXlsxExporter();

            SimpleXlsxReportConfiguration reportConfig = new SimpleXlsxReportConfiguration();
            // The whole output goes to one sheet named "report".
            reportConfig.setSheetNames(new String[]{"report"});
            exporter.setConfiguration(reportConfig);
            exporter.setExporterInput(new SimpleExporterInput(jasperPrint));
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(outputStream));
            exporter.exportReport();

            // The buffer holds the workbook only once exportReport has completed.
            return outputStream.toByteArray();
        } catch (JRException e) {
            logger.error("export", e);
            throw new RuntimeException(e);
        }
    }
}
