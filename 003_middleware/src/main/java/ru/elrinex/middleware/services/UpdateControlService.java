/*
 * Reports this installation to a remote update server and stores what the server answers.
 * checkUpdate builds the report through createPayload, which groups every provider known to
 * ProviderResolverService with its domains, networks and device counts. It serialises the report
 * to JSON, encrypts it with the caller's key and vector, Base64-encodes it and posts it as plain
 * text. On HTTP 200 the returned token and version go back into ConfigurationService. That token
 * is sent in the next report, so one check feeds the next.
 */
package ru.elrinex.middleware.services;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.primitives.Bytes;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.DigestUtils;

import ru.elrinex.middleware.api.admin.dto.ProviderDto;
import ru.elrinex.middleware.api.admin.dto.SystemInfoDto;
import ru.elrinex.middleware.api.admin.response.SuccessResponse;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.services.provider.ProviderResolverService;
import ru.elrinex.middleware.util.DateProvider;
import ru.elrinex.middleware.util.encryption.EncryptionUtils;

@Service
public class UpdateControlService {
    private static final Logger logger = LogManager.getLogger();

    private final boolean HTTPS_ENABLED = false;
    private final String SERVER_URL = "mw.update.vendor.example";
    private final String PLATFORM_NAME = "TMS";
    /**
     * Built once per instance from the flag and host above. With HTTPS_ENABLED false the "s" is
     * left out, giving a plain http URL ending in /updates.json.
     */
    private final String URL_FORMAT = String.format("http%s://%s/updates.json", HTTPS_ENABLED ? "s" : "", SERVER_URL);

    private final ConfigurationService configurationService;
    private final DateProvider dateProvider;
    private final ProviderResolverService providerResolverService;
    private final DeviceRepository deviceRepository;
    /**
     * Used only to salt the platform id that createPayload generates when none is stored yet.
     */
    private final SecureRandom secureRandom;

    @Autowired
    public UpdateControlService(ConfigurationService configurationService, DateProvider dateProvider, DeviceRepository deviceRepository, ProviderResolverService providerResolverService) {
        this.secureRandom = new SecureRandom();
        this.configurationService = configurationService;
        this.dateProvider = dateProvider;
        this.providerResolverService = providerResolverService;
        this.deviceRepository = deviceRepository;
        secureRandom.generateSeed(20);
    }

    /**
     * key and vector are passed straight to EncryptionUtils.encrypt and are not checked here. The
     * method never throws IOException; every failure ends up in the log, and the stored token and
     * version stay unchanged.
     */
    public void checkUpdate(String key, String vector) {
        final String userAgent = "Vendor " + PLATFORM_NAME + " " + configurationService.getCurrentVersion();

        try (CloseableHttpClient httpClient = HttpClients.custom().setUserAgent(userAgent).build()) {
            final HttpPost httpPost = new HttpPost(URL_FORMAT);
            final ObjectMapper objectMapper = new ObjectMapper();
            // createPayload runs before the request is sent. It may therefore persist a new
            // platform id even when the request later fails, and it sends the token stored by the
            // previous successful check.
            final String payload = objectMapper.writeValueAsString(createPayload());
            // The body is the Base64 text of the encrypted JSON, which is why both headers below
            // declare text/plain rather than JSON.
            final ByteArrayEntity entity = new ByteArrayEntity(Base64.getEncoder().encode(EncryptionUtils.encrypt(payload, key, vector)));
            httpPost.setEntity(entity);
            httpPost.setHeader("Accept", "text/plain");
            httpPost.setHeader("Content-type", "text/plain");
            HttpResponse httpResponse = httpClient.execute(httpPost);

            final int status = httpResponse.getStatusLine().getStatusCode();
            // The entity is read for every status, so the body can either be parsed or logged
            // below.
            final byte[] bytes = EntityUtils.toByteArray(httpResponse.getEntity());
            if (status == 200) {
                // Only a 200 response is parsed as SuccessResponse JSON. A malformed body raises a
                // Jackson exception, which is an IOException, and lands in the catch block before
                // anything is stored.
                final SuccessResponse successResponse = objectMapper.readValue(bytes, SuccessResponse.class);
                configurationService.setCurrentToken(successResponse.getToken());
                configurationService.setAvailableVersion(successResponse.getCurrentVersion());
            } else {
                // The server's error body is decoded with the platform default charset, so
                // non-ASCII text may appear differently on different hosts.
                logger.warn(StringUtils.toEncodedString(bytes, Charset.defaultCharset()));
            }

        } catch (IOException e) {
            // The catch covers connection errors, JSON errors and closing the client; all of them
            // are only logged.
            logger.error(ExceptionUtils.getStackTrace(e));
        }
    }

