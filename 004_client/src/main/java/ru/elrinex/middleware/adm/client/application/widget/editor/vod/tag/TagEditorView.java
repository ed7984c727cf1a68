/*
 * Form view for a Tag, bound to the entity by a GWT editor driver; it holds only a name text field
 * and supplies the heading of the editor window. UiBinder builds the widget tree first, and only
 * then is the driver initialized against this view.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.vod.tag;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.vod.Tag;

public class TagEditorView extends AbstractEditorView<Tag, Integer> {

    interface Binder extends UiBinder<Widget, TagEditorView> {
    }

    interface Driver extends SimpleBeanEditorDriver<Tag, TagEditorView> {
    }

    @UiField
    TextField name;

    protected AdmMessages messages;

    @Inject
    TagEditorView(Binder binder, EventBus eventBus, Driver driver, AdmMessages messages) {
        super(eventBus, driver);
        this.messages = messages;
        // Init GUI
        initWidget(binder.createAndBindUi(this));
        // The driver is initialized after createAndBindUi so the name field already exists when
        // the driver collects this view's sub-editors.
        driver.initialize(this);
    }

    @Override
    public String getWindowHeading(Tag entity) {
        // A null id marks a tag not yet saved, so the heading is the "new tag" message; otherwise
        // it is the tag label, a colon and the tag name, e.g. label plus ": Drama".
        if (entity.getId() == null) {
            return messages.newTag();
        } else {
            return messages.tag() + ": " + entity.getName();
        }
    }

}
