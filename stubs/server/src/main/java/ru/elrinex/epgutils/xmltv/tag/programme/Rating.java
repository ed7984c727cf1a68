// Stand-in for the maker's EPG utility library.
package ru.elrinex.epgutils.xmltv.tag.programme;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * An XMLTV rating element: a value of a rating system.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Rating {

    @JacksonXmlProperty(isAttribute = true)
    private String system;

    private String value;

    public Rating() {
    }

    public Rating(String system, String value) {
        this.system = system;
        this.value = value;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
