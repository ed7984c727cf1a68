/*
 * Builds the security element of a provisioning document from a ProvisioningScheme, with one
 * getter for each child element. Each getter reads a setting and its force flag from the scheme
 * and turns both into strings. It wraps them in a ValueForceTrait subclass and returns that
 * adapter only if the adapter reports itself valid. A null return makes JAXB leave the element
 * out. Nothing is cached, so every getter call reads the scheme again and builds a new adapter.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.security;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "security")
public class SecurityAdapter extends SchemeItemAdapter {

    public SecurityAdapter() {
        super();
    }

    public SecurityAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlElement(name = "enabled")
    public SecurityEnabledAdapter getSecurityEnabled() {
        boolean force = getProvisioningScheme().isSecurityForceEnabled();
        // A primitive boolean always has a value, so no null check is needed here; false is
        // written as the string "false".
        String value = String.valueOf(getProvisioningScheme().isSecurityEnabled());
        SecurityEnabledAdapter adapter = new SecurityEnabledAdapter(value, String.valueOf(force));
        return adapter.isValid() ? adapter : null;
    }

    @XmlElement(name = "password")
    public SecurityPasswordAdapter getSecurityPassword() {
        boolean force = getProvisioningScheme().isSecurityForcePassword();
        Integer value = getProvisioningScheme().getSecurityPassword();
        // An unset Integer produces no element at all. Without this check, String.valueOf would
        // turn null into the text "null" and hand it to the adapter.
        if (value == null) {
            return null;
        }
        SecurityPasswordAdapter adapter = new SecurityPasswordAdapter(String.valueOf(value), String.valueOf(force));
        return adapter.isValid() ? adapter : null;
    }

    @XmlElement(name = "autolock_timeout")
    public AutolockTimeoutAdapter getAutolockTimeout() {
        boolean force = getProvisioningScheme().isSecurityForceAutolockTimeout();
        Integer value = getProvisioningScheme().getSecurityAutolockTimeout();
        // The timeout follows the same rule as the password: an unset value means no element
        // rather than the text "null".
        if (value == null) {
            return null;
        }
        AutolockTimeoutAdapter adapter = new AutolockTimeoutAdapter(String.valueOf(value), String.valueOf(force));
        return adapter.isValid() ? adapter : null;
    }

    @XmlElement(name = "operator_forced_age")
    public OperatorForcedAgeAdapter getOperatorForcedAgeAdapter() {
        boolean force = getProvisioningScheme().isSecurityForceOperatorForcedAge();
        Integer value = getProvisioningScheme().getSecurityOperatorForcedAge();
        if (value == null) {
            return null;
        }
        OperatorForcedAgeAdapter adapter = new OperatorForcedAgeAdapter(String.valueOf(value), String.valueOf(force));
        return adapter.isValid() ? adapter : null;
    }

    @XmlElement(name = "channel_default_locked")
    public ChannelDefaultLockedAdapter getChannelDefaultLocked() {
        boolean force = getProvisioningScheme().isSecurityForceChannelDefaultLocked();
        String value = String.valueOf(getProvisioningScheme().isSecurityChannelDefaultLocked());
        ChannelDefaultLockedAdapter adapter = new ChannelDefaultLockedAdapter(value, String.valueOf(force));
        return adapter.isValid() ? adapter : null;
    }

    @XmlElement(name = "channel_adult_lock")
    public ChannelAdultLockAdapter getChannelAdultLock() {
        boolean force = getProvisioningScheme().isSecurityForceChannelAdultLocked();
        String value = String.valueOf(getProvisioningScheme().isSecurityChannelAdultLocked());
        ChannelAdultLockAdapter adapter = new ChannelAdultLockAdapter(value, String.valueOf(force));
        return adapter.isValid() ? adapter : null;
    }

    @XmlElement(name = "disabled_apps")
    public DisabledAppsAdapter getDisabledApps() {
        boolean force = getProvisioningScheme().isSecurityForceDisabledApps();
        // This value is already a string and needs no conversion, so only null is screened here
        // before the adapter's own validity check.
        String value = getProvisioningScheme().getSecurityDisabledApps();
        if (value == null) {
            return null;
        }
        DisabledAppsAdapter adapter = new DisabledAppsAdapter(value, String.valueOf(force));
        return adapter.isValid() ? adapter : null;
    }

    @Override
    public boolean isValid() {
        // The section counts as valid only when both the enabled flag and the password would be
        // emitted. Each call rebuilds both adapters from the scheme. The optional children, such
        // as autolock_timeout or disabled_apps, have no effect on the result.
        return getSecurityEnabled() != null && getSecurityPassword() != null;
    }
}
