/*
 * Models one RemuxProgram element that links an input stream to an output stream by name, with its
 * billing program id and an optional scrambler name, all written as attributes. The controller
 * derives every value from a channel id.
 */
package ru.elrinex.middleware.api.system.dto.drm;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class RemuxProgramDto {
    @JacksonXmlProperty(isAttribute = true)
    protected String name;

    /**
     * Must match the name of an InputStream entry; the controller uses the channel id plus _in.
     */
    @JacksonXmlProperty(isAttribute = true)
    protected String inputStream;

    /**
     * Must match an OutputStream name; the controller uses the channel id plus _out.
     */
    @JacksonXmlProperty(isAttribute = true)
    protected String outputStream;

    @JacksonXmlProperty(isAttribute = true)
    protected String billingProgramId;

    /**
     * NON_EMPTY drops the attribute when the value is null or an empty string, so the program of
     * an unscrambled channel has no scrambler attribute at all.
     */
    @JacksonXmlProperty(isAttribute = true)
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    protected String scrambler;

    public RemuxProgramDto() {
    }

    public RemuxProgramDto(String name, String inputStream, String outputStream, String billingProgramId, String scrambler) {
        this.name = name;
        this.inputStream = inputStream;
        this.outputStream = outputStream;
        this.billingProgramId = billingProgramId;
        this.scrambler = scrambler;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInputStream() {
        return inputStream;
    }

    public void setInputStream(String inputStream) {
        this.inputStream = inputStream;
    }

    public String getOutputStream() {
        return outputStream;
    }

    public void setOutputStream(String outputStream) {
        this.outputStream = outputStream;
    }

    public String getBillingProgramId() {
        return billingProgramId;
    }

    public void setBillingProgramId(String billingProgramId) {
        this.billingProgramId = billingProgramId;
    }

    public String getScrambler() {
        return scrambler;
    }

    public void setScrambler(String scrambler) {
        this.scrambler = scrambler;
    }
}
