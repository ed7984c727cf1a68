/*
 * Turns EPG events into TV programme search documents, using the tariff hashes of the event's
 * channel as index suffixes. A programme is exported only when its channel has a time-shift depth
 * and the programme has not yet left the time-shift window, so an older programme produces
 * nothing. The item URI carries the channel id, the event id and the start time in seconds.
 */
package ru.elrinex.middleware.services.search.export;

import java.time.temporal.ChronoUnit;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.util.UriComponentsBuilder;

import ru.elrinex.middleware.api.tvipapi.mapper.ImageCustomMapper;
import ru.elrinex.middleware.api.tvipapi.mapper.TvCustomMapper;
import ru.elrinex.middleware.api.tvipapi.result.search.ElasticDocument;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchContent;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchDomain;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchType;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.EpgEvent;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.repository.cache.ChannelCacheRepository;
import ru.elrinex.middleware.util.DateProvider;

@Component
public class EpgItemExportProvider extends BaseEntityExportProvider implements EntityExportProvider {

    /**
     * The placeholders are the channel id, the event id and the start time in epoch seconds.
     */
    private static final String TEMPLATE = "tv/?channel={0}&epg_item={1}&start={2}";
    private static final UriComponentsBuilder URI_COMPONENTS_BUILDER = UriComponentsBuilder.fromUriString(TEMPLATE);

    public static final String UID_PREFIX = "tv-epg_item-";

    private final ImageCustomMapper imageCustomMapper;
    private final TvCustomMapper tvCustomMapper;
    private final DateProvider dateProvider;
    private final ChannelCacheRepository channelCacheRepository;

    @Autowired
    public EpgItemExportProvider(final ImageCustomMapper imageCustomMapper,
                                 final TvCustomMapper tvCustomMapper,
                                 final DateProvider dateProvider,
                                 final ChannelCacheRepository channelCacheRepository) {
        this.imageCustomMapper = imageCustomMapper;
        this.tvCustomMapper = tvCustomMapper;
        this.dateProvider = dateProvider;
        this.channelCacheRepository = channelCacheRepository;
    }

    @Override
    public boolean isSupported(final Object entity) {
        return entity instanceof EpgEvent;
    }

    @Override
    public List<SearchContent> process(final Object entity) {
        final EpgEvent epgEvent = (EpgEvent) entity;
        Collection<String> tariffHashes = channelCacheRepository.getTariffHashListByChannelId(epgEvent.getChannel().getId());
        return process(epgEvent, tariffHashes);
    }

    @Override
    public List<SearchContent> process(final Object entity, final Collection<String> indexHashes) {
        final EpgEvent epgEvent = (EpgEvent) entity;

        Collection<String> tariffHashes = channelCacheRepository.getTariffHashListByChannelId(epgEvent.getChannel().getId());
        tariffHashes = TariffsHashHelper.retain(indexHashes, tariffHashes);

        if (tariffHashes.size() > 0) {
            return process(epgEvent, indexHashes);
        }
        return Collections.emptyList();
    }

    /**
     * Returns one item or an empty list. Fields set before the time-shift checks are simply
     * discarded when the programme is skipped.
     */
    private List<SearchContent> process(final EpgEvent epgEvent, final Collection<String> indexHashes) {
        final SearchContent searchContent = new SearchContent();
        searchContent.setIndexSuffixes(indexHashes);

        searchContent.setName(epgEvent.getTitle());
        searchContent.setData(epgEvent.getTitle());
        final Long epgEventId = epgEvent.getId();
        searchContent.setUid(UID_PREFIX + epgEventId);
        searchContent.setDomain(SearchDomain.TV);
        searchContent.setType(SearchType.EPG_ITEM);

        final Channel epgEventChannel = epgEvent.getChannel();
        searchContent.setParentName(epgEventChannel.getDisplayName());

        final Date epgEventStart = epgEvent.getStart();
        final Date epgEventStop = epgEvent.getStop();

        final Integer timeShiftDepth = tvCustomMapper.channelTimeShiftDepth(epgEventChannel);
        // без глубины таймшифта передача не экспортируется
        if (timeShiftDepth == null) {
            return Collections.emptyList();
        }

        // самый ранний момент, доступный в таймшифте
        final Date timeShiftDate = dateProvider.getDatetimeNowWithInterval(-timeShiftDepth, ChronoUnit.SECONDS);
        // если время после окончания передачи - значит передача не доступна
        if (timeShiftDate.after(epgEventStop)) {
            return Collections.emptyList();
        }

        searchContent.setStartAt(epgEventStart);
        // The start is truncated to whole seconds, so 90500 ms gives 90.
        int startTime = (int) (epgEventStart.getTime() / 1000);
        searchContent.setItemUri(URI_COMPONENTS_BUILDER.buildAndExpand(epgEventChannel.getId(), epgEventId, startTime).toUriString());

        // Duration in seconds: a stop minus start of 5,400,000 ms gives 5400.
        searchContent.setDuration((epgEventStop.getTime() - epgEventStart.getTime()) / 1000);

        // The screenshot is optional, and the URL and orientation are set only when it is present.
        final Image epgEventScreenshot = epgEvent.getScreenshot();
        if (epgEventScreenshot != null) {
            searchContent.setImageUrl(imageCustomMapper.getTitleImage(epgEventScreenshot.getId()));
            setOrientation(searchContent, epgEventScreenshot);
        }

        return Collections.singletonList(searchContent);
    }

    @Override
    public ElasticDocument getDocument(final Object entity) {
        final EpgEvent epgEvent = (EpgEvent) entity;
        Collection<String> tariffHashes = channelCacheRepository.getTariffHashListByChannelId(epgEvent.getChannel().getId());
        return new ElasticDocument(UID_PREFIX + epgEvent.getId(), tariffHashes);
    }
}
