package ru.elrinex.middleware.adm.client.data.properties.vod;

import com.sencha.gxt.core.client.ValueProvider;

import java.util.List;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.TagList;

/**
 * Properties for a VOD TAG list.
 */
public interface TagListProperties extends ImprovedPropertyAccess<TagList, Integer> {
    /**
     * @return A list name.
     */
    ValueProvider<TagList, String> name();

    /**
     * @return Tags in a list.
     */
    ValueProvider<TagList, List<Tag>> tags();
}
