package ru.elrinex.middleware.adm.client.data.properties.vod;

import com.sencha.gxt.core.client.ValueProvider;

import java.util.List;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.TagList;
import ru.elrinex.middleware.model.vod.VodContent;

/**
 * Properties for a VOD Tag.
 */
public interface TagProperties extends ImprovedPropertyAccess<Tag, Integer> {
    /**
     * @return Tag name.
     */
    ValueProvider<Tag, String> name();

    /**
     * @return Tag position in lists.
     */
    ValueProvider<Tag, Integer> position();

    /**
     * @return VOD contents that have this tag assigned.
     */
    ValueProvider<Tag, List<VodContent>> content();

    /**
     * @return TAG lists that contain the Tag.
     */
    ValueProvider<Tag, List<TagList>> tagLists();
}
