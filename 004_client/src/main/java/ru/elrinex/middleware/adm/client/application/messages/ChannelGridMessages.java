/*
 * Supplies the localized confirmation text for deleting grid entries. For example,
 * confirmEntitiesDelete(3) yields the default wording with 3 in place of {0}.
 */
package ru.elrinex.middleware.adm.client.application.messages;

import com.google.gwt.i18n.client.Messages;

import ru.elrinex.middleware.adm.client.application.AdmMessages;

public interface ChannelGridMessages  extends AdmMessages {
    @Messages.DefaultMessage("Are you sure you want to delete {0} items? All statistics will be deleted!")
    @Messages.AlternateMessage({"one","Are you sure you want to delete item? All statistics will be deleted!" })
    String confirmEntitiesDelete(int numItems);


}
