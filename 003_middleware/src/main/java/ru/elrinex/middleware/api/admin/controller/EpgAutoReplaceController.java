/*
 * Publishes EpgAutoReplace records under /admin/rest/epg_auto_replace with only inherited CRUD
 * handlers, keyed by Integer ids; EpgAutoReplace.FullView is the view class named to
 * JsonViewCrudInfo, and the body holds nothing but the constructor.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.EpgAutoReplaceResource;
import ru.elrinex.middleware.model.EpgAutoReplace;
import ru.elrinex.middleware.repository.EpgAutoReplaceRepository;

@RestController
@RequestMapping(path = "/admin/rest/epg_auto_replace")
@JsonViewCrudInfo(detailedClass = EpgAutoReplace.FullView.class)
public class EpgAutoReplaceController extends AbstractCrudController<EpgAutoReplace, Integer, EpgAutoReplaceRepository> implements EpgAutoReplaceResource {

    @Autowired
    public EpgAutoReplaceController(EpgAutoReplaceRepository repository){
        // The superclass receives the repository here and uses it for every inherited handler, so
        // the controller has no data access of its own.
        super(repository);
    }
}
