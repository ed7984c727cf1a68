// Stand-in for the maker's EPG utility library.
package ru.elrinex.epgutils.xmltv.tag;

import java.util.Set;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import ru.elrinex.epgutils.xmltv.tag.channel.DisplayName;
import ru.elrinex.epgutils.xmltv.tag.channel.Icon;

/**
 * An XMLTV channel element.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"id", "display-name", "icon", "url"})
public class Channel {

    @JacksonXmlProperty(isAttribute = true)
    private String id;

    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "display-name")
    private Set<DisplayName> displayName;

    @JacksonXmlElementWrapper(useWrapping = false)
    private Set<Icon> icon;

    @JacksonXmlElementWrapper(useWrapping = false)
    private Set<String> url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Set<DisplayName> getDisplayName() {
        return displayName;
    }

    public void setDisplayName(Set<DisplayName> displayName) {
        this.displayName = displayName;
    }

    public Set<Icon> getIcon() {
        return icon;
    }

    public void setIcon(Set<Icon> icon) {
        this.icon = icon;
    }

    public Set<String> getUrl() {
        return url;
    }

    public void setUrl(Set<String> url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "Channel{id=" + id + "}";
    }
}
