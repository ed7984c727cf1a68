package ru.elrinex.middleware.api.system;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.util.ArrayList;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.system.dto.drm.ApplicationDto;
import ru.elrinex.middleware.api.system.dto.drm.ClientDto;
import ru.elrinex.middleware.api.system.dto.drm.EcmDto;
import ru.elrinex.middleware.api.system.dto.drm.GlobalDto;
import ru.elrinex.middleware.api.system.dto.drm.HttpServerDto;
import ru.elrinex.middleware.api.system.dto.drm.InputStreamDefaultOptionsDto;
import ru.elrinex.middleware.api.system.dto.drm.InputStreamDto;
import ru.elrinex.middleware.api.system.dto.drm.OutputStreamDefaultOptionsDto;
import ru.elrinex.middleware.api.system.dto.drm.OutputStreamDto;
import ru.elrinex.middleware.api.system.dto.drm.RemuxProgramDefaultOptionsDto;
import ru.elrinex.middleware.api.system.dto.drm.RemuxProgramDto;
import ru.elrinex.middleware.api.system.dto.drm.ScramblerConfigDto;
import ru.elrinex.middleware.api.system.dto.drm.ScramblerDrmDto;
import ru.elrinex.middleware.api.system.dto.drm.StreamsConfigDto;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.Scrambler;
import ru.elrinex.middleware.repository.ChannelRepository;
import ru.elrinex.middleware.repository.ScramblerRepository;
import ru.elrinex.support.utils.TvipUtils;

@RestController
@RequestMapping(DrmController.PATH)
public class DrmController {
    /**
     * Base path of the controller; the single handler below is reached at this path plus
     * /config.xml.
     */
    public static final String PATH = "/api/system/drm";
    /**
     * Written both as the HttpServer port and as the port in the billing access URL, so the two
     * always agree.
     */
    public static final Integer SCRAMBLER_REMOTE_PORT = 1280;
    /**
     * User name shared by the Client entry and the user part of the access URL; the matching
     * password is the per-scrambler one.
     */
    public static final String BILLING_LOGIN_NAME = "tvipmw_billing";
    /**
     * Name of the single scrambler block; remux programs refer to this string to request
     * scrambling.
     */
    public static final String SCRAMBLER_NAME = "tvipmw_scrambler";
    public static final String SCRAMBLER_DEFAULT_ALGORITHM = "dvbcsa";
    public static final String SCRAMBLER_DEFAULT_STREAMS_TO_SCRAMBLE = "videoOnly";

    private final ConfigurationService configurationService;
    private final ScramblerRepository scramblerRepository;
    private final ChannelRepository channelRepository;
    /**
     * Spring injects a request-scoped proxy here, so each call to getDrmConfig reads the request
     * currently being handled.
     */
    private final HttpServletRequest request;

    @Autowired
    public DrmController(ConfigurationService configurationService, ScramblerRepository scramblerRepository, HttpServletRequest request, ChannelRepository channelRepository) {
        this.configurationService = configurationService;
        this.scramblerRepository = scramblerRepository;
        this.channelRepository = channelRepository;
        this.request = request;
    }

