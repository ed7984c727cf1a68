/*
 * Serves RightHolderContract entities at /admin/rest/right_holder_contract through the inherited
 * AbstractCrudController, typed with Integer ids and RightHolderContractRepository, with
 * RightHolderContract.FullView given as the detailed view; no handler is declared here.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.RightHolderContractResource;
import ru.elrinex.middleware.model.RightHolderContract;
import ru.elrinex.middleware.repository.RightHolderContractRepository;

@RestController
@RequestMapping(path = "/admin/rest/right_holder_contract")
@JsonViewCrudInfo(detailedClass = RightHolderContract.FullView.class)
public class RightHolderContractController extends AbstractCrudController<RightHolderContract, Integer, RightHolderContractRepository> implements RightHolderContractResource {

    @Autowired
    public RightHolderContractController(RightHolderContractRepository repository){
        // The injected repository is passed to the superclass, which keeps it and uses it for
        // every inherited endpoint.
        super(repository);
    }

}
