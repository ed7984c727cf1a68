/*
 * Form view for a FavoriteGroup, with a name text field and a dual-list field for choosing
 * channels. The editor driver binds both to model properties of the same names. The channel field
 * is injected, so the constructor assigns it before UiBinder builds the layout and only then
 * initializes the driver.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.favorite_group;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.ChannelDualListField;
import ru.elrinex.middleware.model.FavoriteGroup;

public class FavoriteGroupEditorView
    extends AbstractEditorView<FavoriteGroup, Integer> {

    interface Binder
        extends UiBinder<Widget, FavoriteGroupEditorView> {
    }

    interface Driver
        extends SimpleBeanEditorDriver<FavoriteGroup, FavoriteGroupEditorView> {
    }

    @UiField
    TextField favoriteName;

    /**
     * Provided, so UiBinder places this injected instance in the layout; it must be set before
     * createAndBindUi.
     */
    @UiField(provided = true)
    ChannelDualListField channels;

    protected AdmMessages messages;

    @Inject
    FavoriteGroupEditorView(final Binder uiBinder,
                            final EventBus eventBus,
                            final Driver driver,
                            final ChannelDualListField channels,
                            final AdmMessages messages) {
        super(eventBus, driver);
        this.channels = channels;
        this.messages = messages;

        initWidget(uiBinder.<Widget>createAndBindUi(this));

        // Initialized last, so the driver sees the bound favoriteName and channels fields.
        driver.initialize(this);
    }

    @Override
    public String getWindowHeading(FavoriteGroup entity) {
        // An unsaved group (null id) gets the new-favorite heading. A saved one shows its name,
        // e.g. the favorite label, then ": ", then the group's favoriteName.
        if (entity.getId() == null) {
            return messages.newFavorite();
        } else {
            return messages.favorite() + ": " + entity.getFavoriteName();
        }
    }
}
