/*
 * Implements the provider XML-RPC operations on top of the ownership checks inherited from
 * AbstractProviderXmlRpcServiceImpl. Every method first resolves the caller's provider, account or
 * device, then reads or changes entities through the account, device, tariff and subscription
 * repositories. Read methods wrap entities in DTOs. Write methods save and return true, a new id
 * or a DTO, and report failures as XmlRpcException codes. Tariff assignment is the only multi-step
 * write: it reconciles a device's subscriptions against a requested list of tariffs.
 */
package ru.elrinex.middleware.api.xmlrpc.provider;

import java.security.SecureRandom;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xmlrpc.XmlRpcException;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.api.xmlrpc.dto.AccountInfoDto;
import ru.elrinex.middleware.api.xmlrpc.dto.AccountInfoDtoWithDevices;
import ru.elrinex.middleware.api.xmlrpc.dto.AccountInfoDtoWithPin;
import ru.elrinex.middleware.api.xmlrpc.dto.AvailableTarifsInfoDto;
import ru.elrinex.middleware.api.xmlrpc.dto.StatusInfoDto;
import ru.elrinex.middleware.api.xmlrpc.dto.TarifHistoryItemDto;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.DeviceSubscriptionRepository;
import ru.elrinex.middleware.repository.TarifRepository;
import ru.elrinex.middleware.util.DateProvider;
import ru.elrinex.middleware.util.DeviceModelFactory;
import ru.elrinex.support.utils.TvipUtils;

@Service
public class ProviderXmlRpcServiceImpl extends AbstractProviderXmlRpcServiceImpl implements ProviderXmlRpcService {
    private static final Logger logger = LogManager.getLogger();

    /**
     * Accepts four or more ASCII digits and nothing else: "0123" and "123456" pass, while "123"
     * and "12a4" fail.
     */
    private final Pattern PIN_CODE_PATTERN = Pattern.compile("^[0-9]{4,}$");

    /**
     * PINs for new accounts are drawn from SecureRandom rather than a seeded, predictable
     * generator.
     */
    private final Random random = new SecureRandom();

    protected final ConfigurationService configurationService;
    private final TarifRepository tarifRepository;
    private final DeviceSubscriptionRepository deviceSubscriptionRepository;
    private final DateProvider dateProvider;

    public ProviderXmlRpcServiceImpl(ConfigurationService configurationService, AccountRepository accountRepository,
                                     DeviceRepository deviceRepository, TarifRepository tarifRepository,
                                     DeviceSubscriptionRepository deviceSubscriptionRepository, DateProvider dateProvider) {
        super(accountRepository, deviceRepository);
        this.configurationService = configurationService;
        this.tarifRepository = tarifRepository;
        this.deviceSubscriptionRepository = deviceSubscriptionRepository;
        this.dateProvider = dateProvider;
    }

    @Override
    public List<AccountInfoDtoWithDevices> getAllAccounts() throws XmlRpcException {
        return getAllAccounts(false);
    }

    /**
     * Returns every account of the caller's provider whose login NumberUtils.isParsable accepts,
     * so a login like "1042" is listed while non-numeric or null logins are skipped.
     */
    @Override
    public List<AccountInfoDtoWithDevices> getAllAccounts(boolean allowAccountsFromArchive) throws XmlRpcException {
        Provider provider = getProvider();
        List<AccountInfoDtoWithDevices> accountInfoDTOs = new ArrayList<>();
        List<Account> accounts = accountRepository.findByProvider(provider);
        for (Account account : accounts) {
            if (NumberUtils.isParsable(account.getLogin())) {
                accountInfoDTOs.add(new AccountInfoDtoWithDevices(account, true));
            }
        }

        return accountInfoDTOs;
    }

    @Override
    public List<AccountInfoDtoWithDevices> getAccountsByProviderId(Integer login) throws XmlRpcException {
        return getAccountsByProviderId(login, false);
    }

    /**
     * Applies the same numeric-login filter as getAllAccounts to the accounts the repository finds
     * for this provider and the decimal string of login; a null login throws NullPointerException
     * at toString.
     */
    @Override
    public List<AccountInfoDtoWithDevices> getAccountsByProviderId(Integer login, boolean allowAccountsFromArchive) throws XmlRpcException {
        Provider provider = getProvider();
        List<AccountInfoDtoWithDevices> accountInfoDTOs = new ArrayList<>();
        List<Account> accounts = accountRepository.findByProviderLogin(provider, login.toString());
        for (Account account : accounts) {
            if (NumberUtils.isParsable(account.getLogin())) {
                accountInfoDTOs.add(new AccountInfoDtoWithDevices(account, true));
            }
        }

        return accountInfoDTOs;
    }

