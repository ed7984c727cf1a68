package ru.elrinex.middleware.api.tvipapi.controller.validator;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.vod.VodContentCategory;
import ru.elrinex.middleware.repository.vod.VodContentCategoryRepository;

/**
 * Helper class to validate category ids (supplied as client parameters).
 * Resolves the ids to the matching categories, if any
 */
@Component
public class VodCategorySearchProcessor extends VodSearchProcessor<VodContentCategory, VodContentCategoryRepository> {
    /**
     * Spring injects the category repository here; all id lookup and the null/empty result rules
     * live in VodSearchProcessor.
     */
    public VodCategorySearchProcessor(VodContentCategoryRepository repository) {
        super(repository);
    }
}
