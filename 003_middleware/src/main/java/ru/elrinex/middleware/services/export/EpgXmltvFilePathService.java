/*
 * Builds an XMLTV programme guide for a tariff hash, and the URL that clients use to download it
 * in gzipped form. getEpgXml first asks FileStorageService for stored bytes and returns them if
 * present. Otherwise it reads the channels from the cache and gathers cached events for each
 * channel over a day range taken from configuration. It then maps both to XMLTV tags, rewrites
 * icons against the request's root URL, and serializes the result with Jackson's XmlMapper.
 * getEpgXmlGz gzips that output, and getXmltvFileURL builds the address that puts the account's
 * credentials in front of the /epg.xml.gz path.
 */
package ru.elrinex.middleware.services.export;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.http.client.utils.URIBuilder;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import ru.elrinex.epgutils.xmltv.tag.Channel;
import ru.elrinex.epgutils.xmltv.tag.Programme;
import ru.elrinex.epgutils.xmltv.tag.Tv;
import ru.elrinex.middleware.api.export.mapper.EpgMapper;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.dto.cached.EpgEventCachedDto;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.repository.cache.ChannelCacheRepository;
import ru.elrinex.middleware.repository.cache.EpgEventCacheRepository;
import ru.elrinex.middleware.services.filestorage.FileStorageService;
import ru.elrinex.middleware.util.DateProvider;
import ru.elrinex.middleware.util.image.RootUrlFilterConverter;
import ru.elrinex.spring.UrlUtils;

@Service
public class EpgXmltvFilePathService
{
    @SuppressWarnings("SpellCheckingInspection")
    private static final Logger logger = LogManager.getLogger();

    public static final String EPG_XMLTV_FILE_EXTENSION = "xml";

    public static final String EPG_XMLTV_GZ_FILE_EXTENSION = "xml.gz";

    private final ChannelCacheRepository channelCacheRepository;

    private final EpgEventCacheRepository epgEventCacheRepository;

    private final EpgMapper epgMapper;

    private final DateProvider dateProvider;

    private final ConfigurationService configurationService;

    private final FileStorageService fileStorageService;

    @Autowired
    public EpgXmltvFilePathService(ChannelCacheRepository channelCacheRepository, EpgEventCacheRepository epgEventCacheRepository, EpgMapper epgMapper, DateProvider dateProvider, ConfigurationService configurationService, FileStorageService fileStorageService)
    {
        this.channelCacheRepository = channelCacheRepository;
        this.epgEventCacheRepository = epgEventCacheRepository;
        this.epgMapper = epgMapper;
        this.dateProvider = dateProvider;
        this.configurationService = configurationService;
        this.fileStorageService = fileStorageService;
    }

    public String getXmltvFileURL(Account account, HttpServletRequest httpServletRequest)
    {
        // Resolves to "/epg.xml.gz", the path appended after the root URL.
        final String uri = String.format("/epg.%s", EpgXmltvFilePathService.EPG_XMLTV_GZ_FILE_EXTENSION);

        try
        {
            URI rootUri = new URIBuilder(getRootUrl(httpServletRequest))
                    .setUserInfo(account.getLogin(), account.getPin())
                    .build();
            String rootUriASCII = rootUri.toASCIIString();
            // Dropping one trailing slash keeps the join below from producing "//epg.xml.gz".
            if (rootUriASCII.charAt(rootUriASCII.length() - 1) == '/')
                rootUriASCII = rootUriASCII.substring(0, rootUriASCII.length() - 1);
            return String.join("", rootUriASCII, uri);
        }
        catch (URISyntaxException e)
        {
            logger.error(ExceptionUtils.getMessage(e));
        }
        // Reached only after a URISyntaxException has been logged, so callers must handle a null
        // URL.
        return null;
    }

