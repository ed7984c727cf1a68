/*
 * Form view for an Admin that also serves as the AdminEditorPresenter's view. The driver binds
 * login, full name, provider and the active and global flags to the bean. The two password fields
 * are kept out of the bean and reached only through getNewPin and clearPinField. The presenter
 * enables the global checkbox from the server's answer and masks the form with the shared mask
 * text while requests run.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.admin;

import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.PasswordField;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.form.validator.MinLengthValidator;

import ru.elrinex.gxt.client.ui.form.validator.CompareEqualsValidator;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorViewWithUiHandlers;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.adm.client.application.util.EntityPasswordUtils;
import ru.elrinex.middleware.adm.client.application.widget.editor.admin.validate.GlobalAdminProviderValidator;
import ru.elrinex.middleware.model.Admin;

/**
 * {@link AdminEditorPresenter} view
 * using {@link ru.elrinex.middleware.model.Admin} as bean
 * <ul>
 * <li>Login</li>
 * <li>Fullname</li>
 * <li>Provider</li>
 * <li>"Active"</li>
 * <li>"Global" flag (enabled only for admin with global permission)</li>
 * <li>Password and confirmation</li>
 * </ul>
 */
public class AdminEditorView extends AbstractEditorViewWithUiHandlers<Admin, Integer, AdminEditorUiHandlers>
        implements AdminEditorPresenter.MyView {

    interface Binder extends UiBinder<Widget, AdminEditorView> {}
    interface Driver extends SimpleBeanEditorDriver<Admin, AdminEditorView>{}

    /**
     * This is assigned in the constructor before createAndBindUi, as provided = true requires.
     */
    @UiField(provided = true)
    ProviderComboBox provider;
    @UiField
    TextField login;
    @UiField
    TextField adminFullname;
    @UiField
    CheckBox active;
    @UiField
    CheckBox global;
    @Editor.Ignore
    @UiField
    PasswordField newPassword;
    @Editor.Ignore
    @UiField
    PasswordField confirmPassword;

    protected AdmMessages messages;

    @Inject
    AdminEditorView(Binder binder, EventBus eventBus, Driver driver, ProviderComboBox providerComboBox,
                    AdmMessages messages) {
        super(eventBus, driver);
        provider = providerComboBox;
        this.messages = messages;
        initWidget(binder.createAndBindUi(this));
        driver.initialize(this);
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        // Validators are attached here, after the UiFields exist.
        addValidators();
    }

    @Override
    public String getWindowHeading(Admin entity) {
        if (entity.getId() == null) {
            return messages.newAdmin();
        }
        return messages.admin() + ": " + entity.getAdminFullname();
    }

    private void addValidators() {
        // добавим валидаторов
        newPassword.addValidator(new MinLengthValidator(4));
        // The confirmation must equal the text of newPassword.
        confirmPassword.addValidator(new CompareEqualsValidator(newPassword,
                messages.adminEditor_passwordMatchError()));

        // A provider is required unless the global checkbox is checked: with global false and no
        // provider, validation reports the given message.
        provider.addValidator(new GlobalAdminProviderValidator(global, messages.admin_globalValidateErrorMessage()));
    }

    @Override
    public String getNewPin() {
        // A password is returned only when both fields pass EntityPasswordUtils.isValid. The null
        // result makes the presenter fall back to a plain save instead of saving with the
        // password.
        if (EntityPasswordUtils.isValid(newPassword, confirmPassword)) {
            return newPassword.getText();
        }

        return null;
    }

    @Override
    public void clearPinField() {
        // The presenter calls this after a successful password save, so a stale password is not
        // saved again.
        newPassword.clear();
        confirmPassword.clear();
    }

    @Override
    public void enableGlobalCheckBox(boolean isEnabled) {
        global.setEnabled(isEnabled);
    }

    /**
     * Return string to use masking and unmasking this form
     *
     * @return string to use as masking description
     */
    public String getMaskMessage() {
        // The same text is used for the mask during the server-info request and during the
        // password save.
        return messages.savingMaskText();
    }
}
