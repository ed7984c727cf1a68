/*
 * Property access for channel tags. The name, enabled flag, owning provider, and the channel and
 * tarif lists linked to a tag are exposed as value providers. The enabled provider also meets the
 * shared enabled-properties contract, so generic enable and disable code can work on tags.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import java.util.List;

import ru.elrinex.gxt.client.data.HasEnabledProperties;
import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Tarif;

public interface ChannelTagProperties extends ImprovedPropertyAccess<ChannelTag, Integer>, HasEnabledProperties<ChannelTag> {
    ValueProvider<ChannelTag, String> name();
    ValueProvider<ChannelTag, Boolean> enabled();
    ValueProvider<ChannelTag, List<Channel>> channels();
    ValueProvider<ChannelTag, List<Tarif>> tarifs();
    ValueProvider<ChannelTag, Provider> provider();
}
