/*
 * Routes Hibernate save, dirty-flush and delete callbacks to per-entity handlers. Each callback
 * first calls the EmptyInterceptor base method, then tests the entity's runtime class against a
 * fixed chain of model types and forwards it to the BasicModelInterceptor for the first match.
 * Handlers come from static getInterceptor() methods on Spring components, which return the
 * instance each component stored in its @PostConstruct setInterceptor(). Every field is filled
 * through a lazy getter, so a handler that was still null when this object was built is looked up
 * again on each later call. Entities of any other type get only the base behaviour.
 */
package ru.elrinex.middleware.repository.interceptor;

import java.io.Serializable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.EmptyInterceptor;
import org.hibernate.type.Type;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.CasServer;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.ConfigItem;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.model.FavoriteGroup;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderDomain;
import ru.elrinex.middleware.model.ProviderFreeChannel;
import ru.elrinex.middleware.model.ProviderNetwork;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.model.dvrserver.DvrServer;
import ru.elrinex.middleware.model.media.MediaTypeSelectionRule;

/**
 * Keeps one cached handler reference per supported entity type, and all three callbacks share
 * these references.
 */
public class GeneralHibernateInterceptor extends EmptyInterceptor {

	private static final Logger logger = LogManager.getLogger();

	/**
	 * Field initializers run before the constructor body and call the lazy getters. At that moment
	 * each field is still null, so the getter always does the static lookup and its result is
	 * stored here, which may be null if that component has not been post-constructed yet.
	 */
	private BasicModelInterceptor<Account> accountInterceptor = getAccountInterceptor();
	private BasicModelInterceptor<AccountSubscription> accountSubscriptionInterceptor = getAccountSubscriptionInterceptor();
	private BasicModelInterceptor<AgeGroup> ageGroupInterceptor = getAgeGroupInterceptor();
	/**
	 * Not looked up here; filled on the first call to getCasConfigInterceptor() from a callback.
	 */
	private BasicModelInterceptor<CasConfig> casConfigInterceptor;
	private BasicModelInterceptor<CasServer> casServerInterceptor = getCasServerInterceptor();
	private BasicModelInterceptor<Channel> channelInterceptor = getChannelInterceptor();
	private BasicModelInterceptor<ChannelTag> channelTagInterceptor = getChannelTagInterceptor();
	private BasicModelInterceptor<ConfigItem> configItemInterceptor = getConfigItemInterceptor();
	private BasicModelInterceptor<Device> deviceInterceptor = getDeviceInterceptor();
	private BasicModelInterceptor<DeviceSubscription> deviceSubscriptionInterceptor = getDeviceSubscriptionInterceptor();
	private BasicModelInterceptor<DvrServer> dvrServerInterceptor = getDvrServerInterceptor();
	private BasicModelInterceptor<FavoriteGroup> favoriteGroupInterceptor = getFavoriteGroupInterceptor();
	private BasicModelInterceptor<MediaTypeSelectionRule> mediaTypeSelectionRuleInterceptor = getMediaTypeSelectionRuleInterceptor();
	private BasicModelInterceptor<Provider> providerInterceptor = getProviderInterceptor();
	/**
	 * Assigned in the constructor instead of here, but through the same lazy getter.
	 */
	private BasicModelInterceptor<ProviderFreeChannel> providerFreeChannelInterceptor;
	private BasicModelInterceptor<ProviderDomain> providerDomainInterceptor = getProviderDomainInterceptor();
	private BasicModelInterceptor<ProviderNetwork> providerNetworkInterceptor = getProviderNetworkInterceptor();
	/**
	 * Assigned in the constructor, like providerFreeChannelInterceptor.
	 */
	private BasicModelInterceptor<Tarif> tarifInterceptor;

	/**
	 * Runs after all field initializers, so the two handlers not set inline are looked up at this
	 * point. casConfigInterceptor is the only one left until first use.
	 */
	public GeneralHibernateInterceptor() {
		super();

		providerFreeChannelInterceptor = getProviderFreeChannelInterceptor();
		// If the tarif component is not ready yet, this stores null and the getter retries at the
		// first Tarif callback.
		tarifInterceptor = getTarifInterceptor();
	}

