/*
 * Keeps search content in step with Hibernate writes. The entity from each insert, update or
 * delete event is offered to the export providers in list order, and the first provider that
 * supports it decides what happens. On insert or update it stores that provider's search content,
 * or deletes the document if the entity is a disabled EnabledEntity. On delete it always removes
 * the document. Both storing and deleting go through HistoryCleanupService.
 */
package ru.elrinex.middleware.services.search;

import java.util.List;

import org.hibernate.event.spi.PostDeleteEvent;
import org.hibernate.event.spi.PostInsertEvent;
import org.hibernate.event.spi.PostUpdateEvent;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.result.search.SearchContent;
import ru.elrinex.middleware.model.EnabledEntity;
import ru.elrinex.middleware.services.cleanup.HistoryCleanupService;
import ru.elrinex.middleware.services.hibernate.HibernatePostEventConsumer;
import ru.elrinex.middleware.services.search.export.EntityExportProvider;

/**
 * Обработчик консистентности с elasticsearch на публикациях событий hibernate.
 */
@Component
public class ElasticExportPostEventConsumer implements HibernatePostEventConsumer {

    /**
     * All EntityExportProvider beans are injected here, and their order matters because the first
     * supporting provider wins.
     */
    private final List<EntityExportProvider> entityExportProviders;

    private final HistoryCleanupService historyCleanupService;

    @Autowired
    public ElasticExportPostEventConsumer(List<EntityExportProvider> entityExportProviders,
                                          HistoryCleanupService historyCleanupService) {
        this.entityExportProviders = entityExportProviders;
        this.historyCleanupService = historyCleanupService;
    }

    @Override
    public void process(PostInsertEvent postInsertEvent) {
        process(postInsertEvent.getEntity());
    }

    @Override
    public void process(PostUpdateEvent postUpdateEvent) {
        process(postUpdateEvent.getEntity());
    }

    private void process(Object entity) {
        for (EntityExportProvider entityExportProvider : entityExportProviders) {
            if (entityExportProvider.isSupported(entity)) {
                // A disabled entity is handled as a removal, so it drops out of search even though
                // the row still exists.
                if (entity instanceof EnabledEntity && !((EnabledEntity) entity).isEnabled()) {
                    historyCleanupService.deleteContent(entityExportProvider.getDocument(entity));
                } else {
                    List<SearchContent> searchContentList = entityExportProvider.process(entity);
                    // Each piece of content is stored separately, and an empty list stores
                    // nothing.
                    for (SearchContent searchContent : searchContentList) {
                        historyCleanupService.storeContent(searchContent);
                    }
                }
                // Stops after the first supporting provider, so later providers never see this
                // entity.
                return;
            }
        }
    }

    @Override
    public void process(PostDeleteEvent postDeleteEvent) {
        Object entity = postDeleteEvent.getEntity();

        // Entities that no provider supports are ignored without any action.
        for (EntityExportProvider entityExportProvider : entityExportProviders) {
            if (entityExportProvider.isSupported(entity)) {
                historyCleanupService.deleteContent(entityExportProvider.getDocument(entity));
                return;
            }
        }
    }

    @Override
    public boolean isSupported(Object entity) {
        // True as soon as any provider accepts the entity.
        for (EntityExportProvider entityExportProvider : entityExportProviders) {
            if (entityExportProvider.isSupported(entity)) {
                return true;
            }
        }
        return false;
    }
}
