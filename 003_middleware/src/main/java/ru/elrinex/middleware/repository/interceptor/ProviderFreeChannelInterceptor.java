/*
 * Publishes a tarif cache-update event and a provider device-free-tarif notification when a
 * ProviderFreeChannel is inserted, deleted or changed during flush. Inserts and deletes always
 * publish both through notifyAndUpdateCache. A dirty flush publishes only when hasChanged reports
 * a change, and if deviceType itself changed to or from a DeviceType value, both events are built
 * with that previous device type. The Spring-built instance is stored statically in
 * setInterceptor() for GeneralHibernateInterceptor to fetch.
 */
package ru.elrinex.middleware.repository.interceptor;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.channel.UpdateCacheOnTarifChanged;
import ru.elrinex.middleware.event.provider.NotifyOnProviderDeviceFreeTarifChanged;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.ProviderFreeChannel;

@Component
public class ProviderFreeChannelInterceptor extends BasicModelInterceptor<ProviderFreeChannel> {

	private static final Logger logger = LogManager.getLogger();
	private static ProviderFreeChannelInterceptor interceptor;

	private ApplicationEventPublisher eventPublisher;

	/**
	 * Adds "tarif" and "deviceType" to the inherited eventProperties collection. The autowired
	 * constructor calls this(), so Spring-built instances get them too.
	 */
	public ProviderFreeChannelInterceptor() {
		super();

		eventProperties.add("tarif");
		eventProperties.add("deviceType");
	}

	@Autowired
	public ProviderFreeChannelInterceptor(ApplicationEventPublisher eventPublisher) {
		this();

		this.eventPublisher = eventPublisher;
	}

	@PostConstruct
	@Override
	public void setInterceptor() {
		interceptor = this;
	}

	static ProviderFreeChannelInterceptor getInterceptor() {
		return interceptor;
	}

	@Override
	public void onInsert(ProviderFreeChannel entity) {
		super.onInsert(entity);
		notifyAndUpdateCache(entity);
	}

	@Override
	public void onFlushDirty(ProviderFreeChannel entity, Object[] currentState, Object[] previousState,
			String[] propertyNames) {
		super.onFlushDirty(entity, currentState, previousState, propertyNames);

		if (hasChanged(entity, currentState, previousState, propertyNames)) {
			NotifyOnProviderDeviceFreeTarifChanged providerDeviceFreeTarifChangedEvent = new NotifyOnProviderDeviceFreeTarifChanged(
					entity);
			UpdateCacheOnTarifChanged tarifChangedEvent = new UpdateCacheOnTarifChanged(entity);

			String deviceTypePropertyName = "deviceType";
			// The previous value is read from previousState by property name. Example: if
			// deviceType moved from type A to type B, the notification carries A and the cache
			// event carries A's id. A null previous value keeps the entity-only events built
			// above.
			if (hasChanged(entity, currentState, previousState, propertyNames, deviceTypePropertyName)) {
				Object previousDeviceTypeValue = getPropertyValue(deviceTypePropertyName, previousState, propertyNames,
						entity.getClass());
				if (previousDeviceTypeValue != null && previousDeviceTypeValue instanceof DeviceType) {
					DeviceType previousDeviceType = (DeviceType) previousDeviceTypeValue;

					providerDeviceFreeTarifChangedEvent = new NotifyOnProviderDeviceFreeTarifChanged(entity,
							previousDeviceType);
					tarifChangedEvent = new UpdateCacheOnTarifChanged(entity, previousDeviceType.getId());
				}
			}

			// Here the notification is published before the cache event, the reverse of the order
			// in notifyAndUpdateCache.
			eventPublisher.publishEvent(providerDeviceFreeTarifChangedEvent);
			eventPublisher.publishEvent(tarifChangedEvent);
		}
	}

	@Override
	public void onDelete(ProviderFreeChannel entity) {
		super.onDelete(entity);
		notifyAndUpdateCache(entity);
	}

	@Override
	void notifyAndUpdateCache(ProviderFreeChannel entity) {
		eventPublisher.publishEvent(new UpdateCacheOnTarifChanged(entity));
		eventPublisher.publishEvent(new NotifyOnProviderDeviceFreeTarifChanged(entity));
	}

}
