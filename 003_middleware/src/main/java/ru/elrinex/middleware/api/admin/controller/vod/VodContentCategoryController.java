/*
 * Manages VOD content categories over the admin REST API with the generic CRUD base and keeps them
 * ordered by the position property. Saving a new category that has no position places it after the
 * highest existing position and then defers to the inherited save. The ordered-list endpoint
 * accepts the whole list in its new order in one POST.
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
import ru.elrinex.middleware.api.admin.resource.vod.VodContentCategoryResource;
import ru.elrinex.middleware.model.vod.VodContentCategory;
import ru.elrinex.middleware.repository.vod.VodContentCategoryRepository;

/**
 * Контроллер категорий VOD-контента
 *
 */
@RestController
@RequestMapping("/admin/rest/vod_content_category")
@JsonViewCrudInfo(detailedClass = VodContentCategory.FullView.class)
@Orderable(positionPropertyName = "position")
public class VodContentCategoryController extends AbstractCrudController<VodContentCategory, Integer, VodContentCategoryRepository> implements VodContentCategoryResource{

    @Autowired
    public VodContentCategoryController(VodContentCategoryRepository repository) {
        super(repository);
    }

    @Override
    /**
     * Сохранение категории
     * @return сохраненная категория
     */
    public VodContentCategory save(@RequestBody VodContentCategory entity){
        // Existing categories, and new ones sent with a position, keep the value they have; only
        // new categories without a position are numbered here.
        if (entity.getId()==null && entity.getPosition() == null) {
            Integer maxOrderPosition = repository.getMaxOrderPosition();
            // A null maximum means no category has a position yet, so numbering starts at 1; a
            // maximum of 3 gives 4.
            Integer nextDisplayNumber = maxOrderPosition == null ? 1 : maxOrderPosition + 1;
            entity.setPosition(nextDisplayNumber);
        }
        return super.save(entity);
    }


    @Override
    @RequestMapping(path = "/all/ordered", method = RequestMethod.POST)
    public List<VodContentCategory> saveOrderedList (@RequestBody List<VodContentCategory> entities){
        // Delegates reordering to the base class; the override binds the POST mapping on
        // /all/ordered.
        return super.saveOrderedList(entities);
    }


}
