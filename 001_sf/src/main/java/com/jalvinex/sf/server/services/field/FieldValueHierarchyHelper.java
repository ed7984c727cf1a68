package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.server.types.FieldValueKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * Helper object for performing hierarchy relationship
 * operations on field values.  This object can be used
 * to retrieve the child field values for a given field value;
 * relationships are populated with addRelationship.
 *
 */
public class FieldValueHierarchyHelper
    implements Serializable {
    private static final long serialVersionUID = -7542970906195696393L;

    /**
     * Maps each parent value key to its child values. A child may sit under several parents, and a
     * list may hold the same child twice, since addRelationship does not check for duplicates.
     */
    protected Map<FieldValueKey, List<String>> mAllRelations = new HashMap<FieldValueKey, List<String>>();

    /**
     * Null when built with the no-argument constructor.
     */
    protected FieldDO mParentField = null;

    public FieldValueHierarchyHelper() {
    }


    /**
     * 
     * @param parentField The parent field that this is associated with
     */
    public FieldValueHierarchyHelper(final FieldDO parentField) {
        mParentField = parentField;
    }

    /**
     * Copy constructor: each child list is copied, so changing the copy's lists leaves the
     * original alone, but the keys and the parent field are shared.
     */
    public FieldValueHierarchyHelper(final FieldValueHierarchyHelper originalFvhh) {
        mParentField = originalFvhh.getParentField();
        for (final Map.Entry<FieldValueKey, List<String>> originalEntry : originalFvhh.allRelationships()) {
            mAllRelations.put(originalEntry.getKey(), new ArrayList<String>(originalEntry.getValue()));
        }
    }

    /**
     * Store the value of a parent child relationship
     * based on the passed information
     * @param parentValue The key of the parent value
     * @param childValue The value of the child
     */
    public void addRelationship(final FieldValueKey parentValue,
                                final String childValue) {
        List<String> relationships;
        relationships = mAllRelations.get(parentValue);
        // The list is created on the first use of a parent key.
        if (relationships == null) {
            relationships = new ArrayList<String>();
            mAllRelations.put(parentValue, relationships);
        }

        relationships.add(childValue);
    }

    public void removeRelationship(final FieldValueKey parentValueKey,
                                   final String childValue) {
        List<String> list;
        list = mAllRelations.get(parentValueKey);
        if (list != null) {
            // Removes only the first occurrence of the child. An emptied list stays in the map, so
            // getChildValuesForParentValue then returns an empty list, not null.
            list.remove(childValue);
        }
    }

    public Iterable<Map.Entry<FieldValueKey, List<String>>> allRelationships() {
        // This is the map's live entry set, so changes made through it reach this helper.
        return mAllRelations.entrySet();
    }

    /**
     * Returns a list of parent field values for a given child field value.
     * @param value The value of the child.
     * @return List&lt;FieldValueKey&gt; Never null, but empty if no parent values exist.
     */
    public List<FieldValueKey> getParentFieldValuesForValue(final String value) {
        final List<FieldValueKey> result = new ArrayList<FieldValueKey>();

        // Scans every parent, so the cost grows with the total number of relationships.
        for (final Map.Entry<FieldValueKey, List<String>> entry : mAllRelations.entrySet()) {
            if (entry.getValue().contains(value)) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    /**
     * Determine if this hierarchy helper contains the relationship
     * represented by the values passed in
     * @param childValue The value of the child
     * @param parentValueKey The key of the parent value
     * @return Boolean true - contains relationship, false - does not contain this relationship
     */
    public Boolean containsRelationship(final String childValue,
                                        final FieldValueKey parentValueKey) {
        final List<String> list = mAllRelations.get(parentValueKey);
        // Never null despite the boxed return type.
        return (list != null) && list.contains(childValue);
    }

    /**
     * Return the values of all child relationships for a given parent field value.
     * @param parent The parent field value.
     * @return List&lt;String&gt; List of child value relationships, or null if there are none.
     */
    public List<String> getChildValuesForParentValue(final FieldValueKey parent) {
        // Returns the stored list itself, so callers that change it change the helper.
        return mAllRelations.get(parent);
    }

    /**
     * @return FieldDO The parent field object
     */
    public FieldDO getParentField() {
        return mParentField;
    }

}
