/*
 * Form field that edits a channel display number as a plain Integer by wrapping a remote combo box
 * of channels keyed, searched and sorted by display number. Picking a channel routes its number
 * through setValue, which mirrors the number into the combo as a Channel holding only that number
 * and then revalidates. While attached, the field listens to combo selections and to
 * ChannelDisplayNumberChangeEvent on the event bus, which reloads the combo's list. Validation
 * passes only when the wrapper's validators and the combo's validators both pass.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.EditorError;
import com.google.gwt.editor.client.LeafValueEditor;
import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.data.shared.loader.PagingLoadConfig;
import com.sencha.gxt.widget.core.client.form.AdapterField;
import com.sencha.gxt.widget.core.client.form.validator.AbstractValidator;
import com.sencha.gxt.widget.core.client.form.validator.EmptyValidator;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.data.loader.RestPagingLoader;
import ru.elrinex.gxt.client.dispatch.rest.RestCallback;
import ru.elrinex.gxt.client.dispatch.rest.RestProxy;
import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.gxt.shared.data.loader.PagingListResponse;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.event.ChannelDisplayNumberChangeEvent;
import ru.elrinex.middleware.adm.client.data.properties.ChannelProperties;
import ru.elrinex.middleware.api.admin.resource.ChannelResource;
import ru.elrinex.middleware.model.Channel;

public class ChannelDisplayNumberCell extends AdapterField<Integer>
        implements IsWidget, Editor<Integer>, LeafValueEditor<Integer>, SelectionHandler<Channel>,
        ChannelDisplayNumberChangeEvent.ChannelDisplayNumberChangeHandler {

    private ChannelNumberComboBox channelComboBox;

    /**
     * Blank-check validators that setAllowBlank creates lazily. Keeping the same instances lets
     * them be found and removed again; one checks the Integer value, the other the inner combo's
     * Channel.
     */
    private EmptyValidator<Integer> emptyValidator;
    private EmptyValidator<Channel> emptyValidatorChannel;

    /**
     * Stored number returned by getValue; only setValue assigns it.
     */
    private Integer value;

    private EventBus eventBus;

    /**
     * Combo over channels whose key, filter field and sort field are all the display number.
     * setMinChars(1) lets a single typed digit start a lookup.
     */
    public static class ChannelNumberComboBox extends RemoteComboBox<Channel, Integer, ChannelResource> {

        ResourceDelegate<ChannelResource> resourceDelegate;

        @Inject
        public ChannelNumberComboBox(ChannelProperties properties, ResourceDelegate<ChannelResource> resourceDelegate) {
            super(properties.keyDisplayNumber(), properties.displayNameDisplayNumberLabel(), resourceDelegate);
            this.resourceDelegate = resourceDelegate;
            this.setFilterField(properties.displayNumber().getPath());
            this.setSortField(properties.displayNumber().getPath());
            this.setMinChars(1);
        }

        /**
         * Builds the loader on ChannelRestProxy, so pages come from getChannelDisplayNumberGrid.
         */
        protected RestPagingLoader<Channel, Integer, ChannelResource> createLoader() {
            return createLoader(new ChannelRestProxy(resourceDelegate));
        }


        private static class ChannelRestProxy extends RestProxy<Channel, Integer, ChannelResource> {

            ResourceDelegate<ChannelResource> resourceDelegate;

            public ChannelRestProxy(ResourceDelegate<ChannelResource> resourceDelegate) {
                super(resourceDelegate);
                this.resourceDelegate = resourceDelegate;
            }

            /**
             * The paging offset is widened to long; the limit and the sorter and filter lists pass
             * through unchanged, and the callback receives the paged channel list.
             */
            protected void executeRequest(RestCallback<PagingListResponse<Channel>> cb,
                                          PagingLoadConfig loadConfig, List<String> sorters, List<String> filters) {
                resourceDelegate.withCallback(cb)
                        .getChannelDisplayNumberGrid(
                                (long)loadConfig.getOffset(),
                                loadConfig.getLimit(),
                                sorters,
                                filters);
            }
        }

    }


    /**
     * Reports a picked number as busy when the Channel carries a non-null id, naming that
     * channel's display name in the error. A null value, or a value with a null id, yields no
     * error.
     */
    public static class BusyChannelNumberValidator extends AbstractValidator<Channel>{
        AdmMessages messages;

        public BusyChannelNumberValidator(AdmMessages messages) {
            this.messages = messages;
        }

        @Override
        public List<EditorError> validate(Editor<Channel> field, Channel value) {
            if(value != null && value.getId() != null) {
                return createError(field, messages.channel_displayNumberBusy(value.getDisplayName()), value);
            }
            return null;
        }
    }

    private List<HandlerRegistration> handlers = new ArrayList<>();

    @Inject
    public ChannelDisplayNumberCell(EventBus eventBus, ChannelNumberComboBox channelComboBox,
                                    AdmMessages messages) {
        super(channelComboBox.asWidget());

        this.channelComboBox = channelComboBox;
        // This validator sits on the combo, so it checks the chosen Channel rather than the
        // Integer.
        this.channelComboBox.addValidator(new BusyChannelNumberValidator(messages));
        this.eventBus = eventBus;
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        handlers.add(channelComboBox.addSelectionHandler(this));
        handlers.add(eventBus.addHandler(ChannelDisplayNumberChangeEvent.getType(), this));
    }

    @Override
    protected void onDetach() {
        super.onDetach();
        handlers.forEach(HandlerRegistration::removeHandler);
    }

    @Override
    public void onChannelDisplayNumberChange(ChannelDisplayNumberChangeEvent event) {
        // A display number changed elsewhere, so the combo reloads its channel list.
        channelComboBox.getLoader().load();
    }

    @Override
    public void setValue(Integer displayNumber) {
        if(displayNumber != null) {
            Channel countModel = new Channel();
            countModel.setDisplayNumber(displayNumber);
            channelComboBox.setValue(countModel);
        }
        else {
            channelComboBox.setValue(null);
        }
        value = displayNumber;
        validate();
    }

    /**
     * When blanks are not allowed, each validator is created once and inserted at index 0 ahead of
     * the others; the contains checks stop duplicates on repeated calls. When blanks are allowed,
     * each validator is removed, but only if it was ever created.
     */
    public void setAllowBlank(boolean allowBlank) {
        if(!allowBlank) {
            if(emptyValidator == null) {
                emptyValidator = new EmptyValidator<>();
            }
            if(emptyValidatorChannel == null) {
                emptyValidatorChannel = new EmptyValidator<>();
            }

            if(!getValidators().contains(emptyValidator)) {
                getValidators().add(0, emptyValidator);
            }

            if(!channelComboBox.getValidators().contains(emptyValidatorChannel)) {
                channelComboBox.getValidators().add(0, emptyValidatorChannel);
            }
        }
        else {
            if(emptyValidator != null) {
                removeValidator(emptyValidator);
            }
            if(emptyValidatorChannel != null) {
                channelComboBox.removeValidator(emptyValidatorChannel);
            }
        }
    }

    @Override
    public Integer getValue() {
        return value;
    }

    @Override
    public boolean validate(boolean preventMark) {
        return super.validate(preventMark)
                && channelComboBox.validate(preventMark);
    }

    @Override
    public void onSelection(SelectionEvent<Channel> event) {
        setValue(event.getSelectedItem().getDisplayNumber());
    }

    public ChannelNumberComboBox getChannelComboBox() {
        return channelComboBox;
    }
}
