/*
 * A string combo box whose choices come from the server's list of supported EPG source types,
 * requested once in the constructor. The callback fills the store and preselects the first type.
 * Forced selection limits the value to listed entries, and the ALL trigger action shows every
 * entry.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.widget.core.client.form.StringComboBox;

import java.util.List;

import javax.inject.Inject;

import ru.elrinex.gxt.client.dispatch.rest.RestCallback;
import ru.elrinex.middleware.api.admin.resource.EpgSourceResource;

public class EpgSourceTypeComboBox extends StringComboBox {
    @Inject
    EpgSourceTypeComboBox(ResourceDelegate<EpgSourceResource> delegate) {

        delegate
                .withCallback(new RestCallback<List<String>>() {
                    @Override
                    public void onFailure(Throwable caught) {
                        // Failures are ignored; the list simply stays empty
                    }
                    @Override
                    public void onSuccess(List<String> result) {
                        getStore().addAll(result);
                        // An empty result leaves the box with no value, because get(0) on an empty
                        // store would fail.
                        if (!result.isEmpty()) {
                            setValue(getStore().get(0));
                        }
                    }
                })
                .getAllSupportedTypes();

        setForceSelection(true);
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
    }
}
