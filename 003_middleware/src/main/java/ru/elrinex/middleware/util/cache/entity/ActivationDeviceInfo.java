/*
 * Holds the details of a device during activation: its device id and, once known, the account id
 * and the date its token was approved. Instances have no setters, so every value is fixed at
 * construction.
 */
package ru.elrinex.middleware.util.cache.entity;

import java.util.Date;

import javax.validation.constraints.NotNull;

public class ActivationDeviceInfo {

    private Integer accountId;
    private Integer deviceId;
    private Date tokenApprovalDate;

    public ActivationDeviceInfo(@NotNull Integer deviceId) {
        // Account id and approval date start as null here, so callers of their getters must expect
        // null.
        this(deviceId, null, null);
    }

    public ActivationDeviceInfo(@NotNull Integer deviceId, @NotNull Integer accountId, @NotNull Date tokenApprovalDate) {
        this.deviceId = deviceId;
        this.accountId = accountId;
        this.tokenApprovalDate = tokenApprovalDate;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public Date getTokenApprovalDate() {
        return tokenApprovalDate;
    }

    @Override
    public String toString() {
        // Date prints in its default toString form, and a missing account or date prints as null.
        return "ActivationDeviceInfo{" +
                "accountId=" + accountId +
                ", deviceId=" + deviceId +
                ", tokenApprovalDate=" + tokenApprovalDate +
                '}';
    }
}
