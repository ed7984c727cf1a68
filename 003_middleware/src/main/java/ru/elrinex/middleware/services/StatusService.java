package ru.elrinex.middleware.services;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Runtime status of the server's optional parts. Redis is off unless tms.redis.enabled says
 * otherwise; while off, EntityInMemoryCacheStorage keeps its lists locally.
 */
@Service
public class StatusService {

    @Value("${tms.redis.enabled:false}")
    private boolean redisEnabled;

    public boolean isRedisEnabled() {
        return redisEnabled;
    }
}