    /**
     * Returns an empty array instead of throwing when compression fails; an uncompressed output
     * that is empty or failed still yields a valid, near-empty gzip stream.
     */
    public byte[] getEpgXmlGz(String tarifsHash, HttpServletRequest httpServletRequest)
    {
        final byte[] epgAsFile = getEpgXml(tarifsHash, httpServletRequest);

        // The uncompressed length is only the buffer's initial capacity; compressed output is
        // usually smaller, and the buffer grows if it isn't.
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(epgAsFile.length);
             GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream))
        {
            gzipOutputStream.write(epgAsFile);
            // flush the remaining compressed data and the gzip trailer before reading the buffer
            gzipOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        }
        catch (IOException ignore) { logger.error(ExceptionUtils.getMessage(ignore)); }
        return new byte[0];
    }

    /**
     * Bytes from storage win outright; only when storage returns null is the guide rebuilt from
     * the caches and the request.
     */
    public byte[] getEpgXml(String tarifsHash, HttpServletRequest httpServletRequest)
    {
        byte[] bytes = fileStorageService.getFile(tarifsHash);
        if (bytes != null) {
            return bytes;
        }

        // Stays the result if serialization below fails, so a failure gives an empty array rather
        // than null.
        bytes = new byte[0];

        final int START_DAY = configurationService.getM3uEpgStartDateOffset();
        final int END_DAY = configurationService.getM3uEpgEndDateOffset();
        final List<ChannelCachedDto> channelCachedDtos = channelCacheRepository.getChannels(tarifsHash, httpServletRequest);

        final List<EpgEventCachedDto> epgEventCachedDtos = new ArrayList<>();
        for (ChannelCachedDto channelCachedDto : channelCachedDtos)
        {
            // The range is half-open: a start offset of -1 and an end of 3 query days -1, 0, 1 and
            // 2, so four cache lookups per channel. An end not above the start collects no events
            // at all.
            for (int day = START_DAY; day < END_DAY; day++)
            {
                final Date epgDate = dateProvider.getStartOfDayNowWithInterval(day, ChronoUnit.DAYS);
                final List<EpgEventCachedDto> cachedEpg = epgEventCacheRepository.getCachedEpg(channelCachedDto.getId(), epgDate);
                // A null list means nothing is cached for that channel and day, so it is skipped
                // rather than failing the whole export.
                if (cachedEpg != null)
                    epgEventCachedDtos.addAll(cachedEpg);
            }
        }

        final Tv tv = new Tv();
        tv.setDate(dateProvider.getStartOfDayToday());
        final Set<Channel> channels = epgMapper.mapChannels(channelCachedDtos);
        final Set<Programme> programmes = epgMapper.mapEpgEventCachedDtos(epgEventCachedDtos);

        // Icons are filtered in place on the mapped tags, so this must run before they are
        // attached to the Tv object and serialized.
        channels.forEach(channel -> RootUrlFilterConverter.filterIconsWithRootUrl(channel.getIcon(), getRootUrl(httpServletRequest)));
        programmes.forEach(programme -> RootUrlFilterConverter.filterIconsWithRootUrl(programme.getIcon(), getRootUrl(httpServletRequest)));

        tv.setChannel(channels);
        tv.setProgramme(programmes);
        
        final XmlMapper xmlMapper = new XmlMapper();
        try
        {
            String xmltvContent = xmlMapper.writeValueAsString(tv);
            // The XML declaration and the DOCTYPE are prepended by hand, each on its own line,
            // ahead of the mapper's output.
            xmltvContent = String.join("\n", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>",
                    "<!DOCTYPE tv SYSTEM \"http://xmltv.cvs.sourceforge.net/viewvc/xmltv/xmltv/xmltv.dtd\">", xmltvContent);
            
            // UTF-8 matches the encoding named in the declaration written above.
            bytes = xmltvContent.getBytes(StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            logger.error(ExceptionUtils.getStackTrace(e));
        }
        return bytes;
    }

    private String getRootUrl(HttpServletRequest httpServletRequest)
    {
        return UrlUtils.getRootUrl(httpServletRequest);
    }
}
