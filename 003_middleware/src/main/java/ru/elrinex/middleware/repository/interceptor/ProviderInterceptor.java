/*
 * Turns persistence callbacks for Provider entities into Spring application events, always after
 * the inherited handler has run. Every insert, dirty flush and delete publishes ProviderChanged.
 * An insert with a free channels tariff, or a flush where that tariff changed, also publishes the
 * tariff cache and free channel notification pair. A changed device count limit publishes
 * AllowedRpsSettingsChanged.
 */
package ru.elrinex.middleware.repository.interceptor;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.allowedRps.AllowedRpsSettingsChanged;
import ru.elrinex.middleware.event.channel.UpdateCacheOnTarifChanged;
import ru.elrinex.middleware.event.provider.NotifyOnProviderFreeChannelChanged;
import ru.elrinex.middleware.event.provider.ProviderChanged;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Tarif;

/**
 * Notifies interested objects about changes of a provider.
 * 
 * @see BasicModelInterceptor
 */
@Component
public class ProviderInterceptor extends BasicModelInterceptor<Provider> {

	private static final Logger logger = LogManager.getLogger();

	/**
	 * Holds the bean registered by setInterceptor; stays null until that PostConstruct step has
	 * run, so getInterceptor returns null before then.
	 */
	private static ProviderInterceptor interceptor;

	/**
	 * Event publisher which handles notifications.
	 */
	private ApplicationEventPublisher eventPublisher;

	/**
	 * Leaves the publisher null, so any callback on such an instance would throw
	 * NullPointerException at publishEvent; callbacks rely on the autowired constructor.
	 */
	public ProviderInterceptor() {
	}

	@Autowired
	public ProviderInterceptor(ApplicationEventPublisher eventPublisher) {
		this();
		this.eventPublisher = eventPublisher;
	}

	@PostConstruct
	@Override
	public void setInterceptor() {
		interceptor = this;
	}

	static ProviderInterceptor getInterceptor() {
		return interceptor;
	}

	@Override
	public void onInsert(Provider entity) {
		super.onInsert(entity);
		eventPublisher.publishEvent(new ProviderChanged(entity));

		final Tarif freeChannelsTariff = entity.getFreeChannelsTarif();
		if (freeChannelsTariff != null) {
			logger.debug("{} added to new {}.", freeChannelsTariff, entity);
			notifyAndUpdateCache(entity);
		}
	}

	@Override
	public void onFlushDirty(Provider entity,
	                         Object[] currentState,
	                         Object[] previousState,
	                         String[] propertyNames) {
		super.onFlushDirty(entity, currentState, previousState, propertyNames);
		eventPublisher.publishEvent(new ProviderChanged(entity));

		// The two checks are independent, so one flush that changes both the tariff and the limit
		// publishes four events: ProviderChanged, the pair from notifyAndUpdateCache and
		// AllowedRpsSettingsChanged.
		if (hasChanged(entity, currentState, previousState, propertyNames, "freeChannelsTarif")) {
			logger.debug("Free channels tariff has been changed for {}.", entity);
			notifyAndUpdateCache(entity);
		}
		if (hasChanged(entity, currentState, previousState, propertyNames, "deviceCountPerAccountLimit")) {
			logger.debug("Device count per account limit has been changed for {}.", entity);
			eventPublisher.publishEvent(new AllowedRpsSettingsChanged(entity));
		}
	}

	@Override
	public void onDelete(Provider entity) {
		super.onDelete(entity);
		// Deletion publishes only ProviderChanged; no tariff cache or free channel event is sent,
		// even when the deleted provider had a free channels tariff.
		eventPublisher.publishEvent(new ProviderChanged(entity));
	}

	@Override
	void notifyAndUpdateCache(Provider entity) {
		eventPublisher.publishEvent(new UpdateCacheOnTarifChanged(entity));
		eventPublisher.publishEvent(new NotifyOnProviderFreeChannelChanged(entity));
	}

}
