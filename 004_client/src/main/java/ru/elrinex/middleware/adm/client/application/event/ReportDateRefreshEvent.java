/*
 * Announces that report dates for one provider or right holder should be refreshed. The
 * constructor chosen records the entity's id and which kind of entity it came from. Each handler
 * registered under TYPE gets onEntityChanged and reads both values via getEntityId and
 * isRightHolder.
 */
package ru.elrinex.middleware.adm.client.application.event;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.RightHolder;

public class ReportDateRefreshEvent extends GwtEvent<ReportDateRefreshEvent.Handler> {

    public static Type<Handler> TYPE = new Type<Handler>();
    private final int entityId;
    /**
     * True only when built from a RightHolder. Handlers need it together with entityId because the
     * id is read from either entity type.
     */
    private final boolean isRightHolder;

    /**
     * The provider must be non-null, since its id is read immediately.
     */
    public ReportDateRefreshEvent(Provider provider) {
        this.entityId = provider.getId();
        this.isRightHolder = false;
    }

    public ReportDateRefreshEvent(RightHolder rightHolder) {
        this.entityId = rightHolder.getId();
        this.isRightHolder = true;
    }

    public boolean isRightHolder() {
        return isRightHolder;
    }

    @Override
    public Type<Handler> getAssociatedType() {
        return TYPE;
    }


    @Override
    protected void dispatch(Handler handler) {
        handler.onEntityChanged(this);
    }

    public int getEntityId() {
        return entityId;
    }

    public interface Handler extends EventHandler {
        void onEntityChanged(ReportDateRefreshEvent spEntityEventChanged);
    }
}
