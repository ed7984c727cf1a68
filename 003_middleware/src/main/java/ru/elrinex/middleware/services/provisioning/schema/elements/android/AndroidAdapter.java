/*
 * Builds the android section of the provisioning XML from the ProvisioningScheme held by the base
 * adapter. getPlayerEngine reads the Android player engine and its force flag, then wraps the
 * engine's enum name in a player_engine child. isValid calls that same getter, so the section
 * counts as present only when that child would be written.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.android;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.PlayerEngine;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "android")
public class AndroidAdapter extends SchemeItemAdapter {
    public AndroidAdapter() {
    }

    public AndroidAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlElement(name = "player_engine")
    AndroidPlayerEngineAdapter getPlayerEngine() {
        boolean forced = getProvisioningScheme().isAndroidForcePlayerEngine();
        PlayerEngine value = getProvisioningScheme().getAndroidPlayerEngine();
        // An unset engine produces no child, and JAXB leaves a null element out of the output.
        if (value == null) return null;

        AndroidPlayerEngineAdapter adapter;
        // A forced engine passes the string "true" as the second argument. An unforced one uses
        // the one-argument constructor, so only the value is set.
        if (forced) {
            adapter = new AndroidPlayerEngineAdapter(value.name(), "true");
        } else {
            adapter = new AndroidPlayerEngineAdapter(value.name());
        }

        // The child is returned only if ValueForceTrait accepts it; otherwise null keeps the
        // element out of the XML.
        if (adapter.isValid()) return adapter;

        return null;
    }

    @Override
    public boolean isValid() {
        return getPlayerEngine() != null;
    }
}
