/*
 * Maps the /admin/rest/epg_auto_replace_group path to the generic handlers of
 * AbstractCrudController, typed for EpgAutoReplaceGroup with Integer ids and backed by
 * EpgAutoReplaceGroupRepository; the class declares nothing beyond its constructor.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.EpgAutoReplaceGroupResource;
import ru.elrinex.middleware.model.EpgAutoReplaceGroup;
import ru.elrinex.middleware.repository.EpgAutoReplaceGroupRepository;

@RestController
@RequestMapping(path = "/admin/rest/epg_auto_replace_group")
@JsonViewCrudInfo(detailedClass = EpgAutoReplaceGroup.FullView.class)
public class EpgAutoReplaceGroupController extends AbstractCrudController<EpgAutoReplaceGroup, Integer, EpgAutoReplaceGroupRepository> implements EpgAutoReplaceGroupResource {

    @Autowired
    public EpgAutoReplaceGroupController(EpgAutoReplaceGroupRepository repository){
        // Spring injects the group repository and this call hands it to the superclass, the only
        // place it is stored.
        super(repository);
    }
}
