/*
 * Hooks Image entities into Hibernate post-event handling. isSupported admits only Image
 * instances. Insert and update events are ignored, while a delete removes the stored file that the
 * image referenced through FileStorageService.
 */
package ru.elrinex.middleware.services.filestorage;

import org.hibernate.event.spi.PostDeleteEvent;
import org.hibernate.event.spi.PostInsertEvent;
import org.hibernate.event.spi.PostUpdateEvent;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.services.hibernate.HibernatePostEventConsumer;

@Component
public class ImageHibernatePostEventConsumer implements HibernatePostEventConsumer
{
    private final FileStorageService fileStorageService;

    @Autowired
    public ImageHibernatePostEventConsumer(FileStorageService fileStorageService)
    {
        this.fileStorageService = fileStorageService;
    }

    @Override
    public boolean isSupported(Object entity)
    {
        return entity instanceof Image;
    }

    @Override
    public void process(PostInsertEvent postInsertEvent)
    {

    }

    @Override
    public void process(PostUpdateEvent postUpdateEvent)
    {

    }

    /**
     * Defers the file removal until the transaction that deleted the image has committed, so a
     * rolled back delete keeps its stored file.
     */
    @Override
    public void process(PostDeleteEvent postDeleteEvent)
    {
        // Callers must pass only events whose entity passed isSupported; any other entity makes
        // this cast throw ClassCastException.
        final Image image = (Image) postDeleteEvent.getEntity();
        final Long fileId = image.getFileId();
        // An image with no file id owns no stored blob, so nothing is deleted.
        if (fileId != null)
        {
            // With no active transaction synchronization there is no commit to wait for, so the
            // blob is removed at once.
            if (!TransactionSynchronizationManager.isSynchronizationActive())
            {
                fileStorageService.delete(fileId);
                return;
            }
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter()
            {
                @Override
                public void afterCommit()
                {
                    // Runs after the commit has finished, so an error here cannot undo the image
                    // deletion and may leave the blob behind.
                    fileStorageService.delete(fileId);
                }
            });
        }
    }
}
