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
 * One way for the set-top box to get the channel list, written to the provisioning XML. A jsonapi
 * protocol uses serverUrl; an m3u protocol uses m3uUrl and, optionally, epgUrl.
 */
@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class TvProtocol {

    @Id
    @GenericGenerator(name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {@Parameter(name = "sequence_name", value = "tv_protocol_id_seq")})
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    // Owning side of ProvisioningScheme.tvProtocols.
    @ManyToOne
    @JoinColumn(nullable = false)
    protected ProvisioningScheme provisioningScheme;

    @Column(nullable = false)
    @Enumerated(EnumType.ORDINAL)
    protected TvProtocolType type;

    @Column
    protected String serverUrl;

    @Column
    protected String m3uUrl;

    @Column
    protected String epgUrl;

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

    public TvProtocolType getType() {
        return type;
    }

    public void setType(TvProtocolType type) {
        this.type = type;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getM3uUrl() {
        return m3uUrl;
    }

    public void setM3uUrl(String m3uUrl) {
        this.m3uUrl = m3uUrl;
    }

    public String getEpgUrl() {
        return epgUrl;
    }

    public void setEpgUrl(String epgUrl) {
        this.epgUrl = epgUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TvProtocol that = (TvProtocol) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "TvProtocol{" +
                "id=" + id +
                ", type=" + type +
                ", serverUrl='" + serverUrl + '\'' +
                ", m3uUrl='" + m3uUrl + '\'' +
                '}';
    }
}
