package ru.elrinex.middleware.adm.client.data.properties.vod;

import com.sencha.gxt.core.client.ValueProvider;

import java.util.Date;
import java.util.List;

import ru.elrinex.gxt.client.data.HasEnabledProperties;
import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.VodAccountTag;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentCategory;
import ru.elrinex.middleware.model.vod.VodContentGroup;
import ru.elrinex.middleware.model.vod.VodContentItem;
import ru.elrinex.middleware.model.vod.VodContentPersonLink;

/**
 * Properties for a VOD Content instance.
 */
public interface VodContentProperties extends ImprovedPropertyAccess<VodContent, Integer>, HasEnabledProperties<VodContent> {
    /**
     * @return Whether the VOD Content instance is enabled.
     */
    ValueProvider<VodContent, Boolean> enabled();

    /**
     * @return VOD Content instance addition date.
     */
    ValueProvider<VodContent, Date> addedDate();

    /**
     * @return A list of groups that contain the VOD Content.
     */
    ValueProvider<VodContent, List<VodContentGroup>> groups();

    /**
     * @return Translated VOD Content name.
     */
    ValueProvider<VodContent, String> name();

    /**
     * @return Original VOD Content name.
     */
    ValueProvider<VodContent, String> originalName();

    /**
     * @return Year of issue.
     */
    ValueProvider<VodContent, Integer> year();

    /**
     * @return VOD Content duration.
     */
    ValueProvider<VodContent, Integer> duration();

    /**
     * @return Category of VOD Content.
     */
    ValueProvider<VodContent, VodContentCategory> category();

    /**
     * @return Links to persons (e.g. an actor or a director) that have something to do with the VOD content.
     */
    ValueProvider<VodContent, List<VodContentPersonLink>> personLinks();

    /**
     * @return Tags attached to this VOD Content.
     */
    ValueProvider<VodContent, List<Tag>> tags();

    /**
     * @return Tags attached to this VOD Content for specific accounts.
     */
    ValueProvider<VodContent, List<VodAccountTag>> vodAccountTags();

    /**
     * @return Image is part of the VOD meta data.
     */
    ValueProvider<VodContent, Image> image();

    /**
     * @return A short description or a plot.
     */
    ValueProvider<VodContent, String> description();

    /**
     * @return Age group that limits watching.
     */
    ValueProvider<VodContent, AgeGroup> ageGroup();

    /**
     * @return ID from IMDb.
     */
    ValueProvider<VodContent, String> imdbId();

    /**
     * @return ID from Kinopoisk.
     */
    ValueProvider<VodContent, Integer> kinopoiskId();

    /**
     * @return ID from TMDB.
     */
    ValueProvider<VodContent, Integer> tmdbId();

    /**
     * @return VOD Content items.
     */
    ValueProvider<VodContent, List<VodContentItem>> items();
}