    @Override
    public boolean changePin(Integer accountId, String newPin) throws XmlRpcException {
        // Ownership is checked before the PIN format, so an unknown or foreign account fails with
        // 1001 or 1002 even when the PIN is valid.
        Account account = getAccount(accountId);
        // A null newPin makes matcher throw NullPointerException instead of producing fault 916.
        Matcher m = PIN_CODE_PATTERN.matcher(newPin);
        if (!m.matches()) {
            throw new XmlRpcException(916, "PIN-код должен состоять из 4-х цифр");
        }
        // Only the TvipUtils.md5 digest of the PIN is stored on the account; the plain PIN is not
        // kept.
        String newPinMd5 = TvipUtils.md5(newPin);
        account.setPinMd5(newPinMd5);
        accountRepository.save(account);
        logger.debug("Pin code changed.");
        return true;
    }

    @Override
    public AccountInfoDtoWithPin createNewAccount(Integer login, Integer cliType, String fullName, String contractInfo, String address) throws XmlRpcException {
        Provider provider = getProvider();
        // PIN always has at least 4 digits, as required by PIN_CODE_PATTERN
        String pinCode = String.format("%04d", random.nextInt(9999));
        // The plain PIN is returned once in AccountInfoDtoWithPin, while only its digest is saved.
        // For example, if nextInt returns 7, the caller receives "0007".
        String pinMD5 = TvipUtils.md5(pinCode);
        Account account = new Account();
        account.setProvider(provider);
        account.setLogin(login.toString());
        account.setContractInfo(contractInfo);
        account.setMainAddress(address);
        account.setFullname(fullName);
        account.setPinMd5(pinMD5);
        account.setEnabled(true);
        // A saved entity that comes back without an id is treated as a failed insert and reported
        // as fault 1020.
        Account savedAccount = accountRepository.save(account);

        if (savedAccount.getId() == null) {
            throw new XmlRpcException(1020, "Общая ошибка при создании абонента");
        }
        logger.debug("Account created.");
        return new AccountInfoDtoWithPin(savedAccount, pinCode);
    }

    @Override
    public Integer addDevice(Integer accountId, String uniqueId) throws XmlRpcException {
        Provider provider = getProvider();
        // getAccount rejects unknown or foreign accounts before DeviceModelFactory builds the
        // device; the value returned is the id the repository assigns on save.
        Account account = getAccount(accountId);
        Device device = DeviceModelFactory.create(account, provider, uniqueId);
        Device savedDevice = deviceRepository.save(device);
        return savedDevice.getId();
    }

    @Override
    public boolean removeDevice(Integer deviceId) throws XmlRpcException {
        // getDevice runs every ownership check (801, 1001, 1002, 1004) before anything is deleted;
        // a successful call always returns true.
        Device device = getDevice(deviceId);
        deviceRepository.deleteById(device.getId());
        logger.debug("Device {} deleted, ", deviceId);
        return true;
    }

    @Override
    public AvailableTarifsInfoDto getAvailableTarifsForDevice(Integer deviceId) throws XmlRpcException {
        Device device =  getDevice(deviceId);

        // Available tariffs are the enabled tariffs of the device's provider. Actual tariffs come
        // from subscriptions whose no-argument checkIsActive is true. Both lists go to the DTO
        // without being filtered against each other.
        List<Tarif> availableTarifs = tarifRepository.findByProviderAndEnabled(device.getProvider(), true);
        List<DeviceSubscription> deviceSubscriptions = device.getDeviceSubscriptions();
        List<Tarif> actualTarifs = new ArrayList<>();
        for (DeviceSubscription deviceSubscription : deviceSubscriptions) {
            if (deviceSubscription.checkIsActive()) {
                actualTarifs.add(deviceSubscription.getTarif());
            }
        }

        return new AvailableTarifsInfoDto(availableTarifs, actualTarifs);
    }

