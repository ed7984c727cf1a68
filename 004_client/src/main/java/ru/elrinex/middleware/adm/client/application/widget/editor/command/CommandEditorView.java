/*
 * Form view for one device command, shown in a window whose save buttons are swapped for a Send
 * button. The driver binds the common fields postTime and ttl. The subtype-specific fields are
 * marked Ignore, so edit fills them and flushCommand reads them back. edit shows only the rows
 * that fit the command's class, and for a channel switch it asks the presenter to load channels.
 * Validation merges the driver's errors with those of the visible extra fields.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.command;

import com.google.gwt.core.client.GWT;
import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.EditorError;
import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.container.VerticalLayoutContainer;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.Field;
import com.sencha.gxt.widget.core.client.form.FieldLabel;
import com.sencha.gxt.widget.core.client.form.IntegerSpinnerField;
import com.sencha.gxt.widget.core.client.form.TextArea;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.form.validator.EmptyValidator;
import com.sencha.gxt.widget.core.client.form.validator.MaxLengthValidator;
import com.sencha.gxt.widget.core.client.form.validator.MaxNumberValidator;
import com.sencha.gxt.widget.core.client.form.validator.MinNumberValidator;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.ui.ActionTextButton;
import ru.elrinex.gxt.client.ui.field.DateTimeField;
import ru.elrinex.gxt.client.ui.form.validator.TwoDatesCompareValidator;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorViewWithUiHandlers;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.ChannelComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.MessageCommandTypeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.StartApplicationCommandTypeComboBox;
import ru.elrinex.middleware.api.admin.resource.ChannelResource;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.model.command.GetLogsCommand;
import ru.elrinex.middleware.model.command.GetScreenshotCommand;
import ru.elrinex.middleware.model.command.MessageCommand;
import ru.elrinex.middleware.model.command.RefreshChannelListCommand;
import ru.elrinex.middleware.model.command.ReloadCommand;
import ru.elrinex.middleware.model.command.RestartCommand;
import ru.elrinex.middleware.model.command.StartApplicationCommand;
import ru.elrinex.middleware.model.command.SwitchToChannelCommand;
import ru.elrinex.middleware.util.MessageCommandType;

public class CommandEditorView
        extends AbstractEditorViewWithUiHandlers<Command, Integer, CommandEditorUiHandlers>
        implements CommandEditorPresenter.MyView {

    /**
     * Guice creates the provided fields and the constructor assigns them, so UiBinder uses these
     * instances instead of creating its own.
     */
    @Editor.Ignore
    @UiField(provided = true)
    MessageCommandTypeComboBox type;

    @Editor.Ignore
    @UiField(provided = true)
    StartApplicationCommandTypeComboBox applicationType;

    @Editor.Ignore
    @UiField
    IntegerSpinnerField delay;

    @Editor.Ignore
    @UiField(provided = true)
    ChannelComboBox channelComboBox;

    @Editor.Ignore
    @UiField
    TextArea text;

    @Editor.Ignore
    @UiField
    TextField title;

    @UiField(provided = true)
    DateTimeField postTime;

    @UiField(provided = true)
    DateTimeField ttl;

    @UiField
    FieldLabel applicationTypeLabel;

    @UiField
    FieldLabel typeLabel;

    @UiField
    FieldLabel delayLabel;

    @UiField
    FieldLabel channelLabel;

    @UiField
    FieldLabel textLabel;

    @UiField
    FieldLabel titleLabel;

    @UiField
    FieldLabel ttlLabel;

    @UiField
    FieldLabel postTimeLabel;

    @UiField
    FieldLabel instantlyLabel;

    @UiField
    VerticalLayoutContainer layoutContainer;

    @Editor.Ignore
    @UiField
    CheckBox instantly;

    /**
     * The presenter uses this delegate to query the channels available to the recipients.
     */
    @Editor.Ignore
    ResourceDelegate<ChannelResource> channelResourceDelegate;

    /**
     * This button replaces the removed save buttons; the presenter attaches its action.
     */
    @Editor.Ignore
    ActionTextButton sendButton = new ActionTextButton();

    /**
     * Delay is in seconds, limited to 0..65535, with 10 as the default. onTypeSelection applies 10
     * for NOTIFY and 0 for CONFIRM.
     */
    private static final Integer MIN_DELAY_SEC = 0;
    private static final Integer MAX_DELAY_SEC = 65535;
    private static final Integer DEFAULT_DELAY_SEC = 10;

    protected AdmMessages messages;
    /**
     * These fields are validated outside the driver, and only while visible; see driverHasErrors.
     */
    private List<Field> extraValidationComponent = new ArrayList<>();

    @Inject
    CommandEditorView(Binder binder,
                      EventBus eventBus,
                      Driver driver,
                      AdmMessages messages,
                      MessageCommandTypeComboBox messageCommandTypeComboBox,
                      StartApplicationCommandTypeComboBox applicationType,
                      ChannelComboBox newChannelComboBox,
                      Provider<DateTimeField> dateTimeFieldProvider,
                      ResourceDelegate<ChannelResource> channelResourceDelegate) {
        super(eventBus, driver);

        // Provided fields must be assigned before createAndBindUi, or UiBinder would find them
        // null.
        this.type = messageCommandTypeComboBox;
        this.messages = messages;
        this.applicationType = applicationType;
        this.channelResourceDelegate = channelResourceDelegate;
        this.channelComboBox = newChannelComboBox;

        // The provider is called twice, giving each date field its own instance.
        this.postTime = dateTimeFieldProvider.get();
        this.ttl = dateTimeFieldProvider.get();

        initWidget(binder.createAndBindUi(this));
        // The driver is initialized after binding so it sees the created widgets.
        driver.initialize(this);

        // Commands are sent rather than saved, so the inherited buttons go. The send button is
        // also disabled while the window is masked.
        window.getButtonBar().remove(saveAndCloseButton);
        window.getButtonBar().remove(saveButton);
        window.addButton(sendButton);
        componentsToDisableDuringMask.add(sendButton);

        // Defaults for a new command: send at once with the NOTIFY type.
        instantly.setValue(true);
        type.setValue(MessageCommandType.NOTIFY, true);
        sendButton.setText(messages.send());

        extraValidationComponent.add(applicationType);
        extraValidationComponent.add(channelComboBox);
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        // Validators and delay limits are applied on attach, and this also resets delay to 10.
        addValidators();
        // The height at attach becomes the minimum height, which onTypeSelection grows by the
        // title field's height.
        window.setMinHeight(window.getOffsetHeight());
    }

    @Override
    public void decorateEditEntryView(Command command) {
        // Viewing an existing command fills the form, locks the fields and hides Send.
        super.decorateEditEntryView(command);
        edit(command);
        setReadOnly(true);
        sendButton.hide();
    }

    private void addValidators() {
        // Links the two date fields for a cross-field date check.
        TwoDatesCompareValidator.attachTo(postTime, ttl);

        delay.addValidator(new MinNumberValidator(MIN_DELAY_SEC));
        delay.addValidator(new MaxNumberValidator(MAX_DELAY_SEC));
        delay.setMinValue(MIN_DELAY_SEC);
        delay.setMaxValue(MAX_DELAY_SEC);
        delay.setValue(DEFAULT_DELAY_SEC);
        delay.setAllowNegative(false);

        title.addValidator(new MaxLengthValidator(100));
        text.addValidator(new MaxLengthValidator(512));

        // Both combo boxes must be non-empty. driverHasErrors checks them only while visible, so
        // command types without these rows are not blocked.
        channelComboBox.addValidator(new EmptyValidator<>());

        applicationType.addValidator(new EmptyValidator<>());
    }

    @UiHandler("instantly")
    public void onInstantlyChange(ChangeEvent event) {
        // Immediate sending makes the schedule fields irrelevant, so their labels are disabled.
        // edit calls this with null to sync the labels.
        if (instantly.getValue()) {
            ttlLabel.disable();
            postTimeLabel.disable();
        } else {
            ttlLabel.enable();
            postTimeLabel.enable();
        }
    }

    @UiHandler("type")
    public void onTypeSelection(SelectionEvent<MessageCommandType> event) {
        // Any other type leaves delay and title unchanged. Example: CONFIRM sets delay to 0 and
        // shows the title row, and the new height is the minimum height plus the title's height.
        // For NOTIFY the hidden title measures 0, so the height falls back to the minimum.
        switch (type.getCurrentValue()) {
            case NOTIFY:
                delay.setValue(DEFAULT_DELAY_SEC);
                titleLabel.hide();
                break;
            case CONFIRM:
                delay.setValue(MIN_DELAY_SEC);
                titleLabel.show();
                break;
        }
        window.clearSizeCache();
        window.setWidth(window.getOffsetWidth());
        window.setHeight(window.getMinHeight() + title.getOffsetHeight());
    }

    @Override
    public String getWindowHeading(Command entity) {
        return messages.commandEditor_title(entity.getCommandName());
    }

    @Override
    public void edit(Command entity) {
        // Every optional row is hidden first, and then only the rows for this command's class are
        // shown again.
        super.edit(entity);
        hideOptionalLabel();
        if (entity instanceof MessageCommand) {
            typeLabel.show();
            delayLabel.show();
            textLabel.show();

            MessageCommandType commandType = MessageCommandType.of(((MessageCommand)entity).getType());
            // An unknown type string leaves the combo box unchanged. onTypeSelection runs before
            // the stored delay is applied, so the entity's delay overrides the type's default.
            if (commandType != null) {
                type.setValue(MessageCommandType.of(((MessageCommand) entity).getType()), true);
                onTypeSelection(null);
            }
            delay.setValue(((MessageCommand) entity).getDelay());
            text.setValue(((MessageCommand) entity).getText());
            title.setValue(((MessageCommand) entity).getTitle());
        } else if (entity instanceof StartApplicationCommand) {
            applicationTypeLabel.show();
            applicationType.setValue(((StartApplicationCommand) entity).getApplication());
        } else if (entity instanceof SwitchToChannelCommand) {
            // A channel switch reuses the delay and text rows, with new captions, for its
            // accompanying message.
            delayLabel.setText(messages.commandsTab_switchChanelCommandMessageDelay());
            textLabel.setText(messages.commandsTab_switchChanelCommandMessageText());
            delayLabel.show();
            textLabel.show();
            type.setValue(MessageCommandType.NOTIFY);

            channelLabel.show();
            // The presenter loads the channels available to the parent entities before the stored
            // channel is selected.
            CommandEditorUiHandlers uiHandlers = getUiHandlers();
            uiHandlers.registerChannelComboBoxLoader();
            channelComboBox.setValue(((SwitchToChannelCommand) entity).getChannel());
            layoutContainer.setWidth(600);
        }
        instantlyLabel.show();
        postTimeLabel.show();
        ttlLabel.show();

        ttl.setValue(entity.getTtl());
        postTime.setValue(entity.getPostTime());
        // Instantly is true only when both postTime and ttl are null.
        instantly.setValue(isInstantly(entity), true);
        onInstantlyChange(null);
    }

    private void hideOptionalLabel() {
        typeLabel.hide();
        delayLabel.hide();
        titleLabel.hide();
        textLabel.hide();
        applicationTypeLabel.hide();
        channelLabel.hide();
    }

    private Boolean isInstantly(Command entity) {
        return (entity.getPostTime() == null && entity.getTtl() == null);
    }

    @Override
    public Command driverFlushEntity() {
        return (Command) super.driverFlushEntity();
    }

    @Override
    public boolean driverHasErrors() {
        // The deep visibility check skips fields inside hidden rows. The driver's own result is
        // then OR-ed in, so an error on either side makes this true.
        boolean hasError = false;
        for (Field component : extraValidationComponent) {
            if (component.isVisible(true)) {
                hasError |= !component.isValid(false);
            }
        }
        hasError |= super.driverHasErrors();
        return hasError;
    }

    @Override
    public List<EditorError> getDriverErrors() {
        // Uses the same order and visibility rule as driverHasErrors.
        List<EditorError> errors = new ArrayList<>();
        for (Field component : extraValidationComponent) {
            if (component.isVisible(true)) {
                errors.addAll(component.getErrors());
            }
        }
        errors.addAll(super.getDriverErrors());
        return errors;
    }

    /**
     * Copies the Ignore-marked fields into the command by subclass and returns the same object. A
     * channel switch keeps its existing channel when nothing is selected, and parameterless
     * commands pass through unchanged.
     */
    public Command flushCommand(Command command) {
        if (command instanceof MessageCommand) {
            MessageCommand messageCommand = (MessageCommand) command;
            // Stores the selected type's name string, not the enum value, so a type must be
            // selected here.
            messageCommand.setType(type.getCurrentValue().getName());
            messageCommand.setTitle(title.getCurrentValue());
            messageCommand.setDelay(delay.getCurrentValue());
            messageCommand.setText(text.getCurrentValue());

            return messageCommand;
        } else if (command instanceof SwitchToChannelCommand) {
            SwitchToChannelCommand switchToChannelCommand = (SwitchToChannelCommand) command;
            Channel selectedChannel = channelComboBox.getCurrentValue();
            if (selectedChannel != null) {
                switchToChannelCommand.setChannel(selectedChannel);
            }
        } else if (command instanceof StartApplicationCommand) {
            StartApplicationCommand startApplicationCommand = (StartApplicationCommand) command;
            startApplicationCommand.setApplication(applicationType.getCurrentValue());
        } else if (command instanceof RefreshChannelListCommand ||
                command instanceof ReloadCommand ||
                command instanceof GetScreenshotCommand ||
                command instanceof GetLogsCommand ||
                command instanceof RestartCommand) {
            // these commands have no parameters to set
        } else {
            GWT.log("Warning: unknown command");
        }
        return command;
    }

    public Command getBasicCommand() {
        // The driver flush fills the common fields, then flushCommand adds the subtype fields.
        Command command = (Command) super.driverFlushEntity();
        command = flushCommand(command);
        return command;
    }

    public void setReadOnly(boolean readOnly) {
        type.setReadOnly(readOnly);
        delay.setReadOnly(readOnly);
        title.setReadOnly(readOnly);
        text.setReadOnly(readOnly);
        instantly.disable();
        ttl.setReadOnly(readOnly);
        postTime.setReadOnly(readOnly);
    }

    /**
     * Marking the getter Ignore keeps the driver from treating the button as a sub-editor.
     */
    @Editor.Ignore
    public ActionTextButton getSendButton() {
        return sendButton;
    }

    /**
     * This driver binds Command properties only to the fields of this view that are not marked
     * Ignore.
     */
    interface Driver extends SimpleBeanEditorDriver<Command, CommandEditorView> {
    }

    interface Binder extends UiBinder<Widget, CommandEditorView> {
    }

}
