/*
 * Marshals a ProvisioningScheme into a JAXB root element named provision with an empty namespace.
 * Every instance field is marked transient, so the XML comes only from the annotated getters: one
 * reload attribute plus one child element per element getter. Each element getter wraps the same
 * scheme in a fresh adapter when called, and returns null when that adapter reports itself
 * invalid. The root URL reaches only the logo, boot logo, banner and TV protocol adapters. The
 * secure provision block is taken from whatever a caller has set before marshalling.
 */
package ru.elrinex.middleware.services.provisioning.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import ru.elrinex.middleware.api.tvipapi.mapper.ImageCustomMapper;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.elements.AutoStandbyAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.BannerAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.BootLogoAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.LogoAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.OperatorAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.ProvisionServerAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.RestartAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.SyslogHostAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.TimeAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.Tr69ServerAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.TvStreamAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.UpdateServerAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.WebAppsAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.appearance.AppearanceAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.display.DisplayAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.features.FeaturesAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.security.SecurityAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.statistics.StatisticsServerAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.tvprotocol.TvProtocolsAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.update.UpdatesAdapter;
import ru.elrinex.middleware.services.provisioning.schema.elements.updatetype.UpdateTypesAdapter;

/**
 * Адаптер подготовки схемы конфигураций.
 */
@XmlRootElement(name = "provision", namespace = "")
@XmlAccessorType(XmlAccessType.FIELD)
public class ProvisioningSchemeAdapter {
    private static final Logger logger = LogManager.getLogger();

    @XmlTransient
    private final ImageCustomMapper imageCustomMapper = new ImageCustomMapper();

    /**
     * The same scheme reference is handed to every element adapter, so all of them read from one
     * object.
     */
    @XmlTransient
    private final ProvisioningScheme provisioningScheme;

    /**
     * Passed unchanged to the logo, boot logo, banner and TV protocol adapters; the no-argument
     * constructor leaves it as an empty string.
     */
    @XmlTransient
    private final String rootUrl;

    /**
     * The only mutable field and the only element not built from the scheme; it stays null until
     * setSecureProvision is called, and while null the secure_provision element is left out.
     */
    @XmlTransient
    private SecureProvision secureProvision;

    /**
     * Конструктор.
     */
    public ProvisioningSchemeAdapter() {
        // JAXB needs a no-argument constructor for a root class; this one binds to a new empty
        // scheme and an empty root URL, so the getters still have a scheme to read.
        this(new ProvisioningScheme(), "");
    }

    /**
     * Конструктор.
     *
     * @param provisioningScheme Схема конфигурации.
     * @param rootUrl            Текущая корневая URL.
     */
    public ProvisioningSchemeAdapter(final ProvisioningScheme provisioningScheme, final String rootUrl) {
        this.provisioningScheme = provisioningScheme;
        this.rootUrl = rootUrl;
    }

    /**
     * The scheme's reload falls back to 86400 when null, so the required attribute always has a
     * value; for example, a scheme reload of 3600 marshals as reload="3600", and a missing one as
     * reload="86400".
     */
    @XmlAttribute(name = "reload", required = true)
    public int getReload() {
        final Integer reload = this.provisioningScheme.getReload();
        return reload == null ? 86400 : reload;
    }

    @XmlElement(name = "update_server")
    public UpdateServerAdapter getUpdateServer() {
        // A new adapter is built on every call, so the output reflects the scheme's state at
        // marshal time and nothing is cached between marshals.
        final UpdateServerAdapter updateServerAdapter = new UpdateServerAdapter(this.provisioningScheme);
        // An invalid adapter is turned into null, which JAXB does not write as an element; the
        // getters below follow the same build, check, return pattern.
        if (updateServerAdapter.isValid()) {
            return updateServerAdapter;
        } else {
            return null;
        }
    }

