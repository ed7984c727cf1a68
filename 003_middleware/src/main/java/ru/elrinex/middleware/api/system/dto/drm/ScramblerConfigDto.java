/*
 * Root of the scrambler configuration, serialized as a Scrambler element with a Global child for
 * settings and a StreamsConfig child for the per-channel streams. Both children stay null until
 * set.
 */
package ru.elrinex.middleware.api.system.dto.drm;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

@JacksonXmlRootElement(localName="Scrambler")
public class ScramblerConfigDto {
    @JacksonXmlProperty(localName = "Global")
    protected GlobalDto globalDto;

    /**
     * Set last by the controller, after all channels have been added.
     */
    @JacksonXmlProperty(localName = "StreamsConfig")
    protected StreamsConfigDto streamsConfigDto;

    public GlobalDto getGlobalDto() {
        return globalDto;
    }

    public void setGlobalDto(GlobalDto globalDto) {
        this.globalDto = globalDto;
    }

    public StreamsConfigDto getStreamsConfigDto() {
        return streamsConfigDto;
    }

    public void setStreamsConfigDto(StreamsConfigDto streamsConfigDto) {
        this.streamsConfigDto = streamsConfigDto;
    }
}
