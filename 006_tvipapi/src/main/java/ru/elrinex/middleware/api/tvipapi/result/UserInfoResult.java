/*
 * Account details for a user: full name, contract, an enabled flag, the device limit and the
 * number of devices in use.
 */
package ru.elrinex.middleware.api.tvipapi.result;

public class UserInfoResult {
    public String fullname;
    public String contract;
    public boolean enabled;
    /**
     * A boxed Integer, so the limit may be null, unlike devices_used, which is primitive and
     * defaults to 0.
     */
    public Integer devices_limit;
    public int devices_used;

    public UserInfoResult() {
    }

    public UserInfoResult(String fullname, String contract, boolean enabled, Integer devices_limit, int devices_used) {
        this.fullname = fullname;
        this.contract = contract;
        this.enabled = enabled;
        this.devices_limit = devices_limit;
        this.devices_used = devices_used;
    }
}
