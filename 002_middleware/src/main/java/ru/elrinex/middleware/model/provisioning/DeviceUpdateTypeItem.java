package ru.elrinex.middleware.model.provisioning;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * One update type offered to a device type: its name, the operating system it is for and an
 * optional update type, written as a type element of the provisioning XML.
 */
@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class DeviceUpdateTypeItem {

    @Id
    @GenericGenerator(name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {@Parameter(name = "sequence_name", value = "device_update_type_item_id_seq")})
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    // Owning side of DeviceUpdateType.deviceUpdateTypeItems.
    @ManyToOne
    @JoinColumn(nullable = false)
    protected DeviceUpdateType deviceUpdateType;

    @Column(nullable = false)
    protected String name;

    @Column(nullable = false)
    @Enumerated(EnumType.ORDINAL)
    protected OperationSystemType operationSystemType;

    @Column
    protected String updateType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public DeviceUpdateType getDeviceUpdateType() {
        return deviceUpdateType;
    }

    public void setDeviceUpdateType(DeviceUpdateType deviceUpdateType) {
        this.deviceUpdateType = deviceUpdateType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OperationSystemType getOperationSystemType() {
        return operationSystemType;
    }

    public void setOperationSystemType(OperationSystemType operationSystemType) {
        this.operationSystemType = operationSystemType;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceUpdateTypeItem that = (DeviceUpdateTypeItem) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "DeviceUpdateTypeItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", operationSystemType=" + operationSystemType +
                ", updateType='" + updateType + '\'' +
                '}';
    }
}
