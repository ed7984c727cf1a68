/*
 * Form view for one age group. UiBinder builds the widget tree and fills the age spinner and
 * caption field, the bean editor driver maps those fields onto AgeGroup properties, and the
 * heading method picks a window title. The constructor steps depend on each other: fields exist
 * only after binding, and error support and driver setup need them.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.age_group;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.IntegerSpinnerField;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.form.error.ErrorHandler;
import com.sencha.gxt.widget.core.client.form.error.TitleErrorHandler;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.AgeGroup;

public class AgeGroupEditorView
        extends AbstractEditorView<AgeGroup, Integer> {

    interface Driver extends SimpleBeanEditorDriver<AgeGroup, AgeGroupEditorView> {
    }

    interface Binder extends UiBinder<Widget, AgeGroupEditorView> {
    }

    @UiField IntegerSpinnerField age;
    @UiField TextField caption;

    protected AdmMessages messages;

    @Inject
    AgeGroupEditorView(Binder binder, EventBus eventBus, Driver driver,
            AdmMessages messages) {
        super(eventBus, driver);
        this.messages = messages;

        // createAndBindUi fills the @UiField members, so age and caption stay null until this call
        // returns.
        Widget widget = binder.createAndBindUi(this);
        initWidget(widget);

        // Both fields share one error handler built on the root widget.
        ErrorHandler errorHandler = new TitleErrorHandler(widget);
        caption.setErrorSupport(errorHandler);
        age.setErrorSupport(errorHandler);

        driver.initialize(this);
    }

    @Override
    public String getWindowHeading(AgeGroup entity) {
        // A null id marks an unsaved group and selects the new-group title; a saved one gets the
        // label, a colon and its caption.
        if (entity.getId() == null) {
            return messages.newAgeGroup();
        } else {
            return messages.ageGroup() + ": " + entity.getCaption();
        }
    }
}
