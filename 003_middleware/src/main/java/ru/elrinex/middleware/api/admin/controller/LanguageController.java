/*
 * Binds /admin/rest/language to the generic CRUD handlers for Language, keyed by Integer and
 * backed by LanguageRepository; the class body holds only the constructor, so endpoint behaviour
 * is set in the superclass, not here.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.LanguageResource;
import ru.elrinex.middleware.model.Language;
import ru.elrinex.middleware.repository.LanguageRepository;

@RestController
@RequestMapping(path = "/admin/rest/language")
@JsonViewCrudInfo(detailedClass = Language.FullView.class)
public class LanguageController extends AbstractCrudController<Language, Integer, LanguageRepository> implements LanguageResource {

    @Autowired
    public LanguageController(LanguageRepository repository){
        // Forwards the injected repository to the superclass, which stores it for all inherited
        // requests.
        super(repository);
    }
}
