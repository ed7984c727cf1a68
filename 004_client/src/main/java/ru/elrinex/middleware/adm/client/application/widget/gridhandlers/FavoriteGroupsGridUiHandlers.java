/*
 * Lets a favorite group grid view hand its presenter a reordered list to save, along with the
 * callback to use.
 */
package ru.elrinex.middleware.adm.client.application.widget.gridhandlers;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.gwtplatform.mvp.client.UiHandlers;

import java.util.List;

import ru.elrinex.middleware.model.FavoriteGroup;

public interface FavoriteGroupsGridUiHandlers extends UiHandlers {
    public void onSaveOrderedList(AsyncCallback callback, List<FavoriteGroup> entityList);
}
