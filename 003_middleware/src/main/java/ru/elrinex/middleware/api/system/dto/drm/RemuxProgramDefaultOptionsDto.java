/*
 * Default options for remux programs; the only field, scrambler, is an attribute, and the
 * controller creates the object unset, so it stays null.
 */
package ru.elrinex.middleware.api.system.dto.drm;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class RemuxProgramDefaultOptionsDto {
    @JacksonXmlProperty(isAttribute = true)
    protected String scrambler;

    public String getScrambler() {
        return scrambler;
    }

    public void setScrambler(String scrambler) {
        this.scrambler = scrambler;
    }
}
