/*
 * Rewrites image URLs held in channel, EPG, icon and VOD transfer objects, replacing a leading
 * root-URL placeholder with a root URL supplied by the caller. It also builds the relative image
 * paths that such URLs carry after the placeholder. Every filter method changes the objects it is
 * given in place, skips null fields, and returns the same list, set or object. All rewriting goes
 * through filterWithRootURL, so only values that begin with the placeholder change and all other
 * values pass through untouched. The EPG filters also set event descriptions according to the
 * extended flag.
 */
package ru.elrinex.middleware.util.image;

import java.util.List;
import java.util.Set;

import ru.elrinex.epgutils.xmltv.tag.channel.Icon;
import ru.elrinex.middleware.api.tvipapi.dto.ChannelDto;
import ru.elrinex.middleware.api.tvipapi.dto.EpgEventDto;
import ru.elrinex.middleware.api.tvipapi.dto.ShortEpgDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodCategoryDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentDetailDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentGroupDto;
import ru.elrinex.middleware.util.UrlTemplateEncoder;

public class RootUrlFilterConverter {

    /**
     * Placeholder that stored URLs begin with; filterWithRootURL swaps it for the real root, and
     * getRootUrlTemplate returns the same text.
     */
    public static final String ROOT_URL_TEMPLATE = "@@rootURL@@";

    /**
     * Slots are file type, numeric image id and file name, e.g. ("png", 5, "a.png") gives
     * /image/png/5/a.png.
     */
    public static final String IMAGE_RELATIVE_URL_TEMPLATE = "/image/%s/%d/%s";

    /**
     * Same shape with two extra slots right after the id, which getRelativeImagePath fills from
     * the UrlTemplateEncoder width/height and image-mode templates.
     */
    public static final String IMAGE_RELATIVE_URL_TEMPLATE_EXTENDED =
        "/image/%s/%d%s%s/%s";

    public static String getRootUrlTemplate() {
        return "@@rootURL@@";
    }

    /**
     * Defaults to the templated form.
     */
    public static String getRelativeImagePath(Integer imageId, String fileName, String fileType) {
        return getRelativeImagePath(imageId, fileName, fileType, true);
    }

    /**
     * With templateAdded, the two UrlTemplateEncoder templates are placed directly after the id,
     * before the slash and file name; otherwise the plain three-part path is built. The result
     * carries no root placeholder, so filterWithRootURL leaves it unchanged.
     */
    public static String getRelativeImagePath(Integer imageId, String fileName, String fileType, boolean templateAdded) {
        if (templateAdded)
            return String.format("/image/%s/%d%s%s/%s", fileType, imageId, UrlTemplateEncoder.WIDTH_HEIGHT_TEMPLATE, UrlTemplateEncoder.CUSTOM_IMAGE_MODE_TEMPLATE, fileName);

        return String.format(IMAGE_RELATIVE_URL_TEMPLATE, fileType, imageId, fileName);
    }

    /**
     * The list must not be null; each non-null logo is rewritten in place.
     */
    public static List<ChannelDto> filterChannelsWithRootUrl(
        List<ChannelDto> channels, String rootURL) {
        for (ChannelDto channel : channels) {
            String channelLogo = channel.logo;
            if (channelLogo != null)
                channel.logo =
                    filterWithRootURL(channelLogo, rootURL);
        }
        return channels;
    }

    /**
     * Same handling for provider-API channels, whose logo lives in logo_url.
     */
    public static List<
        ru.elrinex.middleware.api.providerapi.dto.ChannelDto> filterChannelDtosWithRootUrl(
        List<ru.elrinex.middleware.api.providerapi.dto.ChannelDto> channels, String rootURL) {
        for (ru.elrinex.middleware.api.providerapi.dto.ChannelDto channel : channels) {
            String channelLogo = channel.logo_url;
            if (channelLogo != null)
                channel.logo_url =
                    filterWithRootURL(channelLogo, rootURL);
        }
        return channels;
    }

    public static Set<Icon> filterIconsWithRootUrl(Set<Icon> icons, String rootURL) {
        // This is the only filter that accepts a null collection, returning null instead of
        // iterating.
        if (icons == null)
            return null;
        for (Icon icon : icons) {
            String src = icon.getSrc();
            if (src != null)
                icon.setSrc(filterWithRootURL(src, rootURL));
        }
        return icons;
    }

