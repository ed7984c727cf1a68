/*
 * Account-level XML-RPC service. Each public method first resolves the calling device and
 * authenticates the account through its legacy auth key. authenticateAsAccount puts an account
 * token into the security context, which replaces any device token that was there before. The
 * methods then bind a device to the account, unbind it, change the PIN, or return the account
 * info. State is changed through the repositories or DeviceManagementService.
 */
package ru.elrinex.middleware.api.xmlrpc.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xmlrpc.XmlRpcException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.api.xmlrpc.dto.AccountInfoDtoWithDevices;
import ru.elrinex.middleware.api.xmlrpc.exception.XmlRpcAccountAuthKeyException;
import ru.elrinex.middleware.api.xmlrpc.exception.XmlRpcDeviceBelongsToOtherAccountException;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Role;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.security.DeviceAuthenticationService;
import ru.elrinex.middleware.security.token.AccountAuthenticationToken;
import ru.elrinex.middleware.security.token.RemoteDeviceAuthenticationToken;
import ru.elrinex.middleware.services.device.DeviceManagementService;
import ru.elrinex.middleware.services.device.RemoteDevice;
import ru.elrinex.middleware.services.device.RemoteDeviceService;
import ru.elrinex.support.utils.TvipUtils;

@Service
public class AccountXmlRpcServiceImpl extends AbstractXmlRpcService implements AccountXmlRpcService {

    private static final Logger logger = LogManager.getLogger();

    private final AccountRepository accountRepository;

    @Autowired
    public AccountXmlRpcServiceImpl(ConfigurationService configurationService, DeviceAuthenticationService deviceAuthenticationService, RemoteDeviceService remoteDeviceService, DeviceRepository deviceRepository, DeviceManagementService deviceManagementService, AccountRepository accountRepository) {
        super(configurationService, deviceAuthenticationService, remoteDeviceService, deviceRepository, deviceManagementService);
        this.accountRepository = accountRepository;
    }


    /**
     * Collects candidate accounts by key. A single match wins outright. With several matches, the
     * one owning a device whose unique ID equals the unique ID in the current device token is
     * chosen. Any other case throws XmlRpcAccountAuthKeyException.
     */
    private AccountAuthenticationToken authenticateAsAccount(String accountAuthKey) throws XmlRpcException {

        List<Account> accounts = new ArrayList<>();
        // The login-based lookup is always done; the local-ID lookup is added only when
        // authentication in another provider is allowed.
        List<Account> suitableAccounts = accountRepository.findByLegacyAuthKeyAndLogin(accountAuthKey);
        if (suitableAccounts != null && !suitableAccounts.isEmpty()) {
            accounts.addAll(suitableAccounts);
        }

        if (configurationService.getAllowAuthenticationInOtherProvider()) {
            List<Account> extraSuitableAccounts = accountRepository.findByLegacyAuthKeyAndLocalId(accountAuthKey);
            if (extraSuitableAccounts != null && !extraSuitableAccounts.isEmpty()) {
                accounts.addAll(extraSuitableAccounts);
            }
        }

        Account currentAccount = null;
        if (accounts.isEmpty()) {
           // No account found with this credentials
           throw new XmlRpcAccountAuthKeyException("Account not found");
        } else if (accounts.size() == 1) {
            currentAccount = accounts.get(0);
        } else {
            // Multiple accounts found, should check that authentication credentials belong to device
            Authentication remoteDeviceToken = SecurityContextHolder.getContext().getAuthentication();
            String uniqueId = null;
            if (remoteDeviceToken == null) {
                logger.error("No authentication information available - authentication token is null.");
            } else if (remoteDeviceToken instanceof RemoteDeviceAuthenticationToken) {

                RemoteDevice remoteDevice = (RemoteDevice) remoteDeviceToken.getPrincipal();
                uniqueId = remoteDevice.getUniqueId();
            }

            if (uniqueId == null) {
                logger.error("No unique id was got from device request authorization.");
                throw new XmlRpcAccountAuthKeyException("Unable to find account with presented credentials.");
            } else {
                // Maps each device unique ID to its account. If two candidates share a device
                // unique ID, the account iterated last overwrites the earlier one.
                Map<String, Account> accountsHolder = new HashMap<>();
                for (Account account : accounts) {
                    for (Device device : account.getDevices()) {
                        accountsHolder.put(device.getUniqueId(), account);
                    }
                }

                if (!accountsHolder.containsKey(uniqueId)) {
                    logger.warn("Found {} for presented account credentials", accounts.size());
                    throw new XmlRpcAccountAuthKeyException("Unable to find account with presented credentials.");
                } else {
                    currentAccount = accountsHolder.get(uniqueId);
                }
            }
        }

        // Replaces the device token in the context. Code that runs after this call in the same
        // request sees the account, not the device.
        AccountAuthenticationToken token = new AccountAuthenticationToken(currentAccount, AuthorityUtils.createAuthorityList(Role.ROLE_ACCOUNT_AUTHORIZED.name()));
        token.setAuthenticated(true);
        SecurityContextHolder.getContext().setAuthentication(token);

        return token;
    }


