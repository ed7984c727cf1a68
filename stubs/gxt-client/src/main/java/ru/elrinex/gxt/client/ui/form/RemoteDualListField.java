package ru.elrinex.gxt.client.ui.form;

import com.google.gwt.cell.client.TextCell;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.Label;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.ModelKeyProvider;
import com.sencha.gxt.widget.core.client.container.HorizontalLayoutContainer;
import com.sencha.gxt.widget.core.client.container.VerticalLayoutContainer;
import com.sencha.gxt.widget.core.client.form.AdapterField;
import com.sencha.gxt.widget.core.client.form.DualListField;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.dispatch.rest.RestCallback;
import ru.elrinex.gxt.client.messages.GMessages;
import ru.elrinex.gxt.shared.data.loader.PagingListResponse;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;

/**
 * Stand-in for the maker's GXT helper library: chooses a list of entities from all those of a CRUD
 * resource, in two lists (available and chosen) with their labels above them.
 */
public class RemoteDualListField<T, ID, R extends AbstractCrudResource<T, ID>> extends AdapterField<List<T>> {

    private static final GMessages messages = GWT.create(GMessages.class);

    protected final Label fromLabel = new Label(messages.dualListFrom());
    protected final Label toLabel = new Label(messages.dualListTo());
    protected final ResourceDelegate<R> resourceDelegate;

    private final DualListField<T, String> dualList;
    private final ModelKeyProvider<T> keyProvider;
    private List<T> all;

    public RemoteDualListField(ModelKeyProvider<T> keyProvider, ValueProvider<T, String> valueProvider,
            ResourceDelegate<R> resourceDelegate) {
        this(keyProvider, resourceDelegate, new DualListField<>(keyProvider, valueProvider, new TextCell()));
    }

    private RemoteDualListField(ModelKeyProvider<T> keyProvider, ResourceDelegate<R> resourceDelegate,
            DualListField<T, String> dualList) {
        super(new VerticalLayoutContainer());
        this.keyProvider = keyProvider;
        this.resourceDelegate = resourceDelegate;
        this.dualList = dualList;
        dualList.setEnableDnd(true);
        HorizontalLayoutContainer labels = new HorizontalLayoutContainer();
        labels.add(fromLabel, new HorizontalLayoutContainer.HorizontalLayoutData(0.5, -1));
        labels.add(toLabel, new HorizontalLayoutContainer.HorizontalLayoutData(0.5, -1));
        VerticalLayoutContainer container = (VerticalLayoutContainer) getWidget();
        container.add(labels, new VerticalLayoutContainer.VerticalLayoutData(1, -1));
        container.add(dualList, new VerticalLayoutContainer.VerticalLayoutData(1, 1));
        load();
    }

    /**
     * Reads all entities of the resource; the chosen ones stay out of the available list.
     */
    private void load() {
        resourceDelegate.withCallback(new RestCallback<PagingListResponse<T>>() {
            @Override
            public void onSuccess(PagingListResponse<T> result) {
                all = result.getData() == null ? new ArrayList<>() : result.getData();
                fillAvailable();
            }
        }).list(0L, null, null, null);
    }

    private void fillAvailable() {
        if (all == null) {
            return;
        }
        dualList.getFromStore().clear();
        for (T item : all) {
            if (dualList.getToStore().findModelWithKey(keyProvider.getKey(item)) == null) {
                dualList.getFromStore().add(item);
            }
        }
    }

    @Override
    public void setValue(List<T> value) {
        dualList.getToStore().clear();
        if (value != null) {
            dualList.getToStore().addAll(value);
        }
        fillAvailable();
    }

    @Override
    public List<T> getValue() {
        return new ArrayList<>(dualList.getToStore().getAll());
    }
}
