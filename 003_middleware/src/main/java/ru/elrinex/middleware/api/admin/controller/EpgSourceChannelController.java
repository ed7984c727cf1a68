/*
 * Connects the /admin/rest/epg_source_channel path to the generic CRUD controller for
 * EpgSourceChannel, with Integer ids and EpgSourceChannelRepository as storage; no handler is
 * overridden or added, so requests run entirely through inherited code.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.EpgSourceChannelResource;
import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.repository.EpgSourceChannelRepository;

@RestController
@RequestMapping(path = "/admin/rest/epg_source_channel")
@JsonViewCrudInfo(detailedClass = EpgSourceChannel.FullView.class)
public class EpgSourceChannelController extends AbstractCrudController<EpgSourceChannel, Integer, EpgSourceChannelRepository> implements EpgSourceChannelResource
{

    @Autowired
    public EpgSourceChannelController(EpgSourceChannelRepository repository){
        // Constructor injection hands the repository to AbstractCrudController, which holds it for
        // the inherited handlers.
        super(repository);
    }
}
