/*
 * Binds devices to accounts in two ways: by login and password, or by a cached activation-token
 * flow. In the activation flow, processActivation first issues a token cached under the device's
 * unique id. approveActivation later records which account approved that token and when, and a
 * later processActivation call with the same token binds the device to that account. Both ways end
 * in the private registerWithCredentials, which saves the device and can issue a new auth key.
 * Throttling of register requests is passed on to RegisterRequestLimitService.
 */
package ru.elrinex.middleware.services;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.api.tvipapi.dto.input.IncomingActivationDto;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiAccountDisabledException;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiIncorrectCredentialsException;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiNotFoundException;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiProviderDisabledException;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiActivationResult;
import ru.elrinex.middleware.api.tvipapi.result.RegisterResult;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.cache.DeviceActivationCacheRepository;
import ru.elrinex.middleware.services.device.RemoteDeviceService;
import ru.elrinex.middleware.util.DateProvider;
import ru.elrinex.middleware.util.cache.entity.ActivationDeviceInfo;
import ru.elrinex.support.utils.TvipUtils;

@Service
public class AuthService {
    private final AccountRepository accountRepository;
    private final DeviceRepository deviceRepository;
    private final ConfigurationService configurationService;
    private final DateProvider dateProvider;
    /**
     * This cache holds two mappings, activation token to ActivationDeviceInfo and device unique id
     * to its current token, and processActivation keeps both in step.
     */
    private final DeviceActivationCacheRepository deviceActivationCacheRepository;
    private final RegisterRequestLimitService authRequestDelayService;
    private final RemoteDeviceService remoteDeviceService;

    public AuthService(
            AccountRepository accountRepository,
            DeviceRepository deviceRepository,
            ConfigurationService configurationService,
            DateProvider dateProvider,
            DeviceActivationCacheRepository deviceActivationCacheRepository,
            RegisterRequestLimitService authRequestDelayService,
            RemoteDeviceService remoteDeviceService
    ) {
        this.accountRepository = accountRepository;
        this.deviceRepository = deviceRepository;
        this.configurationService = configurationService;
        this.dateProvider = dateProvider;
        this.deviceActivationCacheRepository = deviceActivationCacheRepository;
        this.authRequestDelayService = authRequestDelayService;
        this.remoteDeviceService = remoteDeviceService;
    }

    /**
     * Reads the cached entry for the token in the incoming activation, as written by
     * generateNewActivationToken or approveActivation.
     */
    public ActivationDeviceInfo getActivation(IncomingActivationDto activation) {
        return deviceActivationCacheRepository.getActivationDeviceInfo(activation.activationToken);
    }

    /**
     * Replaces the token's entry with device id, account id and the current time as the approval
     * date; processActivation then binds with these values only while that date is within the
     * configured lifetime.
     */
    public void approveActivation(Device device, Account account, IncomingActivationDto activation) {
        deviceActivationCacheRepository.addActivationDeviceInfo(activation.activationToken,
                new ActivationDeviceInfo(device.getId(), account.getId(), dateProvider.getNow())
        );
    }

