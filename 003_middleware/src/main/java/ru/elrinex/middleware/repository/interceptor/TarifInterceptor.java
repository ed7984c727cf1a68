/*
 * Publishes cache refresh events for Tarif entities from persistence callbacks, always after the
 * inherited handler. Insert, dirty flush and delete each publish UpdateCacheOnTarifChanged. An
 * insert with at least one channel tag, or a flush where the channelTags property changed, also
 * publishes UpdateCacheOnChannelTagChanged for the same tariff.
 */
package ru.elrinex.middleware.repository.interceptor;

import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.channel.UpdateCacheOnChannelTagChanged;
import ru.elrinex.middleware.event.channel.UpdateCacheOnTarifChanged;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.Tarif;

/**
 * Notifies interested objects about changes of a tarif.
 * 
 * @see BasicModelInterceptor
 */
@Component
public class TarifInterceptor extends BasicModelInterceptor<Tarif> {

	private static final Logger logger = LogManager.getLogger();

	/**
	 * Set to the managed bean in setInterceptor; null until that PostConstruct step has run.
	 */
	private static TarifInterceptor interceptor;

	/**
	 * Event publisher which handles notifications.
	 */
	private ApplicationEventPublisher eventPublisher;

	public TarifInterceptor() {
	}

	@Autowired
	public TarifInterceptor(ApplicationEventPublisher eventPublisher) {
		this();
		this.eventPublisher = eventPublisher;
	}

	@PostConstruct
	@Override
	public void setInterceptor() {
		interceptor = this;
	}

	static TarifInterceptor getInterceptor() {
		return interceptor;
	}

	@Override
	public void onInsert(Tarif entity) {
		super.onInsert(entity);
		eventPublisher.publishEvent(new UpdateCacheOnTarifChanged(entity));

		// getChannelTags must return a list, never null, because isEmpty is called on it directly;
		// an empty list skips the channel tag event.
		final List<ChannelTag> channelTags = entity.getChannelTags();
		if (!channelTags.isEmpty()) {
			logger.debug("{} added to new {}.", channelTags, entity);
			eventPublisher.publishEvent(new UpdateCacheOnChannelTagChanged(entity));
		}
	}

	@Override
	public void onFlushDirty(Tarif entity,
	                         Object[] currentState,
	                         Object[] previousState,
	                         String[] propertyNames) {
		super.onFlushDirty(entity, currentState, previousState, propertyNames);
		eventPublisher.publishEvent(new UpdateCacheOnTarifChanged(entity));

		if (hasChanged(entity, currentState, previousState, propertyNames, "channelTags")) {
			logger.debug("Channel tags have been changed for {}.", entity);
			eventPublisher.publishEvent(new UpdateCacheOnChannelTagChanged(entity));
		}
	}

	@Override
	public void onDelete(Tarif entity) {
		super.onDelete(entity);
		// Delete sends only the tariff event; no channel tag event follows, even for a tariff that
		// still had tags.
		eventPublisher.publishEvent(new UpdateCacheOnTarifChanged(entity));
	}

}
