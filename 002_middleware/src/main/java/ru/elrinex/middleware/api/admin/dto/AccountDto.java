package ru.elrinex.middleware.api.admin.dto;

import ru.elrinex.middleware.model.Account;

/**
 * An account to save together with a new PIN; a null PIN leaves the stored one unchanged.
 */
public class AccountDto {

    private Account account;
    private String password;

    public AccountDto() {
    }

    public AccountDto(Account account, String password) {
        this.account = account;
        this.password = password;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
