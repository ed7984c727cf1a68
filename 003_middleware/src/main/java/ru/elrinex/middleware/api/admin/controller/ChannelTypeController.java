/*
 * Exposes ChannelType entities over /admin/rest/channel_type using only the CRUD handling
 * inherited from AbstractCrudController, backed by ChannelTypeRepository; it adds no endpoints or
 * overrides of its own.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.ChannelTypeResource;
import ru.elrinex.middleware.model.ChannelType;
import ru.elrinex.middleware.repository.ChannelTypeRepository;

@RestController
@RequestMapping("/admin/rest/channel_type")
@JsonViewCrudInfo(detailedClass = ChannelType.FullView.class)
public class ChannelTypeController
        extends AbstractCrudController<ChannelType, Integer, ChannelTypeRepository>
        implements ChannelTypeResource {

    /**
     * Spring injects the repository, which is passed straight to the base class.
     */
    @Autowired
    public ChannelTypeController(ChannelTypeRepository repository) {
        super(repository);
    }

}