    /**
     * The result is either completed, or carries a token and URL for the device. For example, a
     * first call without a token issues token T. After T is approved, a call with T inside the
     * lifetime registers the device and clears both cache mappings. A call with T after the
     * lifetime has passed drops T and issues a new token.
     */
    public TvipApiActivationResult processActivation(Device device, String rootUrl, String activationTokenFromDevice) {
        ActivationDeviceInfo activationDeviceInfo = null;
        String uniqueId = device.getUniqueId();
        String existActivationToken = deviceActivationCacheRepository.getActivationToken(uniqueId);

        // Очистить старый токен активации, если переданный токен не совпадает с токеном в кэше.
        if ((existActivationToken != null &&
                (StringUtils.isEmpty(activationTokenFromDevice) || !existActivationToken.equals(activationTokenFromDevice))
        )) {
            deviceActivationCacheRepository.removeActivationDeviceInfo(existActivationToken);
        }

        // Если пришел непустой токен и он совпадает с токеном в кэше, то берем из кэша данные по входящему токену.
        if (StringUtils.isNotEmpty(activationTokenFromDevice)) {
            // Only the token cached for this very device is looked up; any other token leaves
            // activationDeviceInfo null and leads to a fresh token below.
            if (existActivationToken != null && existActivationToken.equals(activationTokenFromDevice)) {
                activationDeviceInfo = deviceActivationCacheRepository.getActivationDeviceInfo(activationTokenFromDevice);
            }
        }

        // Если получили данные по токену, то проверяем дату авторизации по нему.
        // Если она отсутствует или истек таймаут, то удаляем токен из кэша.
        if (activationDeviceInfo != null && (
                activationDeviceInfo.getTokenApprovalDate() == null ||
                        isActivationDateExpired(activationDeviceInfo.getTokenApprovalDate())
        )) {
            deviceActivationCacheRepository.removeActivationDeviceInfo(activationTokenFromDevice);
            activationDeviceInfo = null;
        }

        String newActivationToken = null;
        boolean isRegistrationCompleted = false;
        if (activationDeviceInfo == null) {
            // With no usable approved entry, a new token is generated and cached for this device's
            // unique id.
            newActivationToken = generateNewActivationToken(uniqueId, device.getId());
        } else {
            // The approved account is reloaded, so a missing account or a disabled provider stops
            // the binding with an exception and leaves the cache unchanged.
            Optional<Account> account =  accountRepository.findById(activationDeviceInfo.getAccountId());
            if (!account.isPresent()) {
                throw new TvipApiNotFoundException("Account not found");
            } else if (!account.get().getProvider().getEnabled()) {
                throw new TvipApiProviderDisabledException("Provider " + account.get().getProvider().getId() + " is disabled.");
            }
            // refreshAuthKey is true, so a successful binding also gives the device a new auth
            // key.
            RegisterResult registerResult = registerWithCredentials(device, account.get(), true);
            // A null token means the device's provider differs from the account's and does not
            // allow change; the same token is then handed back unchanged.
            isRegistrationCompleted = registerResult.token != null;
            if (isRegistrationCompleted) {
                // Both mappings are removed once the device is bound, so the token cannot complete
                // a second registration.
                deviceActivationCacheRepository.removeActivationDeviceInfo(activationTokenFromDevice);
                deviceActivationCacheRepository.removeActivationToken(uniqueId);
            } else {
                newActivationToken = activationTokenFromDevice;
            }

        }

        if (isRegistrationCompleted) {
            return new TvipApiActivationResult(true);
        } else {
            String newActivationUrl = null;
            // The URL is rootUrl, then "/activate/?token=", then the token; if there is no token,
            // there is no URL.
            if (StringUtils.isNotEmpty(newActivationToken)) {
                newActivationUrl = this.generateActivationUrl(rootUrl, newActivationToken);
            }
            return new TvipApiActivationResult(newActivationToken, newActivationUrl);
        }
    }

    /**
     * The account is matched first within the device's provider, by login and the MD5 of the
     * password. If that fails and cross-provider login is configured, all providers are searched,
     * but only a single match counts. For example, two accounts with the same login and password
     * in different providers give no account and an incorrect-credentials error.
     */
    public Account getAccountWithCredentials(Device device, String accountLogin, String accountPassword) {
        Account account = accountRepository.findByProviderLoginPinMd5(
                device.getProvider(),
                accountLogin,
                TvipUtils.md5(accountPassword)
        );

        if (account == null && configurationService.getAllowAuthenticationInOtherProvider()) {
            List<Account> matchedAccounts = accountRepository.findByLoginPinMd5(
                    accountLogin,
                    TvipUtils.md5(accountPassword)
            );

            if (matchedAccounts.size() == 1) {
                account = matchedAccounts.get(0);
            }
        }

        if (account == null) {
            throw new TvipApiIncorrectCredentialsException("Incorrect credentials, provider: " + device.getProvider().getId() + ", login: " + accountLogin);
        } else if (!account.isEnabled()) {
            throw new TvipApiAccountDisabledException("Account is disabled, provider: " + device.getProvider().getId() + ", login: " + accountLogin);
        }

        Provider accountProvider = account.getProvider();
        if (accountProvider == null) {
            throw new TvipApiNotFoundException("Not found provide for login: " + accountLogin);
        } else if (!accountProvider.getEnabled()) {
            throw new TvipApiProviderDisabledException("Provider " + account.getProvider().getId() + " is disabled.");
        }

        // A device with no account, or one already bound to this account, passes; a device bound
        // to another account is refused unless configuration allows rebinding.
        if (device.getAccount() != null && !account.equals(device.getAccount()) &&
                !configurationService.getAllowRebindingDeviceFromOtherAccount()
        ) {
            throw new TvipApiIncorrectCredentialsException("Device " + device.getId() + " is already "
                    + "binded to account " + account.getId() + ". Rebinding is disabled");
        }

        return account;
    }

