/*
 * Stores one rule that maps a combination of provider, device type, provider network and CasConfig
 * to a media type, with an integer priority. All four references are optional many-to-one links,
 * while the media type and priority are required columns. The class holds no selection logic of
 * its own, only the data a rule consists of.
 */
package ru.elrinex.middleware.model.media;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderNetwork;

@Entity
@Table
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class MediaTypeSelectionRule {
    @Id
    @GenericGenerator(name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {
                    @Parameter(name = "sequence_name",
                            value = "media_type_selection_rule_id_seq"
                    )
            }
    )
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;
    /**
     * No join column here is marked required, so any of these four references may be null in a
     * stored rule.
     */
    @ManyToOne
    protected Provider provider;
    @ManyToOne
    protected DeviceType deviceType;
    @ManyToOne
    protected ProviderNetwork providerNetwork;
    @ManyToOne
    protected CasConfig casConfig;
    @Column(nullable = false)
    @Enumerated(EnumType.ORDINAL)
    protected MediaServer.MediaType mediaType;
    @Column(nullable = false)
    protected Integer priority = 0;

    public MediaTypeSelectionRule() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public ProviderNetwork getProviderNetwork() {
        return providerNetwork;
    }

    public void setProviderNetwork(ProviderNetwork providerNetwork) {
        this.providerNetwork = providerNetwork;
    }

    public CasConfig getCasConfig() {
        return casConfig;
    }

    public void setCasConfig(CasConfig casConfig) {
        this.casConfig = casConfig;
    }

    public MediaServer.MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaServer.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer order) {
        // The parameter is named order, but its value goes straight into priority.
        this.priority = order;
    }

    public interface FullView {
    }
}
