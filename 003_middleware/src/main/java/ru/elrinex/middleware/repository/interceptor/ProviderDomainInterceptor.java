/*
 * Publishes a ProviderDomainChanged event with the entity after each insert, dirty flush and
 * delete of a ProviderDomain, always after the base handler call. The Spring-built instance stores
 * itself in a static field in its @PostConstruct method. GeneralHibernateInterceptor fetches it
 * from there through the package-private getInterceptor().
 */
package ru.elrinex.middleware.repository.interceptor;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.provider.ProviderDomainChanged;
import ru.elrinex.middleware.model.ProviderDomain;

@Component
public class ProviderDomainInterceptor extends BasicModelInterceptor<ProviderDomain> {

	private static final Logger logger = LogManager.getLogger();
	private static ProviderDomainInterceptor interceptor;

	private ApplicationEventPublisher eventPublisher;

	public ProviderDomainInterceptor() {
	}

	/**
	 * Spring injects the publisher here. this() runs the no-argument constructor first.
	 */
	@Autowired
	public ProviderDomainInterceptor(ApplicationEventPublisher eventPublisher) {
		this();

		this.eventPublisher = eventPublisher;
	}

	@PostConstruct
	@Override
	public void setInterceptor() {
		interceptor = this;
	}

	static ProviderDomainInterceptor getInterceptor() {
		return interceptor;
	}

	@Override
	public void onInsert(ProviderDomain entity) {
		super.onInsert(entity);
		eventPublisher.publishEvent(new ProviderDomainChanged(entity));
	}

	/**
	 * Publishes on every dirty flush, whichever properties changed, with no hasChanged filter.
	 */
	@Override
	public void onFlushDirty(ProviderDomain entity, Object[] currentState, Object[] previousState,
			String[] propertyNames) {
		super.onFlushDirty(entity, currentState, previousState, propertyNames);
		eventPublisher.publishEvent(new ProviderDomainChanged(entity));
	}

	@Override
	public void onDelete(ProviderDomain entity) {
		super.onDelete(entity);
		eventPublisher.publishEvent(new ProviderDomainChanged(entity));
	}

}
