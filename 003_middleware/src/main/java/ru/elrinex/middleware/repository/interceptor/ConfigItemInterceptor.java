/*
 * Guards ConfigItem rows against disallowed changes and announces the allowed ones as Spring
 * events. Each insert, and each update that counts as changed, maps the item's name to a
 * ConfigEnum constant. It rejects the change with a RuntimeException when that constant is not
 * persisted. Deletes are always rejected. Accepted inserts and updates publish ConfigItemChanged.
 * Updates also publish NotifyOnline and, for two constants, AllowedRpsSettingsChanged.
 */
package ru.elrinex.middleware.repository.interceptor;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.configuration.ConfigEnum;
import ru.elrinex.middleware.event.ConfigItemChanged;
import ru.elrinex.middleware.event.allowedRps.AllowedRpsSettingsChanged;
import ru.elrinex.middleware.event.device.NotifyOnline;
import ru.elrinex.middleware.model.ConfigItem;

@Component
public class ConfigItemInterceptor extends BasicModelInterceptor<ConfigItem> {
    private static final Logger logger = LogManager.getLogger();

    private static ConfigItemInterceptor interceptor;
    private ApplicationEventPublisher eventPublisher;

    /**
     * Registers name and value in the inherited eventProperties collection. The autowired
     * constructor chains here, so the Spring-built instance carries them too.
     */
    public ConfigItemInterceptor() {
        eventProperties.add("name");
        eventProperties.add("value");
    }

    @Autowired
    public ConfigItemInterceptor(ApplicationEventPublisher eventPublisher) {
        this();
        this.eventPublisher = eventPublisher;
    }

    @Override
    @PostConstruct
    public void setInterceptor() {
        interceptor = this;
    }

    static ConfigItemInterceptor getInterceptor() {
        return interceptor;
    }

    @Override
    public void onInsert(ConfigItem entity) {
        super.onInsert(entity);

        // The name is upper-cased before lookup, so lower-case names map to their constants. A
        // name with no matching constant makes valueOf throw IllegalArgumentException, and the
        // insert fails.
        ConfigEnum configEnum = ConfigEnum.valueOf(entity.getName().toUpperCase());
        if (!configEnum.isPersisted()) {
            throw new RuntimeException("Config item may not be created.");
        }

        eventPublisher.publishEvent(new ConfigItemChanged(entity));
    }

    @Override
    public void onFlushDirty(ConfigItem entity,
                             Object[] currentState,
                             Object[] previousState,
                             String[] propertyNames) {

        super.onFlushDirty(entity, currentState, previousState, propertyNames);

        // Uses the hasChanged overload that takes no property name. Which properties count is
        // therefore decided by the inherited implementation, not by this method.
        if (hasChanged(entity, currentState, previousState, propertyNames)) {
            ConfigEnum configEnum = ConfigEnum.valueOf(entity.getName().toUpperCase());
            if (!configEnum.isPersisted()) {
                throw new RuntimeException("Config item may not be updated.");
            }

            logger.debug("{} was changed substantially.", entity);
            eventPublisher.publishEvent(new NotifyOnline(entity));

            // Of all the constants, only these two also publish AllowedRpsSettingsChanged.
            // ConfigItemChanged is still published last for every accepted update.
            if (configEnum == ConfigEnum.DEFAULT_DEVICE_COUNT_PER_ACCOUNT_LIMIT ||
                    configEnum == ConfigEnum.MAX_RPS_ON_M3U_PER_DEVICE) {
                eventPublisher.publishEvent(new AllowedRpsSettingsChanged(entity));
            }
            eventPublisher.publishEvent(new ConfigItemChanged(entity));
        }
    }

    /**
     * Does not call super.onDelete. Every delete is rejected before any base handling runs.
     */
    @Override
    public void onDelete(ConfigItem entity) {
        throw new RuntimeException("Config item may not be deleted.");
    }
}
