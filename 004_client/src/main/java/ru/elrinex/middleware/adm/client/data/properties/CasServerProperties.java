/*
 * Property access for CAS servers. The name, auth key, remote address and enabled flag are exposed
 * as value providers, and a label provider renders each server by its name for selection lists.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.CasServer;

/**
 * Properties of CAS server
 */
public interface CasServerProperties extends ImprovedPropertyAccess<CasServer, Integer> {

    ValueProvider<CasServer, String> name();

    ValueProvider<CasServer, String> authKey();

    ValueProvider<CasServer, String> remoteAddress();

    ValueProvider<CasServer, Boolean> enabled();

    @Editor.Path("name")
    LabelProvider<CasServer> nameLabel();

}
