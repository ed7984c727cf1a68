/*
 * Supplies every English user-interface string of the admin client: captions, tab titles, menu
 * entries, tooltips, date patterns and validation messages, each returned by one String method
 * that GWT implements at compile time from its annotations. The method name is the lookup key, so
 * a translation for another locale is found by name, and two methods with identical text stay
 * independent. Methods with a @Select parameter pick one entry from their @AlternateMessage
 * key/text pairs by the argument's value and fall back to @DefaultMessage for any other value.
 * Methods with a plain String parameter substitute it into a {0} placeholder. Nothing is stored
 * between calls, so the methods can be called in any order.
 */
package ru.elrinex.middleware.adm.client.application;

import com.google.gwt.i18n.client.LocalizableResource.DefaultLocale;
import com.google.gwt.i18n.client.Messages.AlternateMessage;
import com.google.gwt.i18n.client.Messages.DefaultMessage;
import com.google.gwt.i18n.client.Messages.Select;

import ru.elrinex.gxt.client.messages.GMessages;
import ru.elrinex.middleware.model.provisioning.ApplicationType;
import ru.elrinex.middleware.util.MessageCommandType;

@DefaultLocale("en")
public interface AdmMessages extends GMessages {

    /**
     * Fixed caption with no placeholder; it is read under the same key in every locale unless a
     * translation overrides system_desc.
     */
    @DefaultMessage("TVIP TMS")
    String system_desc();

    /**
     * The value is a pattern rather than display text: HH is the hour 00-23, mm minutes and ss
     * seconds, each zero-padded, so a quarter past two in the afternoon with 9 seconds renders as
     * 14:15:09. Whatever formats with it reads these letters, so changing a letter changes the
     * output format, not just a word.
     */
    @DefaultMessage("HH:mm:ss")
    String dateTime_timeFormat();

    /**
     * Day first, then month, then four-digit year, separated by dots, then a space and the 24-hour
     * time; dd and MM pad single digits, so day 3 of month 7 starts as 03.07.
     */
    @DefaultMessage("dd.MM.yyyy HH:mm:ss")
    String dateTime_dateTimeFormat();

    /**
     * Returns exactly the same pattern as dateTime_dateTimeFormat, so a value formatted through
     * this key also carries the HH:mm:ss part; the two keys are separate, and editing one leaves
     * the other unchanged.
     */
    @DefaultMessage("dd.MM.yyyy HH:mm:ss")
    String dateTime_dateFormat();

    /**
     * Short captions reused across grids and editors; because the key is the method name and not
     * the text, type() and commandsTab_commandType() both show "Type" yet can be translated
     * differently.
     */
    @DefaultMessage("ID")
    String id();

    @DefaultMessage("Type")
    String type();

    @DefaultMessage("Save")
    String save();

    @DefaultMessage("Name")
    String name();

    @DefaultMessage("Title")
    String title();

    @DefaultMessage("Full name")
    String fullName();

    @DefaultMessage("Width")
    String width();

    @DefaultMessage("Height")
    String height();

    @DefaultMessage("Size")
    String size();

    @DefaultMessage("IP")
    String ip();

    @DefaultMessage("MAC")
    String mac();

    /**
     * The caption is the abbreviation "WS" while the key is webSocket; screens call the method, so
     * the visible text can change without touching any caller.
     */
    @DefaultMessage("WS")
    String webSocket();

    @DefaultMessage("Unique Id")
    String uniqueId();

    @DefaultMessage("URL")
    String url();

    @DefaultMessage("Contract")
    String contract();

    @DefaultMessage("Address")
    String address();

    @DefaultMessage("Value")
    String value();

    @DefaultMessage("Provider")
    String provider();

    @DefaultMessage("New provider")
    String newProvider();

    @DefaultMessage("Providers")
    String providers();

    @DefaultMessage("M3u allowed")
    String m3uAllowed();

    @DefaultMessage("Enabled")
    String enabled();

    @DefaultMessage("Edit")
    String edit();

    @DefaultMessage("Priority")
    String priority();

    @DefaultMessage("Account tags")
    String accountTags();

    /**
     * Although the key speaks of a PIN, the visible caption is "Password", the same text that
     * password(), adminEditor_changePassword() and provisioning_securityPassword() return; each
     * remains a separate key.
     */
    @DefaultMessage("Password")
    String accountEditor_newPin();

    @DefaultMessage("Password confirm")
    String accountEditor_pinConfirm();

    /**
     * The button captions for generating and saving the password pair with accountEditor_newPin
     * and accountEditor_pinConfirm in the same editor group, sharing the accountEditor_ prefix
     * that groups keys by screen.
     */
    @DefaultMessage("Generate Password")
    String accountEditor_generatePin();

    @DefaultMessage("Save Password")
    String accountEditor_savePin();

    @DefaultMessage("Provider networks")
    String providerNetworks();

    @DefaultMessage("Provider network")
    String providerNetwork();

    @DefaultMessage("New provider network")
    String newProviderNetwork();

     @DefaultMessage("Provider domains")
     String providerDomains();

      @DefaultMessage("Provider domain")
      String providerDomain();

       @DefaultMessage("New provider domain")
       String newProviderDomain();

    /**
     * The provider_ prefix marks captions of provider fields; the prefix is part of the key only
     * and never appears in the returned text.
     */
    @DefaultMessage("Default CAS config")
    String provider_defaultCasConfig();

    @DefaultMessage("Default media type")
    String provider_defaultMediaType();

    @DefaultMessage("New channel")
    String newChannel();

    @DefaultMessage("Channel")
    String channel();

    @DefaultMessage("Channel types")
    String channelTypes();

    @DefaultMessage("Channel type")
    String channelType();

    @DefaultMessage("New channel type")
    String newChannelType();

    @DefaultMessage("Channel tag")
    String channelTag();

    @DefaultMessage("New channel tag")
    String newChannelTag();

    /**
     * Returns "Channel ID", distinct from id() which returns "ID", so a grid can show both a row
     * identifier and a channel reference without the captions colliding.
     */
    @DefaultMessage("Channel ID")
    String channel_id();


    @DefaultMessage("Channels")
    String channels();



    @DefaultMessage("Account")
    String account();

    /**
     * Takes no argument, so the message is the same whatever provider field triggered it.
     */
    @DefaultMessage("Provider most by specified")
    String admin_globalValidateErrorMessage();

    @DefaultMessage("New account")
    String newAccount();

    @DefaultMessage("Accounts")
    String accounts();

    // region Tarif
    @DefaultMessage("Tariff")
    String tarif();

    /**
     * Method names use the spelling "tarif" while the shown text says "Tariff"; only the text
     * reaches users, and renaming a method would change its lookup key and every call site.
     */
    @DefaultMessage("New tariff")
    String newTarif();
    // endregion

    // region Tarifs
    @DefaultMessage("Tariffs")
    String tarifs();
    // endregion

    @DefaultMessage("Yes")
    String yes();

    @DefaultMessage("No")
    String no();

    /**
     * "Active" is also the text of cas_enabled(), so two different fields can share a caption
     * while keeping separate keys.
     */
    @DefaultMessage("Active")
    String active();

    @DefaultMessage("Comment")
    String comment();

    // region EpgSource

    @DefaultMessage("Cache")
    String cache();

    /**
     * The unit is part of the caption, "(sec)", so the label itself tells the user that the value
     * is entered in seconds; a translation must keep the unit in its text.
     */
    @DefaultMessage("Cache (sec)")
    String epgSource_cacheSec();

    @DefaultMessage("Default")
    @AlternateMessage({"FROM_CHANNEL_ARCHIVE_DEPTH", "From channel archive depth", "FROM_TODAY", "From today", "FROM_DEFAULT_EPG_DEPTH", "From default epg import depth"})
    String epgSource_depthOfMergeEpg(@Select String name);
    //endregion

    @DefaultMessage("Offset (min)")
    String offsetMin();

    @DefaultMessage("Order mode")
    String orderButton_enableOrderMode();

    /**
     * Caption for a timestamp column; the value itself is not formatted here, only its header
     * text.
     */
    @DefaultMessage("Date added")
    String dateAdded();

    @DefaultMessage("Source")
    String source();



    @DefaultMessage("Sources")
    String sources();

    @DefaultMessage("Login")
    String login();

    @DefaultMessage("Password")
    String password();

    @DefaultMessage("Description")
    String description();

    /**
     * Singular caption; the plural network list of a provider has its own key,
     * providerEditor_networksTabTitle, which returns "Networks".
     */
    @DefaultMessage("Network")
    String network();

    @DefaultMessage("Device")
    String device();

    @DefaultMessage("New device")
    String newDevice();

    @DefaultMessage("Devices")
    String devices();


    /**
     * "Device subscriptions" labels a list, while deviceSubscription() and newDeviceSubscription()
     * below label a single record and its creation dialog; the singular/plural/new triple repeats
     * for most entities in this interface.
     */
    @DefaultMessage("Device subscriptions")
    String deviceSubscriptions();

    @DefaultMessage("Device tags")
    String deviceTags();

    // region DeviceSubscription

    @DefaultMessage("New device subscription")
    String newDeviceSubscription();

    @DefaultMessage("Device subscription")
    String deviceSubscription();

