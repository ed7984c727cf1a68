/*
 * Imports an XMLTV programme guide for one source. The file at the source URL is downloaded to a
 * temporary file and its hash is compared with the hash held in the source's key-value storage. If
 * the hash has changed, or the import is forced, the file is parsed as plain XML, gzip, zip, tar
 * or tar.gz according to the URL's extension. Every parsed document is then walked twice: first to
 * build channels keyed by their XMLTV id, then to turn valid programmes into events attached to
 * those channels. The new hash is stored only after both passes finish, and the result carries the
 * channel map and the per-channel event lists.
 */
package ru.elrinex.middleware.epg.protocol;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

import ru.elrinex.epgutils.xmltv.tag.Channel;
import ru.elrinex.epgutils.xmltv.tag.Programme;
import ru.elrinex.epgutils.xmltv.tag.Tv;
import ru.elrinex.epgutils.xmltv.tag.channel.DisplayName;
import ru.elrinex.epgutils.xmltv.tag.channel.Icon;
import ru.elrinex.epgutils.xmltv.tag.programme.Desc;
import ru.elrinex.epgutils.xmltv.tag.programme.Rating;
import ru.elrinex.epgutils.xmltv.tag.programme.Title;
import ru.elrinex.epgutils.xmltv.util.SkipExceptionModuleFactory;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.EpgSource;
import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.model.EpgSourceEvent;
import ru.elrinex.middleware.util.FileExtension;
import ru.elrinex.middleware.util.storage.KeyValueStorage;

/**
 * Its only field is the injected configuration service; everything tied to one import lives in
 * local variables and in the storage fetched for each source.
 */
@Component
public class EpgSourceXmlTvProtocol extends AbstractEpgSourceProtocol {

    private static final Logger logger = LogManager.getLogger();

    /**
     * Value returned by getType to identify this protocol.
     */
    public static final String NAME = "XMLTV";

    /**
     * Storage key under which the hash of the last fully imported file is kept for each source.
     */
    public static final String HASH_KEY = "file_hash";

    /**
     * Supplies the import depth date; programmes starting before it are skipped.
     */
    private final ConfigurationService configurationService;

    public EpgSourceXmlTvProtocol(ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }

    @Override
    public String getType() {
        return NAME;
    }

