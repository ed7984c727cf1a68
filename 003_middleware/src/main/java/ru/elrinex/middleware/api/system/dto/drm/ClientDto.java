package ru.elrinex.middleware.api.system.dto.drm;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class ClientDto {
    @JacksonXmlProperty(isAttribute = true)
    protected String login;

    @JacksonXmlProperty(isAttribute = true)
    protected String password;

    public ClientDto() {
    }

    public ClientDto(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
