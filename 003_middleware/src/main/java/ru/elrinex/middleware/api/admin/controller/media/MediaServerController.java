/*
 * Exposes CRUD endpoints for MediaServer entities under /admin/rest/media_server. All behaviour is
 * inherited from AbstractCrudController over MediaServerRepository, and MediaServer.FullView is
 * named as the detailed view class.
 */
package ru.elrinex.middleware.api.admin.controller.media;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.media.MediaServerResource;
import ru.elrinex.middleware.model.media.MediaServer;
import ru.elrinex.middleware.repository.media.MediaServerRepository;

@RestController
@RequestMapping("/admin/rest/media_server")
@JsonViewCrudInfo(detailedClass = MediaServer.FullView.class)
public class MediaServerController extends AbstractCrudController<MediaServer, Integer, MediaServerRepository> implements MediaServerResource {
    /**
     * Hands the repository to the superclass, which runs the inherited CRUD operations with it.
     */
    @Autowired
    public MediaServerController(MediaServerRepository repository) {
        super(repository);
    }
}