    /**
     * Plain caption "Domain", separate from providerDomain() which returns "Provider domain".
     */
    @DefaultMessage("Domain")
    String domain();

    @DefaultMessage("Site")
    String site();



    // endregion

    // region AgeGroup

    @DefaultMessage("Age group")
    String ageGroup();

    /**
     * The "new" key supplies the title for creating a record, kept apart from ageGroup() so the
     * create and edit titles can differ.
     */
    @DefaultMessage("New age group")
    String newAgeGroup();

    @DefaultMessage("Age groups")
    String ageGroups();
    // endregion

    // region Subscriber

    @DefaultMessage("Account")
    String subscriber();
    /**
     * The subscriber keys return the same texts as newAccount(), account() and accounts(); they
     * are separate keys, so changing one set does not change the other.
     */
    @DefaultMessage("New account")
    String newSubscriber();

    @DefaultMessage("Accounts")
    String subscribers();
    // endregion

    // region Device

    @DefaultMessage("First online")
    String firstOnline();

    /**
     * Caption pairs with firstOnline(); both are headers only and carry no format, so the dates
     * below them are formatted elsewhere.
     */
    @DefaultMessage("Last online")
    String lastOnline();

    /**
     * Same text as epgSource_lastLoad(), yet the two are looked up independently by their method
     * names.
     */
    @DefaultMessage("Last load")
    String lastLoad();

    @DefaultMessage("Firmware")
    String firmware();

    @DefaultMessage("NAT")
    String nat();

    @DefaultMessage("OS")
    String os();

    /**
     * Caption text is the upper-case form of the key name; no argument is inserted.
     */
    @DefaultMessage("UDPXY")
    String udpxy();

    @DefaultMessage("Language")
    String language();

    @DefaultMessage("Number")
    String number();

    /**
     * "Order" here is a plain caption; orderButton_enableOrderMode() returns the separate caption
     * "Order mode".
     */
    @DefaultMessage("Order")
    String order();

    @DefaultMessage("Tag")
    String tag();

    @DefaultMessage("New tag")
    String newTag();

    @DefaultMessage("Tags")
    String tags();

    @DefaultMessage("Group")
    String group();

    @DefaultMessage("Groups")
    String groups();

    /**
     * "Favorites" is also returned by mainMenu_favoriteGroups() and
     * channelEditor_favoritesTabTitle(); each place keeps its own key.
     */
    @DefaultMessage("Favorites")
    String favorites();
    //endregion

    // region Favorite
    @DefaultMessage("Favorite")
    String favorite();

    @DefaultMessage("New favorite")
    String newFavorite();

    /**
     * "Config" is also the text of mainMenu_configItems(); newConfig() gives "New config" for the
     * creation title.
     */
    @DefaultMessage("Config")
    String config();
    //endregion

    // region PlayListServer
    @DefaultMessage("Protocol")
    String protocol();

    /**
     * "Server url" is repeated by provisioning_statisticsServerUrl() under its own key.
     */
    @DefaultMessage("Server url")
    String serverUrl();

    @DefaultMessage("M3U url")
    String m3uUrl();

    @DefaultMessage("EPG url")
    String epgUrl();

    @DefaultMessage("Host")
    String host();

    /**
     * Caption only; the port number itself is entered and checked elsewhere.
     */
    @DefaultMessage("Port")
    String port();
    //endregion

    // region PlayListServerConfig
    @DefaultMessage("New config")
    String newConfig();
    //endregion

    // region CasConfig
    @DefaultMessage("Options")
    String casConfig_options();

    /**
     * "Main" is the first-tab caption for several editors (casConfig, adminEditor, providerEditor,
     * accountEditor, channelEditor and others); each editor has its own key so one tab can be
     * renamed alone.
     */
    @DefaultMessage("Main")
    String casConfig_mainTabTitle();

    
    
    /**
     * Header for the list; casConfig() and newCasConfig() below supply the single-record and
     * creation titles.
     */
    @DefaultMessage("CAS Configs")
    String casConfigs();
    
    
    @DefaultMessage("CAS Config")
    String casConfig();
    
    @DefaultMessage("New CAS Config")
    String newCasConfig();
    //endregion

    // region CasServer

    @DefaultMessage("CAS servers")
    String casServers();

    /**
     * The CAS server keys follow the same list, single and new triple as the CAS config keys
     * above.
     */
    @DefaultMessage("CAS Server")
    String casServer();

    @DefaultMessage("New CAS Server")
    String newCasServer();



    /**
     * Same caption "Auth key" as provider_authkey(); both exist so the CAS and provider editors
     * can be relabelled separately.
     */
    @DefaultMessage("Auth key")
    String cas_authkey();

    @DefaultMessage("Remote address")
    String cas_remoteAddress();

    /**
     * The key says "enabled" but the visible caption is "Active", identical to active().
     */
    @DefaultMessage("Active")
    String cas_enabled();

    @DefaultMessage("CAS")
    String cas();

    /**
     * "Start" and "Stop" are bare button captions with no argument naming what is started or
     * stopped.
     */
    @DefaultMessage("Start")
    String start();

    @DefaultMessage("Stop")
    String stop();

    // endregion

    // region Person
    @DefaultMessage("Persons")
    String persons();

    @DefaultMessage("Person")
    String person();
    
    /**
     * Person role keys come in the same singular, plural and "new" triple as persons, under their
     * own names.
     */
    @DefaultMessage("Person role")
    String personRole();
    
    @DefaultMessage("Person roles")
    String personRoles();

    @DefaultMessage("New person")
    String newPerson();
    
    @DefaultMessage("New person role")
    String newPersonRole();

    /**
     * Same caption "Start import" as vodContentEditor_startImportButton() and
     * epgSourceEditor_startImportButton(); each editor owns its key.
     */
    @DefaultMessage("Start import")
    String personEditor_startImportButton();

    /**
     * These three captions name external catalogue identifiers directly in the text; only the
     * caption is provided here, not any link or lookup.
     */
    @DefaultMessage("kinopoisk.ru ID")
    String kinopoiskId();

    @DefaultMessage("themoviedb.org ID")
    String tmdbId();

    @DefaultMessage("imdb.com ID")
    String imdbId();

    /**
     * Generic "Category" caption, distinct from vodContentCategory() which returns "Content
     * category".
     */
    @DefaultMessage("Category")
    String category();

    // endregion





    @DefaultMessage("Tag lists")
    String tagLists();

    @DefaultMessage("New tag list")
    String newTagList();

    @DefaultMessage("Tag list")
    String tagList();

    /**
     * Grouped by its personList_ prefix; shows "Role" in the person list, separate from
     * personRole().
     */
    @DefaultMessage("Role")
    String personList_role();

    // region VodContentCategory

    @DefaultMessage("Content categories")
    String VodContentCategories();

    /**
     * Returns "Age" for the age column of an age group, separate from ageGroup_caption() which
     * returns "Caption".
     */
    @DefaultMessage("Age")
    String ageGroup_Age();

    /**
     * Login and logout button captions are a pair under the loginForm_ prefix; the login button
     * reads "Enter".
     */
    @DefaultMessage("Enter")
    String loginForm_doLogin();

    @DefaultMessage("Logout")
    String loginForm_doLogout();

    @DefaultMessage("Contents")
    String vodContents();

    @DefaultMessage("Content")
    String vodContent();

    @DefaultMessage("New content")
    String newVodContent();

    @DefaultMessage("Content category")
    String vodContentCategory();

    @DefaultMessage("New content category")
    String newVodContentCategory();

    @DefaultMessage("Original name")
    String vodContent_originalName();

    @DefaultMessage("Year")
    String vodContent_year();

    /**
     * The key names an item type while the visible caption is "Quality".
     */
    @DefaultMessage("Quality")
    String vodContentItem_itemType();

    @DefaultMessage("Duration (min)")
    String vodContent_duration();

    @DefaultMessage("Series display mode")
    String vodContent_viewMode();

    /**
     * Only "WITH_IMAGE" and "WITHOUT_IMAGE" produce the two cover-display descriptions; any other
     * argument, including a differently cased name, falls back to the default message.
     */
    @DefaultMessage("")
    @AlternateMessage({"WITH_IMAGE", "Displaying the season and episode covers", "WITHOUT_IMAGE", "Hiding the season and episode covers"})
    String vodContent_viewModeName(@Select String viewMode);

    // endregion

    // region Channel

    @DefaultMessage("System name")
    String channel_systemName();



    @DefaultMessage("EPG source")
    String channel_epgSource();

    /**
     * In GWT message text a single apostrophe starts a quoted section, so the literal apostrophe
     * is written doubled: "Input URL''s" renders as "Input URL's". A single ' here would quote the
     * rest of the string.
     */
    @DefaultMessage("Input URL''s")
    String channel_inputUrls();

    @DefaultMessage("Active input URL")
    String channel_activeInputUrl();

    @DefaultMessage("Encrypt")
    String channel_encrypt();

    @DefaultMessage("Aspect ratio")
    String channel_aspectRatio();

    @DefaultMessage("Use CAS")
    String channel_casConfig();

    /**
     * The unit "(sec)" appears in the caption, as in dvrServer_defaultTimeShiftDepthSeconds()
     * which reads "Default depth of archive (sec)".
     */
    @DefaultMessage("Archive depth (sec)")
    String channel_timeShiftDepth();

