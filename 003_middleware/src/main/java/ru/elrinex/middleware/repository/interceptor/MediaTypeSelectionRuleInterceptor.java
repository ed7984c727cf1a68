/*
 * Publishes an UpdateCacheOnMediaTypeSelectionRuleChanged event carrying the entity after every
 * insert, dirty flush and delete of a MediaTypeSelectionRule, always after the base handler runs.
 * Spring builds the component through the publisher-taking constructor, then calls
 * setInterceptor(), which stores it in a static field. GeneralHibernateInterceptor reads that
 * field through getInterceptor().
 */
package ru.elrinex.middleware.repository.interceptor;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.UpdateCacheOnMediaTypeSelectionRuleChanged;
import ru.elrinex.middleware.model.media.MediaTypeSelectionRule;

@Component
public class MediaTypeSelectionRuleInterceptor extends BasicModelInterceptor<MediaTypeSelectionRule> {

	private static final Logger logger = LogManager.getLogger();
	/**
	 * Set only by setInterceptor(). It is null until Spring has post-constructed the bean, and a
	 * later post-constructed instance would replace it.
	 */
	private static MediaTypeSelectionRuleInterceptor interceptor;

	private ApplicationEventPublisher eventPublisher;

	public MediaTypeSelectionRuleInterceptor() {
	}

	@Autowired
	public MediaTypeSelectionRuleInterceptor(ApplicationEventPublisher eventPublisher) {
		this();

		this.eventPublisher = eventPublisher;
	}

	@PostConstruct
	@Override
	public void setInterceptor() {
		interceptor = this;
	}

	static MediaTypeSelectionRuleInterceptor getInterceptor() {
		return interceptor;
	}

	/**
	 * Insert, update and delete all use the same event type, so listeners cannot tell the
	 * operation from the event class.
	 */
	@Override
	public void onInsert(MediaTypeSelectionRule entity) {
		super.onInsert(entity);
		eventPublisher.publishEvent(new UpdateCacheOnMediaTypeSelectionRuleChanged(entity));
	}

	@Override
	public void onFlushDirty(MediaTypeSelectionRule entity, Object[] currentState, Object[] previousState,
			String[] propertyNames) {
		super.onFlushDirty(entity, currentState, previousState, propertyNames);
		eventPublisher.publishEvent(new UpdateCacheOnMediaTypeSelectionRuleChanged(entity));
	}

	@Override
	public void onDelete(MediaTypeSelectionRule entity) {
		super.onDelete(entity);
		eventPublisher.publishEvent(new UpdateCacheOnMediaTypeSelectionRuleChanged(entity));
	}

}
