/*
 * Renders an M3U playlist as text. The header carries an optional url-tvg pointing at the EPG file
 * and a refresh interval from configuration. Each channel, ordered by number, then gets an #EXTINF
 * line with an optional favourite group and logo, followed by its stream URL.
 */
package ru.elrinex.middleware.services.export;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.api.tvipapi.dto.ChannelDto;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.dto.cached.FavoriteGroupCachedDto;

@Service
public class ExportService
{
	private final ConfigurationService configurationService;

	@Autowired
	public ExportService(ConfigurationService configurationService)
	{
		this.configurationService = configurationService;
	}

	public String exportChannelsList(List<ChannelDto> channels, String epgFileURL, List<FavoriteGroupCachedDto> favoriteGroups)
	{
		final StringBuilder sb = new StringBuilder("#EXTM3U");
		if(StringUtils.isNotEmpty(epgFileURL))
		{
			sb.append(String.format(" url-tvg=\"%s\"", epgFileURL));
		}
		sb.append(String.format(" refresh=\"%d\"\n", configurationService.getChannelListUpdateInterval()));
		// Maps channel id to favourite group name; a channel in several groups keeps the name of
		// the last group iterated.
		Map<Integer, String> favoritesIndex = new HashMap<>();
		for(FavoriteGroupCachedDto favoriteGroup : favoriteGroups)
		{
			for(Integer item : favoriteGroup.getItems())
			{
				favoritesIndex.put(item, favoriteGroup.getFavoriteName());
			}
		}
		// Sorts the caller's list in place, so the caller sees the new order afterwards.
		channels.sort(Comparator.comparing(o -> o.number));
		for(ChannelDto channel : channels)
		{
			sb.append("#EXTINF:-1");
			final String groupTitle = favoritesIndex.get(channel.id);
			if (groupTitle != null)
			{
				sb.append(" group-title=\"").append(groupTitle).append("\"");
			}
			final String logo = channel.logo;
			if (logo != null)
			{
				sb.append(" tvg-logo=\"").append(logo).append("\"");
			}
			// Produces lines such as "#EXTINF:-1 group-title=\"News\" tvg-logo=\"x.png\", Channel
			// One" followed by the URL line.
			sb.append(", ").append(channel.title).append("\n");
			sb.append(channel.url).append("\n");
		}
		return sb.toString();
	}
}