	/**
	 * Hibernate calls this before inserting a new entity. The returned value is whatever the base
	 * implementation reports: false for EmptyInterceptor, meaning the state array was not
	 * modified. The handler's work plays no part in it.
	 */
	@Override
	public boolean onSave(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
		// The base call runs first and its result is captured before any handler executes, so
		// handlers cannot change what is returned.
		boolean result = super.onSave(entity, id, state, propertyNames, types);
		// This is an if/else chain, so only the first matching type is dispatched. An entity that
		// is an instance of several listed classes goes to the earliest, and reordering branches
		// can change which handler runs. Example: a Provider entity is checked against thirteen
		// types before reaching getProviderInterceptor().onInsert.
		if (entity instanceof Account) {
			// The AccountInterceptor component must have run its @PostConstruct before an Account
			// arrives; otherwise the getter returns null and this call throws
			// NullPointerException.
			getAccountInterceptor().onInsert((Account) entity);
		} else if (entity instanceof AgeGroup) {
			getAgeGroupInterceptor().onInsert((AgeGroup) entity);
		} else if (entity instanceof AccountSubscription) {
			getAccountSubscriptionInterceptor().onInsert((AccountSubscription) entity);
		} else if (entity instanceof CasConfig) {
			getCasConfigInterceptor().onInsert((CasConfig) entity);
		} else if (entity instanceof CasServer) {
			getCasServerInterceptor().onInsert((CasServer) entity);
		} else if (entity instanceof Channel) {
			getChannelInterceptor().onInsert((Channel) entity);
		} else if (entity instanceof ChannelTag) {
			getChannelTagInterceptor().onInsert((ChannelTag) entity);
		} else if (entity instanceof ConfigItem) {
			getConfigItemInterceptor().onInsert((ConfigItem) entity);
		} else if (entity instanceof Device) {
			getDeviceInterceptor().onInsert((Device) entity);
		} else if (entity instanceof DeviceSubscription) {
			getDeviceSubscriptionInterceptor().onInsert((DeviceSubscription) entity);
		} else if (entity instanceof DvrServer) {
			getDvrServerInterceptor().onInsert((DvrServer) entity);
		} else if (entity instanceof FavoriteGroup) {
			getFavoriteGroupInterceptor().onInsert((FavoriteGroup) entity);
		} else if (entity instanceof MediaTypeSelectionRule) {
			getMediaTypeSelectionRuleInterceptor().onInsert((MediaTypeSelectionRule) entity);
		} else if (entity instanceof Provider) {
			getProviderInterceptor().onInsert((Provider) entity);
		} else if (entity instanceof ProviderDomain) {
			getProviderDomainInterceptor().onInsert((ProviderDomain) entity);
		} else if (entity instanceof ProviderNetwork) {
			getProviderNetworkInterceptor().onInsert((ProviderNetwork) entity);
		} else if (entity instanceof ProviderFreeChannel) {
			getProviderFreeChannelInterceptor().onInsert((ProviderFreeChannel) entity);
		} else if (entity instanceof Tarif) {
			getTarifInterceptor().onInsert((Tarif) entity);
		}

		return result;
	}

	/**
	 * Hibernate calls this during flush for a managed entity whose state changed. Handlers get the
	 * entity plus the current and previous state arrays and the property names, which are parallel
	 * arrays indexed alike. id and types are not forwarded.
	 */
	@Override
	public boolean onFlushDirty(Object entity, Serializable id, Object[] currentState, Object[] previousState,
			String[] propertyNames, Type[] types) {
		// As in onSave, the result comes only from the base method.
		boolean result = super.onFlushDirty(entity, id, currentState, previousState, propertyNames, types);
		// The types are tested in the same order as onSave and onDelete, so a given entity reaches
		// the same handler in every callback.
		if (entity instanceof Account) {
			getAccountInterceptor().onFlushDirty((Account) entity, currentState, previousState, propertyNames);
		} else if (entity instanceof AgeGroup) {
			getAgeGroupInterceptor().onFlushDirty((AgeGroup) entity, currentState, previousState, propertyNames);
		} else if (entity instanceof AccountSubscription) {
			getAccountSubscriptionInterceptor().onFlushDirty((AccountSubscription) entity, currentState, previousState,
					propertyNames);
		} else if (entity instanceof CasConfig) {
			getCasConfigInterceptor().onFlushDirty((CasConfig) entity, currentState, previousState, propertyNames);
		} else if (entity instanceof CasServer) {
			getCasServerInterceptor().onFlushDirty((CasServer) entity, currentState, previousState, propertyNames);
		} else if (entity instanceof Channel) {
			getChannelInterceptor().onFlushDirty((Channel) entity, currentState, previousState, propertyNames);
		} else if (entity instanceof ChannelTag) {
			getChannelTagInterceptor().onFlushDirty((ChannelTag) entity, currentState, previousState, propertyNames);
		} else if (entity instanceof ConfigItem) {
			getConfigItemInterceptor().onFlushDirty((ConfigItem) entity, currentState, previousState, propertyNames);
		} else if (entity instanceof Device) {
			getDeviceInterceptor().onFlushDirty((Device) entity, currentState, previousState, propertyNames);
		} else if (entity instanceof DeviceSubscription) {
			getDeviceSubscriptionInterceptor().onFlushDirty((DeviceSubscription) entity, currentState, previousState,
					propertyNames);
		} else if (entity instanceof DvrServer) {
			getDvrServerInterceptor().onFlushDirty((DvrServer) entity, currentState, previousState, propertyNames);
		} else if (entity instanceof FavoriteGroup) {
			getFavoriteGroupInterceptor().onFlushDirty((FavoriteGroup) entity, currentState, previousState,
					propertyNames);
		} else if (entity instanceof MediaTypeSelectionRule) {
			getMediaTypeSelectionRuleInterceptor().onFlushDirty((MediaTypeSelectionRule) entity, currentState,
					previousState, propertyNames);
		} else if (entity instanceof Provider) {
			getProviderInterceptor().onFlushDirty((Provider) entity, currentState, previousState, propertyNames);
		} else if (entity instanceof ProviderDomain) {
			getProviderDomainInterceptor().onFlushDirty((ProviderDomain) entity, currentState, previousState,
					propertyNames);
		} else if (entity instanceof ProviderNetwork) {
			getProviderNetworkInterceptor().onFlushDirty((ProviderNetwork) entity, currentState, previousState,
					propertyNames);
		} else if (entity instanceof ProviderFreeChannel) {
			getProviderFreeChannelInterceptor().onFlushDirty((ProviderFreeChannel) entity, currentState, previousState,
					propertyNames);
		} else if (entity instanceof Tarif) {
			getTarifInterceptor().onFlushDirty((Tarif) entity, currentState, previousState, propertyNames);
		}

		// Returned unchanged even when a handler modified the entity object.
		return result;
	}

