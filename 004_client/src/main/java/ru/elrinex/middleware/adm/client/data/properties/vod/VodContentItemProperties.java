package ru.elrinex.middleware.adm.client.data.properties.vod;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentGroup;
import ru.elrinex.middleware.model.vod.VodContentItem;
import ru.elrinex.middleware.model.vod.VodContentItemType;

/**
 * Properties for a VOD Content item.
 */
public interface VodContentItemProperties extends ImprovedPropertyAccess<VodContentItem, Integer> {
    /**
     * @return VOD Content item position in the epizode list.
     */
    ValueProvider<VodContentItem, Integer> position();

    /**
     * VOD Content item may belong to only one content.
     * @return VOD Content that have this item.
     */
    ValueProvider<VodContentItem, VodContent> content();

    /**
     * VOD Content item may be a part of group.
     * @return Group (if any) that contains this content item.
     */
    ValueProvider<VodContentItem, VodContentGroup> contentGroup();

    /**
     * @return URL to the item.
     */
    ValueProvider<VodContentItem, String> url();

    /**
     * @return Type of the VOD Content item.
     */
    ValueProvider<VodContentItem, VodContentItemType> itemType();

    /**
     * @return A caption to display near this item.
     */
    ValueProvider<VodContentItem, String> caption();
}
