package ru.elrinex.gxt.client.messages;

import com.google.gwt.i18n.client.LocalizableResource.DefaultLocale;
import com.google.gwt.i18n.client.Messages;

/**
 * Stand-in for the maker's GXT helper library: the texts its grids and editors show.
 * Applications extend it with their own messages.
 */
@DefaultLocale("en")
public interface GMessages extends Messages {

    @DefaultMessage("New")
    String newEntity();

    @DefaultMessage("Saving...")
    String savingMaskText();

    @DefaultMessage("Loading...")
    String loadingMaskText();

    @DefaultMessage("dd.MM.yyyy")
    String dateFormat();

    @DefaultMessage("Are you sure you want to delete {0} items?")
    @AlternateMessage({"one", "Are you sure you want to delete the item?"})
    String confirmEntitiesDelete(@PluralCount int numItems);

    @DefaultMessage("Add")
    String gridAdd();

    @DefaultMessage("Delete")
    String gridDelete();

    @DefaultMessage("Edit")
    String gridEdit();

    @DefaultMessage("Refresh")
    String gridRefresh();

    @DefaultMessage("Search")
    String quickSearch();

    @DefaultMessage("Confirm")
    String confirmTitle();

    @DefaultMessage("Save")
    String editorSave();

    @DefaultMessage("Save and close")
    String editorSaveAndClose();

    @DefaultMessage("Cancel")
    String editorCancel();

    @DefaultMessage("Error")
    String errorTitle();

    @DefaultMessage("Available")
    String dualListFrom();

    @DefaultMessage("Selected")
    String dualListTo();

    @DefaultMessage("Values do not match")
    String valuesDoNotMatch();

    @DefaultMessage("The end date must be after the start date")
    String endBeforeStart();

    @DefaultMessage("Upload")
    String imageUpload();

    @DefaultMessage("Clear")
    String imageClear();
}
