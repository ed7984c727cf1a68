/*
 * Turns single cached values into the one-element sets that XMLTV channel and programme tags hold,
 * as named MapStruct conversions. Each method returns null for missing input so the tag stays
 * unset; names, titles and descriptions count as missing when null or empty, icons and URLs only
 * when null. Ratings resolve through the in-memory age group cache and channel logos through the
 * image mapper.
 */
package ru.elrinex.middleware.api.export.mapper;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.mapstruct.Named;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.epgutils.xmltv.tag.channel.DisplayName;
import ru.elrinex.epgutils.xmltv.tag.channel.Icon;
import ru.elrinex.epgutils.xmltv.tag.programme.Desc;
import ru.elrinex.epgutils.xmltv.tag.programme.Rating;
import ru.elrinex.epgutils.xmltv.tag.programme.Title;
import ru.elrinex.middleware.api.tvipapi.dto.AgeGroupDto;
import ru.elrinex.middleware.api.tvipapi.mapper.ImageCustomMapper;
import ru.elrinex.middleware.util.cache.EntityInMemoryCacheStorage;

@Component
public class EpgCustomMapper {

    private static final Logger logger = LogManager.getLogger();

    /**
     * Qualifier names referenced by EpgMapper's qualifiedByName; changing a value here changes
     * which method MapStruct picks.
     */
    static final String DISPLAY_NAME_WRAPPER = "DISPLAY_NAME_WRAPPER";
    static final String TITLE_WRAPPER = "TITLE_WRAPPER";
    static final String RATING_WRAPPER = "RATING_WRAPPER";
    static final String DESC_WRAPPER = "DESC_WRAPPER";
    static final String ICON_FROM_IMAGE_PATH_WRAPPER = "ICON_FROM_IMAGE_PATH_WRAPPER";
    static final String ICON_FROM_IMAGE_ID_WRAPPER = "ICON_FROM_IMAGE_ID_WRAPPER";
    static final String STRING_WRAPPER = "STRING_WRAPPER";

    private EntityInMemoryCacheStorage entityInMemoryCacheStorage;

    private ImageCustomMapper imageCustomMapper;

    @Autowired
    public EpgCustomMapper(ImageCustomMapper imageCustomMapper, EntityInMemoryCacheStorage entityInMemoryCacheStorage) {
        this.imageCustomMapper = imageCustomMapper;
        this.entityInMemoryCacheStorage = entityInMemoryCacheStorage;
    }

    /**
     * Every tag is created with this null language value.
     */
    private static final String LANG = null;

    @Named(DISPLAY_NAME_WRAPPER)
    Set<DisplayName> getDisplayName(String displayName) throws NoSuchMethodException {
        if (StringUtils.isEmpty(displayName)) {
            return null;
        }

        // For "News" this yields a set holding one DisplayName with no language and text "News".
        DisplayName itemDisplayName = new DisplayName(LANG, displayName);
        return wrapAsSet(itemDisplayName);
    }

    /**
     * Получить объект заголовка программы.
     */
    @Named(TITLE_WRAPPER)
    Set<Title> getTitle(String title) throws NoSuchMethodException {
        if (StringUtils.isEmpty(title)) {
            return null;
        }

        Title itemTitle = new Title(LANG, title);
        return wrapAsSet(itemTitle);
    }

    /**
     * Получить рейтинг программы по ее возрастной группе.
     * Используется кэш из памяти.
     */
    @Named(RATING_WRAPPER)
    Set<Rating> getRating(Integer ageGroupId) throws NoSuchMethodException {
        if (ageGroupId == null) {
            return null;
        }

        /* Берем возрастной рейтинг программы по его группе */
        AgeGroupDto ageGroup = entityInMemoryCacheStorage.getAgeGroupDtos().stream()
                .filter(ageGroupDto -> ageGroupId.equals(ageGroupDto.id))
                .findFirst()
                .orElse(null);
        // The first cached group whose id equals the argument wins, compared by value through
        // equals; an id not in the cache, for example 7 when only groups 1 to 5 are stored, gives
        // null and leaves the rating unset.
        if (ageGroup == null) {
            return null;
        }

        // The rating text is the group's caption.
        Rating rating = new Rating(LANG, ageGroup.caption);
        return wrapAsSet(rating);
    }

    @Named(DESC_WRAPPER)
    Set<Desc> getDesc(String desc) throws NoSuchMethodException {
        if (StringUtils.isEmpty(desc)) {
            return null;
        }

        Desc itemDesc = new Desc(LANG, desc);
        return wrapAsSet(itemDesc);
    }


    @Named(ICON_FROM_IMAGE_ID_WRAPPER)
    Set<Icon> getIconLogo(Integer imageId) throws NoSuchMethodException {
        // The id becomes a path through ImageCustomMapper.getChannelLogo, and a null path from it
        // also gives a null result through getIcon.
        if (imageId == null) {
            return null;
        }

        /* Получаем путь к изображению */
        String imagePath = imageCustomMapper.getChannelLogo(imageId);

        /* Формируем итоговый объект*/
        return getIcon(imagePath);
    }


    @Named(ICON_FROM_IMAGE_PATH_WRAPPER)
    Set<Icon> getIcon(String imagePath) throws NoSuchMethodException {
        // Only null is rejected, so an empty path still produces an icon.
        if (imagePath == null) {
            return null;
        }

        // Only the path is set; the other two constructor arguments stay null.
        Icon icon = new Icon(imagePath, null, null);
        return wrapAsSet(icon);
    }

    @Named(STRING_WRAPPER)
    Set<String> getStringSet(String s) throws NoSuchMethodException {
        // As with getIcon, an empty string is wrapped instead of dropped.
        if (s == null) {
            return null;
        }

        return wrapAsSet(s);
    }



    /**
     * Returns a new mutable HashSet on each call, so callers never share a set.
     */
    private <T> Set<T> wrapAsSet(T object) {
        Set<T> set = new HashSet<>();
        set.add(object);
        return set;
    }
}
