/*
 * JPA entity for one device row, also serialized to JSON by Jackson. Hibernate fills the id from a
 * database sequence and converts the IP column between text and the PostgreSQL inet type on each
 * read and write. The device points to its type, provider, account, language and provisioning
 * scheme, and owns several child collections with different cascade rules. Subscriptions and tags
 * appear in JSON only under FullView when a view is active, while the key and statistics never do.
 * Equality and hashing use only the generated id, so they change meaning once the entity is
 * persisted.
 */
package ru.elrinex.middleware.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonView;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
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
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.ColumnTransformer;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

import ru.elrinex.middleware.annotation.FilterSpecific;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.util.UniqueIdConverter;

/**
 * The unique constraint on unique_id makes the database reject a second device with the same
 * converted id. With the identity generator, Jackson writes a device that appears again in the
 * same serialized graph as an integer reference instead of repeating its fields.
 */
@Entity
@Table(uniqueConstraints = @UniqueConstraint(columnNames = "unique_id"))
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class Device {
    /**
     * Marker for Jackson views: when serializing with a view active, fields tagged with this
     * interface are written only if the view is FullView.
     */
    public interface FullView {
    }
    /**
     * Null on a new instance until Hibernate assigns the next value of device_id_seq at persist
     * time.
     */
    @Id
    @GenericGenerator(
            name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {
                    @Parameter(name = "sequence_name", value = "device_id_seq")
            })
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    @Column(columnDefinition = "inet")
    @ColumnTransformer(
            read = "host(ipaddr)::varchar",
            write = "CAST (? AS inet)"
    )
    protected String ipaddr;

    @Column
    protected String macAddress;
    /**
     * Not null and unique. setUniqueId stores the value returned by UniqueIdConverter.convert, not
     * the raw argument.
     */
    @Column(nullable = false)
    protected String uniqueId;
    @Column
    protected Date lastOnline;
    @Column
    protected String lastFwVer;

    @Column
    protected Date firstOnline;
    /**
     * Defaults to false on new instances, so a device saved without it stores false rather than
     * null.
     */
    @Column
    protected Boolean useNat = false;
    @Column
    protected String operationSystem;

    @Column
    protected String udpxyAddr;

    @ManyToOne
    @JoinColumn
    protected DeviceType deviceType;

    /**
     * Never written to JSON. checkDeviceAuthorized reads only whether it is null.
     */
    @Column
    @JsonIgnore
    protected String authkey;

    @Column
    @Type(type = "text")
    protected String comment;

    @ManyToOne
    @JoinColumn
    @FilterSpecific(excludeRoles = Role.ROLE_GLOBAL_ADMIN)
    protected Provider provider;

    @ManyToOne
    @JoinColumn
    protected Account account;

    @ManyToOne
    @JoinColumn
    protected Language language;

    /**
     * Starts false because the not-null column rejects a null on insert or update.
     */
    @Column(nullable = false)
    protected Boolean wsConnected = false;

    @ManyToOne
    @JoinColumn
    protected ProvisioningScheme provisioningScheme;


    /**
     * Device owns its subscriptions: cascade ALL saves and deletes them with it, and orphanRemoval
     * deletes any subscription dropped from this list at flush. Hibernate tracks this exact list
     * instance, which is why setDeviceSubscriptions refills it instead of replacing it.
     */
    @JsonView(FullView.class)
    @OneToMany(mappedBy = "device", cascade = CascadeType.ALL, orphanRemoval = true)
    protected List<DeviceSubscription> deviceSubscriptions = new ArrayList<>();

    /**
     * Removing a device also removes these rows. Saving does not cascade, so each stat item must
     * be persisted on its own.
     */
    @JsonIgnore
    @OneToMany(mappedBy = "device", cascade = {CascadeType.REMOVE})
    protected List<DeviceStatOnline> statOnLineItems = new ArrayList<>();

    @JsonIgnore
    @OneToMany(mappedBy = "device", cascade = {CascadeType.REMOVE})
    protected List<DeviceStatChannel> deviceStatChannels = new ArrayList<>();

    /**
     * Unlike the other collections it has no initial list, so it is null on a new, unloaded
     * instance.
     */
    @JsonIgnore
    @OneToMany(mappedBy = "device", cascade = {CascadeType.REMOVE})
    protected List<Command> commands;

    /**
     * Links go through the device_tag_device table. There is no cascade, so tags must already be
     * persisted before the device is saved.
     */
    @ManyToMany
    @JoinTable(joinColumns = @JoinColumn(name = "device_id"), inverseJoinColumns = @JoinColumn(name = "device_tag_id"), name = "device_tag_device")
    @JsonView(FullView.class)
    protected List<DeviceTag> deviceTags = new ArrayList<>();

    /**
     * No-argument constructor used by JPA and Jackson to build instances before filling fields.
     */
    public Device() {

    }

    /**
     * Sets only the provider and type, so uniqueId must still be set before persisting.
     */
    public Device(Provider provider, DeviceType deviceType) {
        this.deviceType = deviceType;
        this.provider = provider;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * The converted value is stored, so getUniqueId may return a different string from the one
     * passed in.
     */
    public void setUniqueId(String uniqueId) {
        this.uniqueId = UniqueIdConverter.convert(uniqueId);
    }

    public Date getLastOnline() {
        return lastOnline;
    }

    public void setLastOnline(Date lastOnline) {
        this.lastOnline = lastOnline;
    }

    public String getLastFwVer() {
        return lastFwVer;
    }

    public void setLastFwVer(String lastFwVer) {
        this.lastFwVer = lastFwVer;
    }

    public Date getFirstOnline() {
        return firstOnline;
    }

    public void setFirstOnline(Date firstOnline) {
        this.firstOnline = firstOnline;
    }

    public Boolean getUseNat() {
        return useNat;
    }

    public void setUseNat(Boolean useNat) {
        this.useNat = useNat;
    }

    public String getOperationSystem() {
        return operationSystem;
    }

    public void setOperationSystem(String operationSystem) {
        this.operationSystem = operationSystem;
    }

    public String getUdpxyAddr() {
        return udpxyAddr;
    }

    public void setUdpxyAddr(String udpxyAddr) {
        this.udpxyAddr = udpxyAddr;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public String getAuthkey() {
        return authkey;
    }

    public void setAuthkey(String authkey) {
        this.authkey = authkey;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public List<DeviceSubscription> getDeviceSubscriptions() {
        return deviceSubscriptions;
    }

    /**
     * Clears and refills the tracked list so orphan removal sees the dropped elements. Swapping
     * the reference for a new list would make Hibernate reject the owned collection at flush. A
     * null argument throws from addAll after the list has already been cleared.
     */
    public void setDeviceSubscriptions(List<DeviceSubscription> deviceSubscriptions) {
        this.deviceSubscriptions.clear();
        this.deviceSubscriptions.addAll(deviceSubscriptions);
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    /**
     * False when no account is linked. Otherwise it returns the account's own enabled state.
     */
    public boolean checkAccountEnabled() {
        return account != null && account.isEnabled();
    }

    /**
     * A device counts as authorized as soon as any authkey has been stored.
     */
    public boolean checkDeviceAuthorized() {
        return authkey != null;
    }

    public List<DeviceTag> getDeviceTags() {
        return deviceTags;
    }

    /**
     * The reference is replaced directly, which is allowed here because tags have no orphan
     * removal.
     */
    public void setDeviceTags(List<DeviceTag> deviceTags) {
        this.deviceTags = deviceTags;
    }

    public Boolean getWsConnected() {
        return wsConnected;
    }

    public void setWsConnected(Boolean wsConnected) {
        this.wsConnected = wsConnected;
    }

    public ProvisioningScheme getProvisioningScheme() {
        return provisioningScheme;
    }

    public void setProvisioningScheme(ProvisioningScheme provisioningScheme) {
        this.provisioningScheme = provisioningScheme;
    }

    /**
     * Prints only the id and uniqueId and does not walk the associations.
     */
    @Override
    public String toString() {
        return "Device{" +
                "id=" + id +
                ", uniqueId='" + uniqueId + '\'' +
                '}';
    }

    /**
     * Two devices are equal when their ids match. Two unsaved devices both have null ids and so
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Device device = (Device) o;
        return Objects.equals(id, device.id);
    }

    /**
     * Derived from the id alone, so the hash of a new device changes when persist assigns the id.
     * A device put into a HashSet before saving can then no longer be found in it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
