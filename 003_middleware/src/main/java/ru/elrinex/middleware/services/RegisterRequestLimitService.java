/*
 * Limits registration attempts per request key within a window of DELAY seconds. Keys are stored
 * as MD5 hex digests, and a one-permit semaphore per digest lets only one check run at a time; a
 * concurrent check for the same key is refused rather than made to wait. increment counts the
 * attempts, and reaching the limit restarts the window; getTimeLeft reports the seconds left in
 * it.
 */
package ru.elrinex.middleware.services;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.util.DateProvider;

//Проверяем блокировку авторизации по ключу запроса
@Service
public class RegisterRequestLimitService {

    private static final Logger logger = LogManager.getLogger();
    private final DateProvider dateProvider;

    /**
     * A per-key counter plus the second its current window started: the creation time at first,
     * then the moment the count reached the limit.
     */
    class RegisterRequestInfo {

        int attemptsNumber;
        Long timeOfSettingLimit = null;

        public RegisterRequestInfo(long timeOfSettingLimit, int attemptsNumber) {
            this.attemptsNumber = attemptsNumber;
            this.timeOfSettingLimit = timeOfSettingLimit;
        }
    }
    //время в секундах, которое не можем пропускать запросы после блокировки

    private final long DELAY = 120;
    //количество запросов, которое мы пропускаем.

    private final int MAX_NUMBER_OF_ATTEMPTS = 5;

    private final Map<String, RegisterRequestInfo> recordsIndex = new HashMap<>();
    private final Map<String, Semaphore> semaphoreIndex = new ConcurrentHashMap<>();

    @Autowired
    public RegisterRequestLimitService(DateProvider dateProvider) {
        this.dateProvider = dateProvider;
    }

    /**
     * Example: attempts at seconds 0, 10, 20, 30 and 40 return 1 to 5 and pass; an attempt at
     * second 50 returns 6 and is refused, and refusals continue until second 160.
     */
    public boolean isRequestAllowed(String key) {
        String hash = DigestUtils.md5Hex(key);
        Semaphore semaphore = semaphoreIndex.computeIfAbsent(hash, (s) -> new Semaphore(1));

        if (semaphore.tryAcquire()) {
            boolean result = (increment(hash) <= MAX_NUMBER_OF_ATTEMPTS);
            semaphore.release();
            return result;
        } else {
            return false;
        }
    }

    /**
     * Gives DELAY minus the seconds since the window started, floored at 0; with the limit set at
     * second 40 and the current second 100 it returns 60.
     */
    public long getTimeLeft(String key) {
        String hash = DigestUtils.md5Hex(key);
        RegisterRequestInfo existingRecord = recordsIndex.get(hash);
        long currentSecond = dateProvider.getNowSeconds();
        if (existingRecord.timeOfSettingLimit != null) {
            long timeLeft = DELAY - (currentSecond - existingRecord.timeOfSettingLimit);
            if (timeLeft > 0){
                return timeLeft;
            }
        }
        return 0;
    }

    /**
     * A new record starting at 1 is made when none exists or its window is at least DELAY seconds
     * old; otherwise the count grows. Only the exact step to the maximum restamps the window, so
     * later refused attempts do not extend it.
     */
    public synchronized long increment(String hash) {
        long currentSecond = dateProvider.getNowSeconds();
        RegisterRequestInfo existingRecord = recordsIndex.get(hash);
        if (existingRecord != null && (existingRecord.timeOfSettingLimit == null || (currentSecond - existingRecord.timeOfSettingLimit) < DELAY)) {

            ++existingRecord.attemptsNumber;
            if (existingRecord.attemptsNumber == MAX_NUMBER_OF_ATTEMPTS) {
                existingRecord.timeOfSettingLimit = currentSecond;
            }
            return existingRecord.attemptsNumber;
        } else {
            recordsIndex.put(hash, new RegisterRequestInfo(currentSecond, 1));
            return 1;
        }
    }
}