    public static List<ShortEpgDto> filterShortEpgWithRootUrl(
        List<ShortEpgDto> shortEpgDtos, String rootURL, Boolean extended) {
        for (ShortEpgDto shortEpgDto : shortEpgDtos) {
            List<EpgEventDto> epgEvents = shortEpgDto.events;
            // Null or empty event lists are left as they are; otherwise filterEpgWithRootUrl
            // returns the same list after editing it.
            if (epgEvents != null && !epgEvents.isEmpty())
                shortEpgDto.events = filterEpgWithRootUrl(shortEpgDto.events, rootURL, extended);
        }
        return shortEpgDtos;
    }

    /**
     * extended is unboxed for every event, so it must be non-null whenever the list has events.
     */
    public static List<EpgEventDto> filterEpgWithRootUrl(List<EpgEventDto> epgEvents,
        String rootURL, Boolean extended) {
        for (EpgEventDto epgEvent : epgEvents) {
            String epgTitleImage = epgEvent.title_image;
            if (epgTitleImage != null)
                epgEvent.title_image = filterWithRootURL(epgEvent.title_image, rootURL);

            // Without extended the description is dropped; with it, a missing description becomes
            // an empty string, so extended events always carry a non-null description.
            if (!extended)
                epgEvent.description = null;
            else if (epgEvent.description == null)
                epgEvent.description = "";
        }
        return epgEvents;
    }

    public static List<VodContentDto> filterVodContentListWithRootUrl(
        List<VodContentDto> vodContentDtoList,
        String rootURL) {
        for (VodContentDto vodContentDto : vodContentDtoList) {
            String vodPosterPath = vodContentDto.poster_path;
            String vodBackgroundPosterPath = vodContentDto.background_poster_path;
            // The background poster is rewritten only when the main poster path is present; a null
            // background path passes through filterWithRootURL unchanged.
            if (vodPosterPath != null) {
                vodContentDto.poster_path = filterWithRootURL(vodPosterPath, rootURL);
                vodContentDto.background_poster_path =
                    filterWithRootURL(vodBackgroundPosterPath, rootURL);
            }
        }
        return vodContentDtoList;
    }

    public static List<VodCategoryDto> filterVodContentCategoryListWithRootUrl(
        List<VodCategoryDto> vodCategoryDtoList,
        String rootURL) {
        for (VodCategoryDto vodContentDto : vodCategoryDtoList) {
            String vodPosterPath = vodContentDto.logo;
            if (vodPosterPath != null) {
                vodContentDto.logo = filterWithRootURL(vodPosterPath, rootURL);
            }
        }
        return vodCategoryDtoList;
    }

    public static VodContentDetailDto filterVodContentDetailWithRootUrl(
        VodContentDetailDto vodContentDetailDto,
        String rootURL) {
        String vodPosterPath = vodContentDetailDto.poster_path;
        String vodBackgroundPosterPath = vodContentDetailDto.background_poster_path;
        // Same rule as the list form: the background path is only touched when a poster path
        // exists.
        if (vodPosterPath != null) {
            vodContentDetailDto.poster_path = filterWithRootURL(vodPosterPath, rootURL);
            vodContentDetailDto.background_poster_path =
                filterWithRootURL(vodBackgroundPosterPath, rootURL);
        }
        return vodContentDetailDto;
    }

    public static VodContentGroupDto filterVodContentGroupDtoWithRootUrl(
        VodContentGroupDto vodContentGroupDto, String rootURL) {
        String vodPosterPath = vodContentGroupDto.poster_path;
        if (vodPosterPath != null)
            vodContentGroupDto.poster_path =
                filterWithRootURL(vodPosterPath, rootURL);
        return vodContentGroupDto;
    }

    public static String filterWithRootURL(String urlTemplate, String rootURL) {
        if (urlTemplate != null && urlTemplate.startsWith(ROOT_URL_TEMPLATE))
            return urlTemplate.replace(ROOT_URL_TEMPLATE, rootURL);
        return urlTemplate;
    }
}
