/*
 * Manages tags through the admin REST API on top of the generic CRUD base and keeps them in a
 * user-defined order through the position property named in @Orderable. A new tag without a
 * position is placed after the current highest one before the inherited save runs. A reordered
 * list can be posted in one request to /all/ordered.
 */
package ru.elrinex.middleware.api.admin.controller.vod;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.gxt.server.annotation.Orderable;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.vod.TagResource;
import ru.elrinex.middleware.model.vod.Person;
import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.repository.vod.TagRepository;

/**
 * Контроллер для тегов ролика (бизнес-данных)
 *
 */
@RestController
@RequestMapping("/admin/rest/tag")
@JsonViewCrudInfo(detailedClass = Person.FullView.class)
@Orderable(positionPropertyName = "position")
public class TagController extends AbstractCrudController<Tag, Integer, TagRepository> implements TagResource {

    @Autowired
    public TagController(TagRepository repository) {
        super(repository);
    }

    @Override
    public Tag save(@RequestBody Tag entity) {
        // Only a new entity (no id) with no position gets one here; edits and client-chosen
        // positions are left alone.
        if (entity.getId()==null && entity.getPosition() == null) {
            Integer maxOrderPosition = repository.getMaxOrderPosition();
            // An empty table gives a null maximum, so the first tag gets 1; with a maximum of 7
            // the new tag gets 8.
            Integer nextDisplayNumber = maxOrderPosition == null ? 1 : maxOrderPosition + 1;
            entity.setPosition(nextDisplayNumber);
        }
        return super.save(entity);
    }

    @Override
    @RequestMapping(path = "/all/ordered", method = RequestMethod.POST)
    public List<Tag> saveOrderedList(@RequestBody List<Tag> entities) {
        // The override adds the POST mapping and delegates the reordering to the base class.
        return super.saveOrderedList(entities);
    }
}
