/*
 * Lists the XML and archive file suffixes the code accepts and maps a file name to the matching
 * one. getExtensionFromFilename chooses the longest of the suffixes the name ends with, so
 * "guide.tar.gz" resolves to TAR_GZ rather than GZ.
 */
package ru.elrinex.middleware.util;

import java.util.Comparator;
import java.util.Optional;
import java.util.stream.Stream;

public enum  FileExtension {
    XML(".xml"),
    GZ(".gz"),
    TAR(".tar"),
    TGZ(".tgz"),
    TAR_GZ(".tar.gz"),
    ZIP(".zip");

    private String title;

    FileExtension(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Matching is case-sensitive, so ".XML" does not match. A name with no supported suffix throws
     * IllegalArgumentException, and a null name throws NullPointerException.
     */
    public static FileExtension getExtensionFromFilename(String filename) throws IllegalArgumentException {
        Optional<FileExtension> result =  Stream.of(FileExtension.values())
                .filter(value -> filename.endsWith(value.getTitle()))
                .max(Comparator.comparing(value -> value.getTitle().length()));
        return result.orElseThrow(() ->  new IllegalArgumentException(String.format("Invalid filename %s. The file extension is not found among the supported.", filename)));
    }
}
