/*
 * Implemented by VodContentCategoryGridPresenter, which sends the reordered list it receives
 * through its REST resource delegate with the given callback.
 */
package ru.elrinex.middleware.adm.client.application.widget.gridhandlers;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.gwtplatform.mvp.client.UiHandlers;

import java.util.List;

import ru.elrinex.middleware.model.vod.VodContentCategory;

public interface VodContentCategoriesGridUiHandlers extends UiHandlers {
    void onSaveOrderedList(AsyncCallback callback, List<VodContentCategory> entityList);
}