    /**
     * Exceptions from the credential check propagate. A RegisterResult whose token is null means
     * the provider switch was refused and the device was not changed.
     */
    public RegisterResult registerWithCredentials(Device device, String accountLogin, String accountPassword, boolean refreshAuthKey) {

        Account account = getAccountWithCredentials(device, accountLogin, accountPassword);
        return registerWithCredentials(device, account, refreshAuthKey);
    }

    /**
     * The device is bound when it has no provider, already has the account's provider, or its
     * provider allows change. It then takes the account's provider and account, gets an optional
     * new auth key and is saved. Otherwise nothing changes and the token is null. Without refresh,
     * the returned token is the device's existing auth key.
     */
    private RegisterResult registerWithCredentials(Device device, Account account, boolean refreshAuthKey) {
        Provider deviceProvider = device.getProvider();
        Provider accountProvider = account.getProvider();
        if (deviceProvider == null ||
                deviceProvider.equals(accountProvider) ||
                deviceProvider.isProviderChangeAllowed()
        ) {
            device.setProvider(accountProvider);
            device.setAccount(account);
            if (refreshAuthKey) {
                device.setAuthkey(remoteDeviceService.generateDeviceAuthKey(device));
            }
            // The key is read from the saved instance the repository returns.
            device = deviceRepository.save(device);
        } else {
            return new RegisterResult(null);
        }

        return new RegisterResult(device.getAuthkey());
    }

    /**
     * Every condition must hold: the provider and the device's type both allow quick binding, and
     * the device already has an account. Any null gives false.
     */
    public boolean quickBindProcedureAllowed(Device device, Provider provider) {
        return provider != null
                && device != null
                && provider.isAllowQuickDeviceBind()
                && device.getDeviceType() != null
                && device.getDeviceType().getAllowQuickDeviceBind()
                && device.getAccount() != null;
    }

    /**
     * Returns false when the type or its name is missing, or when the lower-cased name is in the
     * list. For example, "Android" becomes "android" and is excluded, while any other name gives
     * true.
     */
    public boolean isAuthKeyChangeEnabledByDeviceType(Device device) {
        DeviceType deviceType = device.getDeviceType();
        List<String> disabledDeviceTypeNames = new ArrayList<>();
        disabledDeviceTypeNames.add("browser");
        disabledDeviceTypeNames.add("android");
        disabledDeviceTypeNames.add("samsung");
        disabledDeviceTypeNames.add("tizen");
        disabledDeviceTypeNames.add("webos");
        disabledDeviceTypeNames.add("weebos");
        disabledDeviceTypeNames.add("lg");
        return deviceType != null
                && deviceType.getDeviceType() != null
                && !disabledDeviceTypeNames.contains(deviceType.getDeviceType().toLowerCase());
    }

    /**
     * Throttling by key is passed on to the limit service; getTimeLeft asks the same service for
     * the remaining wait.
     */
    public boolean isRequestAllowed(String key) {
        return authRequestDelayService.isRequestAllowed(key);
    }

    public long getTimeLeft(String key) {
        return authRequestDelayService.getTimeLeft(key);
    }

    private String generateNewActivationToken(String uniqueId, Integer deviceId) {
        String newActivationToken;
        // Циклически сгенерировать новый код активации до тех пор пока в кэше по нему не будет данных.
        do {
            // A generated token that already has an entry in the cache is discarded, so a new
            // token does not replace another pending activation that was present when checked.
            newActivationToken = remoteDeviceService.generateActivationToken();
        } while (deviceActivationCacheRepository.getActivationDeviceInfo(newActivationToken) != null);
        // Сохранить данные по коду активации, чтобы по нему понимать какое устройство сейчас активируется.
        // Сохранить токен в кэш по unique_id устройства.
        deviceActivationCacheRepository.addActivationDeviceInfo(newActivationToken, new ActivationDeviceInfo(deviceId));
        deviceActivationCacheRepository.addActivationToken(uniqueId, newActivationToken);
        return newActivationToken;
    }

    private String generateActivationUrl(String rootUrl, String activationToken) {
        return String.join("", rootUrl, "/activate/?token=", activationToken);
    }

    /**
     * The date has expired when now minus the lifetime in minutes is after the approval date. For
     * example, with a lifetime of 10, an approval at 12:00 checked at 12:11 gives a cutoff of
     * 12:01, which is after 12:00, so it has expired.
     */
    private boolean isActivationDateExpired(Date activationDate) {
        return dateProvider.getDatetimeNowWithInterval(
                -configurationService.getActivationTokenLifetime(),
                ChronoUnit.MINUTES
        ).after(activationDate);
    }
}
