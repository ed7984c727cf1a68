/*
 * Names two file kinds: images and EPG XML documents.
 */
package ru.elrinex.middleware.services.filestorage;

public enum FileType
{
    Image, EpgXML
}
