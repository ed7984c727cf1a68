package ru.elrinex.middleware.model.dvrserver;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import ru.elrinex.middleware.model.Channel;

/**
 * Flussonic DVR. The recordings of a channel live under the base URL followed by the channel's
 * text name. The API path, login and password are stored only.
 */
@Entity
@DiscriminatorValue("flussonic")
public class DvrServerFlussonic extends DvrServer {

    @Column
    protected String apiPath;

    @Column
    protected String login;

    @Column
    protected String password;

    public String getApiPath() {
        return apiPath;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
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

    @Override
    public String getDvrType() {
        return "flussonic";
    }

    // Example: base URL http://dvr:8080/ and text name ch1 give http://dvr:8080/ch1.
    @Override
    public String getTimeshiftUrl(Channel channel) {
        if (baseUrl == null || channel.getTextName() == null) {
            return null;
        }
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        return base + "/" + channel.getTextName();
    }
}
