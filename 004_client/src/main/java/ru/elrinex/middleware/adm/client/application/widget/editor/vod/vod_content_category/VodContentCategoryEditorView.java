/*
 * Form view for editing one VOD content category. UiBinder builds the layout with a name text
 * field and an image field, and a GWT editor driver binds the category to them. The image field
 * comes from injection rather than from UiBinder, so the presenter can configure it through
 * setImageResourceDelegate and setServerHost. The presenter reads it back as a model Image through
 * getLogo. The window heading depends on whether the category has been saved yet.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.vod.vod_content_category;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.ui.form.image.ImageField;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractImageResource;
import ru.elrinex.gxt.shared.dispatch.rest.response.ImageEntity;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.vod.VodContentCategory;

public class VodContentCategoryEditorView extends AbstractEditorView<VodContentCategory, Integer> implements VodContentCategoryEditorPresenter.MyView {

    private VodContentCategoryEditorUiHandlers uiHandlers;

    interface Driver extends SimpleBeanEditorDriver<VodContentCategory, VodContentCategoryEditorView> {
    }

    interface Binder extends UiBinder<Widget, VodContentCategoryEditorView> {
    }

    @UiField
    TextField name;

    /**
     * provided = true makes UiBinder use the instance assigned in the constructor instead of
     * creating its own.
     */
    @UiField(provided = true)
    ImageField logo;

    protected AdmMessages messages;

    @Inject
    VodContentCategoryEditorView(Binder uiBinder, EventBus eventBus, Driver driver, AdmMessages messages, ImageField imageField) {
        super(eventBus, driver);

        this.messages = messages;
        // Must be assigned before createAndBindUi, which reads provided fields from this object.
        this.logo = imageField;
        initWidget(uiBinder.createAndBindUi(this));
        // The driver is initialized only after binding, once the name and logo fields exist.
        driver.initialize(this);
    }

    @Override
    public void setUiHandlers(VodContentCategoryEditorUiHandlers uiHandlers) {
        this.uiHandlers = uiHandlers;
    }

    public VodContentCategoryEditorUiHandlers getUiHandlers() {
        return uiHandlers;
    }

    @Override
    public String getWindowHeading(VodContentCategory entity) {
        // A null id marks an unsaved category, which gets the new-category message. An existing
        // category with id 5 named Drama gets the category label followed by ": Drama".
        if (entity.getId() == null) {
            return messages.newVodContentCategory();
        }
        return messages.vodContentCategory() + ": " + entity.getName();
    }

    public void setImageResourceDelegate(ResourceDelegate<? extends AbstractImageResource> imageResourceDelegate) {
        this.logo.setImageResourceDelegate(imageResourceDelegate);
    }

    public void setServerHost(String serverHost) {
        this.logo.setServerHost(serverHost);
    }

    public Image getLogo() {
        ImageEntity imageEntity = logo.getValue();

        // An empty field yields null, which the presenter writes to the entity as no logo.
        if (imageEntity != null) {
            return new Image(imageEntity);
        }

        return null;
    }
}
