/*
 * Turns VOD content into a movie or series search document, and for a series also adds the
 * documents of its top-level groups through VodContentGroupExportProvider. These documents carry
 * no tariff suffixes. When a list of requested indexes is given, content is exported only if the
 * root hash "#" is among them.
 */
package ru.elrinex.middleware.services.search.export;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;
import org.springframework.web.util.UriComponentsBuilder;

import ru.elrinex.middleware.api.tvipapi.mapper.ImageCustomMapper;
import ru.elrinex.middleware.api.tvipapi.result.search.ElasticDocument;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchContent;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchDomain;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchType;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentGroup;

@Component
public class VodContentExportProvider extends BaseEntityExportProvider implements EntityExportProvider {

    private static final String TEMPLATE = "vod/?movie={0}";
    private static final UriComponentsBuilder URI_COMPONENTS_BUILDER = UriComponentsBuilder.fromUriString(TEMPLATE);
    /**
     * Parent name for content that belongs to any group; the movie name below is used otherwise.
     */
    private static final String DEFAULT_SERIES_NAME = "Сериал";
    private static final String DEFAULT_MOVIE_NAME = "Фильм";

    public static final String UID_PREFIX = "vod-film-";

    private final ImageCustomMapper imageCustomMapper;
    private final VodContentGroupExportProvider vodContentGroupExportProvider;

    @Autowired
    public VodContentExportProvider(final ImageCustomMapper imageCustomMapper,
                                    @Lazy final VodContentGroupExportProvider vodContentGroupExportProvider) {
        this.imageCustomMapper = imageCustomMapper;
        this.vodContentGroupExportProvider = vodContentGroupExportProvider;
    }

    @Override
    public boolean isSupported(final Object entity) {
        return entity instanceof VodContent;
    }

    @Override
    public List<SearchContent> process(final Object entity) {
        final VodContent vodContent = (VodContent) entity;
        return process(vodContent, true);
    }

    @Override
    public List<SearchContent> process(final Object entity, final Collection<String> indexHashes) {
        final VodContent vodContent = (VodContent) entity;

        if(indexHashes.contains(TariffsHashHelper.SEARCH_CONTENT_ROOT_HASH)) {
            return process(vodContent, true);
        }
        return Collections.emptyList();
    }

    /**
     * Public so that a caller can skip group export by passing false. The returned list holds the
     * group documents first and this content's own document last.
     */
    public List<SearchContent> process(final VodContent vodContent, final boolean processGroup) {
        final List<SearchContent> result = new ArrayList<>();

        final Integer vodContentId = vodContent.getId();
        final String vodContentName = vodContent.getName();

        final SearchContent searchContent = new SearchContent();
        searchContent.setName(vodContentName);
        searchContent.setData(vodContentName);
        searchContent.setUid(UID_PREFIX + vodContentId);
        searchContent.setDomain(SearchDomain.VOD);
        searchContent.setItemUri(URI_COMPONENTS_BUILDER.buildAndExpand(vodContentId).toUriString());

        final Integer vodContentDuration = vodContent.getDuration();
        if (vodContentDuration != null) {
            // The duration is treated as minutes and converted to seconds, so 90 gives 5400.
            searchContent.setDuration(vodContentDuration * 60);
        }

        final Image vodContentPoster = vodContent.getImage();
        if (vodContentPoster != null) {
            searchContent.setImageUrl(imageCustomMapper.getPosterImage(vodContentPoster.getId()));
            setOrientation(searchContent, vodContentPoster);
        }

        // The background screenshot also goes through the poster image URL builder, but it sets no
        // orientation.
        final Image image = vodContent.getBackgroundScreenshot();
        if (image != null) {
            searchContent.setBackgroundScreenshot(imageCustomMapper.getPosterImage(image.getId()));
        }

        // A null or empty group list marks a movie, and any group marks a series.
        if (vodContent.getGroups() != null && vodContent.getGroups().size() > 0) {
            searchContent.setType(SearchType.SERIES);
            searchContent.setParentName(DEFAULT_SERIES_NAME);

            if (processGroup) {
                for (VodContentGroup vodContentGroup : vodContent.getGroups()) {
                    // Only groups without a parent are handed to the group provider, each with
                    // true.
                    if (vodContentGroup.getParentGroup() == null) {
                        result.addAll(vodContentGroupExportProvider.process(vodContentGroup, true));
                    }
                }
            }
        } else {
            searchContent.setType(SearchType.MOVIE);
            searchContent.setParentName(DEFAULT_MOVIE_NAME);
        }

        result.add(searchContent);
        return result;
    }

    @Override
    public ElasticDocument getDocument(final Object entity) {
        return new ElasticDocument(UID_PREFIX + ((VodContent) entity).getId());
    }
}
