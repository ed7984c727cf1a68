package ru.elrinex.middleware.api.tvipapi.dto.report;

/**
 * An exported report: its file content and its file name without extension.
 */
public class ReportDto {
    private final byte[] data;
    private final String name;

    public ReportDto(byte[] data, String name) {
        this.data = data;
        this.name = name;
    }

    public byte[] getData() {
        return data;
    }

    public String getName() {
        return name;
    }
}