    /**
     * The XML tag comes from the annotation, not from the getter's spelling, so the element is
     * written as tr69_server.
     */
    @XmlElement(name = "tr69_server")
    public Tr69ServerAdapter getTtr69Server() {
        final Tr69ServerAdapter tr69ServerAdapter = new Tr69ServerAdapter(this.provisioningScheme);
        if (tr69ServerAdapter.isValid()) {
            return tr69ServerAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "syslog_host")
    public SyslogHostAdapter getSyslogHost() {
        final SyslogHostAdapter syslogHostAdapter = new SyslogHostAdapter(this.provisioningScheme);
        if (syslogHostAdapter.isValid()) {
            return syslogHostAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "statistics")
    public StatisticsServerAdapter getStatisticsServer() {
        final StatisticsServerAdapter statisticsServerAdapter = new StatisticsServerAdapter(this.provisioningScheme);
        if (statisticsServerAdapter.isValid()) {
            return statisticsServerAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "provision_server")
    public ProvisionServerAdapter getProvisionServer() {
        final ProvisionServerAdapter provisionServerAdapter = new ProvisionServerAdapter(this.provisioningScheme);
        if (provisionServerAdapter.isValid()) {
            return provisionServerAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "restart")
    public RestartAdapter getRestart() {
        final RestartAdapter restartAdapter = new RestartAdapter(this.provisioningScheme);
        if (restartAdapter.isValid()) {
            return restartAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "update_types")
    public UpdateTypesAdapter getUpdateTypes() {
        final UpdateTypesAdapter updateTypesAdapter = new UpdateTypesAdapter(this.provisioningScheme);
        if (updateTypesAdapter.isValid()) {
            return updateTypesAdapter;
        } else {
            return null;
        }
    }

    /**
     * update_types and updates are built and checked separately from the same scheme, so either
     * one may appear without the other.
     */
    @XmlElement(name = "updates")
    public UpdatesAdapter getUpdates() {
        final UpdatesAdapter updatesAdapter = new UpdatesAdapter(this.provisioningScheme);
        if (updatesAdapter.isValid()) {
            return updatesAdapter;
        } else {
            return null;
        }
    }

    /**
     * Marked required, but like the optional elements this getter still returns null when
     * OperatorAdapter reports itself invalid; the annotation does not make it supply a value.
     */
    @XmlElement(name = "operator", required = true)
    public OperatorAdapter getOperator() {
        final OperatorAdapter operatorAdapter = new OperatorAdapter(this.provisioningScheme);
        if (operatorAdapter.isValid()) {
            return operatorAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "logo")
    public LogoAdapter getLogo() {
        // Logo, boot logo and banner adapters also receive the root URL, unlike the adapters
        // above, which take the scheme alone.
        final LogoAdapter logoAdapter = new LogoAdapter(this.provisioningScheme, this.rootUrl);
        if (logoAdapter.isValid()) {
            return logoAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "bootlogo")
    public BootLogoAdapter getBootLogo() {
        final BootLogoAdapter bootLogoAdapter = new BootLogoAdapter(this.provisioningScheme, this.rootUrl);
        if (bootLogoAdapter.isValid()) {
            return bootLogoAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "banner")
    public BannerAdapter getBanner() {
        final BannerAdapter bannerAdapter = new BannerAdapter(this.provisioningScheme, this.rootUrl);
        if (bannerAdapter.isValid()) {
            return bannerAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "time")
    public TimeAdapter getTime() {
        final TimeAdapter timeAdapter = new TimeAdapter(this.provisioningScheme);
        if (timeAdapter.isValid()) {
            return timeAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "features")
    public FeaturesAdapter getFeatures() {
        final FeaturesAdapter featuresAdapter = new FeaturesAdapter(this.provisioningScheme);
        if (featuresAdapter.isValid()) {
            return featuresAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "webapps")
    public WebAppsAdapter getWebApps() {
        final WebAppsAdapter webAppsAdapter = new WebAppsAdapter(this.provisioningScheme);
        if (webAppsAdapter.isValid()) {
            return webAppsAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "tv_stream")
    public TvStreamAdapter getTvStream() {
        final TvStreamAdapter tvStreamAdapter = new TvStreamAdapter(this.provisioningScheme);
        if (tvStreamAdapter.isValid()) {
            return tvStreamAdapter;
        } else {
            return null;
        }
    }

    /**
     * Required like operator and also given the root URL; the field is read without the this
     * prefix, but it is the same rootUrl.
     */
    @XmlElement(name = "tv_protocols", required = true)
    public TvProtocolsAdapter getTvProtocols() {
        final TvProtocolsAdapter tvProtocolsAdapter = new TvProtocolsAdapter(this.provisioningScheme, rootUrl);
        if (tvProtocolsAdapter.isValid()) {
            return tvProtocolsAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "security")
    public SecurityAdapter getSecurity() {
        final SecurityAdapter securityAdapter = new SecurityAdapter(this.provisioningScheme);
        if (securityAdapter.isValid()) {
            return securityAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "display")
    public DisplayAdapter getDisplay() {
        final DisplayAdapter displayAdapter = new DisplayAdapter(this.provisioningScheme);
        if (displayAdapter.isValid()) {
            return displayAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "auto_standby")
    public AutoStandbyAdapter getAutoStandby() {
        final AutoStandbyAdapter autoStandbyAdapter = new AutoStandbyAdapter(this.provisioningScheme);
        if (autoStandbyAdapter.isValid()) {
            return autoStandbyAdapter;
        } else {
            return null;
        }
    }

    @XmlElement(name = "appearance")
    public AppearanceAdapter getAppearance() {
        final AppearanceAdapter appearanceAdapter = new AppearanceAdapter(this.provisioningScheme);
        if (appearanceAdapter.isValid()) {
            return appearanceAdapter;
        } else {
            return null;
        }
    }

    /**
     * Unlike the other elements, this one is neither derived from the scheme nor checked for
     * validity; the last value set is returned as is.
     */
    @XmlElement(name = "secure_provision")
    public SecureProvision getSecureProvision() {
        return this.secureProvision;
    }

    /**
     * Carries no JAXB annotation; callers use it to attach the public key container before
     * marshalling, and passing null drops the element again.
     */
    public void setSecureProvision(final SecureProvision secureProvision) {
        this.secureProvision = secureProvision;
    }
}
