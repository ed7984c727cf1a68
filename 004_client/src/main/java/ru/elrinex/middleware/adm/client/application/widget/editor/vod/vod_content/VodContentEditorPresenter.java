/*
 * Presenter for the VodContent editor, adding nested group editing, item ordering, image handling
 * and import by external id on top of the generic editor presenter. It registers itself as the
 * view's UI handler, so the view's button and grid events come back here. Group edits open a
 * VodContentGroupEditorPresenter in a popup slot. Saving copies item positions and both images
 * from the view into the entity before the base save. Import calls the REST resource with the view
 * masked and, on success, loads the returned content into the editor and fetches its images from
 * the returned paths.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.vod.vod_content;

import com.google.gwt.core.client.GWT;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.View;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.elrinex.gxt.client.dispatch.rest.RestCallback;
import ru.elrinex.gxt.client.event.EntityModifiedEvent;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.util.AlertMessageBoxFactory;
import ru.elrinex.middleware.adm.client.application.widget.editor.vod.vod_content_group.VodContentGroupEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentProperties;
import ru.elrinex.middleware.adm.client.rest.RestParams;
import ru.elrinex.middleware.api.admin.dto.VodContentImportResult;
import ru.elrinex.middleware.api.admin.resource.ImageResource;
import ru.elrinex.middleware.api.admin.resource.vod.VodContentResource;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentGroup;

public class VodContentEditorPresenter
        extends AbstractEditorPresenter<VodContent, Integer, VodContentResource>
        implements VodContentEditorUiHandlers {

    private final static Logger logger = Logger.getLogger(VodContentEditorPresenter.class.getName());

    /**
     * Kept as the concrete view type so its image fields, mask and setters are reachable without
     * casts.
     */
    private VodContentEditorView view;
    private VodContentGroupEditorPresenter vodContentGroupEditorPresenter;
    private ResourceDelegate<VodContentResource> resourceDelegate;
    private AdmMessages messages;
    private AlertMessageBoxFactory alertMessageBoxFactory;

    @Inject
    public VodContentEditorPresenter(EventBus eventBus, VodContentEditorView view, ResourceDelegate<VodContentResource> resourceDelegate,
                                     VodContentProperties properties, RestParams restParams, ResourceDelegate<ImageResource> imageResourceDelegate,
                                     VodContentGroupEditorPresenter vodContentGroupEditorPresenter,
                                     AlertMessageBoxFactory alertMessageBoxFactory, AdmMessages messages) {
        super(eventBus, view, VodContent.class, resourceDelegate, properties);
        this.view = view;
        // From here on, every @UiHandler method in the view calls back into this presenter.
        this.view.setUiHandlers(this);
        this.vodContentGroupEditorPresenter = vodContentGroupEditorPresenter;
        this.resourceDelegate = resourceDelegate;
        this.messages = messages;
        // Both image fields of the view get the image upload delegate and the server host from the
        // REST parameters.
        this.view.setImageResourceDelegate(imageResourceDelegate);
        this.view.setServerHost(restParams.getPath());
        this.alertMessageBoxFactory = alertMessageBoxFactory;
        setReloadQuietly(true);
    }

    @Override
    public void onEditVodContentGroup(VodContentGroup vodContentGroup) {
        // The group presenter is bound and added to the popup slot before editPhantom hands it the
        // group to edit.
        vodContentGroupEditorPresenter.bind();
        addToPopupSlot(vodContentGroupEditorPresenter);
        vodContentGroupEditorPresenter.editPhantom(vodContentGroup);
    }

    @Override
    public void onAddVodContentGroup() {
        // The form is flushed first so the new group points at a VodContent holding the user's
        // current input; it then opens through the same path as editing an existing group.
        VodContent thisVodContent = getView().driverFlushEntity();
        VodContentGroup vodContentGroup = new VodContentGroup();
        vodContentGroup.setVodContent(thisVodContent);
        onEditVodContentGroup(vodContentGroup);
    }

    @Override
    public void saveEntity(VodContent entity) {
        VodContentEditorView view = (VodContentEditorView) getView();
        // Setting position of each item from its index in the items grid
        entity.getItems().forEach(item -> item.setPosition(view.getItemPosition(item)));
        entity.getItems().forEach(item -> item.setPosition(view.getItemPosition(item)));
        // Need reload after save
        setNeedReloadOnEdit(true);
        // Set images
        entity.setImage(view.getImage());
        // The view returns null for an empty image field, so an empty field leaves the entity with
        // a null image.
        entity.setBackgroundScreenshot(view.getBackgroundScreenshot());
        // Runs last so the base save receives the entity with positions and images already set.
        super.saveEntity(entity);
    }

    @Override
    public void onEntityModified(EntityModifiedEvent<VodContent> event) {
        logger.log(Level.INFO, "Handle entity modified event from " + event.getSource());
        // Any modification event turns on reload before the event is passed to the base handler.
        setNeedReloadOnEdit(true);
        super.onEntityModified(event);
    }

    @Override
    public void getImportData(Integer vodContentId, String externalId) {
        // An empty external id sends no request and leaves the view unmasked.
        if (!externalId.isEmpty()){
            // Masked with the import progress message; the failure path and the finally block both
            // remove the mask.
            view.mask(messages.import_process());
            resourceDelegate.withCallback(new RestCallback<VodContentImportResult>(){

                @Override
                public void onFailure(Throwable throwable) {
                    // A failed request is only logged to the development console, and the form
                    // keeps its current values.
                    GWT.log(throwable.getMessage());
                    view.unmask();
                }

                @Override
                public void onSuccess(VodContentImportResult vodContentImportResult) {
                    try {
                        // A null result means nothing was found for the id, so a notification is
                        // shown and the form is left as it was.
                        if (vodContentImportResult != null) {
                            VodContent vodContent = vodContentImportResult.getVodContent();
                            // Reload is switched off before edit so the base presenter receives
                            // the imported object with the flag false; saveEntity and
                            // onEntityModified switch it back on.
                            setNeedReloadOnEdit(false);
                            edit(vodContent);
                            // The image fields load their pictures from the paths carried in the
                            // import result.
                            view.image.uploadLogoImageFromUrl(vodContentImportResult.getImagePath());
                            view.backgroundScreenshot.uploadLogoImageFromUrl(vodContentImportResult.getBackgroundScreenshotPath());
                        } else {
                            alertMessageBoxFactory.notification(messages.vodContentEditor_movieNotFoundOnTmdb()).show();
                        }
                    }
                    catch (Exception e){
                        // Any exception while applying the result is only logged; the finally
                        // block still unmasks the view.
                        GWT.log(e.getMessage());
                    }
                    finally {
                        view.unmask();
                    }
                }
            }).getImportData(vodContentId, externalId);
        }
    }

    /**
     * View contract: a GWTP View that accepts VodContentEditorUiHandlers, which
     * VodContentEditorView implements.
     */
    public interface MyView extends View, HasUiHandlers<VodContentEditorUiHandlers> {
    }
}