    @RequestMapping(path = "/config.xml", method = RequestMethod.GET)
    public ResponseEntity<String> getDrmConfig() {
        // The caller's address is the lookup key, so a scrambler reaching this service from a
        // different address gets a separate record and password.
        String remoteIp = request.getRemoteAddr();
        Scrambler scrambler = scramblerRepository.findByIpaddr(remoteIp);
        if (scrambler == null) {
            // First request from this address registers a new scrambler with a generated password
            scrambler = new Scrambler();
            scrambler.setIpaddr(remoteIp);
            // The password is TvipUtils.md5 of a random UUID; saving the record here lets later
            // requests from the same address find and reuse it.
            scrambler.setPassword(TvipUtils.md5(UUID.randomUUID().toString()));
            scramblerRepository.save(scrambler);
        }
        Integer billingScramblerId = scrambler.getId();
        String billingClientPassword = scrambler.getPassword();
        // An optional scrambler_address request parameter overrides the host placed in the access
        // URL; without it the remote address is used.
        String remoteUrl = request.getParameter("scrambler_address") != null ? request.getParameter("scrambler_address") : remoteIp;
        String accessUrl = "http://" + BILLING_LOGIN_NAME + ":" + billingClientPassword + "@" + remoteUrl + ":" + SCRAMBLER_REMOTE_PORT;
        // XmlMapper does not write an XML declaration by default, so it is prepended here and the
        // serialized tree is appended after it.
        String xmlConfig = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n";

        XmlMapper xmlMapper = new XmlMapper();
        xmlMapper.enable(SerializationFeature.INDENT_OUTPUT);
        ScramblerConfigDto scramblerConfigDto = new ScramblerConfigDto();

        scramblerConfigDto.setGlobalDto(new GlobalDto());
        scramblerConfigDto.getGlobalDto().setApplicationDto(new ApplicationDto("debug"));
        scramblerConfigDto.getGlobalDto().setHttpServerDto(new HttpServerDto(SCRAMBLER_REMOTE_PORT));
        scramblerConfigDto.getGlobalDto().getClientDtoList().add(new ClientDto(BILLING_LOGIN_NAME, billingClientPassword));

        ScramblerDrmDto scramblerDrmDto = new ScramblerDrmDto();
        scramblerDrmDto.setName(SCRAMBLER_NAME);
        scramblerDrmDto.setAlgorithm(configurationService.getScramblerAlgorithm());
        scramblerDrmDto.setScramblePercentage(configurationService.getScramblerPercentage());
        scramblerDrmDto.setKeyChangePeriod(configurationService.getScramblerKeyChangePeriod());
        scramblerDrmDto.setStreamsToScramble(configurationService.getScramblerStreamsToScramble());
        // ECM entries are written in list order; the first carries no billing URL or id, the
        // second carries the access URL and this scrambler's id.
        scramblerDrmDto.getEcmDtoList().add(new EcmDto("netsol_keys_v1", null, null));
        scramblerDrmDto.getEcmDtoList().add(new EcmDto("tvip_ecm1", accessUrl, billingScramblerId));
        scramblerConfigDto.getGlobalDto().getScramblerList().add(scramblerDrmDto);

        scramblerConfigDto.getGlobalDto().setInputStreamDefaultOptionsDto(new InputStreamDefaultOptionsDto(Integer.valueOf(configurationService.getScramblerInputReconnectInterval())));
        // The RemuxProgramDefaultOptions object is left empty, so its scrambler attribute stays
        // null.
        scramblerConfigDto.getGlobalDto().setRemuxProgramDefaultOptionsDto(new RemuxProgramDefaultOptionsDto());
        scramblerConfigDto.getGlobalDto().setOutputStreamDefaultOptionsDto(new OutputStreamDefaultOptionsDto(Integer.valueOf(configurationService.getScramblerOutputReconnectInterval())));

        ArrayList<Channel> channels = (ArrayList<Channel>)channelRepository.findByEnabledIsTrue();

        StreamsConfigDto streamsConfigDto = new StreamsConfigDto();
        // Only channels with UDP input and UDP output are remuxed by the scrambler
        for(Channel channel: channels) {
            // Each check guards against null first, so a channel with a null url or no active
            // input is skipped rather than failing the request.
            if(channel.getUrl() != null && channel.getUrl().startsWith("udp://") && channel.getActiveInputUrl() != null && channel.getActiveInputUrl().getName().startsWith("udp://")) {
                streamsConfigDto.getInputStreamDto().add(new InputStreamDto(channel.getId() + "_in", channel.getActiveInputUrl().getName()));
                streamsConfigDto.getOutputStreamDto().add(new OutputStreamDto(channel.getId() + "_out", channel.getUrl()));
                // For channel id 7 this yields streams 7_in and 7_out, remux program 7_remux
                // linking them, and billing program id 7; the scrambler name is empty when the
                // channel needs no scrambling, and the DTO then omits that attribute.
                streamsConfigDto.getRemuxProgramDto().add(new RemuxProgramDto(channel.getId() + "_remux", channel.getId() + "_in", channel.getId() + "_out", String.valueOf(channel.getId()), channel.isNeedScramble() ? SCRAMBLER_NAME : ""));
            }
        }
        scramblerConfigDto.setStreamsConfigDto(streamsConfigDto);
        try {
            xmlConfig = xmlConfig.concat(xmlMapper.writeValueAsString(scramblerConfigDto));
        } catch (JsonProcessingException e) {
            // A serialization failure is rethrown unchecked, so it propagates out of the handler
            // and no partial XML is returned.
            throw new RuntimeException(e);
        }

        return new ResponseEntity<>(xmlConfig, HttpStatus.OK);
    }

}
