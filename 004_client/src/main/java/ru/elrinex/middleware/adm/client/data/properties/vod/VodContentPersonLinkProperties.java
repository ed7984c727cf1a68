package ru.elrinex.middleware.adm.client.data.properties.vod;

import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.ModelKeyProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.adm.client.data.keyprovider.VodContentPersonLinkKeyProvider;
import ru.elrinex.middleware.model.vod.Person;
import ru.elrinex.middleware.model.vod.PersonRole;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentPersonLink;

/**
 * Properties for a link between person and a VOD content.
 */
public interface VodContentPersonLinkProperties extends ImprovedPropertyAccess<VodContentPersonLink, Integer> {
    /**
     * @return VOD Content.
     */
    ValueProvider<VodContentPersonLink, VodContent> vodContent();

    /**
     * @return Related person that has the role specified in this link.
     */
    ValueProvider<VodContentPersonLink, Person> person();

    /**
     * @return Role of a person in the VOD content.
     */
    ValueProvider<VodContentPersonLink, PersonRole> role();

    /**
     * @return A key provider for links between persons and VOD content.
     */
    @Override
    default ModelKeyProvider<VodContentPersonLink> hash() {
        // Overrides the inherited hash() so anything keyed by it uses
        // VodContentPersonLinkKeyProvider instead of the default provider. A new provider instance
        // is returned on every call.
        return new VodContentPersonLinkKeyProvider();
    }
}
