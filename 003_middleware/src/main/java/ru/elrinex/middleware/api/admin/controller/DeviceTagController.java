/*
 * Exposes DeviceTag entities under /admin/rest/device_tag with only the CRUD handling inherited
 * from AbstractCrudController over DeviceTagRepository, adding nothing of its own.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.DeviceTagResource;
import ru.elrinex.middleware.model.DeviceTag;
import ru.elrinex.middleware.repository.DeviceTagRepository;

@RestController
@RequestMapping("/admin/rest/device_tag")
@JsonViewCrudInfo(detailedClass = DeviceTag.FullView.class)
public class DeviceTagController
        extends AbstractCrudController<DeviceTag, Integer, DeviceTagRepository>
        implements DeviceTagResource {

    /**
     * Spring injects the repository, which is passed straight to the base class.
     */
    @Autowired
    public DeviceTagController(DeviceTagRepository repository) {
        super(repository);
    }
}
