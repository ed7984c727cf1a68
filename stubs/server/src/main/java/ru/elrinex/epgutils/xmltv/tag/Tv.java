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
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import ru.elrinex.epgutils.xmltv.util.XmltvDate;

/**
 * The root element of an XMLTV document.
 */
@JacksonXmlRootElement(localName = "tv")
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"date", "channel", "programme"})
public class Tv {

    @JacksonXmlProperty(isAttribute = true)
    @JsonSerialize(using = XmltvDate.Serializer.class)
    @JsonDeserialize(using = XmltvDate.Deserializer.class)
    private Date date;

    @JacksonXmlElementWrapper(useWrapping = false)
    private Set<Channel> channel;

    @JacksonXmlElementWrapper(useWrapping = false)
    private Set<Programme> programme;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Set<Channel> getChannel() {
        return channel;
    }

    public void setChannel(Set<Channel> channel) {
        this.channel = channel;
    }

    public Set<Programme> getProgramme() {
        return programme;
    }

    public void setProgramme(Set<Programme> programme) {
        this.programme = programme;
    }
}
