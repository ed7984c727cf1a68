/*
 * Shows VOD content groups as a tree grid with an id column and a caption column that carries the
 * tree, each with a filter, built through TreeImprovedGrid.Builder from the key, parent and
 * child-group properties. Calling setGridEditable turns on drag and drop inside the tree. After
 * each drop, calculatePosition walks the tree store from the roots down and writes position,
 * parent and child lists back into the VodContentGroup objects, so the models match what the user
 * arranged. getValue returns the grid's list store contents.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.vod;

import com.google.inject.Inject;
import com.sencha.gxt.data.shared.TreeStore;
import com.sencha.gxt.dnd.core.client.DND;
import com.sencha.gxt.dnd.core.client.TreeGridDragSource;
import com.sencha.gxt.dnd.core.client.TreeGridDropTarget;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import java.util.List;

import ru.elrinex.gxt.client.ui.grid.TreeImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentGroupProperties;
import ru.elrinex.middleware.model.vod.VodContentGroup;

/**
 * Грид для элемента управления "Категории"
 */
public class VodContentGroupGrid extends TreeImprovedGrid<VodContentGroup> {

    private ColumnConfig<VodContentGroup, Integer> idColumnConfig;
    private ColumnConfig<VodContentGroup, String> captionColumnConfig;

    @Inject
    public VodContentGroupGrid(AdmMessages messages, VodContentGroupProperties properties) {
        super();

        // The key, parent and child-group properties let the builder place each group at its spot
        // in the tree.
        Builder<VodContentGroup> builder = new TreeImprovedGrid.Builder<>(this,
                properties.key(), properties.parentGroup(), properties.childGroups());

        idColumnConfig = builder.addIdColumn(properties.id());
        captionColumnConfig = builder.addColumn(messages.vodContentGroup_caption(), 200, properties.caption());

        // The caption column holds the expand and collapse nodes and also takes up spare width.
        builder.setTreeColumn(captionColumnConfig);
        builder.setAutoExpandColumn(properties.caption());

        builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(captionColumnConfig.getValueProvider()));

        builder.apply(this);
    }

    /**
     * Call this after construction to enable reordering; the drag source and drop target attach to
     * the tree grid when created, so no reference is kept. With addChildren and allowDropOnLeaf,
     * dropping onto any node, leaves included, makes the dragged group its child, and feedback
     * BOTH also allows drops between rows.
     */
    public void setGridEditable() {
        TreeGridDragSource<VodContentGroup> vodContentGroupTreeGridDragSource = new TreeGridDragSource<>(getTreeGrid());

        TreeGridDropTarget<VodContentGroup> treeGridDropTarget = new TreeGridDropTarget<>(getTreeGrid());
        treeGridDropTarget.setAllowSelfAsSource(true);
        treeGridDropTarget.setAddChildren(true);
        treeGridDropTarget.setAllowDropOnLeaf(true);
        treeGridDropTarget.setFeedback(DND.Feedback.BOTH);
        treeGridDropTarget.addDropHandler(vodContentGroupDndDropEvent -> calculatePosition());
    }

    private void calculatePosition() {
        // A root's position is its index among the root items, so roots X, Y, Z get 0, 1, 2, and
        // every root loses its parent link.
        List<VodContentGroup> vodContentGroupList = getTreeGrid().getTreeStore().getRootItems();
        vodContentGroupList
                .forEach(vodContentGroup -> {
                    vodContentGroup.setPosition(vodContentGroupList.indexOf(vodContentGroup));
                    vodContentGroup.setParentGroup(null);
                    calculatePositionChild(vodContentGroup);
                });
    }

    private void calculatePositionChild(VodContentGroup vodContentGroup) {
        TreeStore<VodContentGroup> treeStore = getTreeGrid().getTreeStore();

        // The child list is rebuilt from the tree store so it follows the order left by the drop.
        vodContentGroup.getChildGroups().clear();
        vodContentGroup.setChildGroups(treeStore.getChildren(vodContentGroup));

        treeStore.getChildren(vodContentGroup).forEach(contentGroup -> {
            // Position is the index in the store's full item list, not among siblings: if getAll
            // lists A, B, C with B and C under A, B gets 1 and C gets 2.
            contentGroup.setPosition(treeStore.getAll().indexOf(contentGroup));
            contentGroup.setParentGroup(vodContentGroup);
            // Children are descended into when they have children in the store or still hold a
            // non-empty child list of their own.
            if(treeStore.getChildren(contentGroup).size() > 0
                    || (contentGroup.getChildGroups() != null && !contentGroup.getChildGroups().isEmpty())){
                calculatePositionChild(contentGroup);
            }
        });
    }

    @Override
    public List<VodContentGroup> getValue() {
        // Reads the tree grid's list store, not the tree store that the position logic walks.
        return getTreeGrid().getStore().getAll();
    }

    public ColumnConfig<VodContentGroup, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<VodContentGroup, String> getCaptionColumnConfig() {
        return captionColumnConfig;
    }
}
