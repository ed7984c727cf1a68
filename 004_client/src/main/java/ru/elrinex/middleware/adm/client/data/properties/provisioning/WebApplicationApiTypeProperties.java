/*
 * Enum property access for WebApplicationApiType values, adding no members of its own.
 */
package ru.elrinex.middleware.adm.client.data.properties.provisioning;

import ru.elrinex.gxt.client.data.EnumProperties;
import ru.elrinex.middleware.model.provisioning.WebApplicationApiType;

public interface WebApplicationApiTypeProperties extends EnumProperties<WebApplicationApiType> {
}
