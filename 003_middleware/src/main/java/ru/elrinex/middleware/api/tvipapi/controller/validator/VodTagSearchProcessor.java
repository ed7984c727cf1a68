package ru.elrinex.middleware.api.tvipapi.controller.validator;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.repository.vod.TagRepository;

/**
 * Helper class to validate tag ids (supplied as client parameters).
 * Resolves the ids to the matching tags, if any
 */
@Component
public class VodTagSearchProcessor extends VodSearchProcessor<Tag, TagRepository> {
    /**
     * Spring injects the tag repository here; lookup and result rules come from
     * VodSearchProcessor.
     */
    public VodTagSearchProcessor(TagRepository repository) {
        super(repository);
    }
}
