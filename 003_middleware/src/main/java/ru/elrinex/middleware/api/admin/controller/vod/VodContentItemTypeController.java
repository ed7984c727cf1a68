/*
 * Serves VOD content item types under the admin REST path using only the CRUD handling inherited
 * from the generic base. The class declares no endpoints of its own; it only wires in the item
 * type repository and the view class named in @JsonViewCrudInfo.
 */
package ru.elrinex.middleware.api.admin.controller.vod;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.vod.VodContentItemTypeResource;
import ru.elrinex.middleware.model.vod.VodContentItem;
import ru.elrinex.middleware.model.vod.VodContentItemType;
import ru.elrinex.middleware.repository.vod.VodContentItemTypeRepository;

/**
 * Контроллер для работы с типами элементов VOD-контента
 *
 */
@RestController
@RequestMapping("/admin/rest/vod_content_item_type")
@JsonViewCrudInfo(detailedClass = VodContentItem.FullView.class)
public class VodContentItemTypeController extends AbstractCrudController<VodContentItemType, Integer, VodContentItemTypeRepository> implements VodContentItemTypeResource {

    /**
     * Конструктор
     */
    @Autowired
    public VodContentItemTypeController(VodContentItemTypeRepository repository) {
        // Hands the repository to the base class for the inherited operations.
        super(repository);
    }
}
