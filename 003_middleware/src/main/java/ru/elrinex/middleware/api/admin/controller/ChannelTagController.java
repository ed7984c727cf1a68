/*
 * Serves admin CRUD for ChannelTag entities under /admin/rest/channel_tag through the endpoints
 * inherited from AbstractCrudController over ChannelTagRepository. It also adds two GET endpoints
 * for the channel tag configuration. A client can poll check_config_dirty to read the state
 * reported by ConfigurationService, then call apply_config to have ChannelManagementService act on
 * tag changes.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.ChannelTagResource;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.repository.ChannelTagRepository;
import ru.elrinex.middleware.services.ChannelManagementService;

@RestController
@RequestMapping("/admin/rest/channel_tag")
@JsonViewCrudInfo(detailedClass = ChannelTag.FullView.class)
public class ChannelTagController
        extends AbstractCrudController<ChannelTag, Integer, ChannelTagRepository>
        implements ChannelTagResource {

    private ConfigurationService configurationService;
    private ChannelManagementService channelManagementService;

    @Autowired
    public ChannelTagController(ChannelTagRepository repository, ConfigurationService configurationService, ChannelManagementService channelManagementService) {
        super(repository);
        this.configurationService = configurationService;
        this.channelManagementService = channelManagementService;
    }

    /**
     * Returns the channel tag state straight from ConfigurationService with nothing cached here,
     * so each poll reads the service's current value.
     */
    @RequestMapping(path = "/check_config_dirty", method = RequestMethod.GET)
    @Override
    public Boolean checkConfigChanged() {
        return configurationService.getChannelTagConfigState();
    }

    /**
     * Mapped to GET even though it starts work in ChannelManagementService rather than reading
     * data; the client gets no result back from it.
     */
    @RequestMapping(path = "/apply_config", method = RequestMethod.GET)
    @Override
    public void applyConfig() {
        channelManagementService.checkAndNotifyOnChannelTagsChanged();
    }

}
