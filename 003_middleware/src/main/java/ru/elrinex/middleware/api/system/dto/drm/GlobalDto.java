/*
 * Models the Global section of the scrambler configuration: application and HTTP server settings,
 * the client credential list, the scrambler definitions, and default options for input streams,
 * remux programs and output streams. Each field maps to a named child element, and the two lists
 * are wrapped so Jackson emits Clients/Client and Scramblers/Scrambler nesting. The lists start as
 * empty ArrayLists so callers can add to them through the getters without setting them first; the
 * controller fills every field this way.
 */
package ru.elrinex.middleware.api.system.dto.drm;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.ArrayList;
import java.util.List;

public class GlobalDto {
    /**
     * Null until set; the controller passes debug here.
     */
    @JacksonXmlProperty(localName = "Application")
    protected ApplicationDto applicationDto;

    @JacksonXmlProperty(localName = "HttpServer")
    protected HttpServerDto httpServerDto;

    /**
     * Each ClientDto becomes a Client element nested in one Clients element; the controller adds
     * the single billing client.
     */
    @JacksonXmlElementWrapper(localName = "Clients")
    @JacksonXmlProperty(localName = "Client")
    protected List<ClientDto> clientDtoList = new ArrayList<>();

    /**
     * Holds the ScramblerDrmDto blocks whose names RemuxProgram entries refer to; the controller
     * adds exactly one.
     */
    @JacksonXmlElementWrapper(localName = "Scramblers")
    @JacksonXmlProperty(localName = "Scrambler")
    protected List<ScramblerDrmDto> scramblerList = new ArrayList<>();

    @JacksonXmlProperty(localName = "InputStreamDefaultOptions")
    protected InputStreamDefaultOptionsDto inputStreamDefaultOptionsDto;

    @JacksonXmlProperty(localName = "RemuxProgramDefaultOptions")
    protected RemuxProgramDefaultOptionsDto remuxProgramDefaultOptionsDto;

    @JacksonXmlProperty(localName = "OutputStreamDefaultOptions")
    protected OutputStreamDefaultOptionsDto outputStreamDefaultOptionsDto;

    public ApplicationDto getApplicationDto() {
        return applicationDto;
    }

    public void setApplicationDto(ApplicationDto applicationDto) {
        this.applicationDto = applicationDto;
    }

    public HttpServerDto getHttpServerDto() {
        return httpServerDto;
    }

    public void setHttpServerDto(HttpServerDto httpServerDto) {
        this.httpServerDto = httpServerDto;
    }

    public List<ClientDto> getClientDtoList() {
        return clientDtoList;
    }

    /**
     * Replacing the list drops anything already added through the getter.
     */
    public void setClientDtoList(List<ClientDto> clientDtoList) {
        this.clientDtoList = clientDtoList;
    }

    public List<ScramblerDrmDto> getScramblerList() {
        return scramblerList;
    }

    public void setScramblerList(List<ScramblerDrmDto> scramblerList) {
        this.scramblerList = scramblerList;
    }

    public InputStreamDefaultOptionsDto getInputStreamDefaultOptionsDto() {
        return inputStreamDefaultOptionsDto;
    }

    public void setInputStreamDefaultOptionsDto(InputStreamDefaultOptionsDto inputStreamDefaultOptionsDto) {
        this.inputStreamDefaultOptionsDto = inputStreamDefaultOptionsDto;
    }

    public RemuxProgramDefaultOptionsDto getRemuxProgramDefaultOptionsDto() {
        return remuxProgramDefaultOptionsDto;
    }

    public void setRemuxProgramDefaultOptionsDto(RemuxProgramDefaultOptionsDto remuxProgramDefaultOptionsDto) {
        this.remuxProgramDefaultOptionsDto = remuxProgramDefaultOptionsDto;
    }

    public OutputStreamDefaultOptionsDto getOutputStreamDefaultOptionsDto() {
        return outputStreamDefaultOptionsDto;
    }

    public void setOutputStreamDefaultOptionsDto(OutputStreamDefaultOptionsDto outputStreamDefaultOptionsDto) {
        this.outputStreamDefaultOptionsDto = outputStreamDefaultOptionsDto;
    }
}
