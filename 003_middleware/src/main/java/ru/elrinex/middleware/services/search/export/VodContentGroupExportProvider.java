/*
 * Builds search-index entries for a VOD content group and any child groups it holds. For a
 * season-level group (no parent), `process` emits one EPISODE entry per child group, then
 * delegates the linked film to `VodContentExportProvider` unless `callFromContent` is true, and
 * finally adds the SEASON entry. For a group that has a parent, it emits EPISODE entries for its
 * children and for itself, then returns. Each entry gets a uid, a parent uid, a URI built from a
 * shared template, and a poster URL. The poster is picked from the first image found along a
 * fallback chain.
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
public class VodContentGroupExportProvider extends BaseEntityExportProvider implements EntityExportProvider {
    /**
     * Positional placeholders `{0}`, `{1}` and `{2}` are filled in argument order by
     * `buildAndExpand`, so callers must pass series, season and episode ids in that order.
     */
    private static final String TEMPLATE_EPISODE = "vod/?series={0}&season={1}&episode={2}";
    private static final String TEMPLATE_SEASON = "vod/?series={0}&season={1}";
    private static final UriComponentsBuilder URI_COMPONENTS_BUILDER_EPISODE = UriComponentsBuilder.fromUriString(TEMPLATE_EPISODE);
    private static final UriComponentsBuilder URI_COMPONENTS_BUILDER_SEASON = UriComponentsBuilder.fromUriString(TEMPLATE_SEASON);

    private final ImageCustomMapper imageCustomMapper;
    private final VodContentExportProvider vodContentExportProvider;

    /**
     * Season and episode entries share this prefix, so a group's uid depends only on its id and
     * not on its level; `getDocument` relies on the same form.
     */
    public static final String UID_PREFIX = "vod-serial-";

    @Autowired
    public VodContentGroupExportProvider(
            ImageCustomMapper imageCustomMapper,
            @Lazy VodContentExportProvider vodContentExportProvider) {

        this.imageCustomMapper = imageCustomMapper;
        this.vodContentExportProvider = vodContentExportProvider;
    }


    @Override
    public boolean isSupported(Object entity) {
        // Callers are expected to check this before calling `process` or `getDocument`, which cast
        // without checking and would throw `ClassCastException` for other types.
        return entity instanceof VodContentGroup;
    }

    /**
     * Обработка группы видео-контента для импорта
     *
     * @param entity Группа
     * @return Список индексных данных
     */
    @Override
    public List<SearchContent> process(Object entity) {
        VodContentGroup vodContentGroup = (VodContentGroup) entity;
        return process(vodContentGroup, false);
    }

    @Override
    public List<SearchContent> process(Object entity, Collection<String> indexHashes) {
        VodContentGroup vodContentGroup = (VodContentGroup) entity;

        // Entries are produced only when the given hashes contain "#"; any other collection yields
        // an empty list.
        if (indexHashes.contains("#")) {
            return process(vodContentGroup, false);
        }

        return Collections.emptyList();
    }

    /**
     * Обработка группы видео-контента для импорта
     *
     * @param vodContentGroup Группа
     * @return Список индексных данных
     */
    public List<SearchContent> process(VodContentGroup vodContentGroup, boolean callFromContent) {
        // Result order is child episodes first, then film entries from the delegate, then the
        // season entry last.
        List<SearchContent> result = new ArrayList<>();

        // Процессим все содержащиеся серии (метод объявлен далее)
        if (vodContentGroup.getChildGroups() != null) {
            // Every child must have a non-null `VodContent` and parent group, because
            // `processEpisode` dereferences both.
            for (VodContentGroup episode : vodContentGroup.getChildGroups())
                result.add(processEpisode(episode));
        }

        // A group with a parent is treated as an episode: it adds its own entry after its
        // children's and skips all season and film handling.
        if (vodContentGroup.getParentGroup() != null) {
            result.add(processEpisode(vodContentGroup));
            return result;
        }

        // Дальше идет код, добавляющий в DTO-сезона данные из DTO-фильма
        SearchContent searchContent = new SearchContent();

        // With no linked film, id 0 is used, giving parent uid "vod-film-0" and a URI with
        // series=0.
        int vodContentId = 0;
        String vodContentName = "";

        VodContent vodContent = vodContentGroup.getVodContent();

        if (vodContent != null) {
            vodContentId = vodContent.getId();
            vodContentName = vodContent.getName();

            // The flag stops the film provider from being called when this method is reached from
            // the film side. The film's group collection is changed in place to include this group
            // before delegating.
            if (!callFromContent) {
                vodContent.getGroups().add(vodContentGroup);
                result.addAll(vodContentExportProvider.process(vodContent, false));
            }
        }

        Integer vodContentGroupId = vodContentGroup.getId();
        String vodContentGroupCaption = vodContentGroup.getCaption();

        searchContent.setName(vodContentGroupCaption);
        searchContent.setParentName(vodContentName);
        searchContent.setData(vodContentName + ". " + vodContentGroupCaption);
        searchContent.setType(SearchType.SEASON);
        searchContent.setParentUid("vod-film-" + vodContentId);
        searchContent.setUid(UID_PREFIX + vodContentGroupId);
        searchContent.setDomain(SearchDomain.VOD);

        // For film 12 and group 34, this yields "vod/?series=12&season=34".
        String uri = URI_COMPONENTS_BUILDER_SEASON.buildAndExpand(vodContentId, vodContentGroupId).toUriString();
        searchContent.setItemUri(uri);


        Image image = null;
        // Prefers the group's own poster, then falls back to the film image. Orientation is set
        // only when one of them was found.
        if (vodContentGroup.getPoster() != null) {
            image = vodContentGroup.getPoster();
            searchContent.setImageUrl(imageCustomMapper.getPosterImage(image.getId()));
        } else if (vodContent != null && vodContent.getImage() != null) {
            image = vodContent.getImage();
            searchContent.setImageUrl(imageCustomMapper.getPosterImage(image.getId()));
        }

        if (image != null)
            setOrientation(searchContent, image);

        result.add(searchContent);
        return result;
    }

    /**
     * Обработка эпизода группы видео-контента для импорта
     *
     * @param vodContentGroup Группа
     * @return Список индексных данных
     */
    private SearchContent processEpisode(VodContentGroup vodContentGroup) {
        // Requires both the film and the parent group to be non-null, or a `NullPointerException`
        // follows.
        VodContent vodContent = vodContentGroup.getVodContent();
        VodContentGroup parentGroup = vodContentGroup.getParentGroup();

        int vodContentId = vodContent.getId();
        Integer vodContentGroupId = vodContentGroup.getId();
        String vodContentGroupCaption = vodContentGroup.getCaption();

        Integer parentGroupId = parentGroup.getId();
        String parentGroupCaption = parentGroup.getCaption();

        SearchContent searchContent = new SearchContent();

        searchContent.setName(vodContentGroupCaption);
        // For film "Show", season "Season 1" and episode "Ep 2", the data string is "Show. Season
        // 1. Ep 2".
        searchContent.setData(vodContent.getName() + ". " + parentGroupCaption + ". " + vodContentGroupCaption);
        searchContent.setParentName(parentGroupCaption);
        searchContent.setType(SearchType.EPISODE);
        searchContent.setParentUid("vod-film-" + vodContentId);
        searchContent.setUid(UID_PREFIX + vodContentGroupId);
        searchContent.setDomain(SearchDomain.VOD);

        // For film 12, season 34 and episode 56, this yields
        // "vod/?series=12&season=34&episode=56".
        String uri = URI_COMPONENTS_BUILDER_EPISODE.buildAndExpand(vodContentId, parentGroupId, vodContentGroupId)
                .toUriString();
        searchContent.setItemUri(uri);


        Image image = null;
        // Poster fallback order is episode poster, then season poster, then film image.
        if (vodContentGroup.getPoster() != null) {
            image = vodContentGroup.getPoster();
            searchContent.setImageUrl(imageCustomMapper.getPosterImage(image.getId()));
        } else if (vodContentGroup.getParentGroup().getPoster() != null) {
            image = vodContentGroup.getParentGroup().getPoster();
            searchContent.setImageUrl(imageCustomMapper.getPosterImage(image.getId()));
        } else if (vodContent.getImage() != null) {
            image = vodContent.getImage();
            searchContent.setImageUrl(imageCustomMapper.getPosterImage(image.getId()));
        }

        if (image != null)
            setOrientation(searchContent, image);
        return searchContent;
    }

    @Override
    public ElasticDocument getDocument(Object entity) {
        // Rebuilds the same uid that was set on the entry, so the document matches it for both
        // seasons and episodes.
        return new ElasticDocument(UID_PREFIX + ((VodContentGroup) entity).getId());
    }
}