	/**
	 * Hibernate calls this before deleting an entity. It has no return value, and handlers receive
	 * only the entity, not its state array.
	 */
	@Override
	public void onDelete(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
		super.onDelete(entity, id, state, propertyNames, types);
		// Handlers run after the base method, in the same type order as the other two callbacks.
		if (entity instanceof Account) {
			getAccountInterceptor().onDelete((Account) entity);
		} else if (entity instanceof AgeGroup) {
			getAgeGroupInterceptor().onDelete((AgeGroup) entity);
		} else if (entity instanceof AccountSubscription) {
			getAccountSubscriptionInterceptor().onDelete((AccountSubscription) entity);
		} else if (entity instanceof CasConfig) {
			getCasConfigInterceptor().onDelete((CasConfig) entity);
		} else if (entity instanceof CasServer) {
			getCasServerInterceptor().onDelete((CasServer) entity);
		} else if (entity instanceof Channel) {
			getChannelInterceptor().onDelete((Channel) entity);
		} else if (entity instanceof ChannelTag) {
			getChannelTagInterceptor().onDelete((ChannelTag) entity);
		} else if (entity instanceof ConfigItem) {
			getConfigItemInterceptor().onDelete((ConfigItem) entity);
		} else if (entity instanceof Device) {
			getDeviceInterceptor().onDelete((Device) entity);
		} else if (entity instanceof DeviceSubscription) {
			getDeviceSubscriptionInterceptor().onDelete((DeviceSubscription) entity);
		} else if (entity instanceof DvrServer) {
			getDvrServerInterceptor().onDelete((DvrServer) entity);
		} else if (entity instanceof FavoriteGroup) {
			getFavoriteGroupInterceptor().onDelete((FavoriteGroup) entity);
		} else if (entity instanceof MediaTypeSelectionRule) {
			getMediaTypeSelectionRuleInterceptor().onDelete((MediaTypeSelectionRule) entity);
		} else if (entity instanceof Provider) {
			getProviderInterceptor().onDelete((Provider) entity);
		} else if (entity instanceof ProviderDomain) {
			getProviderDomainInterceptor().onDelete((ProviderDomain) entity);
		} else if (entity instanceof ProviderNetwork) {
			getProviderNetworkInterceptor().onDelete((ProviderNetwork) entity);
		} else if (entity instanceof ProviderFreeChannel) {
			getProviderFreeChannelInterceptor().onDelete((ProviderFreeChannel) entity);
		} else if (entity instanceof Tarif) {
			getTarifInterceptor().onDelete((Tarif) entity);
		}
	}

	/**
	 * Lazy lookup shared by every getter below. When the cached field is null it asks the
	 * component's static getInterceptor(), which yields null until that bean's setInterceptor()
	 * has run. A null result is not cached, so the next call retries. Once the result is non-null,
	 * the reference is kept for the life of this object.
	 */
	private BasicModelInterceptor<Account> getAccountInterceptor() {
		if (accountInterceptor == null) {
			accountInterceptor = AccountInterceptor.getInterceptor();
		}
		return accountInterceptor;
	}

