/*
 * Serves InputUrl entities at /admin/rest/input_url solely through the inherited
 * AbstractCrudController, typed with Integer ids and InputUrlRepository; InputUrl.FullView is
 * declared as the detailed view and no handler is added.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.InputUrlResource;
import ru.elrinex.middleware.model.InputUrl;
import ru.elrinex.middleware.repository.InputUrlRepository;

@RestController
@RequestMapping(path = "/admin/rest/input_url")
@JsonViewCrudInfo(detailedClass = InputUrl.FullView.class)
public class InputUrlController extends AbstractCrudController<InputUrl, Integer, InputUrlRepository> implements InputUrlResource {

    @Autowired
    public InputUrlController(InputUrlRepository repository){
        // The Spring-provided repository is forwarded to the superclass, which keeps it for its
        // handlers.
        super(repository);
    }
}
