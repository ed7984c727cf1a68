package ru.elrinex.middleware.device;

import static ru.elrinex.middleware.AdminApi.unique;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

import javax.imageio.ImageIO;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

import ru.elrinex.middleware.AdminTestBase;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.EpgEvent;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderDomain;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.model.TarifTag;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.repository.ChannelRepository;
import ru.elrinex.middleware.repository.ChannelTagRepository;
import ru.elrinex.middleware.repository.EpgEventRepository;
import ru.elrinex.middleware.repository.ImageRepository;
import ru.elrinex.middleware.repository.ProviderDomainRepository;
import ru.elrinex.middleware.repository.ProviderRepository;
import ru.elrinex.middleware.repository.TarifRepository;
import ru.elrinex.middleware.repository.TarifTagRepository;
import ru.elrinex.middleware.services.ChannelManagementService;
import ru.elrinex.middleware.services.filestorage.FileStorageService;

/**
 * Shared set-up of the device API tests: a provider found by its own domain (a unique loopback
 * address, so that tests of other parts keep their own providers), an account with PIN 1234
 * subscribed to a tariff with one channel and two EPG events, and device HTTP calls.
 */
public abstract class DeviceApiTestBase extends AdminTestBase {

    protected static final Random RANDOM = new Random();
    protected static final String PIN = "1234";

    @Autowired protected ProviderRepository providerRepository;
    @Autowired protected ProviderDomainRepository providerDomainRepository;
    @Autowired protected AccountRepository accountRepository;
    @Autowired protected ChannelRepository channelRepository;
    @Autowired protected ChannelTagRepository channelTagRepository;
    @Autowired protected TarifTagRepository tarifTagRepository;
    @Autowired protected TarifRepository tarifRepository;
    @Autowired protected EpgEventRepository epgEventRepository;
    @Autowired protected ChannelManagementService channelManagementService;
    @Autowired protected ImageRepository imageRepository;
    @Autowired protected FileStorageService fileStorageService;

    @LocalServerPort
    protected int port;

    protected String host;
    protected Provider provider;
    protected Account account;
    protected Channel channel;
    protected ChannelTag channelTag;
    protected Tarif tarif;

    /** A provider reached through its own domain, an account and, if asked, a channel lineup. */
    protected void createProviderAndAccount(boolean withLineup) {
        host = "127." + (1 + RANDOM.nextInt(250)) + "." + (1 + RANDOM.nextInt(250)) + "." + (2 + RANDOM.nextInt(250));
        provider = new Provider();
        provider.setProviderName("dev-" + unique());
        provider.setAuthkey("key-" + unique());
        provider.setEnabled(true);
        provider = providerRepository.save(provider);
        ProviderDomain domain = new ProviderDomain();
        domain.setDomain(host);
        domain.setProvider(provider);
        providerDomainRepository.save(domain);

        account = new Account();
        account.setLogin("acc-" + unique());
        account.setFullname("Device Test");
        account.setPinMd5(DigestUtils.md5Hex(PIN));
        account.setEnabled(true);
        account.setM3uAllowed(true);
        account.setProvider(provider);
        account = accountRepository.save(account);
        if (withLineup) {
            createLineup();
        }
    }

    private void createLineup() {
        String name = unique();
        channel = new Channel();
        channel.setDisplayName("Channel " + name);
        channel.setTextName("ch_" + name);
        channel.setEnabled(true);
        channel.setUrl("http://127.0.0.1:9/" + name + ".m3u8");
        channel = channelRepository.save(channel);
        channelTag = new ChannelTag();
        channelTag.setName("tag-" + name);
        channelTag.setEnabled(true);
        channelTag.setChannels(Collections.singletonList(channel));
        channelTag = channelTagRepository.save(channelTag);
        TarifTag tarifTag = new TarifTag();
        tarifTag.setName("tt-" + name);
        tarifTag = tarifTagRepository.save(tarifTag);
        tarif = new Tarif();
        tarif.setName("tarif-" + name);
        tarif.setEnabled(true);
        tarif.setProvider(provider);
        tarif.setTag(tarifTag);
        tarif.setChannelTags(Collections.singletonList(channelTag));
        tarif = tarifRepository.save(tarif);
        AccountSubscription subscription = new AccountSubscription();
        subscription.setAccount(account);
        subscription.setTarif(tarif);
        subscription.setStart(new Date(System.currentTimeMillis() - 86400000L));
        account.getAccountSubscriptions().add(subscription);
        account = accountRepository.save(account);
        long now = System.currentTimeMillis();
        epgEvent("Now " + name, now - 1800000L, now + 1800000L);
        epgEvent("Next " + name, now + 1800000L, now + 3600000L);
        channelManagementService.checkAndNotifyOnChannelsChanged();
    }

    private void epgEvent(String title, long start, long stop) {
        EpgEvent event = new EpgEvent();
        event.setChannel(channel);
        event.setTitle(title);
        event.setDescription(title);
        event.setStart(new Date(start));
        event.setStop(new Date(stop));
        epgEventRepository.save(event);
    }

    /** A 40x20 PNG stored as an Image row. */
    protected Image storeImage() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        Image image = new Image();
        image.setFileId(fileStorageService.store(png.toByteArray()));
        image.setWidth(40);
        image.setHeight(20);
        image.setSize(png.size());
        return imageRepository.save(image);
    }

    protected String url(String path) {
        return "http://" + host + ":" + port + path;
    }

    protected HttpHeaders deviceHeaders(String mac, String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("device-uid", mac);
        headers.set("device-type", "tvip");
        if (token != null) {
            headers.set("auth-token", token);
        }
        headers.setContentType(MediaType.APPLICATION_JSON);
        return headers;
    }

    /** A device call of the TVIP API, body optional, answering the JSON text. */
    protected ResponseEntity<String> device(String mac, String token, HttpMethod method, String path, String body) {
        return rest.exchange(url("/tvipapi/json/" + path), method, new HttpEntity<>(body, deviceHeaders(mac, token)), String.class);
    }

    /** Registers a new device with the account's login and PIN and returns its auth token. */
    protected String register(String mac) {
        String answer = device(mac, null, HttpMethod.POST, "register.json",
                "{\"login\":\"" + account.getLogin() + "\",\"password\":\"" + PIN + "\"}").getBody();
        return answer.replaceAll(".*\"token\":\"([0-9a-f]+)\".*", "$1");
    }
}
