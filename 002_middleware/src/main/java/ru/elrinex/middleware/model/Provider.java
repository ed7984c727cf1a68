/*
 * Maps one provider row for JPA and for Jackson JSON. Its columns hold API access settings, device
 * and subscription switches, and defaults. Its associations tie the provider to its tarifs,
 * domains, networks, accounts, admins, free channels and provisioning schemes. Every list is the
 * inverse side of a mappedBy relation, so the other entity holds the foreign key, and only the
 * free-channel items cascade from here. Accessors pass values straight through, with two
 * exceptions: the free-channel setter copies into the existing list, and getRoles builds a fixed
 * list. Equality and hashing depend on the id alone.
 */
package ru.elrinex.middleware.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonView;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

import ru.elrinex.middleware.annotation.FilterSpecific;
import ru.elrinex.middleware.model.media.MediaServer;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;

/**
 * JsonIdentityInfo with IntSequenceGenerator writes the first occurrence of a Provider in full
 * with an integer object id, and writes later occurrences as that id only. This stops cycles such
 * as Provider to Tarif and back to Provider from recursing during serialization.
 */
@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class Provider {

	/**
	 * Hibernate's SequenceStyleGenerator draws the key from the database sequence provider_id_seq
	 * on first persist, so the id is null on a new instance until then.
	 */
	@Id
	@GenericGenerator(name = "pk_sequence", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
			parameters = {
					@Parameter(name = "sequence_name", value = "provider_id_seq"),
			})
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
	@FilterSpecific(excludeRoles = Role.ROLE_GLOBAL_ADMIN)
	protected Integer id;

	@Column(nullable = false)
	protected String providerName;

	@Column
	protected String apiUrl;

	@Column
	protected String authkey;

	@Column(nullable = false)
	protected boolean enableApi = false;

	@Column
	@Type(type = "text")
	protected String providerComment;

	@Column(nullable = false)
	protected boolean remoteProvider = false;

	/**
	 * Stored as the enum ordinal, so reordering or inserting constants in MediaServer.MediaType
	 * changes the meaning of values already saved; null is allowed.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column
	protected MediaServer.MediaType defaultMediaType;

	/**
	 * Both many-to-one references put a foreign key column in the provider table, and several
	 * providers may point at the same CasConfig or Tarif.
	 */
	@ManyToOne
	@JoinColumn
	protected CasConfig defaultCasConfig;

	@ManyToOne
	@JoinColumn
	protected Tarif freeChannelsTarif;

	@Column(nullable = false)
	protected boolean allowQuickDeviceBind = false;

	@Column
	protected Integer deviceCountPerAccountLimit;

	/**
	 * It has no initializer, so a new Provider starts with enabled false until setEnabled is
	 * called.
	 */
	@Column(nullable = false)
	protected boolean enabled;

	@Column(nullable = false)
	protected boolean allowDeviceSubscription = true;

	@Column(nullable = false)
	protected boolean providerChangeAllowed = false;

	/**
	 * Owned by the provider field of ProviderFreeChannel. With cascade ALL and orphanRemoval,
	 * persisting or deleting this provider does the same to its items, and an item removed from
	 * this list is deleted on flush.
	 */
	@OneToMany(mappedBy = "provider", cascade = CascadeType.ALL, orphanRemoval = true)
	@JsonView(FullView.class)
	protected List<ProviderFreeChannel> providerFreeChannelsItems = new ArrayList<>();

	/**
	 * Inverse side only: adding a ProviderDomain to this list writes nothing unless the domain's
	 * own provider field is set. JsonView leaves the list out unless FullView, or no view at all,
	 * is active.
	 */
	@OneToMany(mappedBy = "provider")
	@JsonView(FullView.class)
	protected List<ProviderDomain> providerDomains = new ArrayList<>();

	@OneToMany(mappedBy = "provider")
	@JsonView(FullView.class)
	protected List<ProviderNetwork> providerNetworks = new ArrayList<>();

	@OneToMany(mappedBy = "provider")
	@JsonView(FullView.class)
	protected List<Tarif> tarifs = new ArrayList<>();

	/**
	 * JsonIgnore keeps accounts and admins out of every JSON output whatever view is active, so
	 * serializing a provider never walks into them.
	 */
	@OneToMany(mappedBy = "provider")
	@JsonIgnore
	protected List<Account> accounts = new ArrayList<>();

	@OneToMany(mappedBy = "provider")
	@JsonIgnore
	protected List<Admin> admins = new ArrayList<>();

	/**
	 * Holds the single selected scheme, with its foreign key in the provider table. The
	 * provisioningSchemes list below is the inverse list of schemes whose provider points back
	 * here.
	 */
	@OneToOne
	@JoinColumn
	@JsonView(FullView.class)
	protected ProvisioningScheme provisioningScheme;

	/**
	 * Unlike the other lists, this one has no initializer, so it is null on a new Provider until
	 * it is set or loaded by Hibernate.
	 */
	@OneToMany(mappedBy = "provider")
	@JsonView(FullView.class)
	protected List<ProvisioningScheme> provisioningSchemes;

	@Column
	private Long privateKeyId;

	@Column
	private Long publicKeyId;

	/**
	 * Id Провайдера
	 */
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Наименование Провайдера
	 */
	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	/**
	 * Строка соединения с API Провайдера
	 */
	public String getApiUrl() {
		return apiUrl;
	}

	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}

	/**
	 * Ключ доступа к API Провайдера
	 */
	public String getAuthkey() {
		return authkey;
	}

	public void setAuthkey(String authkey) {
		this.authkey = authkey;
	}

	/**
	 * Несмотря на наличие ключа и строки соединения с API, поддержка API может
	 * быть отключена
	 */
	public boolean isEnableApi() {
		return enableApi;
	}

	public void setEnableApi(boolean enableApi) {
		this.enableApi = enableApi;
	}

	/**
	 * Комментарий к Провайдеру
	 */
	public String getProviderComment() {
		return providerComment;
	}

	public void setProviderComment(String providerComment) {
		this.providerComment = providerComment;
	}

	public boolean isRemoteProvider() {
		return remoteProvider;
	}

	public void setRemoteProvider(boolean remoteProvider) {
		this.remoteProvider = remoteProvider;
	}

	public MediaServer.MediaType getDefaultMediaType() {
		return defaultMediaType;
	}

	public void setDefaultMediaType(MediaServer.MediaType defaultMediaType) {
		this.defaultMediaType = defaultMediaType;
	}

	public CasConfig getDefaultCasConfig() {
		return defaultCasConfig;
	}

	public void setDefaultCasConfig(CasConfig defaultCasConfig) {
		this.defaultCasConfig = defaultCasConfig;
	}

	public Tarif getFreeChannelsTarif() {
		return freeChannelsTarif;
	}

	public void setFreeChannelsTarif(Tarif freeChannelsTarif) {
		this.freeChannelsTarif = freeChannelsTarif;
	}

	/**
	 * Список бесплатных каналов
	 */
	public List<ProviderFreeChannel> getProviderFreeChannelsItems() {
		return providerFreeChannelsItems;
	}

	/**
	 * Copies into the existing list instead of replacing it, because Hibernate tracks this
	 * orphanRemoval collection by instance and rejects a swapped-in list at flush. An empty
	 * argument removes every item, and a null argument throws NullPointerException from addAll.
	 */
	public void setProviderFreeChannelsItems(List<ProviderFreeChannel> freeChannelsItems) {
		this.providerFreeChannelsItems.clear();
		this.providerFreeChannelsItems.addAll(freeChannelsItems);
	}

	/**
	 * Домены
	 */
	public List<ProviderDomain> getProviderDomains() {
		return providerDomains;
	}

	public void setProviderDomains(List<ProviderDomain> providerDomains) {
		this.providerDomains = providerDomains;
	}

	/**
	 * Внутренние сети
	 */
	public List<ProviderNetwork> getProviderNetworks() {
		return providerNetworks;
	}

	public void setProviderNetworks(List<ProviderNetwork> providerNetworks) {
		this.providerNetworks = providerNetworks;
	}

	/**
	 * Полный список тарифов для данного провайдера
	 */
	public List<Tarif> getTarifs() {
		return tarifs;
	}

	public void setTarifs(List<Tarif> tarifs) {
		this.tarifs = tarifs;
	}

	/**
	 * Полный список аккаунтов
	 */
	public List<Account> getAccounts() {
		return accounts;
	}

	public void setAccounts(List<Account> accounts) {
		this.accounts = accounts;
	}

	/**
	 * Полный список администраторов
	 */
	public List<Admin> getAdmins() {
		return admins;
	}

	public void setAdmins(List<Admin> admins) {
		this.admins = admins;
	}

	public boolean isAllowQuickDeviceBind() {
		return allowQuickDeviceBind;
	}

	public void setAllowQuickDeviceBind(boolean allowQuickDeviceBind) {
		this.allowQuickDeviceBind = allowQuickDeviceBind;
	}

	/**
	 * Количество устройств, которое может быть привязано к аккаунту
	 */
	public Integer getDeviceCountPerAccountLimit() {
		return deviceCountPerAccountLimit;
	}

	public void setDeviceCountPerAccountLimit(Integer deviceCountPerAccountLimit) {
		this.deviceCountPerAccountLimit = deviceCountPerAccountLimit;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Разрешена ли привязка устройства к учетной записи
	 */
	public boolean isAllowDeviceSubscription() {
		return allowDeviceSubscription;
	}

	public void setAllowDeviceSubscription(boolean allowDeviceSubscription) {
		this.allowDeviceSubscription = allowDeviceSubscription;
	}

	/**
	 * Разрешено ли аккаунтам данного провайдеру менять провайдера
	 */
	public boolean isProviderChangeAllowed() {
		return providerChangeAllowed;
	}

	public void setProviderChangeAllowed(boolean providerChangeAllowed) {
		this.providerChangeAllowed = providerChangeAllowed;
	}

	/**
	 * Builds a new list on each call holding ROLE_USER and ROLE_PROVIDER_API. Nothing about it is
	 * stored, so a caller may change the returned list without affecting later calls.
	 */
	public List<Role> getRoles() {
		List<Role> roles = new ArrayList<>();
		roles.add(Role.ROLE_USER);
		roles.add(Role.ROLE_PROVIDER_API);
		return roles;
	}

	public ProvisioningScheme getProvisioningScheme() {
		return provisioningScheme;
	}

	public void setProvisioningScheme(ProvisioningScheme provisioningScheme) {
		this.provisioningScheme = provisioningScheme;
	}

	public List<ProvisioningScheme> getProvisioningSchemes() {
		return provisioningSchemes;
	}

	public void setProvisioningSchemes(List<ProvisioningScheme> provisioningSchemes) {
		this.provisioningSchemes = provisioningSchemes;
	}

	
    /**
     * Идентификатор ключа шифрования
     */
    public Long getPrivateKeyId() {
        return privateKeyId;
    }

    public void setPrivateKeyId(Long privateKeyId) {
        this.privateKeyId = privateKeyId;
    }
    
    /**
     * Идентификатор пары для приватного ключа шифрования
     */
    public Long getPublicKeyId() {
        return publicKeyId;
    }

    public void setPublicKeyId(Long publicKeyId) {
        this.publicKeyId = publicKeyId;
    }

	/**
	 * Id и имя провайдера
	 */
	@Override
	public String toString() {
		// Prints only id and providerName and leaves the lazy collections untouched, so logging a
		// provider does not load them.
		return "Provider{" +
				"id=" + id +
				", providerName='" + providerName + '\'' +
				'}';
	}
	
	/**
	 * Requires the exact same runtime class and equal ids, matching hashCode below. For example,
	 * two instances that both have id 5 are equal even if their names differ.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (other == null || getClass() != other.getClass()) return false;
		Provider provider = (Provider) other;
		return Objects.equals(id, provider.id);
	}


	@Override
	public int hashCode() {
		return Objects.hashCode(id);
	}

	public interface FullView {}

}
