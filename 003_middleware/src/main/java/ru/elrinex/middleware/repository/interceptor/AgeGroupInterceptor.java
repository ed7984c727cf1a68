/*
 * Publishes an age-group cache refresh on every insert, dirty flush and delete of an AgeGroup,
 * without checking which property changed. The Spring-built instance registers itself in a static
 * field after construction.
 */
package ru.elrinex.middleware.repository.interceptor;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.UpdateCacheOnAgeGroupChanged;
import ru.elrinex.middleware.model.AgeGroup;

/**
 * Defines which properties of {@link AgeGroup} model will raise
 * {@link ru.elrinex.middleware.event event}.
 *
 * The instance registered in {@code setInterceptor()} is reached through
 * {@code getInterceptor()}.
 */
@Component
public class AgeGroupInterceptor extends BasicModelInterceptor<AgeGroup> {
	private static final Logger logger = LogManager.getLogger();

	private static AgeGroupInterceptor interceptor;

	private ApplicationEventPublisher eventPublisher;

	public AgeGroupInterceptor() {}

	@Autowired
	public AgeGroupInterceptor(ApplicationEventPublisher eventPublisher){
		// The empty constructor adds no tracked properties, so the list used by the no-argument
		// hasChanged stays empty.
		this();
		this.eventPublisher = eventPublisher;
	}

	@PostConstruct
	public void setInterceptor() {
		interceptor = this;
	}

	/**
	 * Package-private. Returns null until setInterceptor has run.
	 */
	static AgeGroupInterceptor getInterceptor() {
		return interceptor;
	}

	public void onInsert (AgeGroup entity) {
        super.onInsert(entity);
		eventPublisher.publishEvent(new UpdateCacheOnAgeGroupChanged(entity));
	}

	public void onFlushDirty (AgeGroup entity, Object[] currentState, Object[] previousState, String[] propertyNames) {
        super.onFlushDirty(entity, currentState, previousState, propertyNames);
        // No property comparison is made, so any dirty flush refreshes the cache, even one that
        // touches only an unrelated field.
        eventPublisher.publishEvent(new UpdateCacheOnAgeGroupChanged (entity));
	}

	public void onDelete (AgeGroup entity) {
        super.onDelete(entity);
        // Delete uses the same event type as insert and update.
        eventPublisher.publishEvent(new UpdateCacheOnAgeGroupChanged (entity));
	}
}
