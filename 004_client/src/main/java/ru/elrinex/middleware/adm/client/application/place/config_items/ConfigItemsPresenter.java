/*
 * Edits configuration items as a form. On bind it fetches the allowed items through the REST
 * delegate and renders one labelled field per item, chosen by value type. Each field's change
 * handler writes its value as text into the shared map of current items. Save sends every item in
 * that map, and the returned list re-renders the form, replacing both the fields and the map.
 */
package ru.elrinex.middleware.adm.client.application.place.config_items;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.Presenter;
import com.gwtplatform.mvp.client.View;
import com.gwtplatform.mvp.client.annotations.NameToken;
import com.gwtplatform.mvp.client.annotations.ProxyStandard;
import com.gwtplatform.mvp.client.proxy.ProxyPlace;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.Field;
import com.sencha.gxt.widget.core.client.form.FieldLabel;
import com.sencha.gxt.widget.core.client.form.IntegerSpinnerField;
import com.sencha.gxt.widget.core.client.form.TextField;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ApplicationPresenter;
import ru.elrinex.middleware.adm.client.application.ui.Defaults;
import ru.elrinex.middleware.api.admin.dto.ConfigItemDto;
import ru.elrinex.middleware.api.admin.resource.ConfigItemResource;

public class ConfigItemsPresenter extends Presenter<ConfigItemsPresenter.MyView, ConfigItemsPresenter.MyProxy>
                                  implements ConfigItemsUiHandlers {
    private ResourceDelegate<ConfigItemResource> configItemResourceDelegate;
    private ConfigItemsView view;
    private AdmMessages messages;
    /**
     * Working copy keyed by item name. It is rebuilt on each render and edited in place by the
     * field handlers.
     */
    private Map<String, ConfigItemDto> currentConfigItems = new HashMap<>();

    @Inject
    ConfigItemsPresenter(EventBus eventBus, MyView view, MyProxy proxy, AdmMessages messages,
                         ResourceDelegate<ConfigItemResource> configItemResourceDelegate) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.configItemResourceDelegate = configItemResourceDelegate;
        // The cast holds because the module binds MyView to ConfigItemsView. It gives the
        // presenter direct access to the container and the save button.
        this.view = (ConfigItemsView) view;
        this.messages = messages;
        getView().setUiHandlers(this);
    }

    @Override
    public void save() {
        // The reply list re-renders the form, so the page shows what the server returned rather
        // than the local edits.
        configItemResourceDelegate.withCallback(new AsyncCallback<List<ConfigItemDto>>() {
            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onSuccess(List<ConfigItemDto> configItemDtos) {
                renderConfigItems(configItemDtos);
            }
        }).saveAllowed(new ArrayList<>(currentConfigItems.values()));
    }

    @Override
    protected void onBind() {
        super.onBind();
        // Fetched at bind time rather than on each reveal of the page.
        configItemResourceDelegate.withCallback(new AsyncCallback<List<ConfigItemDto>>() {
            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onSuccess(List<ConfigItemDto> configItemDtos) {
                renderConfigItems(configItemDtos);
            }
        }).getAllowed();

        view.saveButton.addSelectHandler(event -> save());

    }

    private void renderConfigItems(List<ConfigItemDto> configItemDtos) {
        if (configItemDtos == null) {
            return;
        }
        view.container.clear();
        currentConfigItems.clear();
        // A later item with a duplicate name overwrites an earlier one, so only the last is shown
        // and saved.
        for (ConfigItemDto configItemDto : configItemDtos) {
            currentConfigItems.put(configItemDto.getName(), configItemDto);
        }
        List<ConfigItemDto> values = new ArrayList<>(currentConfigItems.values());
        // Orders fields by the declaration order of ConfigItemDto.Type. Within one type the order
        // comes from the HashMap and is not fixed.
        values.sort(Comparator.comparing(ConfigItemDto::getValueType));
        for (ConfigItemDto configItem : values) {
            Field valueField;
            if (configItem.getValueType().equals(ConfigItemDto.Type.INTEGER)) {
                valueField = new IntegerSpinnerField();
                if (configItem.getValue() != null) {
                    // Text that is not a decimal integer makes parseInt throw
                    // NumberFormatException, which stops rendering of the remaining items.
                    valueField.setValue(Integer.parseInt(configItem.getValue()));
                }
            } else if (configItem.getValueType().equals(ConfigItemDto.Type.BOOLEAN)) {
                valueField = new CheckBox();
                // Any value other than true or false, ignoring case, such as "yes", sets the box
                // to null.
                valueField.setValue(parseBoolean(configItem.getValue()));
            } else if (configItem.getValueType().equals(ConfigItemDto.Type.STRING)) {
                valueField = new TextField();
                valueField.setValue(configItem.getValue());
            } else {
                // Items of other types get no field, but they stay in the map and are still sent
                // on save.
                continue;
            }
            // Stores the item name on the field so the handler below can find the map entry to
            // update.
            valueField.setData("name", configItem.getName());
            registerHandler(valueField.addValueChangeHandler(event -> {
                String name = (String)((Field)event.getSource()).getData("name");
                Object value = event.getValue();
                // Stores text: a spinner value of 5 becomes "5", a ticked box becomes "true", and
                // a null value stays null.
                currentConfigItems.get(name).setValue(value == null ? null : String.valueOf(value));
            }));

            FieldLabel valueLabel = new FieldLabel(valueField);
            valueLabel.setLabelWidth(Defaults.FORM_LABEL_WIDTH);
            valueLabel.setText(messages.configLabel(configItem.getName()));

            view.container.add(valueLabel);
        }
    }

    /**
     * Matches "true" or "false" ignoring case. Null or any other text returns null, not false.
     */
    private Boolean parseBoolean(String v) {
        if (Boolean.TRUE.toString().equalsIgnoreCase(v)) {
            return Boolean.TRUE;
        } else if (Boolean.FALSE.toString().equalsIgnoreCase(v)) {
            return  Boolean.FALSE;
        }
        return null;
    }

    interface MyView extends View, HasUiHandlers<ConfigItemsUiHandlers> {
    }

    @NameToken("config_items")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<ConfigItemsPresenter> {
    }
}
