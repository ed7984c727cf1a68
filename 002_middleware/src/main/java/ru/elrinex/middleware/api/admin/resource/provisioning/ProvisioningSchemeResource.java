/*
 * Exposes provisioning schemes at /admin/rest/provisioning_scheme through the inherited
 * AbstractCrudResource operations.
 */
package ru.elrinex.middleware.api.admin.resource.provisioning;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;

@Path(ProvisioningSchemeResource.PATH)
public interface ProvisioningSchemeResource extends AbstractCrudResource<ProvisioningScheme, Integer> {

    String PATH = "/admin/rest/provisioning_scheme";

    /**
     * Name prefixes for temporary logo and boot logo files; no method in this interface reads
     * them.
     */
    String TMP_LOGO_PREFIX = "tmp_provisioning_logo_";
    String TMP_BOOTLOGO_PREFIX = "tmp_provisioning_bootlogo_";

}