    /**
     * Caption "CAS config" for the archive's CAS setting, distinct from channel_casConfig() which
     * reads "Use CAS".
     */
    @DefaultMessage("CAS config")
    String channel_timeShiftCasConfig();

    @DefaultMessage("Logo")
    String channelEditor_logoTabTitle();

    @DefaultMessage("Upload logo file")
    String channelEditor_logoUploadFile();

    @DefaultMessage("Upload logo URL")
    String channelEditor_logoUploadUrl();

    @DefaultMessage("Remove logo")
    String channelEditor_removeLogo();

    /**
     * Same text "Upload" as vodContentEditor_upload(); each editor reads its own key.
     */
    @DefaultMessage("Upload")
    String channelEditor_upload();

    @DefaultMessage("Apply configuration")
    String channelEditor_applyConfiguration();
    // endregion

    // region VodContent

    @DefaultMessage("Upload from file")
    String vodContentEditor_uploadFile();

    /**
     * URL and file upload captions are a pair; vodContentEditor_upload() then supplies the button
     * that sends the chosen source.
     */
    @DefaultMessage("Upload from URL")
    String vodContentEditor_uploadUrl();

    @DefaultMessage("Upload")
    String vodContentEditor_upload();

    @DefaultMessage("Remove cover")
    String vodContentEditor_removeCover();

    @DefaultMessage("Start import")
    String vodContentEditor_startImportButton();

    // endregion

    // region DvrServer
    @DefaultMessage("Default depth of archive (sec)")
    String dvrServer_defaultTimeShiftDepthSeconds();

    /**
     * DVR server keys give list, single and new titles; dvrServer_baseUrl() gives the URL field
     * caption.
     */
    @DefaultMessage("DVR servers")
    String dvrServers();

    @DefaultMessage("DVR server")
    String dvrServer();

    @DefaultMessage("New DVR server")
    String newDvrServer();

    @DefaultMessage("DVR server URL")
    String dvrServer_baseUrl();

    /**
     * Caption uses "Api" with lower-case letters, unlike provider_apiUrl() which reads "API URL".
     */
    @DefaultMessage("Api path")
    String dvrServerFlussonic_apiPath();
    // endregion

    // region Language

    @DefaultMessage("Code")
    String language_code();



    // endregion

    // region TarifTag

    @DefaultMessage("Main")
    String tarifTag_main();

    /**
     * Singular "Tariff tag"; newTarifTags() below reads "New tariff tags" in the plural.
     */
    @DefaultMessage("Tariff tag")
    String tarifTag();

    @DefaultMessage("New tariff tags")
    String newTarifTags();

    @DefaultMessage("Tariff tags")
    String tarifTags();



    @DefaultMessage("Public")
    String tarif_public();

    /**
     * Caption for the website-visibility flag, paired with tarif_public() in the tariff editor.
     */
    @DefaultMessage("Show on website")
    String tarif_showOnWww();

    // endregion

    // region EpgEvent

    @DefaultMessage("Auto")
    String epgEvent_auto();

    // endregion

    // region EpgSource Channel

    @DefaultMessage("EPG source channels")
    String epgSourceChannels();

    /**
     * EPG source channel keys repeat the list, single and new triple; epgSourceChannel_idChannel()
     * supplies the channel id column.
     */
    @DefaultMessage("EPG source channel")
    String epgSourceChannel();

    @DefaultMessage("New EPG source channel")
    String newEpgSourceChannel();

    @DefaultMessage("Last load")
    String epgSource_lastLoad();



    /**
     * Caption word order is "ID Channel", separate from channel_id() which reads "Channel ID".
     */
    @DefaultMessage("ID Channel")
    String epgSourceChannel_idChannel();

    // endregion

    // region Admin

    @DefaultMessage("Admins")
    String admins();

    @DefaultMessage("Admin")
    String admin();

    @DefaultMessage("New admin")
    String newAdmin();

    @DefaultMessage("Full name")
    String admin_fullName();

    @DefaultMessage("Last login")
    String admin_lastLogin();

    /**
     * Caption "Global" for the admin flag; admin_globalValidateErrorMessage() earlier holds the
     * related error text.
     */
    @DefaultMessage("Global")
    String admin_global();


    // endregion

    // region Admin Editor

    @DefaultMessage("Main")
    String adminEditor_mainTabTitle();

    @DefaultMessage("Change password")
    String adminEditor_changePasswordTabTitle();


    @DefaultMessage("Password")
    String adminEditor_changePassword();

    @DefaultMessage("Confirm password")
    String adminEditor_confirmPassword();

    @DefaultMessage("Save Password")
    String adminEditor_savePassword();

    /**
     * Returned as a whole sentence with no placeholder, so the message cannot name which of the
     * two fields differs.
     */
    @DefaultMessage("Password do not match")
    String adminEditor_passwordMatchError();

    // endregion

    // region AgeGroup

    @DefaultMessage("Caption")
    String ageGroup_caption();



    // endregion

    // region Provider

    @DefaultMessage("Basic free tariff")
    String provider_freeChannelsTarif();

    /**
     * Same text as provisioning_scheme(), kept as a separate key for the provider editor.
     */
    @DefaultMessage("Provisioning scheme")
    String provider_provisioningScheme();

    @DefaultMessage("Basic free tariffs")
    String provider_freeChannelsTarifs();

    @DefaultMessage("Logo")
    String provider_logoTabTitle();

    @DefaultMessage("Splash screen")
    String provider_splashTabTitle();

    @DefaultMessage("NTP")
    String provider_ntpTabTitle();



    @DefaultMessage("Auth key")
    String provider_authkey();

    @DefaultMessage("API URL")
    String provider_apiUrl();

    @DefaultMessage("API enabled")
    String provider_apiEnabled();

    @DefaultMessage("Remote provider")
    String provider_remoteProvider();

    @DefaultMessage("Allow quick device bind")
    String provider_allowQuickDeviceBind();

    @DefaultMessage("Allow device subscriptions")
    String provider_allowDeviceSubscription();

    /**
     * Tooltip text rather than a caption; it is one long sentence with no placeholder and no
     * apostrophe, so it needs no escaping.
     */
    @DefaultMessage("This feature is enabled passwordless device registration, and disable unregister feature on device.")
    String provider_tooltip_allowQuickDeviceBind();


    /**
     * Caption for a per-account limit on the provider; account_deviceCountLimit() reads "Permitted
     * number of devices" for the account-level value.
     */
    @DefaultMessage("Device count per account limit")
    String provider_deviceCountPerAccountLimit();

    // endregion

    // region Provider Editor

    @DefaultMessage("Main")
    String providerEditor_mainTabTitle();



    @DefaultMessage("Networks")
    String providerEditor_networksTabTitle();

    @DefaultMessage("Domains")
    String providerEditor_domainsTabTitle();

    /**
     * NTP captions sit under the provider_ prefix; provider_ntpTabTitle() holds the tab caption
     * "NTP".
     */
    @DefaultMessage("NTP server")
    String provider_ntpHost();

    @DefaultMessage("NTP timezone")
    String provider_ntpTimeZone();

    @DefaultMessage("Provisioning enabled")
    String provider_provisioningEnable();



    // endregion

    // region Contract

    @DefaultMessage("Contract number")
    String contract_number();

    /**
     * Caption only; the contract date value is formatted elsewhere, possibly with one of the
     * dateTime_ patterns above.
     */
    @DefaultMessage("Contract date")
    String contract_date();






    // endregion

    // region RightHolder

        @DefaultMessage("Right holder")
        String rightHolder();

        /**
         * Right holder keys provide list, single and new titles for both right holders and their
         * contracts.
         */
        @DefaultMessage("New right holder")
        String newRightHolder();

        @DefaultMessage("Right holders")
        String rightHolders();

        @DefaultMessage("Right holder contracts")
        String rightHolderContracts();

        @DefaultMessage("New right holder contract")
        String newRightHolderContract();

        @DefaultMessage("Right holder contract")
        String rightHolderContract();
    // endregion



    // region Account

    @DefaultMessage("Login")
    String account_login();

    /**
     * Account-level device limit caption, counterpart of provider_deviceCountPerAccountLimit().
     */
    @DefaultMessage("Permitted number of devices")
    String account_deviceCountLimit();



    // endregion

    // region EpgAutoReplace

    @DefaultMessage("EPG auto replace")
    String epgAutoReplace();

    /**
     * EPG auto replace keys; the matching text fields are captioned by epgAutoReplace_textSource()
     * and epgAutoReplace_textReplaced().
     */
    @DefaultMessage("New EPG auto replace")
    String newEpgAutoReplace();

    // endregion

    // region EpgSource

    @DefaultMessage("EPG sources")
    String epgSources();

    @DefaultMessage("EPG source")
    String epgSource();

    @DefaultMessage("New EPG source")
    String newEpgSource();

    // endregion

    @DefaultMessage("Main")
    String epgSourceEditor_mainTabTitle();

    @DefaultMessage("Import")
    String epgSourceEditor_importTabTitle();

    /**
     * Key says "Config" while the caption reads "Import settings"; it sits with the other
     * epgSourceEditor_ tab captions.
     */
    @DefaultMessage("Import settings")
    String epgSourceEditor_importSettingsTabConfig();

