/*
 * Serves an authenticated account its channel list as m3u text and its programme guide as an XMLTV
 * file. Both handlers follow the same order: accept only an AccountAuthenticationToken from the
 * security context, reject a null account, check the account's request rate before any work, then
 * resolve a tariffs hash from the account's subscriptions, which keys the cached channel and guide
 * data. The current servlet request comes from the thread-bound request context. It is passed to
 * the caches and used to build root and file URLs, so both handlers must run inside a web request.
 */
package ru.elrinex.middleware.api.export.controller;

import static org.springframework.http.HttpStatus.BAD_REQUEST;
import static org.springframework.http.HttpStatus.OK;
import static org.springframework.http.HttpStatus.TOO_MANY_REQUESTS;
import static org.springframework.http.HttpStatus.UNAUTHORIZED;
import static org.springframework.web.bind.annotation.RequestMethod.GET;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import ru.elrinex.middleware.api.export.ExportApiPaths;
import ru.elrinex.middleware.api.tvipapi.dto.ChannelDto;
import ru.elrinex.middleware.api.tvipapi.mapper.TvMapper;
import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.dto.cached.FavoriteGroupCachedDto;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.repository.cache.ChannelCacheRepository;
import ru.elrinex.middleware.repository.cache.FavoriteGroupCacheRepository;
import ru.elrinex.middleware.repository.cache.TariffCacheRepository;
import ru.elrinex.middleware.security.token.AccountAuthenticationToken;
import ru.elrinex.middleware.services.RpsService;
import ru.elrinex.middleware.services.export.EpgXmltvFilePathService;
import ru.elrinex.middleware.services.export.ExportService;
import ru.elrinex.middleware.util.RpsUtils;
import ru.elrinex.middleware.util.image.RootUrlFilterConverter;
import ru.elrinex.spring.UrlUtils;

/**
 * Предоставляет аккаунту возможность выгрузить в формате m3u доступные ему каналы.
 */
@RestController
public class ChannelExportController {
    private static Logger logger = LogManager.getLogger();

    private final ChannelCacheRepository channelCacheRepository;
    private final FavoriteGroupCacheRepository favoriteGroupCacheRepository;
    private final TariffCacheRepository tariffCacheRepository;
    private final EpgXmltvFilePathService epgXmltvFileStorageService;
    private final RpsService rpsService;
    private final RpsUtils rpsUtils;
    private final ExportService exportService;
    private final TvMapper tvMapper;

    /**
     * All collaborators arrive through the constructor, so Spring supplies them once and the
     * controller keeps no per-request state in fields.
     */
    public ChannelExportController(ChannelCacheRepository channelCacheRepository, FavoriteGroupCacheRepository favoriteGroupCacheRepository, TariffCacheRepository tariffCacheRepository, EpgXmltvFilePathService epgXmltvFileStorageService, RpsService rpsService, RpsUtils rpsUtils, ExportService exportService, TvMapper tvMapper) {
        this.channelCacheRepository = channelCacheRepository;
        this.favoriteGroupCacheRepository = favoriteGroupCacheRepository;
        this.tariffCacheRepository = tariffCacheRepository;
        this.epgXmltvFileStorageService = epgXmltvFileStorageService;
        this.rpsService = rpsService;
        this.rpsUtils = rpsUtils;
        this.exportService = exportService;
        this.tvMapper = tvMapper;
    }

