/*
 * Accepts a string when it is null, empty or begins with one of the configured prefixes; otherwise
 * it reports an error listing every prefix, joined by the localized "or" delimiter.
 */
package ru.elrinex.middleware.adm.client.application.ui.validator;

import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.EditorError;
import com.sencha.gxt.widget.core.client.form.validator.AbstractValidator;

import java.util.List;

import ru.elrinex.middleware.adm.client.application.AdmMessages;

/**
 * Валидатор строки, которая начинается с определенной подстроки
 */
public class StartsWithValidator extends AbstractValidator<String> {

    private AdmMessages messages;
    /** Проверяемые подстроки */
    private List<String> startsWith;

    public StartsWithValidator(AdmMessages messages, List<String> startsWith) {
        this.messages = messages;
        this.startsWith = startsWith;
    }

    @Override
    public List<EditorError> validate(Editor<String> field, String value) {
        // Each prefix is used as a regular expression fragment, so prefix "ab" gives "^ab.*":
        // "abc" passes and "xab" fails. Regex metacharacters in a prefix act as regex syntax.
        if (value != null && !value.isEmpty() && startsWith.stream().noneMatch(startsWithItem -> value.matches("^" + startsWithItem + ".*"))) {
            return createError(field, messages.startsWithValidatorErrorMessage(String.join(messages.delimiterOr(), startsWith)), value);
        }
        // Returning null tells the GXT field that there is no error.
        return null;
    }
}
