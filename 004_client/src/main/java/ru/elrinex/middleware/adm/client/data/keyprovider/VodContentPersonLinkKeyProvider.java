/*
 * Builds a GXT store key for a link between VOD content and a person by folding the person's and
 * the role's id-based hash codes into one number and returning it as a decimal string.
 */
package ru.elrinex.middleware.adm.client.data.keyprovider;

import com.sencha.gxt.data.shared.ModelKeyProvider;

import ru.elrinex.middleware.model.vod.Person;
import ru.elrinex.middleware.model.vod.PersonRole;
import ru.elrinex.middleware.model.vod.VodContentPersonLink;

public class VodContentPersonLinkKeyProvider implements ModelKeyProvider<VodContentPersonLink> {

    @Override
    public String getKey(VodContentPersonLink item) {
        PersonRole role = item.getRole();

        Person person = item.getPerson();

        int result = person != null ? person.hashCodeByIdAndImdbId() : 0;
        // Uses the usual 31-multiplier combination, and a missing person or role counts as 0. For
        // example, a person hash of 5 and a role hash of 7 give 5*31+7 = 162, so the key is "162".
        result = 31 * result + (role != null ? role.hashCodeByIdAndName() : 0);

        return String.valueOf(result);
    }
}