    @RequestMapping(
            name = "get_m3u_list",
            path = ExportApiPaths.CHANNEL_EXPORT_PATH,
            method = {GET}
    )
    public ResponseEntity<String> channels() {
        // The authentication is read from the thread-bound security context; anything other than
        // an AccountAuthenticationToken, null included, falls through to the 401 at the end.
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication instanceof AccountAuthenticationToken) {
            AccountAuthenticationToken accountAuthenticationToken = (AccountAuthenticationToken) authentication;
            Account account = accountAuthenticationToken.getPrincipal();

            HttpHeaders headers = new HttpHeaders();
            // The text/plain header is attached to the 400 and 200 replies only; the 429 and 401
            // replies are built without it.
            headers.add("Content-Type", "text/plain");

            /* Проверка прав доступа */
            if (account == null) {
                return new ResponseEntity<>(
                        "", headers, BAD_REQUEST
                );
            }

            /*
            Проверка на доступность запросов для аккаунта.
            Разрешено ли аккаунту обращаться к контроллеру согласно его RPS.
             */
            int allowedRPS = rpsUtils.getAllowedRPS(account);
            // The limit comes from the account and the key from account.createRequestUniqueKey(),
            // so the check is made per account before any cache is read.
            if (! rpsService.isRequestAllowed(allowedRPS, account.createRequestUniqueKey())) {
                return new ResponseEntity<>(
                        "", TOO_MANY_REQUESTS
                );
            }


            /* Формируем список каналов, доступных аккаунту */
            String tariffsHash = tariffCacheRepository.getTariffsHashByAccountSubscriptions(
                    account.getId());
            // The hash derived from the account's subscriptions selects which cached channels come
            // back; the current request is handed to the cache as well.
            List<ChannelCachedDto> cachedChannels = channelCacheRepository.getChannels(
                    tariffsHash,
                    getHttpServletRequest()
                    /* Для экспорта фильтруются каналы, недоступные по пакетам аккаунта */
            );

            /* Формируем список групп избранного для полученных каналов */
            List<FavoriteGroupCachedDto> favoriteGroups = favoriteGroupCacheRepository.findForChannels(cachedChannels);


            // Favorite groups were taken from the cached list before this mapping and the root URL
            // filter, so they are computed over the unfiltered channels.
            List<ChannelDto> channels = tvMapper.mapChannelCacheDtos(cachedChannels);
            // The mapped channels pass through RootUrlFilterConverter with the root URL of the
            // current request.
            channels = RootUrlFilterConverter.filterChannelsWithRootUrl(channels, getRootUrl());

            // The guide URL is built for this account and request and goes into the m3u output
            // together with the channels and favorite groups.
            String epgXmltvFileURL = epgXmltvFileStorageService.getXmltvFileURL(account, getHttpServletRequest());

            /*
            Возвращаем m3u файл в виде содержимого строки.
             */
            String result = exportService.exportChannelsList(channels, epgXmltvFileURL, favoriteGroups);
            return new ResponseEntity<>(
                    result, headers, OK
            );
        }
        return new ResponseEntity<>(
                "", UNAUTHORIZED
        );
    }

    @RequestMapping(
            name = "get_m3u_epg",
            path = ExportApiPaths.EPG_EXPORT_PATH,
            method = {GET}
    )
    public ResponseEntity<byte[]> getEpgFile(@PathVariable(name = "filenameExtension") String filenameExtension) {
        // Access, rate and tariff steps mirror channels(); only the body and its content type
        // differ.
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication instanceof AccountAuthenticationToken) {
            AccountAuthenticationToken accountAuthenticationToken = (AccountAuthenticationToken) authentication;
            Account account = accountAuthenticationToken.getPrincipal();

            HttpHeaders headers = new HttpHeaders();
            // application/xml is sent for the xml, xml.gz and unsupported cases alike, on the 400
            // and 200 replies.
            headers.add("Content-Type", "application/xml");

            /* Проверка прав доступа */
            if (account == null) {
                return new ResponseEntity<>(
                        new byte[0], headers, BAD_REQUEST
                );
            }

            /*
            Проверка на доступность запросов для аккаунта.
            Разрешено ли аккаунту обращаться к контроллеру согласно его RPS.
             */
            int allowedRPS = rpsUtils.getAllowedRPS(account);
            if (! rpsService.isRequestAllowed(allowedRPS, account.createRequestUniqueKey())) {
                return new ResponseEntity<>(
                        new byte[0], TOO_MANY_REQUESTS
                );
            }

            // Filled by exactly one branch below, chosen by the path extension.
            byte[] compressedEpgAsFile;

            /* Формируем ответ с xml файлом */
            String tariffsHash = tariffCacheRepository.getTariffsHashByAccountSubscriptions(
                    account.getId());
            // The extension is matched without regard to case, so "XML" and "Xml.Gz" are accepted;
            // the tariffs hash above is resolved even when no branch uses it.
            if (filenameExtension.equalsIgnoreCase("xml")) {
                compressedEpgAsFile = epgXmltvFileStorageService.getEpgXml(
                        tariffsHash, getHttpServletRequest()
                );
            }

            /* Формируем ответ с gzip файлом */
            else if (filenameExtension.equalsIgnoreCase("xml.gz")) {
                compressedEpgAsFile = epgXmltvFileStorageService.getEpgXmlGz(
                        tariffsHash, getHttpServletRequest()
                );
            }

            /* Формат не поддерживается */
            else {
                // Any other extension, for example "json", gets an empty body with status 200
                // instead of an error.
                compressedEpgAsFile = new byte[0];
            }

            return new ResponseEntity<>(
                    compressedEpgAsFile, headers, OK
            );
        }

        return new ResponseEntity<>(
                new byte[0], UNAUTHORIZED
        );
    }

    /**
     * Root URL of the current request as computed by UrlUtils, used to filter channel URLs in
     * channels().
     */
    private String getRootUrl() {
        HttpServletRequest request = getHttpServletRequest();

        String rootUrl = UrlUtils.getRootUrl(request);
        return rootUrl;
    }

    private HttpServletRequest getHttpServletRequest() {
        // currentRequestAttributes() throws IllegalStateException when no request is bound to the
        // thread, and the cast assumes a servlet request, so this works only during request
        // handling.
        ServletRequestAttributes attributes = (ServletRequestAttributes)RequestContextHolder.currentRequestAttributes();

        return attributes.getRequest();
    }
}
