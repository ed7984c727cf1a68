/*
 * Maps a Tarif row that belongs to exactly one Provider and one TarifTag, with flags for public
 * availability, site display and enablement. Tarifs link to each other through the
 * tarifs_additionals join table. allowedAdditionalTarifs is the owning side there and
 * allowedWithMainTarifs its inverse, so only changes to the owning list are stored. Channel tags
 * join through tarif_channel_tag, account and device subscriptions point back at the Tarif, and
 * collection setters copy into the existing lists.
 */
package ru.elrinex.middleware.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonView;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

import ru.elrinex.middleware.annotation.FilterSpecific;

/**
 * Сущность, отвечающая за хранение тарифов в базе данных
 */
@Entity
@Table(name = "tarif")
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class Tarif {

	@Id
	@GenericGenerator(name = "pk_sequence", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
		parameters = {
				@Parameter(name = "sequence_name", value = "tarif_id_seq"),
			})
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
	protected Integer id;

	/**
	 * The Java field names differ from the columns: name is stored in tarif_name, and the
	 * publicTarif flag below goes in a column called public.
	 */
	@Column(name = "tarif_name",nullable = false)
	protected String name;

	@Column(name = "public", nullable = false)
	protected boolean publicTarif = false;

	@Column(nullable = false)
	protected boolean showOnWww = false;

	/**
	 * This required foreign key is the owning side of Provider.tarifs, so setting this field is
	 * what places the Tarif in a provider's list once that list is reloaded.
	 */
	@ManyToOne
	@JoinColumn(nullable = false)
	@FilterSpecific(excludeRoles = Role.ROLE_GLOBAL_ADMIN)
	protected Provider provider;

	@ManyToOne
	@JoinColumn(nullable = false)
	protected TarifTag tag;

	/**
	 * It has no initializer, so a new Tarif starts disabled until setEnabled(true) is called.
	 */
	@Column(nullable = false)
	protected boolean enabled;

	/**
	 * Inverse of allowedAdditionalTarifs: if main tarif A lists additional tarif B, B's list here
	 * contains A once loaded. Adding A to this list alone writes no row to tarifs_additionals.
	 */
	@ManyToMany(mappedBy = "allowedAdditionalTarifs")
	@JsonView(FullView.class)
	protected List<Tarif> allowedWithMainTarifs = new ArrayList<>();

	/**
	 * Owning side: each entry becomes a tarifs_additionals row, with this tarif's id in
	 * main_tarif_id and the entry's id in additional_tarif_id.
	 */
	@ManyToMany
	@JoinTable(name = "tarifs_additionals",
			joinColumns = @JoinColumn(name = "main_tarif_id"),
			inverseJoinColumns = @JoinColumn(name = "additional_tarif_id")
	)
	protected List<Tarif> allowedAdditionalTarifs = new ArrayList<>();

	/**
	 * Owning side of the tarif_channel_tag join table, which pairs tarif_id with channel_tag_id
	 * for each entry.
	 */
	@ManyToMany
	@JoinTable(name = "tarif_channel_tag",
			joinColumns = @JoinColumn(name = "tarif_id"),
			inverseJoinColumns = @JoinColumn(name = "channel_tag_id")
	)
	protected List<ChannelTag> channelTags = new ArrayList<>();

	/**
	 * Аккаунты, подключенные к данному тарифу
	 */
	@OneToMany(mappedBy = "tarif")
	@JsonIgnore
	protected List<AccountSubscription> accountSubscriptions = new ArrayList<>();

	/**
	 * Устройства, подключенные к данному тарифу
	 */
	@OneToMany(mappedBy = "tarif")
	@JsonIgnore
	protected List<DeviceSubscription> deviceSubscriptions = new ArrayList<>();

	/**
	 * id тарифа
	 */
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Имя тарифа
	 */
	public String getName() {
		return name;
	}

	public void setName(String tarifName) {
		this.name = tarifName;
	}

	/**
	 * Признак публичности. т.е. данный тариф могут подключить сразу все
	 * аккаунты и устройства
	 */
	public boolean isPublicTarif() {
		return publicTarif;
	}

	public void setPublicTarif(boolean publicTarif) {
		this.publicTarif = publicTarif;
	}

	/**
	 * Признак отображения на сайте
	 */
	public boolean isShowOnWww() {
		return showOnWww;
	}

	public void setShowOnWww(boolean showOnWww) {
		this.showOnWww = showOnWww;
	}

	/**
	 * Провайдер
	 */
	public Provider getProvider() {
		return provider;
	}

	public void setProvider(Provider provider) {
		this.provider = provider;

	}

	/**
	 * Тех.тег тарифа
	 */
	public TarifTag getTag() {
		return tag;
	}

	public void setTag(TarifTag tarifTag) {
		this.tag = tarifTag;
	}

	/**
	 * Полный список подписок для данного тарифа
	 */
	public List<AccountSubscription> getAccountSubscriptions() {
		return accountSubscriptions;
	}

	/**
	 * Like the other collection setters here, it clears and refills the current list instead of
	 * swapping the reference, so Hibernate keeps tracking the same collection instance. A null
	 * argument throws NullPointerException from addAll.
	 */
	public void setAccountSubscriptions(List<AccountSubscription> accountSubscriptions) {
		this.accountSubscriptions.clear();
		this.accountSubscriptions.addAll(accountSubscriptions);
	}

	/**
	 * Полный список подписок на устройствах, привязанных к данному тарифу
	 */
	public List<DeviceSubscription> getDeviceSubscriptions() {
		return deviceSubscriptions;
	}

	public void setDeviceSubscriptions(List<DeviceSubscription> deviceSubscriptions) {
		this.deviceSubscriptions.clear();
		this.deviceSubscriptions.addAll(deviceSubscriptions);
	}

	/**
	 * Основные тарифы, с которыми может существовать данный дополнительный тариф
	 */
	public List<Tarif> getAllowedWithMainTarifs() {
		return allowedWithMainTarifs;
	}

	/**
	 * Filling this inverse list changes only the in-memory view. The join rows come from
	 * allowedAdditionalTarifs on the main tarifs.
	 */
	public void setAllowedWithMainTarifs(List<Tarif> mainTarifs) {
		this.allowedWithMainTarifs.clear();
		this.allowedWithMainTarifs.addAll(mainTarifs);
	}

	/**
	 * Дополнительные тарифы, которые разрешены для данного основного тарифа
	 */
	public List<Tarif> getAllowedAdditionalTarifs() {
		return allowedAdditionalTarifs;
	}

	public void setAllowedAdditionalTarifs(List<Tarif> additionalTarifs) {
		this.allowedAdditionalTarifs.clear();
		this.allowedAdditionalTarifs.addAll(additionalTarifs);
	}

	/**
	 * Список тэгов для каналов
	 */
	public List<ChannelTag> getChannelTags() {
		return channelTags;
	}

	public void setChannelTags(List<ChannelTag> channelTags) {
		this.channelTags.clear();
		this.channelTags.addAll(channelTags);
	}

	/**
	 * Признак включенности тарифа
	 */
	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Id, имя тарифа и признак включенности
	 */
	@Override
	public String toString() {
		// Prints id, name and enabled without touching any collection, so no lazy loading happens.
		return "Tarif{" +
				"id=" + id +
				", name='" + name + '\'' +
				", enabled=" + enabled +
				'}';
	}

	/**
	 * Follows the same rule as Provider: the exact class must match and the ids must be equal,
	 * consistent with hashCode's Objects.hash(id).
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (other == null || getClass() != other.getClass()) return false;
		Tarif tarif = (Tarif) other;
		return Objects.equals(id, tarif.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}

	/**
	 * Отображение всех полей
	 */
	public interface FullView {}

}
