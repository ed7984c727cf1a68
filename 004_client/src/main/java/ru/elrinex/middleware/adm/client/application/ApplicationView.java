/*
 * GXT viewport for the admin shell, built from a UiBinder template. It has a north bar with the
 * user name, the version labels and buttons, a west panel for the menu slot and a center panel for
 * the main slot. show requests server info asynchronously, fills the labels when the answer
 * arrives, and shows the viewport at once; hide just hides it. setInSlot sizes container content
 * to the center panel before inserting it. The buttons either call the presenter's logout or open
 * the API documentation in a new window.
 */
package ru.elrinex.middleware.adm.client.application;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Label;
import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.core.client.Style;
import com.sencha.gxt.widget.core.client.ContentPanel;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.container.Container;
import com.sencha.gxt.widget.core.client.container.HBoxLayoutContainer;
import com.sencha.gxt.widget.core.client.container.Viewport;
import com.sencha.gxt.widget.core.client.event.SelectEvent;

import ru.elrinex.middleware.adm.client.resources.AppResources;
import ru.elrinex.middleware.api.admin.resource.SystemResource;
import ru.elrinex.middleware.api.admin.type.ServerInfoResponse;

public class ApplicationView extends ViewWithUiHandlers<ApplicationUiHandlers> implements ApplicationPresenter.MyView {

    interface Binder extends UiBinder<Viewport, ApplicationView> {
    }

    /**
     * provided = true makes the template read this value, 5, instead of creating the field itself.
     */
    @UiField(provided = true)
    final Integer margins = 5;

    @UiField
    Viewport viewport;

    @UiField
    ContentPanel center;

    @UiField
    ContentPanel west;

    @UiField
    ContentPanel north;

    @UiField
    Label currentVersion;

    @UiField
    Label availableVersion;

    @UiField
    Label username;

    @UiField
    TextButton logout;

    @UiField
    TextButton documentation;

    @UiField
    HBoxLayoutContainer availableVersionContainer;

    private ResourceDelegate<SystemResource> systemInfoResourceDelegate;

    private AppResources resources;

    @Inject
    ApplicationView(Binder uiBinder, ResourceDelegate<SystemResource> systemInfoResourceDelegate,
                    AppResources appResources) {
        this.systemInfoResourceDelegate = systemInfoResourceDelegate;
        this.resources = appResources;
        initWidget(uiBinder.createAndBindUi(this));
        // Binding slots to panels makes the presenters' setInSlot calls place the menu widget in
        // west and the main content in center.
        bindSlot(ApplicationPresenter.SLOT_MAIN_MENU, west);
        bindSlot(ApplicationPresenter.SLOT_MAIN, center);
        // VISIBILITY hide mode hides the viewport with CSS visibility rather than display, so it
        // keeps its size while hidden.
        viewport.setHideMode(Style.HideMode.VISIBILITY);
    }

    @Override
    public void setInSlot(Object slot, IsWidget content) {
        IsWidget asWidget = content.asWidget();
        // Only GXT containers put into the main slot are resized, to the center panel's current
        // pixel size; with center at 800 by 600, the content gets width "800" and height "600".
        if (slot == ApplicationPresenter.SLOT_MAIN && asWidget instanceof Container) {
            content.asWidget().setWidth(Integer.toString(center.getOffsetWidth()));
            content.asWidget().setHeight(Integer.toString(center.getOffsetHeight()));
        }
        super.setInSlot(slot, content);
    }

    @Override
    public void show() {
        // The request is asynchronous, so the viewport is shown before the labels are filled; on
        // failure the labels keep their previous text.
        systemInfoResourceDelegate.withCallback(new AsyncCallback<ServerInfoResponse>() {

           @Override
            public void onFailure(Throwable caught) {

            }

            @Override
            public void onSuccess(ServerInfoResponse result) {
               username.setText(result.getFullname());

               String serverAvailableVersion = result.getAvailableVersion();
               String serverCurrentVersion = result.getVersion();
               availableVersion.setText(serverAvailableVersion);
               currentVersion.setText(serverCurrentVersion);

               String hiddenStyle = resources.toolbar().hidden();

               // The available-version box is hidden when the server reports no newer version or
               // the same one as current. For example, current "1.2" with available "1.2" or ""
               // hides it, and available "1.3" shows it.
               if (serverAvailableVersion.isEmpty() || serverCurrentVersion.equals(serverAvailableVersion)) {
                   availableVersionContainer.addStyleName(hiddenStyle);
                } else {
                   availableVersionContainer.removeStyleName(hiddenStyle);
               }
           }
        }).serverInfo();

        viewport.show();
        // forceLayout makes GXT recompute the layout after the viewport becomes visible again.
        viewport.forceLayout();
    }

    @UiHandler("logout")
    public void handleSelect(SelectEvent event) {
        getUiHandlers().logout();
    }

    @UiHandler("documentation")
    public void openDocumentation(SelectEvent event) {
        // The relative path opens on the same host as the client, in a new browser window or tab.
        Window.open("/swagger-ui.html", "_blank", "");
    }

    @Override
    public void hide() {
        viewport.hide();
    }

}