    @DefaultMessage("Start import")
    String epgSourceEditor_startImportButton();

    @DefaultMessage("Stop import")
    String epgSourceEditor_stopImportButton();

    /**
     * "Completed" and "Canceled" are final progress-bar texts, while
     * epgSourceEditor_importProgressBar() supplies the text during the import.
     */
    @DefaultMessage("Completed")
    String epgSourceEditor_importCompletedProgressBar();

    @DefaultMessage("Canceled")
    String epgSourceEditor_importCanceledProgressBar();

    /**
     * The stage argument picks the progress text: "IMPORTING" gives "Parsing file", "MERGING"
     * gives "Processing channels", "REFRESH_CACHE" gives "Caching", and any other value shows
     * "Importing".
     */
    @DefaultMessage("Importing")
    @AlternateMessage({"IMPORTING", "Parsing file", "MERGING", "Processing channels", "REFRESH_CACHE", "Caching"})
    String epgSourceEditor_importProgressBar(@Select String importStage);



    // region EpgAutoReplace

    @DefaultMessage("Replace from")
    String epgAutoReplace_textSource();

    /**
     * "Replace from" and "Replace to" caption the two text fields of one replacement rule.
     */
    @DefaultMessage("Replace to")
    String epgAutoReplace_textReplaced();

    // endregion

    // region Account Editor

    @DefaultMessage("Main")
    String accountEditor_mainTabTitle();


    @DefaultMessage("Devices")
    String accountEditor_devicesTabTitle();

    /**
     * Same text "Subscriptions" as deviceEditor_subscriptionsTabTitle(); each editor owns its key.
     */
    @DefaultMessage("Subscriptions")
    String accountEditor_subscriptionsTabTitle();


    /**
     * Tab caption "Change password" pairs with the accountEditor_ PIN keys above, whose captions
     * also say "Password".
     */
    @DefaultMessage("Change password")
    String accountEditor_changePinTabTitle();

    @DefaultMessage("Commands")
    String accountEditor_commandsTabTitle();

    @DefaultMessage("Type")
    String commandsTab_commandType();

    /**
     * "Post after" and "Post before" are also returned by commandGrid_postTime() and
     * commandGrid_timeToLive(); the tab and the grid read separate keys.
     */
    @DefaultMessage("Post after")
    String commandsTab_messageCommandPostTime();

    @DefaultMessage("Post before")
    String commandsTab_messageCommandTtl();

    /**
     * The refresh command uses its own captions, "Post time" and "Time to live", rather than the
     * message command's "Post after"/"Post before".
     */
    @DefaultMessage("Post time")
    String commandsTab_refreshCommandPostTime();

    @DefaultMessage("Time to live")
    String commandsTab_refreshCommandTtl();

    /**
     * The unit "sec." is part of the caption; commandsTab_switchChanelCommandMessageDelay() below
     * uses the same unit.
     */
    @DefaultMessage("Delay, sec.")
    String commandsTab_messageCommandDelay();

    @DefaultMessage("Message delay, sec.")
    String commandsTab_switchChanelCommandMessageDelay();

    /**
     * Caption for the optional extra message that accompanies a channel switch command.
     */
    @DefaultMessage("And send extra message")
    String commandsTab_switchChanelCommandMessageText();

    @DefaultMessage("Type")
    String commandsTab_messageCommandType();

    @DefaultMessage("Title")
    String commandsTab_messageCommandTitle();

    @DefaultMessage("Text")
    String commandsTab_messageCommandText();

    /**
     * Same text "Send command" as contextMenu_sendCommand(); commandLayout_sendCommand() reads
     * "Send Command" with a capital C.
     */
    @DefaultMessage("Send command")
    String commandsTab_sendButton();

    // endregion

    // region Channel Editor

    @DefaultMessage("Main")
    String channelEditor_mainTabTitle();

    /**
     * Channel editor tab captions share the channelEditor_ prefix; each tab title is its own key.
     */
    @DefaultMessage("Encryption")
    String channelEditor_encryptionTabTitle();


    @DefaultMessage("Archive")
    String channelEditor_archiveTabTitle();

    @DefaultMessage("Channel tags")
    String channelEditor_tagsTabTitle();

    @DefaultMessage("Favorites")
    String channelEditor_favoritesTabTitle();



    /**
     * Same text "DVR server" as dvrServer(), kept separate for the channel editor.
     */
    @DefaultMessage("DVR server")
    String channelEditor_dvrServer();

    // endregion

    // region Channel Tag Editor

    @DefaultMessage("Main")
    String channelTagEditor_mainTabTitle();

    /**
     * Channel tag editor tabs reuse the texts "Channels" and "Tariffs", each under its own key.
     */
    @DefaultMessage("Channels")
    String channelTagEditor_channelTabTitle();

    @DefaultMessage("Tariffs")
    String channelTagEditor_tarifTabTitle();

    // endregion

    // region Tarif Editor

    @DefaultMessage("Main")
    String tarifEditor_mainTabTitle();

    /**
     * "Channel tags included" is the tab caption, while tarifEditor_channelTags() is the shorter
     * field caption "Channel tags".
     */
    @DefaultMessage("Channel tags included")
    String tarifEditor_channelTagsTabTitle();

    @DefaultMessage("Channel tags")
    String tarifEditor_channelTags();

    /**
     * The tab listing other tariffs is captioned "Compatible tariffs".
     */
    @DefaultMessage("Compatible tariffs")
    String tarifEditor_tarifsTabTitle();

    // endregion

    // region DeviceType

    @DefaultMessage("Device types")
    String deviceTypes();

    /**
     * Device type keys give list, single and new titles.
     */
    @DefaultMessage("Device type")
    String deviceType();

    @DefaultMessage("New device type")
    String newDeviceType();

    // endregion

    // region Device Editor

    @DefaultMessage("Main")
    String deviceEditor_mainTabTitle();

    @DefaultMessage("Subscriptions")
    String deviceEditor_subscriptionsTabTitle();

    /**
     * Same text "Commands" as accountEditor_commandsTabTitle(); both editors have a commands tab
     * under their own keys.
     */
    @DefaultMessage("Commands")
    String deviceEditor_commandsTabTitle();

    // endregion

    // region VodContent Editor

    @DefaultMessage("Main")
    String vodContentEditor_mainTabTitle();

    @DefaultMessage("Tags")
    String vodContentEditor_tagsTabTitle();

    @DefaultMessage("Cover")
    String vodContentEditor_coverTabTitle();

    @DefaultMessage("Background")
    String vodContentEditor_backgroundTabTitle();

    @DefaultMessage("Photo")
    String vodContentEditor_photoTabTitle();

    /**
     * The key names groups while the visible tab caption is "Series".
     */
    @DefaultMessage("Series")
    String vodContentEditor_groupsTabTitle();

    // endregion

    // region ContentItem
    @DefaultMessage("Name")
    String vodContentItem_caption();

    // endregion

    // region ContentGroup
    @DefaultMessage("Caption")
    String vodContentGroup_caption();

    /**
     * Group captions: vodContentGroup_caption() gives "Caption" and this key gives "Remark".
     */
    @DefaultMessage("Remark")
    String vodContentGroup_remark();

    // endregion

    // region Main menu

    @DefaultMessage("Home")
    String mainMenu_home();

    /**
     * Main menu entries use the mainMenu_ prefix; many repeat texts of other keys, such as
     * "Channels", yet menus can be relabelled alone.
     */
    @DefaultMessage("Channels")
    String mainMenu_channels();

    @DefaultMessage("Channel types")
    String mainMenu_channelTypes();

    @DefaultMessage("Channel tags")
    String mainMenu_channelTags();

    @DefaultMessage("Accounts")
    String mainMenu_accounts();

    @DefaultMessage("Favorites")
    String mainMenu_favoriteGroups();

    @DefaultMessage("Tariffs")
    String mainMenu_tarifs();

    @DefaultMessage("Tariff tags")
    String mainMenu_tarifTags();

    /**
     * "EPG" is the text of several keys: this menu entry, epgEvent() and mainMenu_epgFolder().
     */
    @DefaultMessage("EPG")
    String mainMenu_epgEvents();

    /**
     * Same text as deviceStatChannel_channelStatistics(), separate key.
     */
    @DefaultMessage("Channel statistics")
    String mainMenu_channelStatistics();

    // endregion

    // region Epg event

        @DefaultMessage("EPG")
        String epgEvent();

        @DefaultMessage("New EPG")
        String newEpgEvent();
    //endregion

    // region Epg auto replace groups

        @DefaultMessage("EPG auto replace - groups")
        String epgAutoReplaceGroups(); // List groups auto replace

        /**
         * Auto replace group keys provide list, single and new titles; the list key carries an
         * inline note.
         */
        @DefaultMessage("EPG auto replace - group")
        String epgAutoReplaceGroup();

        @DefaultMessage("New EPG auto replace - group")
        String newEpgAutoReplaceGroup();

    //endregion

    @DefaultMessage("EPG auto replace - groups")
    String mainMenu_epgAutoReplaceGroup();

