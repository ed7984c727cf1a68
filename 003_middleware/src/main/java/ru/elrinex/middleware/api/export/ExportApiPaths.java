/*
 * Holds the export request paths; EPG_EXPORT_FORMAT fills the extension slot through
 * String.format, so "xml.gz" gives /epg.xml.gz.
 */
package ru.elrinex.middleware.api.export;

public interface ExportApiPaths {

    String CHANNEL_EXPORT_PATH = "/channels.m3u";

    String EPG_EXPORT_PATH = "/epg.{filenameExtension}";


    String EPG_EXPORT_FORMAT = "/epg.%s";

}
