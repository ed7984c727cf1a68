package ru.elrinex.middleware.model.provisioning;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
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

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

import ru.elrinex.middleware.model.DeviceType;

/**
 * Update settings of one device type in a provisioning scheme: the forced operating system and
 * update type, and the update types offered to it (deviceUpdateTypeItems).
 */
@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class DeviceUpdateType {

    @Id
    @GenericGenerator(name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {@Parameter(name = "sequence_name", value = "device_update_type_id_seq")})
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    // Owning side of ProvisioningScheme.deviceUpdateTypes.
    @ManyToOne
    @JoinColumn(nullable = false)
    protected ProvisioningScheme provisioningScheme;

    @ManyToOne
    @JoinColumn(nullable = false)
    protected DeviceType deviceType;

    @Column
    @Enumerated(EnumType.ORDINAL)
    protected OperationSystemType forceOperationSystemType;

    @Column
    protected String forceUpdateType;

    // Each item's deviceUpdateType must point here, because that side owns the link.
    @OneToMany(mappedBy = "deviceUpdateType", cascade = CascadeType.ALL, orphanRemoval = true)
    protected List<DeviceUpdateTypeItem> deviceUpdateTypeItems = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ProvisioningScheme getProvisioningScheme() {
        return provisioningScheme;
    }

    public void setProvisioningScheme(ProvisioningScheme provisioningScheme) {
        this.provisioningScheme = provisioningScheme;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public OperationSystemType getForceOperationSystemType() {
        return forceOperationSystemType;
    }

    public void setForceOperationSystemType(OperationSystemType forceOperationSystemType) {
        this.forceOperationSystemType = forceOperationSystemType;
    }

    public String getForceUpdateType() {
        return forceUpdateType;
    }

    public void setForceUpdateType(String forceUpdateType) {
        this.forceUpdateType = forceUpdateType;
    }

    public List<DeviceUpdateTypeItem> getDeviceUpdateTypeItems() {
        return deviceUpdateTypeItems;
    }

    // Refilled in place, so Hibernate keeps tracking the collection for orphan removal.
    public void setDeviceUpdateTypeItems(List<DeviceUpdateTypeItem> deviceUpdateTypeItems) {
        this.deviceUpdateTypeItems.clear();
        this.deviceUpdateTypeItems.addAll(deviceUpdateTypeItems);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceUpdateType that = (DeviceUpdateType) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "DeviceUpdateType{" +
                "id=" + id +
                ", deviceType=" + deviceType +
                ", forceOperationSystemType=" + forceOperationSystemType +
                ", forceUpdateType='" + forceUpdateType + '\'' +
                '}';
    }
}
