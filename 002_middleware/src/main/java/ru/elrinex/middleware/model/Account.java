/*
 * Persists one account as a JPA entity with a sequence-generated id, a required provider, a PIN
 * digest and links to devices, subscriptions and tags, and serializes it through Jackson, writing
 * repeat references as generated integer ids. Devices, subscriptions and account tags are tied to
 * the FullView marker declared at the end. Helper methods derive a device-limit check, a provider
 * limit string and a request key from the fields, while equality and hashing rest on the id alone.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

import ru.elrinex.middleware.annotation.FilterSpecific;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.model.vod.VodAccountTag;

/**
 * The triple of login, provider and PIN hash must be unique, so one login may repeat under another
 * provider or with a different PIN hash.
 */
@Entity
@Table(
        uniqueConstraints = {
                @UniqueConstraint(columnNames = {"login", "provider_id", "pin_md5"}),
        }
)
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class Account {

    // Drawn from account_id_seq on persist, so it stays null on a new instance until then, which
    // matters for equals and hashCode.
    @Id
    @GenericGenerator(
            name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {
                    @Parameter(name = "sequence_name", value = "account_id_seq")
            })
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    @Column
    protected String login;

    @Column
    protected String remoteCustomField;

    @Column(nullable = false)
    protected String fullname;

    // Sized at 32 characters, the length of a hex MD5 digest, and kept out of JSON.
    @Column(length = 32)
    @JsonIgnore
    protected String pinMd5;

    // Transient, so it is never stored in a column, and like the digest it is kept out of JSON.
    @Transient
    @JsonIgnore
    protected String pin;

    @Column(nullable = false)
    @JsonIgnore
    protected boolean canAutodisable = true;

    @Column
    protected String contractInfo;

    @Column
    protected String mainAddress;

    @Column
    @Type(type = "text")
    protected String accountDesc;

    // The join column is non-null, so a provider must be set before saving; createRequestUniqueKey
    // also dereferences it.
    @ManyToOne
    @JoinColumn(nullable = false)
    @FilterSpecific(excludeRoles = Role.ROLE_GLOBAL_ADMIN)
    protected Provider provider;

    @Column(nullable = false)
    protected boolean enabled = false;

    /**
     * доступен ли данному аккаунту плейлист m3u
     */
    @Column(nullable = false)
    protected boolean m3uAllowed = false;

    // Null or 0 means no per-account limit, as checkDeviceCountLimitExceeded treats both as
    // unlimited.
    @Column
    protected Integer deviceCountLimit;


    @ManyToOne
    @JoinColumn
    protected ProvisioningScheme provisioningScheme;

    // Owned by the Device side; only merge and refresh cascade, so saving or deleting an account
    // neither persists nor deletes its devices.
    @OneToMany(mappedBy = "account", cascade = {CascadeType.MERGE, CascadeType.REFRESH})
    @JsonView(Account.FullView.class)
    protected List<Device> devices = new ArrayList<>();

    // A subscription dropped from this list is deleted through orphan removal, which is why the
    // setter refills this same list instance instead of replacing it.
    @OneToMany(mappedBy = "account", cascade = CascadeType.ALL, orphanRemoval = true)
    @JsonView(Account.FullView.class)
    protected List<AccountSubscription> accountSubscriptions = new ArrayList<>();


    // Mapped by the tag side with no cascade, so these tags are saved on their own.
    @OneToMany(mappedBy = "account")
    protected List<VodAccountTag> vodAccountTags = new ArrayList<>();

    @ManyToMany
    @JoinTable(name = "account_tag_account",
            joinColumns = @JoinColumn(name = "account_id"),
            inverseJoinColumns = @JoinColumn(name = "account_tag_id"))
    @JsonView(Account.FullView.class)
    protected List<AccountTag> accountTags = new ArrayList<>();


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getRemoteCustomField() {
        return remoteCustomField;
    }

    public void setRemoteCustomField(String remoteCustomField) {
        this.remoteCustomField = remoteCustomField;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getPinMd5() {
        return pinMd5;
    }

    public void setPinMd5(String pinMd5) {
        this.pinMd5 = pinMd5;
    }

    public String getContractInfo() {
        return contractInfo;
    }

    public void setContractInfo(String contractInfo) {
        this.contractInfo = contractInfo;
    }

    public String getMainAddress() {
        return mainAddress;
    }

    public void setMainAddress(String mainAddress) {
        this.mainAddress = mainAddress;
    }

    public String getAccountDesc() {
        return accountDesc;
    }

    public void setAccountDesc(String accountDesc) {
        this.accountDesc = accountDesc;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public ProvisioningScheme getProvisioningScheme() {
        return provisioningScheme;
    }

    public void setProvisioningScheme(ProvisioningScheme provisioningScheme) {
        this.provisioningScheme = provisioningScheme;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public List<AccountSubscription> getAccountSubscriptions() {
        return accountSubscriptions;
    }

    // Clears and refills the list Hibernate tracks; passing the list from the getter empties it,
    // since clear runs before addAll, and a null argument throws.
    public void setAccountSubscriptions(List<AccountSubscription> accountSubscriptions) {
        this.accountSubscriptions.clear();
        this.accountSubscriptions.addAll(accountSubscriptions);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getDeviceCountLimit() {
        return deviceCountLimit;
    }

    public void setDeviceCountLimit(Integer deviceCountLimit) {
        this.deviceCountLimit = deviceCountLimit;
    }

    public List<VodAccountTag> getVodAccountTags() {
        return vodAccountTags;
    }

    public void setVodAccountTags(List<VodAccountTag> vodAccountTags) {
        this.vodAccountTags = vodAccountTags;
    }

    public List<AccountTag> getAccountTags() {
        return accountTags;
    }

    public void setAccountTags(List<AccountTag> accountTags) {
        this.accountTags = accountTags;
    }

    public boolean isM3uAllowed() {
        return m3uAllowed;
    }

    public void setM3uAllowed(boolean availableM3u) {
        this.m3uAllowed = availableM3u;
    }


    // Counts every device in the list; with a limit of 3 and 3 devices it returns true, so
    // reaching the limit already counts as exceeded.
    @JsonIgnore
    public boolean checkDeviceCountLimitExceeded() {
        if (this.deviceCountLimit == null || this.deviceCountLimit == 0) {
            return false;
        }
        int activeDevices = devices.size();
        return activeDevices >= deviceCountLimit;
    }


    // Reads the provider's per-account limit, not this account's deviceCountLimit: a limit of 5
    // gives "5", and a missing provider or limit gives an empty string.
    public String stringifyDeviceCountPerAccountLimit() {
        if (this.provider != null && provider.getDeviceCountPerAccountLimit() != null) {
            return String.valueOf(provider.getDeviceCountPerAccountLimit());
        }
        return "";
    }

    // Joins login, PIN digest and provider with a comma and space; a null login or digest appears
    // as the text null, and a null provider throws.
    @JsonIgnore
    public String createRequestUniqueKey() {
        return String.join(", ", login, pinMd5, provider.toString());
    }

    @Override
    public String toString() {
        return "Account{" +
                "id=" + id +
                ", fullname='" + fullname + '\'' +
                ", enabled=" + enabled +
                '}';
    }

    // Compares ids only, so two unsaved accounts with null ids are equal, and the getClass check
    // keeps a proxy subclass from equalling a plain instance.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Account account = (Account) o;
        return Objects.equals(id, account.id);
    }

    // The hash changes once persist assigns the id, so an unsaved account placed in a hash set may
    // not be found there after saving.
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    // Jackson view marker; the fields tagged with it are left out when another view is active.
    public interface FullView {
    }


}
