/*
 * Models one Ecm element of a scrambler's EcmList, written entirely as XML attributes. The
 * controller builds one entry with only a type and one that also carries the billing URL and
 * scrambler id.
 */
package ru.elrinex.middleware.api.system.dto.drm;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class EcmDto {
    @JacksonXmlProperty(isAttribute = true)
    protected String type;

    /**
     * Holds the access URL with embedded credentials, host and port; it is null in the
     * netsol_keys_v1 entry the controller builds.
     */
    @JacksonXmlProperty(isAttribute = true)
    protected String billingAccessUrl;

    /**
     * Id of the Scrambler record the config was generated for.
     */
    @JacksonXmlProperty(isAttribute = true)
    protected Integer billingScramblerId;

    public EcmDto() {
    }

    public EcmDto(String type, String billingAccessUrl, Integer billingScramblerId) {
        this.type = type;
        this.billingAccessUrl = billingAccessUrl;
        this.billingScramblerId = billingScramblerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBillingAccessUrl() {
        return billingAccessUrl;
    }

    public void setBillingAccessUrl(String billingAccessUrl) {
        this.billingAccessUrl = billingAccessUrl;
    }

    public Integer getBillingScramblerId() {
        return billingScramblerId;
    }

    public void setBillingScramblerId(Integer billingScramblerId) {
        this.billingScramblerId = billingScramblerId;
    }
}