    /**
     * Menu captions for auto replace use the same texts as epgAutoReplaceGroups() and
     * epgAutoReplace().
     */
    @DefaultMessage("EPG auto replace")
    String mainMenu_epgAutoReplace();

    @DefaultMessage("EPG source channels")
    String mainMenu_epgSourceChannels();

    @DefaultMessage("Admins")
    String mainMenu_admins();

    @DefaultMessage("Age groups")
    String mainMenu_ageGroups();

    @DefaultMessage("Device types")
    String mainMenu_deviceTypes();

    @DefaultMessage("Providers")
    String mainMenu_providers();

    @DefaultMessage("Provider networks")
    String mainMenu_providerNetworks();

    @DefaultMessage("Provider domains")
    String mainMenu_providerDomains();

    @DefaultMessage("Right holders")
    String mainMenu_rightHolders();

    @DefaultMessage("Right holder contracts")
    String mainMenu_rightHolderContracts();

    /**
     * Menu caption "Config" for config items; configLabel() supplies the label of each item.
     */
    @DefaultMessage("Config")
    String mainMenu_configItems();

    @DefaultMessage("CAS configs")
    String mainMenu_casConfigs();

    @DefaultMessage("EPG sources")
    String mainMenu_epgSources();

    @DefaultMessage("Devices")
    String mainMenu_devices();

    @DefaultMessage("DVR servers")
    String mainMenu_dvrServers();

    @DefaultMessage("CAS servers")
    String mainMenu_casServers();

    @DefaultMessage("Persons")
    String mainMenu_persons();

    @DefaultMessage("Person roles")
    String mainMenu_personRoles();

    /**
     * "Tags" here is the main menu entry, same text as tags() and vodContentEditor_tagsTabTitle().
     */
    @DefaultMessage("Tags") // Main tags
    String mainMenu_tags();

    // region Account

        @DefaultMessage("Account tags")
        String mainMenu_accountTags();

    // endregion

    // region Device

        @DefaultMessage("Device tags")
        String mainMenu_deviceTags();

    // endregion



    @DefaultMessage("Tag lists")
    String mainMenu_tagLists();

    /**
     * VOD menu entries sit under mainMenu_vodFolder(), which reads "VOD".
     */
    @DefaultMessage("Content")
    String mainMenu_vodContent();

    @DefaultMessage("Categories")
    String mainMenu_VodContentCategories();

    /**
     * The folder keys below caption menu groups rather than screens; each folder is one key.
     */
    @DefaultMessage("Accounts and devices")
    String mainMenu_accountsAndDevicesFolder();

    @DefaultMessage("Channels")
    String mainMenu_channelsFolder();

    @DefaultMessage("Tariffs")
    String mainMenu_tarifsFolder();

    @DefaultMessage("EPG")
    String mainMenu_epgFolder();

    @DefaultMessage("Settings")
    String mainMenu_settingsFolder();

    @DefaultMessage("VOD")
    String mainMenu_vodFolder();

    // region Provisioning

        @DefaultMessage("Provisioning")
        String mainMenu_provisioning();


        /**
         * Provisioning menu entries read "Profiles", "Protocols" and "Color schemes".
         */
        @DefaultMessage("Profiles")
        String mainMenu_provisioningProfiles();

        @DefaultMessage("Protocols")
        String mainMenu_provisioningProtocol();

        @DefaultMessage("Color schemes")
        String mainMenu_provisioningColorSchemes();


    // endregion

    // region .Media

        @DefaultMessage("Media")
        String mainMenu_media();

        /**
         * mainMenu_media() and this key both return "Media"; one can head a folder and the other
         * an entry without sharing a key.
         */
        @DefaultMessage("Media")
        String mainMenu_mediaList();

        @DefaultMessage("Servers")
        String mainMenu_mediaServers();

        @DefaultMessage("Rules")
        String mainMenu_mediaRules();

        @DefaultMessage("Stream types")
        String mainMenu_streamTypes();


    // endregion

    // region Application info

    @DefaultMessage("Current version:")
    String application_currentVersion();

    /**
     * Both version captions end in a colon, so the version value is expected to follow the text
     * directly.
     */
    @DefaultMessage("Available version:")
    String application_availableVersion();

    @DefaultMessage("API documentation")
    String application_apiDocumentation();

    // endregion

    // region Logo

    @DefaultMessage("Logo")
    String logo();

    // endregion

    // region CommandGrid

    @DefaultMessage("Post after")
    String commandGrid_postTime();

    @DefaultMessage("Post before")
    String commandGrid_timeToLive();

    @DefaultMessage("Name")
    String commandGrid_commandName();

    /**
     * Caption for the column telling whether a command was read by the device.
     */
    @DefaultMessage("Readed")
    String commandGrid_readed();

    @DefaultMessage("Send")
    String send();

    /**
     * Keys are the lower-case command names; "get_logs" gives "Get logs" and an unknown name gives
     * "Undefined". commandEditor_title and commandLayout_commandButton below take the same eight
     * names with their own phrasing and defaults "New command" and "Command", so adding a command
     * name means adding a pair to all three arrays.
     */
    @DefaultMessage("Undefined")
    @AlternateMessage({"user_message", "User message", "refresh_channel_list", "Refresh channel list", "reinit", "Reinit device", "start_application", "Start application", "switch_to_channel", "Switch to channel", "get_logs", "Get logs", "get_screenshot", "Get screenshot", "restart", "Restart device"})
    String commandGrid_nameInColumn(@Select String name);

    // endregion

    // region CommandEditor

    @DefaultMessage("New command")
    @AlternateMessage({"user_message", "User message command", "refresh_channel_list", "Refresh channel list command", "reinit", "Reinit device command", "start_application", "Start application command", "switch_to_channel", "Switch device to channel command", "get_logs", "Get device logs command", "get_screenshot", "Get device screenshot command", "restart", "Restart device command"})

    String commandEditor_title(@Select  String name);

    // endregion

    // region CommandLayout

    @DefaultMessage("Command")
    @AlternateMessage({"user_message", "User message", "refresh_channel_list", "Refresh channel list of online devices", "reinit", "Reinit online device", "start_application",
                       "Start application", "switch_to_channel", "Switch device to channel", "get_logs", "Get device logs", "get_screenshot", "Get device screenshot", "restart", "Restart online device"})
    String commandLayout_commandButton(@Select  String name);



    // endregion

    // region ConfigItem

    @DefaultMessage("Untitled")
    @AlternateMessage({"device_poll_period_interval", "Device poll period interval", "enable_web_sockets_support", "Enable web sockets support", "enable_m3u_playlist_export", "Enable m3u playlist export",
            "tmdb_api_key", "Tmdb API key", "max_allowable_qty_of_channel_cells", "Max allowable QTY of channel cells", "enable_provisioning_signature", "Enable provisioning signature",
            "enable_reestablish_epg_continuity", "Enable reestablish EPG continuity"})
    String configLabel(@Select String description);

    // endregion

    // region CommandTabController

    @DefaultMessage("Switch to channel")
    String commandsTab_messageCommandChannelId();

    /**
     * Caption "Application" for the application choice of a command;
     * commandEditor_applicationTypeComboBoxItem() labels each choice.
     */
    @DefaultMessage("Application")
    String commandsTab_messageCommandApplicationType();

    // endregion

    // region CommandController

    @DefaultMessage("Send Command")
    String commandLayout_sendCommand();

    // endregion

    // region CommandGrid
    @DefaultMessage("Device unique id")
    String commandGrid_deviceUniqueId();

    /**
     * Grid column captions for the device unique id and the creation time of a command.
     */
    @DefaultMessage("Created")
    String commandGrid_created();
    // endregion

    // region Field config

   @DefaultMessage("Optional")
    String optional();

   @DefaultMessage("Type")
   @AlternateMessage({"NOTIFY", "Notify", "CONFIRM", "Confirm"})
   String commandEditor_typeComboBoxItem(@Select MessageCommandType messageCommandType);
   

       /**
        * Caption "Instantly", used where a command has no delay.
        */
       @DefaultMessage("Instantly")
       String instantly();
    // endregion
   
   @DefaultMessage("Import EPG source for all channels, not only this")
    String epg_source_import();

    /**
     * Tooltip-style sentence; like epg_source_import() above it has no placeholder.
     */
    @DefaultMessage("Import data from external source and fill the form if available")
    String data_import();

    // region DualListbox
    @DefaultMessage("Available tags")
    String channelTagDualList_availableTags();

    /**
     * The available/assigned caption pair is repeated for the channel tag list and the favorite
     * list under separate keys.
     */
    @DefaultMessage("Assigned tags")
    String channelTagDualList_assignedTags();

    @DefaultMessage("Available tags")
    String favoriteDualList_availableTags();

    @DefaultMessage("Assigned tags")
    String favoriteDualList_assignedTags();
    // endregion

    // region DeviceView

        @DefaultMessage("Send commands")
        String contextMenu_commandsSubmenu();

        /**
         * Context menu entries for a device; contextMenu_commandsSubmenu() heads the submenu that
         * holds them.
         */
        @DefaultMessage("Reload device")
        String contextMenu_reloadCommand();

        @DefaultMessage("Restart device")
        String contextMenu_restartCommand();

        @DefaultMessage("Refresh channel list device")
        String contextMenu_refreshChannelListCommand();