    @Override
    public boolean setTarifsForDevice(Integer deviceId, List<Integer> tarifIds, Date dateFrom) throws XmlRpcException {
        // This check runs before getDevice, so an empty request returns false with no ownership
        // check and no database change.
        if (tarifIds == null || tarifIds.isEmpty()) {
            logger.debug("No new tariff ids assigned");
            return false;
        }
        Device device = getDevice(deviceId);
        List<Tarif> availableTarifs = tarifRepository.findByProviderAndEnabled(device.getProvider(), true);
        // Indexing by id lets the requested ids be looked up directly; ids not enabled for this
        // provider are dropped with a warning. For example, requesting [1, 2, 5] when {1, 2, 3}
        // are enabled keeps tariffs 1 and 2.
        Map<Integer, Tarif> availableTarifsHolder = new HashMap<>();
        for (Tarif availableTarif : availableTarifs) {
            availableTarifsHolder.put(availableTarif.getId(), availableTarif);
        }

        List<Tarif> appliedTarifs = new ArrayList<>();
        for (Integer tarifId : tarifIds) {
            if (availableTarifsHolder.containsKey(tarifId)) {
                appliedTarifs.add(availableTarifsHolder.get(tarifId));
            } else {
                logger.warn("Tarif with id {} won't be added because is absent, disabled or not allowed for provider.", tarifId);
            }
        }

        List<DeviceSubscription> deviceSubscriptions = device.getDeviceSubscriptions();
        List<DeviceSubscription> toDeleteList = new ArrayList<>();
        List<DeviceSubscription> toUpdateList = new ArrayList<>();

        for (DeviceSubscription deviceSubscription : deviceSubscriptions) {
            Tarif tarif = deviceSubscription.getTarif();
            // Subscriptions for which checkIsFuture holds are always deleted, whatever was
            // requested.
            if (deviceSubscription.checkIsFuture()) {
                toDeleteList.add(deviceSubscription);
                continue;
            }

            // Continuing the example: an active subscription on tariff 1 is kept and tariff 1
            // leaves the pending list, while one on tariff 3 is closed one second before dateFrom.
            // Subscriptions not active at dateFrom are left alone.
            if (deviceSubscription.checkIsActive(dateFrom)) {
                // If no requested id survived filtering, every subscription active at dateFrom is
                // closed.
                if (!appliedTarifs.contains(tarif)) {
                    //закрываем подписку
                    deviceSubscription.setStop(
                            dateProvider.getDatetimeWithInterval(dateFrom, -1, ChronoUnit.SECONDS)
                    );
                    toUpdateList.add(deviceSubscription);
                } else {
                    appliedTarifs.remove(tarif);
                }
            }
        }

        // Whatever is still pending, tariff 2 in the example, gets a new subscription that starts
        // at dateFrom, and no stop is set.
        if (!appliedTarifs.isEmpty()) {
            //создаем недостающие подписки
            for (Tarif appliedTarif : appliedTarifs) {
                DeviceSubscription deviceSubscription = new DeviceSubscription();
                deviceSubscription.setDevice(device);
                deviceSubscription.setStart(dateFrom);
                deviceSubscription.setTarif(appliedTarif);

                toUpdateList.add(deviceSubscription);
            }
        }

        // Closed and new subscriptions are saved together first; the future ones are then deleted
        // one id at a time.
        deviceSubscriptionRepository.saveAll(toUpdateList);
        toDeleteList.forEach(toDeleteEntry -> deviceSubscriptionRepository.deleteById(toDeleteEntry.getId()));
        logger.debug("New tariffs added.");
        return true;
    }

    @Override
    public StatusInfoDto getAccountStatusInfo(Integer accountId, boolean allowStatusHistory) throws XmlRpcException {
        // Only the account ownership check runs here; StatusInfoDto is built from the whole
        // account.
        Account account = getAccount(accountId);
        return new StatusInfoDto(account);
    }


    @Override
    public boolean setAccountStatus(Integer accountId, Integer newStatusTypeId, Date date) throws XmlRpcException {
        Account account = getAccount(accountId);

        // Only a real change is saved. An enabled account given ACCOUNT_DISABLED_STATUS_ID is
        // disabled and true is returned. A status id that matches the current state, or any other
        // id, returns false without saving, and a null newStatusTypeId throws
        // NullPointerException.
        if (account.isEnabled() && newStatusTypeId.equals(AccountInfoDto.ACCOUNT_DISABLED_STATUS_ID)) {
            account.setEnabled(false);
        } else if (!account.isEnabled() && newStatusTypeId.equals(AccountInfoDto.ACCOUNT_ENABLED_STATUS_ID)) {
            account.setEnabled(true);
        } else {
            return false;
        }

        accountRepository.save(account);
        logger.debug("Status updated for account {}", accountId);
        return true;
    }

    @Override
    public List<TarifHistoryItemDto> getTarifsHistoryForDevice(Integer deviceId) throws XmlRpcException {
        Device device = getDevice(deviceId);
        // Each subscription of the checked device becomes a TarifHistoryItemDto, and the list is
        // sorted in ascending order of set_date_start.
        return device.getDeviceSubscriptions()
            .stream()
            .map(TarifHistoryItemDto::new)
            .sorted((o1, o2) -> o1.set_date_start.compareTo(o2.set_date_start))
            .collect(Collectors.toList());
    }
}
