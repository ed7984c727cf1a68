/*
 * Exposes EpgEvent entities at /admin/rest/epg through the inherited CRUD handlers; unlike the
 * sibling controllers it is keyed by Long ids, and it defines nothing beyond the constructor.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.EpgEventResource;
import ru.elrinex.middleware.model.EpgEvent;
import ru.elrinex.middleware.repository.EpgEventRepository;

@RestController
@RequestMapping(path = "/admin/rest/epg")
@JsonViewCrudInfo(detailedClass = EpgEvent.FullView.class)
public class EpgEventController extends AbstractCrudController<EpgEvent, Long, EpgEventRepository> implements EpgEventResource {

    @Autowired
    public EpgEventController(EpgEventRepository repository) {
        // The injected EpgEventRepository goes straight to the superclass, which serves all
        // requests with it.
        super(repository);
    }

}
