/*
 * Models one scrambler definition inside Scramblers. Its name, algorithm, scramble percentage, key
 * change period and the streams to scramble are written as attributes, and its ECM entries are
 * nested in an EcmList wrapper. Remux programs refer to the definition by name. The controller
 * uses the no-arg constructor and setters, filling the four tuning values from
 * ConfigurationService.
 */
package ru.elrinex.middleware.api.system.dto.drm;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.ArrayList;
import java.util.List;

public class ScramblerDrmDto {
    @JacksonXmlProperty(isAttribute = true)
    protected String name;

    @JacksonXmlProperty(isAttribute = true)
    protected String algorithm;

    @JacksonXmlProperty(isAttribute = true)
    protected Integer scramblePercentage;

    @JacksonXmlProperty(isAttribute = true)
    protected Integer keyChangePeriod;

    @JacksonXmlProperty(isAttribute = true)
    protected String streamsToScramble;

    /**
     * Ecm elements keep list order; the list starts empty so entries can be added through the
     * getter.
     */
    @JacksonXmlElementWrapper(localName = "EcmList")
    @JacksonXmlProperty(localName = "Ecm")
    protected List<EcmDto> ecmDtoList = new ArrayList<>();

    public ScramblerDrmDto() {

    }

    /**
     * Stores the given list itself rather than a copy, so later changes the caller makes to it
     * show up here; passing null replaces the default empty list.
     */
    public ScramblerDrmDto(String name, String algorithm, Integer scramblePercentage, Integer keyChangePeriod, String streamsToScramble, List<EcmDto> ecmDtoList) {
        this.name = name;
        this.algorithm = algorithm;
        this.scramblePercentage = scramblePercentage;
        this.keyChangePeriod = keyChangePeriod;
        this.streamsToScramble = streamsToScramble;
        this.ecmDtoList = ecmDtoList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public Integer getScramblePercentage() {
        return scramblePercentage;
    }

    public void setScramblePercentage(Integer scramblePercentage) {
        this.scramblePercentage = scramblePercentage;
    }

    public Integer getKeyChangePeriod() {
        return keyChangePeriod;
    }

    public void setKeyChangePeriod(Integer keyChangePeriod) {
        this.keyChangePeriod = keyChangePeriod;
    }

    public String getStreamsToScramble() {
        return streamsToScramble;
    }

    public void setStreamsToScramble(String streamsToScramble) {
        this.streamsToScramble = streamsToScramble;
    }

    public List<EcmDto> getEcmDtoList() {
        return ecmDtoList;
    }

    /**
     * As in the constructor, the list is kept as given.
     */
    public void setEcmDtoList(List<EcmDto> ecmDtoList) {
        this.ecmDtoList = ecmDtoList;
    }
}
