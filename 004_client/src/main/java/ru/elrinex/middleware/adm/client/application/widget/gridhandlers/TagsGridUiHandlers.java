/*
 * Implemented by TagGridPresenter: its View passes a drag-reordered Tag list and a callback here
 * to be saved.
 */
package ru.elrinex.middleware.adm.client.application.widget.gridhandlers;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.gwtplatform.mvp.client.UiHandlers;

import java.util.List;

import ru.elrinex.middleware.model.vod.Tag;

public interface TagsGridUiHandlers extends UiHandlers {
    void onSaveOrderedList(AsyncCallback callback, List<Tag> entityList);
}