    @Override
    public EpgSourceProtocolResult process(final EpgSource epgSource, Boolean forceImport) throws InterruptedException {

        logger.debug("Downloading/extracting XML {}", epgSource);
        // Declared outside the try so the finally block can delete whatever was downloaded, even
        // when parsing fails or the hash check returns early.
        File tmpFile = null;

        KeyValueStorage storage = getKeyValueStorage(epgSource);

        List<Tv> tvList = new ArrayList<>();
        String newFileHash;

        try {
            // fetch URL
            String epgSourceURLString = epgSource.getEpgSourceUrl();
            if (epgSourceURLString == null || epgSourceURLString.isEmpty()) {
                throw new IllegalArgumentException("EPG source URL can't be null or empty");
            }

            // A new mapper is built on each call, with unknown properties ignored so that XMLTV
            // tags or attributes not modelled in Tv do not abort the read.
            XmlMapper xmlMapper = new XmlMapper(SkipExceptionModuleFactory.create());
            xmlMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

            tmpFile = downloadFile(epgSourceURLString);
            newFileHash = getHash(tmpFile);
            String previousFileHash = null;
            // With force import the previous hash stays null, so the comparison below always falls
            // through to a full parse.
            if (!forceImport) {
                previousFileHash = (String) storage.get(HASH_KEY);
            } else {
                logger.warn("Enabled force import mode for " + epgSource);
            }

            // Only an exact match against a stored hash skips the import; a source with no stored
            // hash yet is always parsed.
            if (previousFileHash != null && newFileHash.equals(previousFileHash)) {
                logger.debug("Hash not changed (" + newFileHash + ") for " + epgSource);
                return new EpgSourceProtocolResult(EpgSourceProtocolResult.Type.UPDATE_NOT_NEEDED);
            } else {
                logger.debug("New file hash (" + newFileHash + ") for " + epgSource);
            }

            // The format is chosen from the URL string, not from the file's content, so the URL
            // must end in one of the extensions handled below; any other value reaches the default
            // branch.
            FileExtension fileExtension = FileExtension.getExtensionFromFilename(epgSourceURLString);

            switch (fileExtension) {
                case XML:
                    Tv tvXml = xmlMapper.readValue(tmpFile, Tv.class);
                    tvList.add(tvXml);
                    break;
                case GZ:
                    try (GzipCompressorInputStream gzis = new GzipCompressorInputStream(new FileInputStream(tmpFile))) {
                        Tv tvGz = xmlMapper.readValue(gzis, Tv.class);
                        tvList.add(tvGz);
                    }
                    break;
                case ZIP:
                    // Each non-directory zip entry is parsed as a separate Tv document, so an
                    // archive holding several XMLTV files adds several documents to tvList.
                    try (ZipFile zipFile = new ZipFile(tmpFile)) {
                        Enumeration<? extends ZipEntry> allEntries = zipFile.entries();

                        while (allEntries.hasMoreElements()) {
                            ZipEntry entry = allEntries.nextElement();
                            if (entry.isDirectory()) {
                                continue;
                            }

                            Tv tvZip = xmlMapper.readValue(zipFile.getInputStream(entry), Tv.class);
                            tvList.add(tvZip);
                        }
                    }
                    break;
                // Both extensions share one path: a gzip stream wrapped by a tar reader.
                case TGZ:
                case TAR_GZ:
                    try (TarArchiveInputStream tarGzArchiveInputStream = new TarArchiveInputStream(new GZIPInputStream(new FileInputStream(tmpFile)))) {
                        parseFromTarArchive(tarGzArchiveInputStream, xmlMapper, tvList);
                    }
                    break;
                case TAR:
                    try (TarArchiveInputStream tarArchiveInputStream = new TarArchiveInputStream(new FileInputStream(tmpFile))) {
                        parseFromTarArchive(tarArchiveInputStream, xmlMapper, tvList);
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Unknown type of file: " + fileExtension + " in URL: "
                            + epgSourceURLString + " - to create inputStream");
            }

        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            deleteTempFile(tmpFile);
        }

        EpgSourceProtocolResult result = new EpgSourceProtocolResult(EpgSourceProtocolResult.Type.UPDATE_FINISHED);

        logger.debug("Parsing channels in {}", epgSource);
        // Keyed by the XMLTV channel id; a repeated id replaces the earlier channel, so the last
        // definition wins both here and in the result.
        Map<String, EpgSourceChannel> epgSourceChannelMap = new HashMap<>();
        Date epgImportDepthDate = configurationService.getEpgImportDepthDate();

        for (Tv tv : tvList) {
            if (tv.getChannel() == null) {
                continue;
            }
            for (Channel xmlChannel : tv.getChannel()) {
                // A failure on one channel is logged and skipped so the rest of the guide still
                // imports.
                try {
                    String xmlChannelId = xmlChannel.getId();
                    EpgSourceChannel epgSourceChannel = createEpgSourceChannel(epgSource, xmlChannelId, xmlChannel.getDisplayName());
                    epgSourceChannelMap.put(xmlChannelId, epgSourceChannel);
                    result.getEpgSourceChannels().put(xmlChannelId, epgSourceChannel);
                } catch (Exception e) {
                    logger.error("Error processing {}, exception is {}", xmlChannel, ExceptionUtils.getStackTrace(e));
                }
                // Thread.interrupted clears the flag as it tests it. Throwing here stops the
                // import before the hash is saved. The same check runs after every channel and,
                // below, after every programme.
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }
        }

        logger.debug("Parsing EPG " + epgSource);

        // title ending with an age rating such as "Name (16+)"
        Pattern ageRatingPattern = Pattern.compile("(.*?)(\\()([0-9]{1,2})(\\+\\))");

        for (Tv tv : tvList) {
            if (tv.getProgramme() == null) {
                continue;
            }

            for (Programme xmlProgramme : tv.getProgramme()) {
                try {
                    // The checks run in this order, and the first one that fails logs and skips
                    // the programme; a stop equal to start passes.
                    if (xmlProgramme.getTitle() == null) {
                        logger.warn("Ignore wrong epg (title is null): {}", xmlProgramme);
                    } else if (xmlProgramme.getStart() == null) {
                        logger.warn("Ignore wrong epg (start is null): {}", xmlProgramme);
                    } else if (xmlProgramme.getStop() == null) {
                        logger.warn("Ignore wrong epg (stop is null): {}", xmlProgramme);
                    } else if (xmlProgramme.getStop().getTime() < xmlProgramme.getStart().getTime()) {
                        logger.warn("Ignore wrong epg (item stop<start) : {}", xmlProgramme);
                    } else {
                        Date startDate = xmlProgramme.getStart();
                        // Programmes starting before the configured depth date are dropped without
                        // logging.
                        if (startDate.before(epgImportDepthDate)) {
                            continue;
                        }

                        EpgSourceEvent item = new EpgSourceEvent();
                        String xmlChannelId = xmlProgramme.getChannel();
                        EpgSourceChannel epgSourceChannel = epgSourceChannelMap.get(xmlChannelId);
                        // A programme may reference a channel not declared in any channel tag. In
                        // that case a placeholder channel is created whose name is the id itself,
                        // because the two-argument overload passes null display names.
                        if (epgSourceChannel == null) {
                            epgSourceChannel = createEpgSourceChannel(epgSource, xmlChannelId);
                            epgSourceChannelMap.put(xmlChannelId, epgSourceChannel);
                            result.getEpgSourceChannels().put(xmlChannelId, epgSourceChannel);
                        }
                        item.setEpgSourceChannel(epgSourceChannel);

                        item.setStart(xmlProgramme.getStart());
                        item.setStop(xmlProgramme.getStop());
                        Set<Title> titles = xmlProgramme.getTitle();
                        if (titles != null) {
                            // Only the first non-empty title in the set's iteration order is used;
                            // later titles are ignored.
                            for (Title title : titles) {
                                String parsedTitle = title.getValue();
                                if (StringUtils.isNotEmpty(parsedTitle)) {

                                    // if age rating match
                                    Matcher matcher = ageRatingPattern.matcher(parsedTitle);
                                    if (matcher.matches()) {
                                        parsedTitle = matcher.group(1);
                                        String ageRating = matcher.group(3);
                                        // add rating to programme
                                        if (xmlProgramme.getRating() == null) {
                                            xmlProgramme.setRating(new HashSet<>());
                                        }
                                        xmlProgramme.getRating().add(new Rating(title.getLang(), ageRating));
                                    }

                                    item.setTitle(parsedTitle);
                                    break;
                                }
                            }
                        }

                        Set<Rating> ageRatings = xmlProgramme.getRating();
                        if (ageRatings != null) {
                            // Each rating is reduced to an integer by stripping plus signs and
                            // keeping only all-digit values, then the highest is taken. Ratings
                            // "12+" and "16" give 16, while a lone "PG" gives null, which is still
                            // set on the item.
                            Integer computedRating = ageRatings
                                    .stream()
                                    .filter(r -> r != null && r.getValue() != null)
                                    .map((r) -> r.getValue().replaceAll("\\+",""))
                                    .filter(NumberUtils::isDigits)
                                    .map(Integer::parseInt)
                                    .max(Integer::compare)
                                    .orElse(null);

                            item.setRating(computedRating);
                        }

                        Set<Desc> descriptions = xmlProgramme.getDesc();
                        if (descriptions != null) {
                            // As with titles, the first non-empty description wins.
                            for (Desc description : descriptions) {
                                String parsedDescription = description.getValue();
                                if (StringUtils.isNotEmpty(parsedDescription)) {
                                    item.setDescription(parsedDescription);
                                    break;
                                }
                            }
                        }

                        Set<Icon> icons = xmlProgramme.getIcon();
                        if (icons != null && !icons.isEmpty()) {
                            for (Icon icon : icons) {
                                String screenshotUrl = icon.getSrc();
                                // The URL constructor serves only as a format check. The first
                                // icon source that parses becomes the screenshot URL; malformed
                                // ones are logged and skipped.
                                try {
                                    new URL(screenshotUrl);
                                    item.setScreenshotUrl(screenshotUrl);
                                    break;
                                } catch (MalformedURLException e) {
                                    logger.error("Malformed poster URL: {}, {}, EPG channel item {}, EPG channel {}",
                                            screenshotUrl, e.getMessage(), item, item.getEpgSourceChannel());
                                }
                            }
                        }

                        // Events are grouped under the raw XMLTV channel id, the same key used for
                        // the result's channel map.
                        result.getEpgSourceEventListForChannel(xmlChannelId).add(item);
                    }
                } catch (Exception e) {
                    // An unexpected failure on one programme is logged, and only that programme is
                    // lost.
                    logger.error("Error processing {}, exception is {} ", xmlProgramme, ExceptionUtils.getStackTrace(e));
                }
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }
        }
        logger.debug("Parsing EPG completed for {}", epgSource);

        // The hash is saved only after every channel and programme has been mapped. A failed
        // download or parse, or a cancelled import, leaves the old hash in place, so the next run
        // imports the same file again instead of reporting it unchanged.
        storage.set(HASH_KEY, newFileHash);

        return result;
    }

