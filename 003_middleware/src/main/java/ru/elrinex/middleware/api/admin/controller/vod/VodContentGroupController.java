/*
 * Serves VOD content groups through the admin REST API using only the inherited CRUD behaviour of
 * the generic base controller. It is configured with the group repository, its URL path and the
 * group's FullView for detailed JSON.
 */
package ru.elrinex.middleware.api.admin.controller.vod;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.vod.VodContentGroupResource;
import ru.elrinex.middleware.model.vod.VodContentGroup;
import ru.elrinex.middleware.repository.vod.VodContentGroupRepository;

/**
 * Контроллер для работы с группами VOD-контента
 *
 */
@RestController
@RequestMapping("/admin/rest/vod_content_group")
@JsonViewCrudInfo(detailedClass = VodContentGroup.FullView.class)
public class VodContentGroupController extends AbstractCrudController<VodContentGroup, Integer, VodContentGroupRepository> implements VodContentGroupResource {

    @Autowired
    public VodContentGroupController(VodContentGroupRepository repository) {
        // The group repository goes to the base class, which uses it for the inherited operations.
        super(repository);
    }
}
