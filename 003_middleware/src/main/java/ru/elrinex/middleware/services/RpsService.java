/*
 * Throttles requests per key to an allowed rate per second. isRequestAllowed hashes the key with
 * MD5, takes a permit from that digest's semaphore and counts the request against the current
 * second of the day. The semaphore caps how many checks for one key run together, and a check that
 * finds no free permit is refused. Settings-change events replace the semaphores of accounts
 * already seen, so a new rate takes effect.
 */
package ru.elrinex.middleware.services;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.event.TransactionalEventListener;

import ru.elrinex.middleware.event.allowedRps.AllowedRpsSettingsChanged;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.ConfigItem;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.util.DateProvider;
import ru.elrinex.middleware.util.RpsRecord;
import ru.elrinex.middleware.util.RpsUtils;

@Service
public class RpsService {

    private static final Logger logger = LogManager.getLogger();

    private final DateProvider dateProvider;
    private final AccountRepository accountRepository;
    private final RpsUtils rpsUtils;

    private final Map<String, RpsRecord> rpsRecordsIndex = new HashMap<>();
    private final Map<String, Semaphore> semaphoreIndex = new ConcurrentHashMap<>();

    @Autowired
    public RpsService(DateProvider dateProvider, AccountRepository accountRepository, RpsUtils rpsUtils) {
        this.dateProvider = dateProvider;
        this.accountRepository = accountRepository;
        this.rpsUtils = rpsUtils;
    }

    public boolean isRequestAllowed(int allowedRps, String key) {
        String hash = DigestUtils.md5Hex(key);
        // allowedRps matters only when the semaphore is first created; later calls reuse it
        // whatever rate they pass, until updateSemaphore replaces it.
        Semaphore semaphore = semaphoreIndex.computeIfAbsent(hash, (s) -> new Semaphore(allowedRps));

        if (semaphore.tryAcquire()) {
            // With no concurrent check, availablePermits here is allowedRps minus one, so the
            // bound is allowedRps. Example: allowedRps 3 lets the first three requests in one
            // second through and refuses the fourth; each extra concurrent check lowers the bound
            // by one.
            boolean result = (increment(hash) <= semaphore.availablePermits() + 1);
            semaphore.release();
            return result;
        } else {
            return false;
        }
    }

    /**
     * Counts requests within one second of the day; a request in any second other than the stored
     * one starts a new count at 1.
     */
    public synchronized long increment(String hash) {
        int currentSecondInDay = dateProvider.getSecondsForToday();
        RpsRecord existingRpsRecord = rpsRecordsIndex.get(hash);
        if (existingRpsRecord != null && currentSecondInDay == existingRpsRecord.getSecond()) {
            long qty = existingRpsRecord.getRequestsQty();
            existingRpsRecord.setRequestsQty(++qty);
            return existingRpsRecord.getRequestsQty();
        } else {
            rpsRecordsIndex.put(hash, new RpsRecord(currentSecondInDay, 1L));
            return 1;
        }
    }

    @TransactionalEventListener(AllowedRpsSettingsChanged.class)
    @Async
    public void handleUpdateAllowedRpsOnProvider(AllowedRpsSettingsChanged event) {
        Object source = event.getSource();

        if (source instanceof Provider) {
            Provider provider = (Provider) source;
            List<Account> accounts = accountRepository.findByProvider(provider);
            for (Account account : accounts) {
                updateSemaphore(account);
            }
        } else if (source instanceof Account) {
            Account account = (Account) source;
            updateSemaphore(account);
        } else if (source instanceof ConfigItem) {
            List<Account> accounts = accountRepository.findAllByEnabledIsTrue();
            for (Account account : accounts) {
                updateSemaphore(account);
            }
        }
    }

    /**
     * Hashes the account's request key the same way isRequestAllowed does and replaces the
     * semaphore only for keys already seen; other keys get theirs on their first request.
     */
    public void updateSemaphore(Account account) {
        String accountKey = account.createRequestUniqueKey();
        String hash = DigestUtils.md5Hex(accountKey);

        if (semaphoreIndex.containsKey(hash)) {
            updateSemaphore(hash, rpsUtils.getAllowedRPS(account));
        }
    }

    public void updateSemaphore(String hash, int allowedRps) {
        semaphoreIndex.put(hash, new Semaphore(allowedRps));
    }
}
