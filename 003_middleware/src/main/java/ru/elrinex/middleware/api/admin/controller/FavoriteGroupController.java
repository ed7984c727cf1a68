/*
 * Admin CRUD for favorite groups, with save extended to append new groups at the end of the
 * ordering and an explicit POST route for saving a reordered list; @Orderable names position as
 * the ordering property.
 */
package ru.elrinex.middleware.api.admin.controller;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.gxt.server.annotation.Orderable;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.FavoriteGroupResource;
import ru.elrinex.middleware.model.FavoriteGroup;
import ru.elrinex.middleware.repository.FavoriteGroupRepository;

@RestController
@RequestMapping(path = "/admin/rest/favorite_group")
@JsonViewCrudInfo(detailedClass = FavoriteGroup.FullView.class)
@Orderable(positionPropertyName = "position")
public class FavoriteGroupController extends AbstractCrudController<FavoriteGroup, Integer, FavoriteGroupRepository> implements FavoriteGroupResource {

    @Autowired
    public FavoriteGroupController(FavoriteGroupRepository repository) {
        super(repository);
    }

    @Override
    public FavoriteGroup save(@RequestBody FavoriteGroup entity) {
        // новая группа, добавляем в конец списка
        if (entity.getId() == null && entity.getPosition() == null) {
            // возьмем предыдущую позицию и добавим на 1
            Integer maxOrderPosition = repository.getMaxOrderPosition();
            // Example: with stored positions up to 4 the new group gets 5; with no groups the
            // repository returns null and the first group gets 1. A client-supplied position, or
            // an existing id, leaves the value untouched.
            Integer nextOrderPosition = (maxOrderPosition == null) ? 1 : maxOrderPosition + 1;

            // ставим новую позицию
            entity.setPosition(nextOrderPosition);
        }

        return super.save(entity);
    }

    @Override
    @RequestMapping(path = "/all/ordered", method = RequestMethod.POST)
    public List<FavoriteGroup> saveOrderedList(@RequestBody List<FavoriteGroup> entities) {
        // Only delegates to the superclass; the override adds the POST mapping /all/ordered to the
        // inherited logic.
        return super.saveOrderedList(entities);
    }
}