    @Override
    public AccountInfoDtoWithDevices getInfo(String accountAuthKey) throws XmlRpcException {
        Account account = authenticateAsAccount(accountAuthKey).getPrincipal();
        return new AccountInfoDtoWithDevices(account);
    }

    @Override
    public String getDeviceAuthKey(String accountAuthKey, String deviceType, String deviceUniqueId) throws XmlRpcException {

        // Resolves the device before authenticating the account, because authenticateAsAccount
        // replaces the device token that getCurrentDevice may rely on.
        Device device = getDeviceAnonymousAllowed();
        Account account = authenticateAsAccount(accountAuthKey).getPrincipal();

        // A device with no account, or one already on this account, binds freely. A device on
        // another account moves only when rebinding from another account is allowed.
        if (device.getAccount() != null && !account.equals(device.getAccount())) {
            if (!configurationService.getAllowRebindingDeviceFromOtherAccount()) {
                throw  new XmlRpcDeviceBelongsToOtherAccountException("Device " + device.getId() + " is already binded to account " + account.getId() + ". Rebinding is disabled");
            }
        }

        // The new key is generated after the account is assigned and is stored on the device in
        // the same save. The device's previous key is replaced.
        device.setAccount(account);
        String deviceAuthKey = remoteDeviceService.generateDeviceAuthKey(device);

        device.setAuthkey(deviceAuthKey);

        deviceRepository.save(device);

        return deviceAuthKey;
    }

    @Override
    public boolean removeDevice(String accountAuthKey, Integer deviceId) throws XmlRpcException {
        // Called only to reject a disabled account and to run while the device token is still in
        // place; the returned device is not used.
        getDeviceAnonymousAllowed();
        Account account = authenticateAsAccount(accountAuthKey).getPrincipal();

        Device device = null;
        // Only devices of the authenticated account are searched, so an ID that belongs to another
        // account is reported as not bound.
        for (Device accountDevice : account.getDevices()) {
            if (accountDevice.getId().equals(deviceId)) {
                device = accountDevice;
                break;
            }
        }

        if (device == null) {
            throw new XmlRpcDeviceBelongsToOtherAccountException("Device " + deviceId +  " is not binded to account " + account.getId());
        }

        // Clears the device's credentials through the management service instead of deleting the
        // device.
        deviceManagementService.cleanDeviceCredentials(device);
        return true;
    }

    @Override
    public boolean changePin(String accountAuthKey, String newPin) throws XmlRpcException {
        getDeviceAnonymousAllowed();
        Account account = authenticateAsAccount(accountAuthKey).getPrincipal();
        // Only the MD5 digest of the new PIN is stored.
        account.setPinMd5(TvipUtils.md5(newPin));
        accountRepository.save(account);
        return true;
    }
}
