/*
 * sync_standby element of the display section, holding the scheme's sync standby flag and its
 * force flag as text. All of its behaviour is inherited from ValueForceTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.display;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "sync_standby")
public class DisplaySyncStandbyAdapter extends ValueForceTrait {

    public DisplaySyncStandbyAdapter() {
    }

    public DisplaySyncStandbyAdapter(String value) {
        super(value);
    }

    public DisplaySyncStandbyAdapter(String value, String force) {
        super(value, force);
    }
}
