/*
 * Form view for a TagList: a name field plus a dual-list field for choosing its tags, both bound
 * to the entity by the GWT editor driver. The constructor stores the injected tag field, builds
 * the UI and then initializes the driver.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.vod.tag_list;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.TagDualListField;
import ru.elrinex.middleware.model.vod.TagList;

public class TagListEditorView extends AbstractEditorView<TagList, Integer> {

    interface Binder extends UiBinder<Widget, TagListEditorView> {
    }

    interface Driver extends SimpleBeanEditorDriver<TagList, TagListEditorView> {
    }

    @UiField
    TextField name;

    /**
     * With provided = true, UiBinder places the injected instance assigned in the constructor
     * instead of creating its own.
     */
    @UiField(provided = true)
    TagDualListField tags;

    protected AdmMessages messages;

    @Inject
    TagListEditorView(Binder binder, EventBus eventBus, Driver driver, AdmMessages messages, TagDualListField tagDualListField) {
        super(eventBus, driver);
        this.messages = messages;
        // Assigned before createAndBindUi, because binding reads this provided field when it
        // builds the widget tree.
        this.tags = tagDualListField;
        // Init GUI
        initWidget(binder.createAndBindUi(this));
        driver.initialize(this);
    }

    @Override
    public String getWindowHeading(TagList entity) {
        // Unsaved lists (null id) get the "new tag list" heading; saved ones show the tag list
        // label, a colon and the list name.
        if (entity.getId() == null) {
            return messages.newTagList();
        } else {
            return messages.tagList() + ": " + entity.getName();
        }
    }

}
