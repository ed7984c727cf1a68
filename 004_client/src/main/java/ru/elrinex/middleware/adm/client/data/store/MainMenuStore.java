/*
 * Builds the fixed tree of the admin main menu when it is constructed. Link items are first
 * gathered into eight folder items through addChild. The store then gets a home link, followed by
 * each folder as a root item and then that folder's children beneath it. A TreeStore needs a
 * parent to be in the store before children can be added under it, so each folder is added first.
 * The order of the add calls is the order the menu shows: home, accounts and devices, channels,
 * tarifs, EPG, settings, VOD, provisioning, media.
 */
package ru.elrinex.middleware.adm.client.data.store;

import com.google.inject.Inject;
import com.sencha.gxt.data.shared.ModelKeyProvider;
import com.sencha.gxt.data.shared.TreeStore;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.model.menu.BaseMenuItem;
import ru.elrinex.middleware.adm.client.data.model.menu.BaseMenuItemProperties;
import ru.elrinex.middleware.adm.client.data.model.menu.FolderMenuItem;
import ru.elrinex.middleware.adm.client.data.model.menu.LinkMenuItem;
import ru.elrinex.middleware.adm.client.resources.icon.AdmIconResources;

/**
 * Holds menu items, both folders and links. Its whole content is set in the constructor, and no
 * other code in this class changes it.
 */
