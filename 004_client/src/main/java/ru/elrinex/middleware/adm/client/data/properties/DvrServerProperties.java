/*
 * Property access for DVR servers. The name, base URL, type string and default time-shift depth in
 * seconds are exposed as value providers, and a name label is provided for pickers.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.dvrserver.DvrServer;

/**
 * Property access for DVR Server
 */
public interface DvrServerProperties extends ImprovedPropertyAccess<DvrServer, Integer> {

    ValueProvider<DvrServer, String> name();

    ValueProvider<DvrServer, String> baseUrl();

    ValueProvider<DvrServer, String> dvrType();

    /**
     * ChannelProperties.timeShiftDepth reads this value when a channel has no depth of its own.
     */
    ValueProvider<DvrServer, Integer> defaultTimeShiftDepthSeconds();

    @Editor.Path("name")
    LabelProvider<DvrServer> nameLabel();

}
