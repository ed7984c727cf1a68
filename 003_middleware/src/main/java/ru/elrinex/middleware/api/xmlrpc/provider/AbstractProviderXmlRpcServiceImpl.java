/*
 * Shared ownership checks for the provider XML-RPC services. Each lookup resolves the provider of
 * the current login, loads an account or device through the repositories, and rejects it with a
 * numbered XmlRpcException unless it belongs to that provider. getDevice builds on getAccount,
 * which builds on getProvider, so any account or device returned has already passed the provider
 * check.
 */
package ru.elrinex.middleware.api.xmlrpc.provider;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xmlrpc.XmlRpcException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.BadCredentialsException;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.security.ProviderAuthenticationResolver;

public abstract class AbstractProviderXmlRpcServiceImpl {
    private static final Logger logger = LogManager.getLogger();
    protected final DeviceRepository deviceRepository;
    protected final AccountRepository accountRepository;

    @Autowired
    public AbstractProviderXmlRpcServiceImpl(AccountRepository accountRepository, DeviceRepository deviceRepository) {
        this.accountRepository = accountRepository;
        this.deviceRepository = deviceRepository;
    }

    /**
     * When ProviderAuthenticationResolver yields no provider, this throws Spring's
     * BadCredentialsException rather than an XmlRpcException, so that case falls outside the
     * numbered fault codes.
     */
    protected Provider getProvider() throws XmlRpcException {
        Provider provider = ProviderAuthenticationResolver.getProvider(true);
        if (provider == null) {
            logger.error("Provider has not been specified for given admin.");
            throw new BadCredentialsException("This admin has no provider specified.");
        }
        return provider;
    }

    /**
     * The provider is resolved before the lookup, so a missing provider fails first. After that,
     * 1001 means the id is unknown and 1002 means the account's provider is not equal to the
     * caller's.
     */
    protected Account getAccount(Integer accountId) throws XmlRpcException {
        Provider provider = getProvider();
        Optional<Account> account = accountRepository.findById(accountId);
        if (!account.isPresent()) {
            throw new XmlRpcException(1001, "Абонент с таким ID не найден");
        }
        if (!account.get().getProvider().equals(provider)) {
            throw new XmlRpcException(1002, "Учетная запись принадлежит другому оператору");
        }
        return account.get();
    }

    /**
     * Checks run in this order: 801 for an unknown id, then getAccount on the owning account (1001
     * or 1002), then 1004 if that account's provider differs from the device's own provider.
     */
    protected Device getDevice(Integer deviceId) throws XmlRpcException {
        Optional<Device> device = deviceRepository.findById(deviceId);
        if (!device.isPresent()) {
            throw new XmlRpcException(801, "Устройство с таким ID не найдено");
        }
        Account account = getAccount(device.get().getAccount().getId());
        if (!account.getProvider().equals(device.get().getProvider())) {
            throw new XmlRpcException(1004, "Устройство принадлежит другому оператору");
        }
        return device.get();
    }
}
