/*
 * Provides CRUD access to tag lists over the admin REST path entirely through the inherited
 * generic controller. It contributes only the URL, the repository and the FullView class used when
 * the detailed JSON form is serialized.
 */
package ru.elrinex.middleware.api.admin.controller.vod;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.vod.TagListResource;
import ru.elrinex.middleware.model.vod.TagList;
import ru.elrinex.middleware.repository.vod.TagListRepository;

/**
 * Контроллер тегов для списков тэгов в контенте vod (списков бизнес-данных)
 *
 */
@RestController
@RequestMapping("/admin/rest/tag_list")
@JsonViewCrudInfo(detailedClass = TagList.FullView.class)
public class TagListController extends AbstractCrudController<TagList, Integer, TagListRepository> implements TagListResource {

    @Autowired
    public TagListController(TagListRepository repository) {
        // The repository is passed to the base class, which performs the inherited operations.
        super(repository);
    }
}
