/*
 * String tokens that name the client's places, grouped by subject area. ClientModule binds
 * ACCOUNTS as the default place and HOME as both the error place and the unauthorized place. The
 * string value, not the constant name, is what appears in the URL. Renaming a constant leaves URLs
 * alone, but changing a value changes the address of that page and breaks existing links to it.
 */
package ru.elrinex.middleware.adm.client.place;

/**
 * NameTokens is a central location for GWTP name tokens used in the project.
 */
public class NameTokens {
	/**
	 * Shown for errors and refused access, and also the page returned by getOnLoginDefaultPage.
	 */
	public static final String HOME = "home";

	public static final String CHANNELS = "channels";
	public static final String CHANNEL_TYPES = "channel_types";
	public static final String CHANNEL_TAGS = "channel_tags";
	public static final String FAVORITE_GROUPS = "favorite_groups";
	
	public static final String TARIFS = "tarifs";
	public static final String TARIF_TAGS = "tarif_tags";

	/**
	 * Bound as the default place, so an empty token opens this page.
	 */
	public static final String ACCOUNTS = "accounts";
	public static final String ACCOUNT_TAGS = "account_tags";
	public static final String ACCOUNT_STATUS_TYPES = "account_status_types";
	public static final String ADMINS = "admins";

	public static final String EPG_EVENTS = "epg_events";
	public static final String EPG_SOURCES = "epg_sources";
	public static final String EPG_SOURCE_CHANNELS = "epg_source_channels";
	public static final String EPG_AUTO_REPLACE_GROUPS = "epg_auto_replace_groups";
	public static final String EPG_AUTO_REPLACES = "epg_auto_replaces";
	
	public static final String AGE_GROUPS = "age_groups";

	public static final String DEVICES = "devices";
	public static final String DEVICE_TAGS = "device_tags";
	public static final String DEVICE_TYPES = "device_types";

	public static final String PROVIDERS = "providers";
	public static final String PROVIDER_NETWORKS = "provider_networks";
	public static final String PROVIDER_DOMAINS = "provider_domains";
	public static final String RIGHT_HOLDERS = "right_holders";
	public static final String RIGHT_HOLDER_CONTRACTS = "right_holder_contracts";
	public static final String CONFIG_ITEMS = "config_items";
	public static final String CAS_CONFIGS = "cas_configs";
	public static final String CAS_SERVERS = "cas_servers";
	public static final String DVR_SERVERS = "dvr_servers";
	public static final String PERSONS = "persons";
	public static final String PERSON_ROLES = "person_roles";
	public static final String TAGS = "tags";
	public static final String TAG_LISTS = "tag_lists";

	public static final String VOD_CONTENT_CATEGORIES = "vod_content_categories";
	public static final String VOD_CONTENTS = "vod_contents";
	
	public static final String PROVISIONING_PROFILES = "provisioning_profiles";
	/**
	 * The constant name and its token differ: the URL shows provisioning_color_schemes.
	 */
	public static final String COLOR_SCHEMES = "provisioning_color_schemes";
	
	public static final String DEVICE_STAT_CHANNEL	= "device_stat_channel";

	public static final String MEDIA = "media";
	public static final String MEDIA_SERVERS = "media_servers";
	public static final String MEDIA_STREAM_TYPES = "media_stream_types";
	public static final String MEDIA_TYPE_SELECTION_RULES = "media_type_selection_rules";

	/**
	 * property getter for the default page starting page.
	 */
	public static String getOnLoginDefaultPage() {
		// Always returns the HOME token.
		return HOME;
	}
}
