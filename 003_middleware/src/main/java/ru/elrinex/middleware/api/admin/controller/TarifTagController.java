/*
 * Exposes CRUD endpoints for TarifTag entities under /admin/rest/tarif_tag, marked Orderable on
 * the position property. save gives a new tag with no position the next position after the current
 * maximum before delegating to the inherited save. saveOrderedList maps the inherited ordered-list
 * save to POST /all/ordered.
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
import ru.elrinex.middleware.api.admin.resource.TarifTagResource;
import ru.elrinex.middleware.model.TarifTag;
import ru.elrinex.middleware.repository.TarifTagRepository;

@RestController
@RequestMapping("/admin/rest/tarif_tag")
@JsonViewCrudInfo(detailedClass = TarifTag.FullView.class)
@Orderable(positionPropertyName = "position")
public class TarifTagController extends AbstractCrudController<TarifTag, Integer, TarifTagRepository> implements TarifTagResource {
    @Autowired
    public TarifTagController(TarifTagRepository repository) {
        super(repository);
    }

    @Override
    public TarifTag save(@RequestBody TarifTag entity) {
        // Only new entities (null id) without a position get one; existing entities and explicit
        // positions pass through unchanged.
        if (entity.getId() == null && entity.getPosition() == null) {
            Integer maxOrderPosition = repository.getMaxOrderPosition();

            // A null maximum means no tag has a position yet, so the first one gets 1. With a
            // maximum of 4 the new tag gets 5.
            Integer nextOrderPosition = maxOrderPosition == null ? 1 : maxOrderPosition + 1;
            entity.setPosition(nextOrderPosition);
        }

        return super.save(entity);
    }

    @Override
    @RequestMapping(path = "/all/ordered", method = RequestMethod.POST)
    public List<TarifTag> saveOrderedList(@RequestBody List<TarifTag> entities) {
        return super.saveOrderedList(entities);
    }
}
