/*
 * Serves a legacy JSON endpoint where a single URL dispatches on the name given in the method
 * request parameter. The info call reports the server clock and the channel-list and EPG versions
 * from configuration. The EPG call loads the cached one-week event list and maps it to DTOs
 * alongside the EPG version. Both results are wrapped in a LegacyResponse.
 */
package ru.elrinex.middleware.api.system.legacy;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.EpgEvent;
import ru.elrinex.middleware.repository.cache.EpgEventCacheRepository;

@RestController
class LegacyInfoServerController {

    EpgEventCacheRepository epgEventCacheRepository;

    ConfigurationService configurationService;

    InfoServerMapper mapper;

    @Autowired
    public LegacyInfoServerController(
            EpgEventCacheRepository epgEventCacheRepository,
            ConfigurationService configurationService,
            InfoServerMapper mapper) {
        this.epgEventCacheRepository = epgEventCacheRepository;
        this.configurationService = configurationService;
        this.mapper = mapper;
    }

    /**
     * No HTTP method is restricted here, so any verb reaches this handler; method is required, and
     * only the two exact, case-sensitive names are accepted.
     */
    @RequestMapping("/api/system/json/")
    public LegacyResponse processXmlRpcRequest(@RequestParam String method) {
        if ("InfoServer.getInfo".equals(method)) {
            return getInfo();
        }

        if ("InfoServer.getEpg".equals(method)) {
            return getEpg();
        }

        // Any other name, e.g. "InfoServer.getChannels", ends in an IllegalArgumentException that
        // is left to Spring's exception handling.
        throw new IllegalArgumentException("Unknown method: " + method);
    }

    private LegacyResponse getInfo() {
        ServerInfoDto serverInfoDto = new ServerInfoDto();
        // Time is taken from the local clock when each request is handled, not cached.
        serverInfoDto.setServerTime(new Date());
        serverInfoDto.setChannelsVersion(configurationService.getChannelListVersion());
        serverInfoDto.setEpgVersion(configurationService.getEpgVersion());
        return new LegacyResponse(serverInfoDto);
    }

    private LegacyResponse getEpg() {
        // If the repository returns null, the mapper passes null through, and items is set to
        // null.
        List<EpgEvent> items = epgEventCacheRepository.findOneWeekEpg();

        EpgInfoDto epgInfoDto = new EpgInfoDto();
        epgInfoDto.setVersion(configurationService.getEpgVersion());
        epgInfoDto.setItems(mapper.map(items));

        return new LegacyResponse(epgInfoDto);
    }

}
