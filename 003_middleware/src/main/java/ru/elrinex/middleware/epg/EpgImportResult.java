/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package ru.elrinex.middleware.epg;

public class EpgImportResult {

}
