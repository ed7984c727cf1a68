/*
 * Fixed default values returned to legacy clients for fields the middleware has no data for, such
 * as the balance, the charge price and placeholder tariff entries.
 */
package ru.elrinex.middleware.api.xmlrpc;

public class LegacyConstants {

    public static final Integer ACCOUNT_CLI_TYPE = 0;
    public static final Double ACCOUNT_BALANCE = 0d;

    public static final String TARIF_CHARGE_PERIOD = "1 mon";
    public static final Double TARIF_CHARGE_PRICE = 0d;
    public static final Boolean STATUS_ITEM_IS_ACTIVE_NOW = false;

    public static final Integer NO_TARIF_ID = 0;
    public static final String NO_TARIF_NAME = "No tarif";
    public static final String NO_TARIF_TAG_NAME = "No tarif tag";

}
