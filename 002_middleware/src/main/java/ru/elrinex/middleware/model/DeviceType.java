package ru.elrinex.middleware.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;

/**
 * Model of a device, named by the string the device reports.
 */
@Entity
@Table(name = "device_type", uniqueConstraints = @UniqueConstraint(columnNames = "device_type"))
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class DeviceType {

    @Id
    @GenericGenerator(
            name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {
                    @Parameter(name = "sequence_name", value = "device_type_id_seq")
            })
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    @Column(nullable = false)
    protected String deviceType;

    @Column(nullable = false)
    protected boolean allowQuickDeviceBind;

    @ManyToOne
    @JoinColumn
    protected ProvisioningScheme provisioningScheme;

    @OneToMany(mappedBy = "deviceType")
    @JsonIgnore
    protected List<Device> devices = new ArrayList<>();

    public DeviceType() {
    }

    public DeviceType(String deviceType, boolean allowQuickDeviceBind) {
        this.deviceType = deviceType;
        this.allowQuickDeviceBind = allowQuickDeviceBind;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public boolean getAllowQuickDeviceBind() {
        return allowQuickDeviceBind;
    }

    public void setAllowQuickDeviceBind(boolean allowQuickDeviceBind) {
        this.allowQuickDeviceBind = allowQuickDeviceBind;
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

    public interface FullView {
    }

    @Override
    public String toString() {
        return "DeviceType{" +
                "id=" + id +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceType that = (DeviceType) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
