/*
 * Builds the features section of a provisioning document for JAXB, exposing one enabled flag per
 * application taken from the provisioning scheme. Each getter wraps the matching scheme flag in a
 * new EnabledTrait subclass on every call and never returns null. All eight elements are therefore
 * always handed to JAXB, whatever the flags say.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.features;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "features")
public class FeaturesAdapter extends SchemeItemAdapter {

    public FeaturesAdapter() {
    }

    public FeaturesAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlElement(name = "apps")
    public AppsApp getAppsAppEnabled() {
        // The annotation's name fixes the XML element, so renaming the getter leaves the output
        // unchanged.
        return new AppsApp(getProvisioningScheme().isEnableApps());
    }

    @XmlElement(name = "cctv")
    public CctvApp getCctvAppEnabled() {
        return new CctvApp(getProvisioningScheme().isEnableCctv());
    }

    @XmlElement(name = "dvr")
    public DvrApp getDvrAppEnabled() {
        return new DvrApp(getProvisioningScheme().isEnableDvr());
    }

    @XmlElement(name = "mediaplayer")
    public MediaPlayerApp getMediaPlayerAppEnabled() {
        return new MediaPlayerApp(getProvisioningScheme().isEnableMediaPlayer());
    }

    @XmlElement(name = "navigator")
    public NavigatorApp getNavigatorAppEnabled() {
        return new NavigatorApp(getProvisioningScheme().isEnableNavigator());
    }

    @XmlElement(name = "settings")
    public SettingsApp getSettingsAppEnabled() {
        return new SettingsApp(getProvisioningScheme().isEnableSettings());
    }

    @XmlElement(name = "tv")
    public TvApp getTvAppEnabled() {
        return new TvApp(getProvisioningScheme().isEnableTv());
    }

    @XmlElement(name = "vod")
    public VodApp getVodAppEnabled() {
        return new VodApp(getProvisioningScheme().isEnableVod());
    }

    @Override
    public boolean isValid() {
        // Reports valid regardless of the scheme's flags. DisplayAdapter, by contrast, needs at
        // least one child element to be valid.
        return true;
    }
}