    /**
     * The channel name is the first non-empty display name. With null display names the id doubles
     * as the name, and a non-null set with no non-empty value leaves the name unset.
     */
    private EpgSourceChannel createEpgSourceChannel(EpgSource epgSource, String xmlChannelId, Set<DisplayName> displayNames) {
        EpgSourceChannel epgSourceChannel = new EpgSourceChannel();
        epgSourceChannel.setSource(epgSource);
        epgSourceChannel.setSourceChannelId(xmlChannelId);
        if (displayNames != null) {
            for (DisplayName displayName : displayNames) {
                String channelName = displayName.getValue();
                if (StringUtils.isNotEmpty(channelName)) {
                    epgSourceChannel.setSourceChannelName(channelName);
                    break;
                }
            }
        } else {
            epgSourceChannel.setSourceChannelName(xmlChannelId);
        }
        return epgSourceChannel;
    }

    /**
     * Used for channels that appear only in programmes.
     */
    private EpgSourceChannel createEpgSourceChannel(EpgSource epgSource, String xmlChannelId) {
        return createEpgSourceChannel(epgSource, xmlChannelId, null);
    }

    /**
     * Entries are read in stream order. Each non-directory entry is turned into a file by the
     * inherited getFileFromTarArchive, parsed as one Tv document, and the file is deleted, so the
     * caller's list gains one document per file entry.
     */
    private void parseFromTarArchive(TarArchiveInputStream tarArchiveInputStream,
                                     XmlMapper xmlMapper,
                                     List<Tv> tvList) throws IOException {
        ArchiveEntry entry;
        while ((entry = tarArchiveInputStream.getNextEntry()) != null) {
            if (entry.isDirectory()) {
                continue;
            }

            File XmlFromTarArchive = getFileFromTarArchive(tarArchiveInputStream);
            tvList.add(xmlMapper.readValue(XmlFromTarArchive, Tv.class));
            deleteTempFile(XmlFromTarArchive);
        }
    }

    /**
     * Accepts null or a file that no longer exists and does nothing in that case; a failed delete
     * is only logged, never thrown.
     */
    protected void deleteTempFile(File tmpFile) {
        if (tmpFile != null && tmpFile.exists()) {
            if (tmpFile.delete()) {
                logger.debug("Temp file is deleted.");
            } else {
                logger.warn("Temp file was not deleted.");
            }
        }
    }
}