        @DefaultMessage("Send command")
        String contextMenu_sendCommand();

    // endregion

    // region EpgSourceEditor

        @DefaultMessage("Force EPG import")
        String epgSourceEditor_forceImport();

        /**
         * Tooltip for the force-import flag captioned by epgSourceEditor_forceImport().
         */
        @DefaultMessage("Allows to update EPG from the source file even if unchanged")
        String epgSourceEditor_forceImportToolTip();

        /**
         * Field caption for the depth choice whose options are labelled by
         * epgSource_depthOfMergeEpg().
         */
        @DefaultMessage("Depth of import")
        String epgSourceEditor_depthOfMergeEpg();
    //endregion

    //region DeviceStatChannel
       @DefaultMessage("Time start")
       String deviceStatChannel_dateStart();

       /**
        * Start and end time captions pair with the session start and end captions below.
        */
       @DefaultMessage("Time end")
       String deviceStatChannel_dateEnd();

       @DefaultMessage("Session start")
       String deviceStatChannel_sessionStart();

       @DefaultMessage("Session end")
       String deviceStatChannel_sessionEnd();

       @DefaultMessage("Video frames")
       String deviceStatChannel_videoFrames();

       @DefaultMessage("Lost video frames")
       String deviceStatChannel_lostVideoFrames();

       @DefaultMessage("Audio frames")
       String deviceStatChannel_audioFrames();

       @DefaultMessage("Lost audio frames")
       String deviceStatChannel_lostAudioFrames();

       @DefaultMessage("Demux discontinuity")
       String deviceStatChannel_demuxDiscontinuity();

       @DefaultMessage("Demux corrupted")
       String deviceStatChannel_demuxCorrupted();

       @DefaultMessage("Netsol drops")
       String deviceStatChannel_netsolDrops();

       /**
        * Caption for the time a statistics record was saved.
        */
       @DefaultMessage("Time saved")
       String deviceStatChannel_saveTime();

       @DefaultMessage("Statistics")
       String deviceStatChannel_statisticsTabTitle();

       @DefaultMessage("Channel statistics")
       String deviceStatChannel_channelStatistics();
    // endregion

    // region mediaApplet
       @DefaultMessage("Media")
       String media();

       /**
        * Media rule sections: "Conditions" and "Actions" are separate captions.
        */
       @DefaultMessage("Conditions")
       String media_conditions();

       @DefaultMessage("Actions")
       String media_actions();

        /**
         * Caption "Resource Id", with the media_ prefix.
         */
        @DefaultMessage("Resource Id")
        String media_resourceId();
    // endregion

    // region MediaStreamTypeApplet
    @DefaultMessage("Media stream types")
    String media_mediaStreamTypes();

    /**
     * Stream type keys give list and single captions; media_mediaStreamTypeOfEnum() labels each
     * type.
     */
    @DefaultMessage("Media stream type")
    String media_mediaStreamType();

    @DefaultMessage("Media type")
    String media_mediaType();

    @DefaultMessage("Purposes")
    String media_purposes();

    @DefaultMessage("Media streams")
    String media_streams();

    @DefaultMessage("Media stream")
    String media_stream();

    /**
     * Caption for the media server's device compatibility restriction policy, with the related
     * device type list captioned below.
     */
    @DefaultMessage("Device compatibility restriction policy")
    String mediaServer_deviceCompatibilityRestrictedPolicy();

    @DefaultMessage("Restriction policy related device types")
    String mediaServer_restrictionPolicyCompatibilityDeviceTypeList();

    /**
     * Caption "URI prefix" for an HTTP media server field.
     */
    @DefaultMessage("URI prefix")
    String httpMediaServer_uriPrefix();

    /**
     * Each listed stream type name maps to itself, so the array only guards the set of known
     * names: "HLS" shows "HLS", while a name not in the list shows "Default". A new stream type
     * needs its own pair to be shown by name.
     */
    @DefaultMessage("Default")
    @AlternateMessage({"MULTICAST", "MULTICAST",
                        "HTTP", "HTTP",
                        "HLS", "HLS",
                        "DASH", "DASH",
                        "RTMP", "RTMP",
                        "RTSP", "RTSP",
                        "HDS", "HDS"})
    String media_mediaStreamTypeOfEnum (@Select String mediaStreamTypeName);

    /**
     * Keys are fully qualified class names, so the argument must be the full name; a simple name
     * or a class moved to another package falls back to "Default".
     */
    @DefaultMessage("Default")
    @AlternateMessage({"ru.elrinex.middleware.model.media.HttpMediaServer", "HTTP Media server",
                        "ru.elrinex.middleware.model.media.FlussonicMediaServer", "Flussonic Media server",
                        "ru.elrinex.middleware.model.media.MulticastMediaServer", "Multicast Media server"})
    String media_mediaServerTypeOfClassName (@Select String mediaServerClassName);

    /**
     * Caption begins with a lower-case "new", unlike the other "New ..." creation titles.
     */
    @DefaultMessage("new media server")
    String new_media_server();

    @DefaultMessage("Media server")
    String media_mediaServer();

    @DefaultMessage("Media servers")
    String media_mediaServers();

    /**
     * Caption "Media rules", with the menu entry mainMenu_mediaRules() reading "Rules".
     */
    @DefaultMessage("Media rules")
    String media_mediaRules();


    // endregion

    // region Validate

    @DefaultMessage("Value must be valid URL")
    String url_validate_failed();

    /**
     * The minimum of 4 digits is literal text, not a placeholder, so the sentence says 4 whatever
     * limit a caller applies.
     */
    @DefaultMessage("PIN must be minimum 4 digits long")
    String pin_code_validate_failed();

    /**
     * Braces and apostrophes are special in GWT message text, but square brackets are not, so
     * "[a-zA-Z0-9_]" is shown as written.
     */
    @DefaultMessage("Channel text name should match [a-zA-Z0-9_]")
    String channel_text_name_validate_failed();

    /**
     * The argument replaces {0}, and the backslash-escaped quotes are plain Java quotes kept in
     * the text: channel_displayNumberBusy("News") returns Selected number is busy, channel "News"
     * will be assigned with the maximum free number.
     */
    @DefaultMessage("Selected number is busy, channel \"{0}\" will be assigned with the maximum free number")
    String channel_displayNumberBusy(String curChannelName);

    // endregion

    // region Provisioning Profile
    @DefaultMessage("Compatible with")
    String compatibleWith();

    @DefaultMessage("Title")
    String provisioning_title();

    /**
     * Validation message with no placeholder, so it cannot show the rejected color value.
     */
    @DefaultMessage("Wrong color value")
    String provisioning_wrongColorValue();

    @DefaultMessage("UI width")
    String provisioning_uiWidth();

    @DefaultMessage("UI height")
    String provisioning_uiHeight();

    @DefaultMessage("Page URL")
    String provisioning_pageUrl();

    @DefaultMessage("API type")
    String provisioning_apiType();

    @DefaultMessage("Icon")
    String provisioning_icon();

    @DefaultMessage("Background URL")
    String provisioning_backgroundUrl();

    @DefaultMessage("Proxy URL")
    String provisioning_proxyUrl();

    @DefaultMessage("Logo")
    String provisioning_logoTabTitle();

    @DefaultMessage("Bootlogo")
    String provisioning_bootlogoTabTitle();

    @DefaultMessage("Force update type")
    String provisioning_forceUpdateType();

    @DefaultMessage("Device type")
    String provisioning_deviceType();

    @DefaultMessage("Operation system type")
    String provisioning_forceOperationSystemType();

    /**
     * Validation text for fields holding several comma-separated values.
     */
    @DefaultMessage("Values must be separated by commas")
    String validate_valuesSeparatedByCommas();

    @DefaultMessage("Banner")
    String provisioning_bannerTabTitle();

    /**
     * provisioning_logo(), provisioning_bootlogo() and provisioning_banner() caption the images,
     * while the matching TabTitle keys caption their tabs with the same texts.
     */
    @DefaultMessage("Logo")
    String provisioning_logo();

    @DefaultMessage("Bootlogo")
    String provisioning_bootlogo();

    @DefaultMessage("Banner")
    String provisioning_banner();

    @DefaultMessage("Main")
    String provisioning_mainTabTitle();

    @DefaultMessage("Security")
    String provisioning_securityTabTitle();

    @DefaultMessage("Secondary")
    String provisioning_secondaryTabTitle();

    @DefaultMessage("Display")
    String provisioning_displayTabTitle();

    @DefaultMessage("Other")
    String provisioning_otherTabTitle();

    @DefaultMessage("Settings")
    String provisioning_settingsTabTitle();

    @DefaultMessage("Time zone")
    String provisioning_timeZone();

    @DefaultMessage("NTP server")
    String provisioning_ntpServer();

    @DefaultMessage("Server")
    String provisioning_server();

    @DefaultMessage("Server protocol")
    String provisioning_serverProtocol();

    /**
     * Provisioning list titles for profiles and protocols.
     */
    @DefaultMessage("Provisioning profiles")
    String provisioning_profiles();

    @DefaultMessage("Provisioning scheme")
    String provisioning_scheme();

    @DefaultMessage("Provisioning protocols")
    String provisioning_protocols();

