// Stand-in for the maker's EPG utility library.
package ru.elrinex.epgutils.xmltv.tag;

import java.util.Date;
import java.util.Set;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import ru.elrinex.epgutils.xmltv.tag.channel.Icon;
import ru.elrinex.epgutils.xmltv.tag.programme.Desc;
import ru.elrinex.epgutils.xmltv.tag.programme.Rating;
import ru.elrinex.epgutils.xmltv.tag.programme.Title;
import ru.elrinex.epgutils.xmltv.util.XmltvDate;

/**
 * An XMLTV programme element.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"start", "stop", "channel", "title", "desc", "icon", "rating"})
public class Programme {

    @JacksonXmlProperty(isAttribute = true)
    @JsonSerialize(using = XmltvDate.Serializer.class)
    @JsonDeserialize(using = XmltvDate.Deserializer.class)
    private Date start;

    @JacksonXmlProperty(isAttribute = true)
    @JsonSerialize(using = XmltvDate.Serializer.class)
    @JsonDeserialize(using = XmltvDate.Deserializer.class)
    private Date stop;

    @JacksonXmlProperty(isAttribute = true)
    private String channel;

    @JacksonXmlElementWrapper(useWrapping = false)
    private Set<Title> title;

    @JacksonXmlElementWrapper(useWrapping = false)
    private Set<Desc> desc;

    @JacksonXmlElementWrapper(useWrapping = false)
    private Set<Icon> icon;

    @JacksonXmlElementWrapper(useWrapping = false)
    private Set<Rating> rating;

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(Date stop) {
        this.stop = stop;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Set<Title> getTitle() {
        return title;
    }

    public void setTitle(Set<Title> title) {
        this.title = title;
    }

    public Set<Desc> getDesc() {
        return desc;
    }

    public void setDesc(Set<Desc> desc) {
        this.desc = desc;
    }

    public Set<Icon> getIcon() {
        return icon;
    }

    public void setIcon(Set<Icon> icon) {
        this.icon = icon;
    }

    public Set<Rating> getRating() {
        return rating;
    }

    public void setRating(Set<Rating> rating) {
        this.rating = rating;
    }

    @Override
    public String toString() {
        return "Programme{channel=" + channel + ", start=" + start + ", stop=" + stop + "}";
    }
}
