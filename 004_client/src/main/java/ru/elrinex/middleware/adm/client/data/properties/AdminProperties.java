/*
 * Property access for administrator records. Login, full name, the active and global flags, the
 * last login time and the owning provider are exposed as value providers for admin grids and
 * forms.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import java.util.Date;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Admin;
import ru.elrinex.middleware.model.Provider;

public interface AdminProperties extends ImprovedPropertyAccess<Admin, Integer> {
    ValueProvider<Admin, String> login();

    ValueProvider<Admin, String> adminFullname();

    ValueProvider<Admin, Boolean> active();

    ValueProvider<Admin, Date> lastLogin();

    ValueProvider<Admin, Boolean> global();

    ValueProvider<Admin, Provider> provider();

}
