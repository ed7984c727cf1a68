/*
 * Exposes CRUD endpoints for ColorScheme entities under /admin/rest/color_scheme, inheriting all
 * operations from AbstractCrudController over ColorSchemeRepository, with ColorScheme.FullView as
 * the detailed view class.
 */
package ru.elrinex.middleware.api.admin.controller.provisioning;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.provisioning.ColorSchemeResource;
import ru.elrinex.middleware.model.provisioning.ColorScheme;
import ru.elrinex.middleware.repository.provisioning.ColorSchemeRepository;

@RestController
@RequestMapping("/admin/rest/color_scheme")
@JsonViewCrudInfo(detailedClass = ColorScheme.FullView.class)
public class ColorSchemeController extends AbstractCrudController<ColorScheme, Integer, ColorSchemeRepository> implements ColorSchemeResource {
    /**
     * Hands the repository to the superclass, which runs the inherited CRUD operations with it.
     */
    @Autowired
    public ColorSchemeController(ColorSchemeRepository repository) {
        super(repository);
    }
}
