/*
 * Root presenter of the admin client. It shows the main viewport while an administrator is logged
 * in and the login popup otherwise. onBind places the main menu, registers for login, logout and
 * notification events, and checks the login state at once, so the first screen matches the
 * session. Login and logout events both lead to processLoginStateChange, which asks
 * SecurityManager. Notifications appear as GXT Info popups in the top-left corner, and the view
 * calls logout through ApplicationUiHandlers.
 */
package ru.elrinex.middleware.adm.client.application;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.Presenter;
import com.gwtplatform.mvp.client.View;
import com.gwtplatform.mvp.client.annotations.ProxyStandard;
import com.gwtplatform.mvp.client.presenter.slots.NestedSlot;
import com.gwtplatform.mvp.client.presenter.slots.PopupSlot;
import com.gwtplatform.mvp.client.presenter.slots.SingleSlot;
import com.gwtplatform.mvp.client.proxy.Proxy;
import com.sencha.gxt.widget.core.client.info.DefaultInfoConfig;
import com.sencha.gxt.widget.core.client.info.Info;
import com.sencha.gxt.widget.core.client.info.InfoConfig;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.elrinex.gxt.client.event.ShowMainViewportEvent;
import ru.elrinex.middleware.adm.client.application.event.AdminLoginEvent;
import ru.elrinex.middleware.adm.client.application.event.AdminLogoutEvent;
import ru.elrinex.middleware.adm.client.application.event.NotificationEvent;
import ru.elrinex.middleware.adm.client.application.widget.login.LoginPresenter;
import ru.elrinex.middleware.adm.client.application.widget.mainmenu.MainMenuPresenter;
import ru.elrinex.middleware.adm.client.security.SecurityManager;

public class ApplicationPresenter
        extends Presenter<ApplicationPresenter.MyView, ApplicationPresenter.MyProxy>
        implements NotificationEvent.NotificationHandler, ApplicationUiHandlers {

    private static final Logger logger = Logger.getLogger(ApplicationPresenter.class.getName());

    /**
     * show and hide switch the whole viewport; ApplicationView also loads server info when it
     * shows.
     */
    interface MyView extends View, HasUiHandlers<ApplicationUiHandlers> {
        void show();
        void hide();
    }

    @ProxyStandard
    interface MyProxy extends Proxy<ApplicationPresenter> {
    }

    /**
     * SLOT_MAIN is a nested slot for child presenters' main content, SLOT_MAIN_MENU holds only the
     * menu, and the popup slot holds the login dialog.
     */
    public static final NestedSlot SLOT_MAIN = new NestedSlot();
    public static final SingleSlot SLOT_MAIN_MENU = new SingleSlot();
    public static final PopupSlot<LoginPresenter> LOGIN_PRESENTER_POPUP_SLOT = new PopupSlot<>();

    private final MainMenuPresenter mainMenuPresenter;
    private final SecurityManager securityManager;
    private final LoginPresenter loginPresenter;

    @Inject
    ApplicationPresenter(EventBus eventBus, MyView view, MyProxy proxy,
                         MainMenuPresenter mainMenuPresenter,
                         SecurityManager securityManager,
                         LoginPresenter loginPresenter) {
        // RevealType.Root reveals this presenter directly into the page's root panel.
        super(eventBus, view, proxy, RevealType.Root);
        this.mainMenuPresenter = mainMenuPresenter;
        this.securityManager = securityManager;
        this.loginPresenter = loginPresenter;
        // Registering as UI handler lets the view's logout button reach logout below.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        setInSlot(SLOT_MAIN_MENU, mainMenuPresenter);
        // The lambdas are cast to the handler interfaces so each event type gets a handler of the
        // matching interface. Registered handlers are removed when the presenter unbinds.
        addRegisteredHandler(AdminLoginEvent.getType(), (AdminLoginEvent.AdminLoginHandler) event -> processLoginStateChange());
        addRegisteredHandler(AdminLogoutEvent.getType(), (AdminLogoutEvent.AdminLogoutHandler) event -> processLoginStateChange());
        addRegisteredHandler(NotificationEvent.getType(), this);
        // Runs once at bind time, because no login event fires for a session that already exists.
        processLoginStateChange();
    }

    @Override
    public void logout() {
        securityManager.logout(new SecurityManager.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void processLoginStateChange() {
        // When logged in, ShowMainViewportEvent is fired before the view shows. When logged out,
        // the login presenter goes into its popup slot and the viewport is hidden.
        if (securityManager.isLoggedIn()) {
            logger.log(Level.INFO, "Admin login, show main viewport");
            getEventBus().fireEvent(new ShowMainViewportEvent());
            getView().show();
        } else {
            logger.log(Level.INFO, "Admin logout, hide main viewport");
            setInSlot(LOGIN_PRESENTER_POPUP_SLOT, loginPresenter);
            getView().hide();
        }
    }

    @Override
    public void onNotification(NotificationEvent event) {
        NotificationEvent.Notification notification = event.getNotification();
        // Each notification's title and message become the heading and body of one Info popup.
        InfoConfig config = new DefaultInfoConfig(
                notification.getTitle(),
                notification.getMessage());
        config.setPosition(InfoConfig.InfoPosition.TOP_LEFT);
        Info.display(config);
    }
}
