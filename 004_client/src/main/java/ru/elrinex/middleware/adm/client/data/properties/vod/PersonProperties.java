package ru.elrinex.middleware.adm.client.data.properties.vod;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import java.util.List;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.vod.Person;
import ru.elrinex.middleware.model.vod.VodContentPersonLink;

/**
 * Properties for a VOD Content Person.
 */
public interface PersonProperties extends ImprovedPropertyAccess<Person, Integer> {
    /**
     * @return A getter with full name of the person.
     */
    ValueProvider<Person, String> fullname();

    /**
     * The path makes the generated label provider read the fullname property; without it the
     * generator would look for a property named fullnameLabel.
     */
    @Editor.Path("fullname")
    LabelProvider<Person> fullnameLabel();

    /**
     * A setter/getter for the person's links to VOD content.
     */
    ValueProvider<Person, List<VodContentPersonLink>> personLinks();

    /**
     * @return A setter/getter for an IMDb ID.
     */
    ValueProvider<Person, String> imdbId();

    /**
     * @return A setter/getter for a Kinopoisk ID.
     */
    ValueProvider<Person, Integer> kinopoiskId();

    /**
     * @return A setter/getter for TMDB.
     */
    ValueProvider<Person, Integer> tmdbId();
}
