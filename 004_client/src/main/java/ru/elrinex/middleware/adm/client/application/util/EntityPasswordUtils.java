package ru.elrinex.middleware.adm.client.application.util;

import com.google.gwt.user.client.Random;
import com.sencha.gxt.widget.core.client.form.PasswordField;

/**
 * Passwords and PINs typed or generated in the editors.
 */
public class EntityPasswordUtils {

    /**
     * Digits of a generated PIN; an account PIN needs at least four.
     */
    static final int GENERATED_LENGTH = 4;

    /**
     * A random PIN of digits.
     */
    public static String generatePassword() {
        StringBuilder pin = new StringBuilder();
        for (int i = 0; i < GENERATED_LENGTH; i++) {
            pin.append(Random.nextInt(10));
        }
        return pin.toString();
    }

    /**
     * A new password was typed, both fields pass their validators, and the confirmation matches.
     */
    public static boolean isValid(PasswordField password, PasswordField confirmation) {
        String text = password.getText();
        if (text == null || text.isEmpty()) {
            return false;
        }
        boolean passwordValid = password.validate();
        boolean confirmationValid = confirmation.validate();
        return passwordValid && confirmationValid && text.equals(confirmation.getText());
    }
}
