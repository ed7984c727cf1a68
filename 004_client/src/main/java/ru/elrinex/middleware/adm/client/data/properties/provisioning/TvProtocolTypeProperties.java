/*
 * Enum property access for TvProtocolType values, adding no members of its own.
 */
package ru.elrinex.middleware.adm.client.data.properties.provisioning;

import ru.elrinex.gxt.client.data.EnumProperties;
import ru.elrinex.middleware.model.provisioning.TvProtocolType;

public interface TvProtocolTypeProperties extends EnumProperties<TvProtocolType> {
}
