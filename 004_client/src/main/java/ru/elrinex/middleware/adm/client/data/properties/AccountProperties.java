/*
 * Property access for Account rows, used by grids, editors and pickers. Value providers read and
 * write the listed fields, and two label providers render an account either by its id or by its
 * full name. The enabled provider also meets the shared enabled-properties contract.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.HasEnabledProperties;
import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Provider;

public interface AccountProperties extends ImprovedPropertyAccess<Account, Integer>,HasEnabledProperties<Account> {

    ValueProvider<Account, String> login();

    ValueProvider<Account, String> fullname();

    ValueProvider<Account, String> contractInfo();

    ValueProvider<Account, String> mainAddress();

    ValueProvider<Account, String> accountDesc();

    ValueProvider<Account, Provider> provider();

    ValueProvider<Account, Boolean> enabled();

    ValueProvider<Account, Integer> deviceCountLimit();

    /**
     * The path binds this label to the id property instead of a property named idLabel.
     */
    @Editor.Path("id")
    LabelProvider<Account> idLabel();

    /**
     * Renders an account by its full name, so pickers show people instead of numbers.
     */
    @Editor.Path("fullname")
    LabelProvider<Account> fullnameLabel();
}