public class MainMenuStore extends TreeStore<BaseMenuItem> {
    /**
     * The three dependencies come from injection, so the store is meant to be obtained from the
     * injector rather than built by hand.
     */
    @Inject
    public MainMenuStore(BaseMenuItemProperties baseMenuItemProperties, AdmMessages messages, AdmIconResources resources) {
        // This must be the first statement, and it sets how the TreeStore identifies items. If two
        // items gave equal keys, the store could not tell them apart, so new items need keys
        // distinct from the ones listed here.
        super(baseMenuItemProperties.key());

        // Accounts and devices folder
        final FolderMenuItem accountsAndDevices = new FolderMenuItem("accounts_and_devices_folder",
                messages.mainMenu_accountsAndDevicesFolder(), resources.clients());
        {
            // Each link takes two identifier strings, a localized label and an icon. Here and in
            // most links the two strings are equal. addChild only records the child on the folder;
            // it does not reach the store until the add calls below.
            accountsAndDevices.addChild(new LinkMenuItem("accounts", "accounts", messages.mainMenu_accounts(), resources.administrator()));
            accountsAndDevices.addChild(new LinkMenuItem("account_tags", "account_tags", messages.mainMenu_accountTags(), resources.vodTag()));
            accountsAndDevices.addChild(new LinkMenuItem("devices", "devices", messages.mainMenu_devices(), resources.device()));
            accountsAndDevices.addChild(new LinkMenuItem("device_tags", "device_tags", messages.mainMenu_deviceTags(), resources.vodTag()));
        }

        // Channels folder
        final FolderMenuItem channelsFolder = new FolderMenuItem("channels_folder", messages.mainMenu_channelsFolder(), resources.channels());
        {
            // The channel links are gathered in the same way. Their display order is the order of
            // these addChild calls.
            channelsFolder.addChild(new LinkMenuItem("channels", "channels", messages.mainMenu_channels(), resources.tv()));
            channelsFolder.addChild(new LinkMenuItem("channel_types", "channel_types", messages.mainMenu_channelTypes(), resources.quality()));
            channelsFolder.addChild(new LinkMenuItem("channel_tags", "channel_tags", messages.mainMenu_channelTags(), resources.vodTag()));
            channelsFolder.addChild(new LinkMenuItem("favorite_groups", "favorite_groups", messages.mainMenu_favoriteGroups(), resources.favorite()));
            channelsFolder.addChild(new LinkMenuItem("device_stat_channel", "device_stat_channel", messages.mainMenu_channelStatistics(), resources.pack()));
        }

        // Tarifs folder
        final FolderMenuItem tarifsFolder = new FolderMenuItem("tarifs_folder", messages.mainMenu_tarifsFolder(), resources.pack());
        {
            // Tarifs has two links: the tarif list and its tags.
            tarifsFolder.addChild(new LinkMenuItem("tarifs", "tarifs", messages.mainMenu_tarifs(), resources.pack()));
            tarifsFolder.addChild(new LinkMenuItem("tarif_tags", "tarif_tags", messages.mainMenu_tarifTags(), resources.pallet()));
        }

        // EPG folder
        final FolderMenuItem epgFolder = new FolderMenuItem("epg_folder", messages.mainMenu_epgFolder(), resources.epg());
        {
            // The two EPG links share the same epg icon as their folder.
            epgFolder.addChild(new LinkMenuItem("epg_events", "epg_events", messages.mainMenu_epgEvents(), resources.epg()));
            epgFolder.addChild(new LinkMenuItem("epg_sources", "epg_sources", messages.mainMenu_epgSources(), resources.epg()));
        }

        // Settings folder
        final FolderMenuItem settingsFolder = new FolderMenuItem("settings_folder", messages.mainMenu_settingsFolder(), resources.verticalSettingsMixer());
        {
            // Settings is the largest folder, with twelve links. Its display order follows these
            // calls.
            settingsFolder.addChild(new LinkMenuItem("admins", "admins", messages.mainMenu_admins(), resources.administrator()));
            settingsFolder.addChild(new LinkMenuItem("age_groups", "age_groups", messages.mainMenu_ageGroups(), resources.age()));
            settingsFolder.addChild(new LinkMenuItem("device_types", "device_types", messages.mainMenu_deviceTypes(), resources.devices()));
            settingsFolder.addChild(new LinkMenuItem("providers", "providers", messages.mainMenu_providers(), resources.provider()));
            settingsFolder.addChild(new LinkMenuItem("provider_networks", "provider_networks", messages.mainMenu_providerNetworks(), resources.network()));
            settingsFolder.addChild(new LinkMenuItem("provider_domains", "provider_domains", messages.mainMenu_providerDomains(), resources.domain()));
            settingsFolder.addChild(new LinkMenuItem("right_holders", "right_holders", messages.mainMenu_rightHolders(), resources.copyright()));
            settingsFolder.addChild(new LinkMenuItem("right_holder_contracts", "right_holder_contracts", messages.mainMenu_rightHolderContracts(), resources.contract()));
            settingsFolder.addChild(new LinkMenuItem("config_items", "config_items", messages.mainMenu_configItems(), resources.settings()));
            settingsFolder.addChild(new LinkMenuItem("cas_configs", "cas_configs", messages.mainMenu_casConfigs(), resources.lock()));
            settingsFolder.addChild(new LinkMenuItem("cas_servers", "cas_servers", messages.mainMenu_casServers(), resources.videoCall()));
            settingsFolder.addChild(new LinkMenuItem("dvr_servers", "dvr_servers", messages.mainMenu_dvrServers(), resources.videoCall()));
        }

        // VOD folder
        final FolderMenuItem vodFolder = new FolderMenuItem("vod_folder", messages.mainMenu_vodFolder(), resources.movie());
        {
            // Unlike most links, the two strings differ here: "vod_content" and "vod_contents".
            // Code that looks up this item needs the right string.
            vodFolder.addChild(new LinkMenuItem("vod_content", "vod_contents", messages.mainMenu_vodContent(), resources.movieProjector()));
            vodFolder.addChild(new LinkMenuItem("vod_content_categories", "vod_content_categories", messages.mainMenu_VodContentCategories(), resources.category()));
            vodFolder.addChild(new LinkMenuItem("tags", "tags", messages.mainMenu_tags(), resources.vodTag()));
            vodFolder.addChild(new LinkMenuItem("tag_lists", "tag_lists", messages.mainMenu_tagLists(), resources.reportCard()));
            vodFolder.addChild(new LinkMenuItem("persons", "persons", messages.mainMenu_persons(), resources.actor()));
            vodFolder.addChild(new LinkMenuItem("person_roles", "person_roles", messages.mainMenu_personRoles(), resources.actor()));
        }

        // Provisioning folder
        final FolderMenuItem provisioningFolder = new FolderMenuItem("provisioning_folder", messages.mainMenu_provisioning(), resources.vodTag());
        {
            // The provisioning links follow the same pattern as the other folders.
            provisioningFolder.addChild(new LinkMenuItem("provisioning_profiles", "provisioning_profiles", messages.mainMenu_provisioningProfiles(), resources.domain()));
            provisioningFolder.addChild(new LinkMenuItem("provisioning_color_schemes", "provisioning_color_schemes", messages.mainMenu_provisioningColorSchemes(), resources.vodTag()));
        }

        // Media folder
        final FolderMenuItem mediaFolder = new FolderMenuItem("media_folder", messages.mainMenu_media(), resources.quality());
        {
            // The first media link has equal strings. The next two do not, since the second string
            // adds a trailing "s".
            mediaFolder.addChild(new LinkMenuItem("media", "media", messages.mainMenu_mediaList(), resources.domain()));
            mediaFolder.addChild(new LinkMenuItem("media_server", "media_servers", messages.mainMenu_mediaServers(), resources.pallet()));
            mediaFolder.addChild(new LinkMenuItem("media_type_selection_rule", "media_type_selection_rules", messages.mainMenu_mediaRules(), resources.contract()));
        }

        // Adding menu items
        this.add(new LinkMenuItem("home", "home", messages.mainMenu_home(), resources.retroTv()));

        // Each folder goes in as a root item after the home link. This has to come before its
        // children are added, because they need the parent already in the store.
        this.add(accountsAndDevices);
        // This places the folder's collected children as its direct children. Their order is the
        // one set by the addChild calls above.
        this.add(accountsAndDevices, accountsAndDevices.getChildren());

        // The same root-then-children order is used for channels.
        this.add(channelsFolder);
        this.add(channelsFolder, channelsFolder.getChildren());

        this.add(tarifsFolder);
        this.add(tarifsFolder, tarifsFolder.getChildren());

        this.add(epgFolder);
        this.add(epgFolder, epgFolder.getChildren());

        this.add(settingsFolder);
        this.add(settingsFolder, settingsFolder.getChildren());

        // The VOD folder follows the same two-step order.
        this.add(vodFolder);
        this.add(vodFolder, vodFolder.getChildren());

        this.add(provisioningFolder);
        this.add(provisioningFolder, provisioningFolder.getChildren());

        // The media folder is added last, so it shows as the last root entry.
        this.add(mediaFolder);
        this.add(mediaFolder, mediaFolder.getChildren());
    }

    /**
     * This override keeps the signature of TreeStore.
     */
    @Override
    public ModelKeyProvider<? super BaseMenuItem> getKeyProvider() {
        // It returns the key provider passed to the super constructor at construction.
        return super.getKeyProvider();
    }
}
