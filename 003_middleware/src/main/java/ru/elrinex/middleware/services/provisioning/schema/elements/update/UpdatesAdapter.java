/*
 * Renders the updates XML section from the ProvisioningScheme held by SchemeItemAdapter. Each
 * getter builds a new child adapter on every call and fills its value from the scheme. It sets
 * force only when the matching scheme force flag is on. It then returns null unless the child
 * reports itself valid, and JAXB omits an element whose getter returns null. isValid rebuilds all
 * three children and succeeds if any one of them would be written.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.update;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "updates")
public class UpdatesAdapter extends SchemeItemAdapter {
    /**
     * JAXB required
     */
    public UpdatesAdapter() {
        super();
    }

    public UpdatesAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlElement(name = "update_background")
    public UpdateBackgroundAdapter getUpdateBackground() {
        UpdateBackgroundAdapter updateBackgroundAdapter = new UpdateBackgroundAdapter();
        // String.valueOf on a boolean always yields "true" or "false", so this element always gets
        // a value, unlike update_period.
        updateBackgroundAdapter.setValue(String.valueOf(getProvisioningScheme().isUpdateUpdateBackground()));
        boolean schemeForceUpdateBackground = getProvisioningScheme().isUpdateForceUpdateBackground();
        // When the scheme flag is off, force is left unset rather than set to "false".
        if (schemeForceUpdateBackground) {
            updateBackgroundAdapter.setForce("true");
        }
        if (updateBackgroundAdapter.isValid()) {
            return updateBackgroundAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "update_force")
    public UpdateForceAdapter getUpdateForce() {
        UpdateForceAdapter updateForceAdapter = new UpdateForceAdapter();
        updateForceAdapter.setValue(String.valueOf(getProvisioningScheme().isUpdateUpdateForce()));
        boolean schemeForceUpdateForce = getProvisioningScheme().isUpdateForceUpdateForce();
        if (schemeForceUpdateForce) {
            updateForceAdapter.setForce("true");
        }
        if (updateForceAdapter.isValid()) {
            return updateForceAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "update_period")
    public UpdatePeriodAdapter getUpdatePeriod() {
        UpdatePeriodAdapter updatePeriodAdapter = new UpdatePeriodAdapter();
        Integer period = getProvisioningScheme().getUpdateUpdatePeriod();
        // A null period leaves the value unset, so whether the element is still written depends on
        // the child's own isValid.
        if (period != null) {
            updatePeriodAdapter.setValue(String.valueOf(period));
        }
        boolean schemeForceUpdatePeriod = getProvisioningScheme().isUpdateForceUpdatePeriod();
        if (schemeForceUpdatePeriod) {
            updatePeriodAdapter.setForce("true");
        }
        if (updatePeriodAdapter.isValid()) {
            return updatePeriodAdapter;
        } else {
            return null;
        }
    }

    @Override
    public boolean isValid() {
        UpdateBackgroundAdapter updateBackgroundAdapter = getUpdateBackground();
        UpdateForceAdapter updateForceAdapter = getUpdateForce();
        UpdatePeriodAdapter updatePeriodAdapter = getUpdatePeriod();
        // Each getter already returns null for an invalid child, so a non-null child here is valid
        // and the section counts as valid when at least one element would be written.
        return (updateBackgroundAdapter != null && updateBackgroundAdapter.isValid()) ||
            (updateForceAdapter != null && updateForceAdapter.isValid()) ||
            (updatePeriodAdapter != null && getUpdatePeriod().isValid());
    }
}
