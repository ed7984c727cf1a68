/*
 * Models the per-channel stream section: input streams, output streams and remux programs, each
 * list wrapped in its own plural element. The controller appends to all three for every qualifying
 * channel, so the nth entries of the lists belong to the same channel. Each remux program refers
 * to the other two entries by name.
 */
package ru.elrinex.middleware.api.system.dto.drm;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.ArrayList;
import java.util.List;

public class StreamsConfigDto {
    /**
     * The lists start empty, so the getters never return null unless a setter has passed null.
     */
    @JacksonXmlElementWrapper(localName = "InputStreams")
    @JacksonXmlProperty(localName = "InputStream")
    protected List<InputStreamDto> inputStreamDto = new ArrayList<>();

    @JacksonXmlElementWrapper(localName = "OutputStreams")
    @JacksonXmlProperty(localName = "OutputStream")
    protected List<OutputStreamDto> outputStreamDto = new ArrayList<>();

    @JacksonXmlElementWrapper(localName = "RemuxPrograms")
    @JacksonXmlProperty(localName = "RemuxProgram")
    protected List<RemuxProgramDto> remuxProgramDto = new ArrayList<>();

    public List<InputStreamDto> getInputStreamDto() {
        return inputStreamDto;
    }

    public void setInputStreamDto(List<InputStreamDto> inputStreamDto) {
        this.inputStreamDto = inputStreamDto;
    }

    public List<OutputStreamDto> getOutputStreamDto() {
        return outputStreamDto;
    }

    public void setOutputStreamDto(List<OutputStreamDto> outputStreamDto) {
        this.outputStreamDto = outputStreamDto;
    }

    public List<RemuxProgramDto> getRemuxProgramDto() {
        return remuxProgramDto;
    }

    public void setRemuxProgramDto(List<RemuxProgramDto> remuxProgramDto) {
        this.remuxProgramDto = remuxProgramDto;
    }
}
