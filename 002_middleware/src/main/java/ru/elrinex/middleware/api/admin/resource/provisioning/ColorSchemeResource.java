/*
 * JAX-RS resource at /admin/rest/color_scheme whose operations all come from AbstractCrudResource
 * typed by ColorScheme and Integer.
 */
package ru.elrinex.middleware.api.admin.resource.provisioning;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.provisioning.ColorScheme;

@Path(ColorSchemeResource.PATH)
public interface ColorSchemeResource extends AbstractCrudResource<ColorScheme, Integer> {

    String PATH = "/admin/rest/color_scheme";
}
