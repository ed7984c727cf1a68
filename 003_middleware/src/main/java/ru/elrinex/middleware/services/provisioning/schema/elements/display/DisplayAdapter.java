/*
 * Builds the display section of a provisioning document for JAXB by reading display settings from
 * the provisioning scheme and wrapping each one in a value-and-force adapter. Each annotated
 * getter creates a new adapter on every call, pairing the setting with its force flag, both as
 * text. It returns null when the setting is absent or the adapter's own isValid rejects it, and
 * JAXB then leaves that element out. isValid reuses the same getters to decide whether the section
 * has anything to emit.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.display;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.DisplayAspect;
import ru.elrinex.middleware.model.provisioning.FormatHD;
import ru.elrinex.middleware.model.provisioning.FormatSD;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "display")
public class DisplayAdapter extends SchemeItemAdapter {

    /**
     * No-argument constructor, as JAXB requires for the classes it binds.
     */
    public DisplayAdapter() {
    }

    public DisplayAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlElement(name = "hd_format")
    public DisplayHDFormatAdapter getHdFormat() {
        boolean force  = getProvisioningScheme().isDisplayForceHdFormat();
        FormatHD formatHD = getProvisioningScheme().getDisplayHdFormat();
        // Without this check, getActualName() below would throw on a scheme with no HD format.
        // Returning null drops hd_format from the output.
        if (formatHD == null) {
            return null;
        }
        // The HD format is written through getActualName(), while sd_format and aspect use name().
        // A force flag of true becomes the text "true".
        DisplayHDFormatAdapter displayHDFormatAdapter = new DisplayHDFormatAdapter(formatHD.getActualName(), String.valueOf(force));
        if (displayHDFormatAdapter.isValid()) {
            return displayHDFormatAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "hdmi_autofr")
    public DisplayHdmiAutoFrAdapter getHhdmiAutofr() {
        boolean force  = getProvisioningScheme().isDisplayForceHdmiAutofr();
        // Unlike the formats, there is no null check here: the setting is always turned into text.
        // Whether hdmi_autofr appears therefore depends only on the adapter's isValid.
        DisplayHdmiAutoFrAdapter displayHdmiAutoFrAdapter = new DisplayHdmiAutoFrAdapter(String.valueOf(getProvisioningScheme().isDisplayHdmiAutofr()), String.valueOf(force));
        if (displayHdmiAutoFrAdapter.isValid()) {
            return displayHdmiAutoFrAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "sd_format")
    public DisplaySDFormatAdapter getSdFormat() {
        boolean force  = getProvisioningScheme().isDisplayForceSdFormat();
        FormatSD formatSD = getProvisioningScheme().getDisplaySdFormat();

        if (formatSD == null) {
            return null;
        }

        DisplaySDFormatAdapter adapter = new DisplaySDFormatAdapter(formatSD.name(), String.valueOf(force));
        if (adapter.isValid()) {
            return adapter;
        } else {
            return null;
        }
    }

    @XmlElement
    public DisplayAspectAdapter getAspect() {
        boolean force = getProvisioningScheme().isDisplayForceDisplayAspect();
        DisplayAspect displayAspect = getProvisioningScheme().getDisplayAspect();
        if (displayAspect == null) {
            return null;
        }
        DisplayAspectAdapter displayAspectAdapter = new DisplayAspectAdapter(displayAspect.name(), String.valueOf(force));
        if (displayAspectAdapter.isValid()) {
            return displayAspectAdapter;
        } else {
            return null;
        }
    }

    @XmlElement
    public DisplayCECAdapter getCec() {
        boolean force = getProvisioningScheme().isDisplayForceCec();
        DisplayCECAdapter displayCECAdapter = new DisplayCECAdapter(String.valueOf(getProvisioningScheme().isDisplayCec()), String.valueOf(force));
        if (displayCECAdapter.isValid()) {
            return displayCECAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "sync_standby")
    public DisplaySyncStandbyAdapter getSyncStandby() {
        boolean force = getProvisioningScheme().isDisplayForceSyncStandby();
        DisplaySyncStandbyAdapter displaySyncStandbyAdapter = new DisplaySyncStandbyAdapter(String.valueOf(getProvisioningScheme().isDisplaySyncStandby()), String.valueOf(force));
        if (displaySyncStandbyAdapter.isValid()) {
            return displaySyncStandbyAdapter;
        } else {
            return null;
        }
    }

    @Override
    public boolean isValid() {
        // True when at least one getter returns non-null, meaning at least one child element would
        // be written. Each call rebuilds the adapters, and evaluation stops at the first non-null
        // getter in the order listed.
        return getHdFormat() != null
                || getHhdmiAutofr() != null
                || getSdFormat() != null
                || getAspect() != null
                || getCec() != null
                || getSyncStandby() != null;
    }
}
