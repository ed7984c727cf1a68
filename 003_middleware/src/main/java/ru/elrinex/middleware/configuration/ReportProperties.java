/*
 * Spring Boot binds properties under the report prefix into a flag and two strings through the
 * setters.
 */
package ru.elrinex.middleware.configuration;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "report")
public class ReportProperties {
    //Включать встроенные отчёты
    private Boolean all;
    /**
     * Left null when the property is absent, unlike the flag.
     */
    private String accountByRightHolder;
    private String accountByProvider;

    public Boolean getAll() {
        // An unset flag reads as false, so callers never get null.
        if(all==null){
            return false;
        }
        return all;
    }

    public void setAll(Boolean all) {
        this.all = all;
    }

    public String getAccountByRightHolder() {
        return accountByRightHolder;
    }

    public void setAccountByRightHolder(String accountByRightHolder) {
        this.accountByRightHolder = accountByRightHolder;
    }

    public String getAccountByProvider() {
        return accountByProvider;
    }

    public void setAccountByProvider(String accountByProvider) {
        this.accountByProvider = accountByProvider;
    }
}
