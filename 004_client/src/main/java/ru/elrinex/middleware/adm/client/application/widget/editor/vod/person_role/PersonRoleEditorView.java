/*
 * View for editing a PersonRole through a single name field, bound to the entity by the GWT Editor
 * driver after UiBinder builds the widgets. The window heading shows a "new" label for an entity
 * with a null id, and otherwise the personRole label followed by the role's name.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.vod.person_role;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.vod.PersonRole;

public class PersonRoleEditorView extends AbstractEditorView<PersonRole, Integer> {

    @UiField
    TextField name;

    protected AdmMessages messages;

    @Inject
    PersonRoleEditorView(Binder binder, EventBus eventBus, Driver driver, AdmMessages messages) {
        super(eventBus, driver);
        this.messages = messages;
        initWidget(binder.createAndBindUi(this));
        // Initialized only after createAndBindUi, because the driver binds to the name field that
        // UiBinder creates.
        driver.initialize(this);
    }

    @Override
    public String getWindowHeading(PersonRole entity) {
        // For example, a saved role named "Director" gives the personRole label followed by ":
        // Director".
        if (entity.getId() == null) {
            return messages.newPersonRole();
        }else {
            return messages.personRole() + ": " + entity.getName();
        }
    }

    interface Binder extends UiBinder<Widget, PersonRoleEditorView> {
    }

    interface Driver extends SimpleBeanEditorDriver<PersonRole, PersonRoleEditorView> {
    }
}
