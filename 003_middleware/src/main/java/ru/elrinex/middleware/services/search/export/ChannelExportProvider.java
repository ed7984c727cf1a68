/*
 * Turns each Channel entity into one TV channel search document, tagged with the channel's tariff
 * hashes from ChannelCacheRepository as index suffixes. When a list of requested indexes is given,
 * a channel is exported only if one of its tariff hashes is requested, not counting the root hash.
 * getDocument builds the matching key from the same uid and the channel's hashes.
 */
package ru.elrinex.middleware.services.search.export;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.util.UriComponentsBuilder;

import ru.elrinex.middleware.api.tvipapi.mapper.ImageCustomMapper;
import ru.elrinex.middleware.api.tvipapi.result.search.ElasticDocument;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchContent;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchDomain;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchType;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.repository.cache.ChannelCacheRepository;

@Component
public class ChannelExportProvider extends BaseEntityExportProvider implements EntityExportProvider {

    /**
     * {0} is filled with the channel id, so id 42 gives "tv/?channel=42". Each call expands the
     * shared builder into a new URI.
     */
    private static final String TEMPLATE = "tv/?channel={0}";
    private static final UriComponentsBuilder URI_COMPONENTS_BUILDER = UriComponentsBuilder.fromUriString(TEMPLATE);

    /**
     * Shared with getDocument so that the uid written by process and the document key agree.
     */
    public static final String UID_PREFIX = "tv-channel-";

    private final ImageCustomMapper imageCustomMapper;
    private final ChannelCacheRepository channelCacheRepository;

    @Autowired
    public ChannelExportProvider(final ImageCustomMapper imageCustomMapper, final ChannelCacheRepository channelCacheRepository) {
        this.imageCustomMapper = imageCustomMapper;
        this.channelCacheRepository = channelCacheRepository;
    }

    @Override
    public boolean isSupported(final Object entity) {
        return entity instanceof Channel;
    }

    @Override
    public List<SearchContent> process(final Object entity) {
        final Channel channel = (Channel) entity;
        Collection<String> indexHashes = channelCacheRepository.getTariffHashListByChannelId(channel.getId());
        return process(channel, indexHashes);
    }

    @Override
    public List<SearchContent> process(final Object entity, final Collection<String> indexHashes) {
        final Channel channel = (Channel) entity;

        Collection<String> tariffHashes = channelCacheRepository.getTariffHashListByChannelId(channel.getId());
        tariffHashes = TariffsHashHelper.retain(indexHashes, tariffHashes);

        if (tariffHashes.size() > 0) {
            return process(channel, indexHashes);
        }
        return Collections.emptyList();
    }

    /**
     * Always returns exactly one item. The image URL and orientation are set only when the channel
     * has a logo.
     */
    private List<SearchContent> process(final Channel channel, final Collection<String> indexHashes) {
        final Integer channelId = channel.getId();
        final String channelDisplayName = channel.getDisplayName();

        final SearchContent searchContent = new SearchContent();
        searchContent.setIndexSuffixes(indexHashes);

        searchContent.setName(channelDisplayName);
        searchContent.setData(channelDisplayName);
        searchContent.setUid(UID_PREFIX + channelId);

        searchContent.setDomain(SearchDomain.TV);
        searchContent.setType(SearchType.CHANNEL);
        searchContent.setItemUri(URI_COMPONENTS_BUILDER.buildAndExpand(channelId).toUriString());

        final Image channelLogo = channel.getLogo();
        if (channelLogo != null) {
            searchContent.setImageUrl(imageCustomMapper.getChannelLogo(channelLogo.getId()));
            setOrientation(searchContent, channelLogo);
        }

        return Collections.singletonList(searchContent);
    }

    @Override
    public ElasticDocument getDocument(final Object entity) {
        final Channel channel = (Channel) entity;
        Collection<String> tariffHashes = channelCacheRepository.getTariffHashListByChannelId(channel.getId());
        return new ElasticDocument(UID_PREFIX + channel.getId(), tariffHashes);
    }
}
