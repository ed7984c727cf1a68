package ru.elrinex.middleware.api.admin.dto;

import ru.elrinex.middleware.model.Admin;

/**
 * An admin to save together with a new password; a null or too short one leaves the stored one
 * unchanged.
 */
public class AdminDto {

    private Admin admin;
    private String password;

    public AdminDto() {
    }

    public AdminDto(Admin admin, String password) {
        this.admin = admin;
        this.password = password;
    }

    public Admin getAdmin() {
        return admin;
    }

    public void setAdmin(Admin admin) {
        this.admin = admin;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
