package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

import ru.elrinex.middleware.api.xmlrpc.LegacyConstants;
import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;
import ru.elrinex.middleware.model.Account;

/**
 * Class represents DTO for provider web services
 * response contains account description
 */
public class AccountInfoDto implements XmlRpcStruct  {

    /**
     * These ids are also used by StatusInfoDto and StatusItemDto. Keep them paired with the "On"
     * and "Off" names below.
     */
    public static final Integer ACCOUNT_DISABLED_STATUS_ID = 1;
    public static final Integer ACCOUNT_ENABLED_STATUS_ID = 2;

    //account id
    public Integer id;

    //service provider info
    public Integer provider_id;
    public String provider_name;

    //id from account information manager
    public Integer provider_account_id;

    // account start date (always the epoch)
    public Date date_start;

    // subscription works until
    public Date date_end;

    // persons full name linked with account
    public String fullname;

    public Double balance;

    // contract  info
    // TODO: cut contract string to 20 ch.
    public String contract_info;

    // comments for account
    public String account_desc;

    // if account enabled in billing system
    public Boolean is_active;

    // if account have limited access
    public Boolean can_autodisable;

    public Integer cli_type;

    // allways Yes
    public Boolean status_is_auto;

    // Status type ID of account
    //    1   - OFF
    //    2   - ON
    public Integer status_type_id;

    // if account access is enabled
    public Boolean access_enabled;

    // Status type name (in clear)
    public String status_name;

    // actual date of account status
    public Date status_time;

    public AccountInfoDto() {

    }

    public AccountInfoDto(Account account) {
        this(account, false);
    }

    /**
     * Builds the account view. Every status field comes from the single account.isEnabled() state.
     */
    public AccountInfoDto(Account account, boolean isInfinityEnabled) {
        id = account.getId();
        // With no provider, the DTO falls back to id 0 and the name "Unknown" instead of failing.
        if (account.getProvider() != null) {
            provider_id = account.getProvider().getId();
            provider_name = account.getProvider().getProviderName();
        } else {
            provider_id = 0;
            provider_name = "Unknown";
        }
        // The login must be a decimal integer string. A non-numeric or null login throws
        // NumberFormatException and no DTO is built.
        provider_account_id = Integer.parseInt(account.getLogin());
        date_start = new Date();
        date_start.setTime(0);
        // The end date is either the infinity marker or ten years after construction.
        date_end = isInfinityEnabled ? new InfinityDateDto() : DateUtils.addYears(new Date(), 10);
        fullname = account.getFullname();
        balance = LegacyConstants.ACCOUNT_BALANCE;
        // A null contract or description becomes "" so the field is always filled.
        contract_info = account.getContractInfo() != null ? account.getContractInfo() : "";
        account_desc = account.getAccountDesc() != null ? account.getAccountDesc() : "";
        is_active = account.isEnabled();
        can_autodisable = true;
        cli_type = LegacyConstants.ACCOUNT_CLI_TYPE;
        boolean accountStatus = account.isEnabled();
        status_is_auto = true;
        status_type_id = accountStatus ? ACCOUNT_ENABLED_STATUS_ID : ACCOUNT_DISABLED_STATUS_ID;
        access_enabled = accountStatus;
        status_name = accountStatus ? "On" : "Off";
        status_time = new Date();
    }

}
