package ru.elrinex.middleware.services.filestorage;

import org.hibernate.event.spi.PostDeleteEvent;
import org.hibernate.event.spi.PostInsertEvent;
import org.hibernate.event.spi.PostUpdateEvent;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.services.hibernate.HibernatePostEventConsumer;

/**
 * Removes an Image's stored file once the entity has been deleted. Inserts and updates need no
 * action.
 */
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
     * Runs asynchronously and in its own transaction, so the file removal happens apart from the
     * thread that deleted the image.
     */
    @Override
    @Async
    @Transactional
    public void process(PostDeleteEvent postDeleteEvent)
    {
        final Image image = (Image) postDeleteEvent.getEntity();
        final Long fileId = image.getFileId();
        // An image without a file id has nothing to remove.
        if (fileId != null)
        {
            fileStorageService.delete(fileId);
        }
    }
}
