/*
 * Declares no members, so it defines no place parameter names at present.
 */
package ru.elrinex.middleware.adm.client.place;

public class ParameterTokens {
}
