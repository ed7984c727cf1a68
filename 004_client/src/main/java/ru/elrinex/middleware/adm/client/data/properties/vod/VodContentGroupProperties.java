package ru.elrinex.middleware.adm.client.data.properties.vod;

import com.sencha.gxt.core.client.ValueProvider;

import java.util.List;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentGroup;

/**
 * Properties for a VOD Contents group.
 */
public interface VodContentGroupProperties extends ImprovedPropertyAccess<VodContentGroup, Integer> {
    /**
     * @return Group position in parent group.
     */
    ValueProvider<VodContentGroup, Integer> position();

    /**
     * Group may be part of one parent group.
     * @return A parent group of this group.
     */
    ValueProvider<VodContentGroup, VodContentGroup> parentGroup();

    /**
     * @return Child groups of this group.
     */
    ValueProvider<VodContentGroup, List<VodContentGroup>> childGroups();

    /**
     * @return VOD Content that belongs to this group.
     */
    ValueProvider<VodContentGroup, VodContent> vodContent();

    /**
     * @return A caption to display near this group.
     */
    ValueProvider<VodContentGroup, String> caption();
}