    @DefaultMessage("Provisioning protocol")
    String provisioning_protocol();

    /**
     * "Boot logo" with a space, separate from provisioning_bootlogo() which reads "Bootlogo".
     */
    @DefaultMessage("Boot logo")
    String provisioning_bootLogo();

    @DefaultMessage("Color scheme")
    String provisioning_colorSchemesTabTitle();

    @DefaultMessage("Device update type")
    String provisioning_deviceUpdateTypeTabTitle();

    @DefaultMessage("Web app items")
    String provisioning_webAppItemsTabTitle();

    @DefaultMessage("TV protocols")
    String provisioning_tvProtocolsTabTitle();

    /**
     * The colorScheme keys caption the color fields of one scheme; each returns a fixed caption
     * with no argument.
     */
    @DefaultMessage("Name")
    String provisioning_colorSchemeName();

    @DefaultMessage("Main color")
    String provisioning_colorSchemeMainColor();

    @DefaultMessage("Background color")
    String provisioning_colorSchemeBackgroundColor();

    @DefaultMessage("Contrast main color")
    String provisioning_colorSchemeContrastMainColor();

    @DefaultMessage("Contrast background color")
    String provisioning_colorSchemeContrastBackgroundColor();

    @DefaultMessage("Second color")
    String provisioning_colorSchemeSecondColor();

    @DefaultMessage("On main casual color")
    String provisioning_colorSchemeOnMainCasualColor();

    @DefaultMessage("Text on main casual color")
    String provisioning_colorSchemeTextOnMainCasualColor();

    @DefaultMessage("Text on main active color")
    String provisioning_colorSchemeTextOnMainActiveColor();

    @DefaultMessage("Text on main dimmed color")
    String provisioning_colorSchemeTextOnMainDimmedColor();

    @DefaultMessage("On background casual color")
    String provisioning_colorSchemeOnBackgroundCasualColor();

    @DefaultMessage("Text on background casual color")
    String provisioning_colorSchemeTextOnBackgroundCasualColor();

    @DefaultMessage("Text on background active color")
    String provisioning_colorSchemeTextOnBackgroundActiveColor();

    @DefaultMessage("Text on background dimmed color")
    String provisioning_colorSchemeTextOnBackgroundDimmedColor();

    @DefaultMessage("Wallpaper color")
    String provisioning_colorSchemeWallpaperColor();

    @DefaultMessage("Fade color")
    String provisioning_colorSchemeFadeColor();

    @DefaultMessage("Additional color")
    String provisioning_colorSchemeAdditionalColor();

    @DefaultMessage("Extra background color")
    String provisioning_colorSchemeExtraBackgroundColor();

    @DefaultMessage("Bumper color")
    String provisioning_colorSchemeBumperColor();

    @DefaultMessage("Header color")
    String provisioning_colorSchemeHeaderColor();

    @DefaultMessage("Footer color")
    String provisioning_colorSchemeFooterColor();

    @DefaultMessage("Popup color")
    String provisioning_colorSchemePopupColor();

    @DefaultMessage("Popup contrast color")
    String provisioning_colorSchemePopupContrastColor();

    @DefaultMessage("Plate color")
    String provisioning_colorSchemePlateColor();

    @DefaultMessage("Plate contrast color")
    String provisioning_colorSchemePlateContrastColor();

    @DefaultMessage("Selector color")
    String provisioning_colorSchemeSelectorColor();

    @DefaultMessage("Empty color")
    String provisioning_colorSchemeEmptyColor();

    @DefaultMessage("Inactive color")
    String provisioning_colorSchemeInactiveColor();

    @DefaultMessage("Full color")
    String provisioning_colorSchemeFullColor();

    @DefaultMessage("Button selected color")
    String provisioning_colorSchemeButtonSelectedColor();

    @DefaultMessage("Button casual color")
    String provisioning_colorSchemeButtonCasualColor();

    @DefaultMessage("On button color")
    String provisioning_colorSchemeOnButtonColor();

    /**
     * "square" yields "square (1:1)" and "rectangle" yields "rectangle (16:9)"; any other aspect
     * name yields "Default".
     */
    @DefaultMessage("Default")
    @AlternateMessage({"square", "square (1:1)", "rectangle", "rectangle (16:9)"})
    String provisioning_channelIconsAspectOfEnum (@Select String channelIconsAspect);

    /**
     * Both engine names map to themselves; only an unlisted name changes the text, to "Default".
     */
    @DefaultMessage("Default")
    @AlternateMessage({"mediaplayer", "mediaplayer", "exoplayer", "exoplayer"})
    String provisioning_playerEngineOfEnum (@Select String playerEngine);

    /**
     * "jsonapi" is shown as "jsonAPI" and "m3u" as itself; matching is case-sensitive, so
     * "JSONAPI" shows "Default".
     */
    @DefaultMessage("Default")
    @AlternateMessage({"jsonapi", "jsonAPI", "m3u", "m3u"})
    String provisioning_tvProtocolOfEnum (@Select String tvProtocol);

    /**
     * Keys use underscores where labels use spaces: "Deep_Purple" gives "Deep Purple",
     * "TVIP_classic" gives its spaced form. The "Default" key and the fallback give the same text,
     * so an unknown scheme is indistinguishable from the scheme named Default.
     */
    @DefaultMessage("Default")
    @AlternateMessage({"Default", "Default",
                        "Deep_Purple", "Deep Purple",
                        "Indigo", "Indigo",
                        "Teal", "Teal",
                        "Blue", "Blue",
                        "Light_Green", "Light Green",
                        "Berries", "Berries",
                        "Chocolate", "Chocolate",
                        "Medusa", "Medusa",
                        "TVIP_classic", "TVIP classic"})
    String provisioning_colorSchemeOfEnum (@Select String colorScheme);

    /**
     * The three padding names map to themselves; any other name shows "Default".
     */
    @DefaultMessage("Default")
    @AlternateMessage({"small", "small", "medium", "medium", "large", "large"})
    String provisioning_uiPaddingOfEnum (@Select String uiPadding);

    /**
     * "box", "zoom" and "full" map to themselves; the argument is named forceDisplayAspect.
     */
    @DefaultMessage("Default")
    @AlternateMessage({"box", "box", "zoom", "zoom", "full", "full"})
    String provisioning_displayAspectOfEnum (@Select String forceDisplayAspect);

    /**
     * Only "linux_qt" is relabelled, to "linux-qt"; "linux" and "android" show as given.
     */
    @DefaultMessage("Default")
    @AlternateMessage({"linux","linux", "linux_qt","linux-qt", "android","android"})
    String provisioning_operationSystemType (@Select String opSystemType);

    /**
     * "auto", "pal" and "ntsc" map to themselves.
     */
    @DefaultMessage("Default")
    @AlternateMessage({"auto", "auto", "pal", "pal", "ntsc", "ntsc"})
    String provisioning_formatSDOfEnum (@Select String deviceSettingsFormatSD);

    /**
     * Each listed key except "auto" loses its "hd" prefix: "hd1080p50" shows "1080p50". A value
     * passed without the prefix, such as "1080p50", shows "Default".
     */
    @DefaultMessage("Default")
    @AlternateMessage({"auto", "auto",
                        "hd2160p50", "2160p50",
                        "hd2160p60", "2160p60",
                        "hd1080p50", "1080p50",
                        "hd1080p60", "1080p60",
                        "hd1080i50", "1080i50",
                        "hd720p50", "720p50",
                        "hd720p60", "720p60",
                        "hd576i50", "576i50"})
    String provisioning_formatHDOfEnum (@Select String deviceSettingsFormatHD);

    /**
     * "multicast" and "udpxy" map to themselves; the parameter name keeps its lower-case "tv".
     */
    @DefaultMessage("Default")
    @AlternateMessage({"multicast","multicast","udpxy","udpxy"})
    String provisioning_tvStreamTypeOfEnum (@Select String deviceSettingstvStreamType);

    @DefaultMessage("Default")
    @AlternateMessage({"tvip","tvip","mag","mag","html5","html5"})
    String provisioning_webApplicationApiTypeOfEnum (@Select String deviceSettingsWebApplicationApiType);

    /**
     * "reboot" and "shell" map to themselves.
     */
    @DefaultMessage("Default")
    @AlternateMessage({"reboot","reboot", "shell","shell"})
    String provisioning_restartTypeOfEnum (@Select String deviceSettingsRestartType);

    /**
     * The default text equals the "Account" entry, so "Account" and any unlisted type give the
     * same sentence; only "Device" selects "Device has no channels available".
     */
    @DefaultMessage("One or more of your devices have no channels available")
    @AlternateMessage({"Account","One or more of your devices have no channels available",
        "Device","Device has no channels available"})
    String commandEditor_haveNoChannelsAvailable(@Select String type);


    @DefaultMessage("Warning")
    String warning();


    /**
     * Whole-sentence message with no placeholder.
     */
    @DefaultMessage("Your browser has an outdated version. Please, update browsers cache.")
    String message_update_cache();

