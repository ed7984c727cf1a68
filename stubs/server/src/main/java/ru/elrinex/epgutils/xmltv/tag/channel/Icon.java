// Stand-in for the maker's EPG utility library.
package ru.elrinex.epgutils.xmltv.tag.channel;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * An XMLTV icon element: the image at src, with its size if known.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"src", "width", "height"})
public class Icon {

    @JacksonXmlProperty(isAttribute = true)
    private String src;

    @JacksonXmlProperty(isAttribute = true)
    private Integer width;

    @JacksonXmlProperty(isAttribute = true)
    private Integer height;

    public Icon() {
    }

    public Icon(String src, Integer width, Integer height) {
        this.src = src;
        this.width = width;
        this.height = height;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }
}