	private BasicModelInterceptor<AgeGroup> getAgeGroupInterceptor() {
		if (ageGroupInterceptor == null) {
			ageGroupInterceptor = AgeGroupInterceptor.getInterceptor();
		}
		return ageGroupInterceptor;
	}

	private BasicModelInterceptor<AccountSubscription> getAccountSubscriptionInterceptor() {
		if (accountSubscriptionInterceptor == null) {
			accountSubscriptionInterceptor = AccountSubscriptionInterceptor.getInterceptor();
		}
		return accountSubscriptionInterceptor;
	}

	/**
	 * This is the only handler first fetched at callback time, on the first CasConfig entity,
	 * because neither the field declaration nor the constructor calls this getter.
	 */
	private BasicModelInterceptor<CasConfig> getCasConfigInterceptor() {
		if (casConfigInterceptor == null) {
			casConfigInterceptor = CasConfigInterceptor.getInterceptor();
		}
		return casConfigInterceptor;
	}

	private BasicModelInterceptor<CasServer> getCasServerInterceptor() {
		if (casServerInterceptor == null) {
			casServerInterceptor = CasServerInterceptor.getInterceptor();
		}
		return casServerInterceptor;
	}

	private BasicModelInterceptor<Channel> getChannelInterceptor() {
		if (channelInterceptor == null) {
			channelInterceptor = ChannelInterceptor.getInterceptor();
		}
		return channelInterceptor;
	}

	private BasicModelInterceptor<ChannelTag> getChannelTagInterceptor() {
		if (channelTagInterceptor == null) {
			channelTagInterceptor = ChannelTagInterceptor.getInterceptor();
		}
		return channelTagInterceptor;
	}

	private BasicModelInterceptor<ConfigItem> getConfigItemInterceptor() {
		if (configItemInterceptor == null) {
			configItemInterceptor = ConfigItemInterceptor.getInterceptor();
		}
		return configItemInterceptor;
	}

	private BasicModelInterceptor<Device> getDeviceInterceptor() {
		if (deviceInterceptor == null) {
			deviceInterceptor = DeviceInterceptor.getInterceptor();
		}
		return deviceInterceptor;
	}

	private BasicModelInterceptor<DeviceSubscription> getDeviceSubscriptionInterceptor() {
		if (deviceSubscriptionInterceptor == null) {
			deviceSubscriptionInterceptor = DeviceSubscriptionInterceptor.getInterceptor();
		}
		return deviceSubscriptionInterceptor;
	}

	private BasicModelInterceptor<DvrServer> getDvrServerInterceptor() {
		if (dvrServerInterceptor == null) {
			dvrServerInterceptor = DvrServerInterceptor.getInterceptor();
		}
		return dvrServerInterceptor;
	}

	private BasicModelInterceptor<FavoriteGroup> getFavoriteGroupInterceptor() {
		if (favoriteGroupInterceptor == null) {
			favoriteGroupInterceptor = FavoriteGroupInterceptor.getInterceptor();
		}
		return favoriteGroupInterceptor;
	}

	private BasicModelInterceptor<MediaTypeSelectionRule> getMediaTypeSelectionRuleInterceptor() {
		if (mediaTypeSelectionRuleInterceptor == null) {
			mediaTypeSelectionRuleInterceptor = MediaTypeSelectionRuleInterceptor.getInterceptor();
		}
		return mediaTypeSelectionRuleInterceptor;
	}

	private BasicModelInterceptor<Provider> getProviderInterceptor() {
		if (providerInterceptor == null) {
			providerInterceptor = ProviderInterceptor.getInterceptor();
		}
		return providerInterceptor;
	}

	/**
	 * Also called from the constructor, which stores its result in the field.
	 */
	private BasicModelInterceptor<ProviderFreeChannel> getProviderFreeChannelInterceptor() {
		if (providerFreeChannelInterceptor == null) {
			providerFreeChannelInterceptor = ProviderFreeChannelInterceptor.getInterceptor();
		}
		return providerFreeChannelInterceptor;
	}

	private BasicModelInterceptor<ProviderDomain> getProviderDomainInterceptor() {
		if (providerDomainInterceptor == null) {
			providerDomainInterceptor = ProviderDomainInterceptor.getInterceptor();
		}
		return providerDomainInterceptor;
	}

	private BasicModelInterceptor<ProviderNetwork> getProviderNetworkInterceptor() {
		if (providerNetworkInterceptor == null) {
			providerNetworkInterceptor = ProviderNetworkInterceptor.getInterceptor();
		}
		return providerNetworkInterceptor;
	}

	/**
	 * Also called from the constructor, which stores its result in the field.
	 */
	private BasicModelInterceptor<Tarif> getTarifInterceptor() {
		if (tarifInterceptor == null) {
			tarifInterceptor = TarifInterceptor.getInterceptor();
		}
		return tarifInterceptor;
	}

}