    /**
     * Besides building the report, this has side effects: it queries device counts for each
     * provider and may create and store the platform id. The token is first set to an empty string
     * and replaced near the end by the stored token.
     */
    public SystemInfoDto createPayload() {
        SystemInfoDto systemInfoDto = new SystemInfoDto();
        systemInfoDto.setPlatform(PLATFORM_NAME);
        systemInfoDto.setVersion(configurationService.getCurrentVersion());
        systemInfoDto.setToken("");

        // Providers are collected in a set, so a provider that appears in both the domain index
        // and the network index becomes one DTO.
        Set<Provider> providers = new HashSet<>();
        Map<Provider, List<String>> networks = new HashMap<>();
        Map<Provider, List<String>> domains = new HashMap<>();

        // Each domain key is appended to its provider's list, so a provider serving three domains
        // gets a list of three.
        for (Map.Entry<String, Provider> entry : providerResolverService.getProviderIndexByDomain().entrySet()) {
            Provider provider = entry.getValue();
            providers.add(provider);
            domains.computeIfAbsent(provider, i -> new ArrayList<>()).add(entry.getKey());
        }

        for (Map.Entry<String, Provider> entry : providerResolverService.getProviderIndexByNetwork().entrySet()) {
            Provider provider = entry.getValue();
            providers.add(provider);
            networks.computeIfAbsent(provider, i -> new ArrayList<>()).add(entry.getKey());
        }

        List<ProviderDto> providerDtos = new ArrayList<>();
        List<Byte> values = new ArrayList<>();

        // HashSet iteration order is unspecified, so the order of the DTOs, and of the bytes in
        // values, can differ from call to call.
        for (Provider provider : providers) {
            ProviderDto providerDto = new ProviderDto();
            Integer id = provider.getId();
            providerDto.setId(id);
            providerDto.setName(provider.getProviderName());
            // A provider found only through domains has no entry in networks, so its networks are
            // null rather than an empty list. The same holds for domains below.
            providerDto.setNetworks(networks.get(provider));
            providerDto.setDomains(domains.get(provider));
            providerDtos.add(providerDto);

            providerDto.setTotalDeviceCount(deviceRepository.countAllByProvider(provider));
            // The online count covers devices whose lastOnline is at or after the time
            // DateProvider returns for the configured poll interval.
            providerDto.setOnlineDeviceCount(deviceRepository.countByProviderAndLastOnlineGreaterThanEqual(provider,
                dateProvider.getNowTimeForTimeslot(configurationService.getDevicePollPeriodInterval())));

            // byteValue keeps only the low 8 bits of the id, so id 300 contributes 44 and ids 1
            // and 257 give the same byte.
            values.add(id.byteValue());
        }

        systemInfoDto.setPlatformProviders(providerDtos);

        // The id is generated only while the stored platform id is empty. Once it is set, later
        // calls reuse it, even if the providers change.
        if (configurationService.getPlatformId().isEmpty()) {
            byte[] bytes = new byte[20];
            secureRandom.nextBytes(bytes);
            // The provider id bytes and 20 fresh random bytes are passed to combine. The MD5 hex
            // of that result's bytes is a 32-character id.
            String uniqueId = DigestUtils.md5DigestAsHex(ru.elrinex.support.utils.StringUtils.combine(Bytes.toArray(values), bytes).getBytes());
            configurationService.setPlatformId(uniqueId);
        }

        systemInfoDto.setToken(configurationService.getCurrentToken());
        systemInfoDto.setUniqueId(configurationService.getPlatformId());
        systemInfoDto.setPollInterval(configurationService.getDevicePollPeriodInterval());
        return systemInfoDto;
    }
}
