/*
 * Gathers the dependency-injection bindings of the admin application's pages into one GIN module.
 * configure installs each page's own module, so the bindings those modules declare all become part
 * of this module's configuration. Most installed modules come from the place package, and one
 * comes from the login widget package.
 */
package ru.elrinex.middleware.adm.client.application.place;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.account_tag.AccountTagsModule;
import ru.elrinex.middleware.adm.client.application.place.accounts.AccountsModule;
import ru.elrinex.middleware.adm.client.application.place.admins.AdminsModule;
import ru.elrinex.middleware.adm.client.application.place.age_groups.AgeGroupsModule;
import ru.elrinex.middleware.adm.client.application.place.cas_configs.CasConfigModule;
import ru.elrinex.middleware.adm.client.application.place.cas_servers.CasServerModule;
import ru.elrinex.middleware.adm.client.application.place.channel_tags.ChannelTagsModule;
import ru.elrinex.middleware.adm.client.application.place.channel_types.ChannelTypesModule;
import ru.elrinex.middleware.adm.client.application.place.channels.ChannelsModule;
import ru.elrinex.middleware.adm.client.application.place.config_items.ConfigItemsModule;
import ru.elrinex.middleware.adm.client.application.place.device_stat_channel.DeviceStatChannelModule;
import ru.elrinex.middleware.adm.client.application.place.device_tag.DeviceTagsModule;
import ru.elrinex.middleware.adm.client.application.place.device_types.DeviceTypesModule;
import ru.elrinex.middleware.adm.client.application.place.devices.DevicesModule;
import ru.elrinex.middleware.adm.client.application.place.dvr_servers.DvrServersModule;
import ru.elrinex.middleware.adm.client.application.place.epg_auto_replace_groups.EpgAutoReplaceGroupsModule;
import ru.elrinex.middleware.adm.client.application.place.epg_auto_replaces.EpgAutoReplaceModule;
import ru.elrinex.middleware.adm.client.application.place.epg_events.EpgEventsModule;
import ru.elrinex.middleware.adm.client.application.place.epg_source_channels.EpgSourceChannelsModule;
import ru.elrinex.middleware.adm.client.application.place.epg_sources.EpgSourcesModule;
import ru.elrinex.middleware.adm.client.application.place.favorite_groups.FavoriteGroupsModule;
import ru.elrinex.middleware.adm.client.application.place.home.HomeModule;
import ru.elrinex.middleware.adm.client.application.place.media.media.MediaModule;
import ru.elrinex.middleware.adm.client.application.place.media.media_servers.MediaServersModule;
import ru.elrinex.middleware.adm.client.application.place.media.media_type_selection_rules.MediaTypeSelectionRulesModule;
import ru.elrinex.middleware.adm.client.application.place.provider_domains.ProviderDomainsModule;
import ru.elrinex.middleware.adm.client.application.place.provider_networks.ProviderNetworksModule;
import ru.elrinex.middleware.adm.client.application.place.providers.ProvidersModule;
import ru.elrinex.middleware.adm.client.application.place.provisioning.color_scheme.ColorSchemesModule;
import ru.elrinex.middleware.adm.client.application.place.provisioning.provisoning_scheme.ProvisioningSchemesModule;
import ru.elrinex.middleware.adm.client.application.place.right_holder_contracts.RightHolderContractModule;
import ru.elrinex.middleware.adm.client.application.place.right_holders.RightHolderModule;
import ru.elrinex.middleware.adm.client.application.place.tarif_tags.TarifTagsModule;
import ru.elrinex.middleware.adm.client.application.place.tarifs.TarifsModule;
import ru.elrinex.middleware.adm.client.application.place.vod.person_role.PersonRolesModule;
import ru.elrinex.middleware.adm.client.application.place.vod.persons.PersonsModule;
import ru.elrinex.middleware.adm.client.application.place.vod.tag_lists.TagListsModule;
import ru.elrinex.middleware.adm.client.application.place.vod.tags.TagsModule;
import ru.elrinex.middleware.adm.client.application.place.vod.vod_content_categories.VodContentCategoriesModule;
import ru.elrinex.middleware.adm.client.application.place.vod.vod_contents.VodContentsModule;
import ru.elrinex.middleware.adm.client.application.widget.login.LoginModule;

/**
 * Extends the gwt-platform presenter module base, so every installed module is merged into one
 * binding set when this module is configured.
 */
public class PlaceModule  extends AbstractPresenterModule {


    @Override
    protected void configure() {

        // Install order carries no meaning for the resulting bindings, because the injector
        // resolves dependencies only after all modules are configured. If two installed modules
        // declare conflicting bindings for the same key, the injector rejects the whole
        // configuration.
        install(new ChannelTypesModule());
        // The only module installed from the widget package rather than the place package, so
        // login bindings are assembled together with the page bindings.
        install(new LoginModule());
        install(new HomeModule());
        install(new ChannelsModule());
        install(new AccountsModule());
        install(new DevicesModule());
        install(new ChannelTagsModule());
        install(new FavoriteGroupsModule());
        install(new TarifsModule());
        install(new TarifTagsModule());
        // The next four installs come from the epg_* packages. EpgSourcesModule, from the same
        // family, is installed further down.
        install(new EpgEventsModule());
        install(new EpgAutoReplaceGroupsModule());
        install(new EpgAutoReplaceModule());
        install(new EpgSourceChannelsModule());
        install(new AdminsModule());
        install(new AgeGroupsModule());
        install(new DeviceTypesModule());
        install(new ProvidersModule());
        install(new ProviderNetworksModule());
        install(new ProviderDomainsModule());
        install(new RightHolderModule());
        install(new RightHolderContractModule());
        // Configuration items, CAS configuration and CAS servers are installed as three separate
        // modules, each contributing its own bindings.
        install(new ConfigItemsModule());
        install(new CasConfigModule());
        install(new CasServerModule());
        install(new EpgSourcesModule());
        install(new DvrServersModule());
        // The vod packages' modules follow as one block: persons, roles, tags, tag lists, contents
        // and categories.
        install(new PersonsModule());
        install(new PersonRolesModule());
        install(new TagsModule());
        install(new TagListsModule());
        install(new VodContentsModule());
        install(new VodContentCategoriesModule());
        install(new AccountTagsModule());
        install(new DeviceTagsModule());
        // Provisioning and media modules close the list. A new module may be added at any
        // position, since position does not affect the bindings.
        install(new ProvisioningSchemesModule());
        install(new ColorSchemesModule());
        install(new DeviceStatChannelModule());
        install(new MediaModule());
        install(new MediaServersModule());
        install(new MediaTypeSelectionRulesModule());

    }
}
