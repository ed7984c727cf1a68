/*
 * Serves account tags under /admin/rest/account_tag with only the generic CRUD behaviour of
 * AbstractCrudController, backed by AccountTagRepository. Detailed responses are serialized
 * through the AccountTag.FullView view; no endpoints or hooks are added here.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.AccountTagResource;
import ru.elrinex.middleware.model.AccountTag;
import ru.elrinex.middleware.repository.AccountTagRepository;

@RestController
@RequestMapping("/admin/rest/account_tag")

@JsonViewCrudInfo(
        detailedClass = AccountTag.FullView.class
)
public class AccountTagController extends AbstractCrudController<AccountTag, Integer, AccountTagRepository> implements AccountTagResource {
    @Autowired
    public AccountTagController(AccountTagRepository repository) {
        super(repository);
    }
}