    /**
     * The argument is an ApplicationType constant selected by its name: TV_PLAYER shows
     * "tvplayer", CC_TV shows "cctv"; a constant missing from the array shows "Application".
     */
    @DefaultMessage("Application")
    @AlternateMessage({"TV_PLAYER","tvplayer", "MEDIA_PLAYER", "mediaplayer", "DVR", "dvr", "CC_TV", "cctv", "VOD", "vod", "NAVIGATOR", "navigator", "PREFERENCES", "preferences"})
    String commandEditor_applicationTypeComboBoxItem(@Select ApplicationType applicationType);

    @DefaultMessage("Reload")
    String provisioning_reload();

    /**
     * TR-069 server captions: this heading plus Url, User and Password fields below.
     */
    @DefaultMessage("TR-069 server")
    String provisioning_tr69Server();

    @DefaultMessage("Url")
    String provisioning_tr69ServerUrl();

    @DefaultMessage("User")
    String provisioning_tr69ServerUser();

    @DefaultMessage("Password")
    String provisioning_tr69ServerPassword();

    @DefaultMessage("Syslog host name")
    String provisioning_syslogHostName();

    @DefaultMessage("Statistics")
    String provisioning_statistics();

    @DefaultMessage("Android")
    String provisioning_android();

    @DefaultMessage("Server url")
    String provisioning_statisticsServerUrl();

    /**
     * Statistics captions group server URL, accumulation period, media flag and network period.
     */
    @DefaultMessage("Accum period")
    String provisioning_statisticsAccumPeriod();

    @DefaultMessage("Media enabled")
    String provisioning_statisticsMediaEnabled();

    @DefaultMessage("Network period")
    String provisioning_statisticsNetworkPeriod();

    @DefaultMessage("Provision server name")
    String provisioning_provisionServerName();

    @DefaultMessage("Restart type")
    String provisioning_restartType();

    @DefaultMessage("Operator")
    String provisioning_operator();

    @DefaultMessage("Operator name")
    String provisioning_operatorName();

    @DefaultMessage("Name")
    String provisioning_name();

    @DefaultMessage("Tv app name")
    String provisioning_tvAppName();

    @DefaultMessage("Tv app icon")
    String provisioning_tvAppIcon();

    /**
     * Time section heading; provisioning_timeTz() and provisioning_timeNtp() caption its fields.
     */
    @DefaultMessage("Time")
    String provisioning_time();

    @DefaultMessage("Timezone")
    String provisioning_timeTz();

    @DefaultMessage("NTP server address")
    String provisioning_timeNtp();

    @DefaultMessage("Update server hostname")
    String provisioning_updateServerName();

    @DefaultMessage("Update background")
    String provisioning_updateUpdateBackground();

    @DefaultMessage("Update force")
    String provisioning_updateUpdateForce();

    @DefaultMessage("Update period")
    String provisioning_updateUpdatePeriod();

    /**
     * "Features" heads the list of enable flags that follow, each its own key.
     */
    @DefaultMessage("Features")
    String provisioning_features();

    @DefaultMessage("Enable tv")
    String provisioning_enableTv();

    @DefaultMessage("Enable settings")
    String provisioning_enableSettings();

    @DefaultMessage("Enable apps")
    String provisioning_enableApps();

    @DefaultMessage("Enable media player")
    String provisioning_enableMediaPlayer();

    @DefaultMessage("Enable dvr")
    String provisioning_enableDvr();

    @DefaultMessage("Enable cctv")
    String provisioning_enableCctv();

    @DefaultMessage("Enable vod")
    String provisioning_enableVod();

    @DefaultMessage("Enable navigator")
    String provisioning_enableNavigator();

    @DefaultMessage("Web apps override")
    String provisioning_webAppsOverride();

    @DefaultMessage("Web app items")
    String provisioning_webAppItems();

    @DefaultMessage("Tv stream")
    String provisioning_tvStream();

    @DefaultMessage("Type")
    String provisioning_tvStreamType();

    @DefaultMessage("Server")
    String provisioning_tvStreamServer();

    @DefaultMessage("Buffer")
    String provisioning_tvStreamTsBuffer();

    @DefaultMessage("Default protocol type")
    String provisioning_defaultProtocolType();

    @DefaultMessage("Force")
    String provisioning_force();

    /**
     * The × in the size is a non-ASCII character, so the source must be compiled with an encoding
     * that keeps it; the same holds for the banner and bootlogo texts below.
     */
    @DefaultMessage("Format PNG, size less than 230×110 pixels")
    String provisioning_logoInfoText();

    @DefaultMessage("Format PNG, size 1920×180 pixels")
    String provisioning_bannerInfoText();

    @DefaultMessage("Format BMP, size 1280×720 pixels")
    String provisioning_bootlogoInfoText();

    @DefaultMessage("Force protocol type")
    String provisioning_forceProtocolType();

    @DefaultMessage("Enabled")
    String provisioning_securityEnabled();

    @DefaultMessage("Password")
    String provisioning_securityPassword();

    /**
     * Captions for the security section; provisioning_securityEnabled() reads "Enabled" like
     * enabled().
     */
    @DefaultMessage("Autolock timeout")
    String provisioning_securityAutolockTimeout();

    @DefaultMessage("Channel default locked")
    String provisioning_securityChannelDefaultLocked();

    @DefaultMessage("Channel adult locked")
    String provisioning_securityChannelAdultLocked();

    @DefaultMessage("Operator forced age")
    String provisioning_securityOperatorForcedAge();

    @DefaultMessage("Disabled apps")
    String provisioning_securityDisabledApps();

    @DefaultMessage("HD format")
    String provisioning_displayHdFormat();

    @DefaultMessage("HDMI autofr")
    String provisioning_displayHdmiAutofr();

    @DefaultMessage("SD format")
    String provisioning_displaySdFormat();

    @DefaultMessage("Use banner")
    String provisioning_useBanner();

    @DefaultMessage("Aspect")
    String provisioning_displayAspect();

    @DefaultMessage("Cec")
    String provisioning_displayCec();

    @DefaultMessage("Sync standby")
    String provisioning_displaySyncStandby();

    /**
     * Standby captions: timeout and force flag.
     */
    @DefaultMessage("Auto standby timeout")
    String provisioning_autoStandbyTimeout();

    @DefaultMessage("Force auto standby")
    String provisioning_forceAutoStandby();

    @DefaultMessage("Appearance")
    String provisioning_appearance();

    /**
     * Appearance captions, headed by provisioning_appearance().
     */
    @DefaultMessage("UI alpha")
    String provisioning_appearanceUiAlpha();

    @DefaultMessage("Animation enabled")
    String provisioning_appearanceAnimationEnabled();

    @DefaultMessage("List looped")
    String provisioning_appearanceListLooped();

    @DefaultMessage("UI padding")
    String provisioning_appearanceUiPadding();

    @DefaultMessage("TV preview mode")
    String provisioning_appearanceTvPreviewMode();

    @DefaultMessage("TV cursor mode")
    String provisioning_appearanceTvCursorMode();

    @DefaultMessage("Display channel numbers")
    String provisioning_appearanceDisplayChannelNumbers();

    /**
     * Caption for the field whose options are labelled by provisioning_channelIconsAspectOfEnum().
     */
    @DefaultMessage("Channel icons aspect")
    String provisioning_channelIconsAspect();

    @DefaultMessage("Color schemes override")
    String provisioning_colorSchemesOverride();

    /**
     * Default and forced color scheme captions; each option is labelled by
     * provisioning_colorSchemeOfEnum().
     */
    @DefaultMessage("Default color scheme")
    String provisioning_defaultColorScheme();

    @DefaultMessage("Forced color scheme")
    String provisioning_forcedColorScheme();

    @DefaultMessage("Color schemes")
    String provisioning_colorSchemes();

    // endregion

    @DefaultMessage("Importing")
    String import_process();

    /**
     * Caption "Notification", separate from warning() which reads "Warning".
     */
    @DefaultMessage("Notification")
    String notification();
    /**
     * The text includes its leading comma and spaces, so it can sit directly between two items:
     * "a" + delimiterOr() + "b" gives "a, or b".
     */
    @DefaultMessage(", or ")
    String delimiterOr();

    /**
     * The prefix replaces {0}: startsWithValidatorErrorMessage("rtp") returns "Should begin with
     * rtp". A prefix containing braces or apostrophes is inserted as given, since only the pattern
     * text is parsed.
     */
    @DefaultMessage("Should begin with {0}")
    String startsWithValidatorErrorMessage(String prefix);

    /**
     * Not-found messages for movie and person lookups; neither takes the searched name.
     */
    @DefaultMessage("Movie not found on themoviedb.ru")
    String vodContentEditor_movieNotFoundOnTmdb();
    @DefaultMessage("Person not found on themoviedb.ru")
    String vodContentEditor_personNotFoundOnTmdb();
    /**
     * The whole personNames string replaces {0}, so the caller joins the names before the call:
     * "A, B" gives "Problems with adding: A, B".
     */
    @DefaultMessage("Problems with adding: {0}")
    String warning_problemsWithPersonLink(String personNames);
    
    /**
     * Report captions by right holder and by provider; reportAccountTimestampAtColumn() supplies
     * the date column header.
     */
    @DefaultMessage("Report accounts by right holder")
    String reportAccountByRightHolder();
    @DefaultMessage("Report accounts by provider")
    String reportAccountByProvider();
    @DefaultMessage("Report date")
    String reportAccountTimestampAtColumn();

    

}
