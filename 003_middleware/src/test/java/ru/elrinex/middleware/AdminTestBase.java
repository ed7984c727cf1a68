package ru.elrinex.middleware;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.ConfigItem;
import ru.elrinex.middleware.repository.ConfigItemRepository;

/**
 * A test in the first admin's session of the admin REST API, with the settings it may switch.
 */
public abstract class AdminTestBase {

    @Autowired
    protected TestRestTemplate rest;
    @Autowired
    protected ConfigItemRepository configItemRepository;
    @Autowired
    protected ConfigurationService configurationService;

    protected AdminApi admin;

    @Before
    public void login() {
        admin = AdminApi.login(rest);
    }

    /** Sets a config item and waits for the configuration's asynchronous reload to apply it. */
    protected void setConfig(String name, boolean value, BooleanSupplier current) throws InterruptedException {
        ConfigItem item = configItemRepository.findByName(name);
        item.setValue(Boolean.toString(value));
        configItemRepository.save(item);
        for (int i = 0; i < 100 && current.getAsBoolean() != value; i++) {
            Thread.sleep(50);
        }
    }
}
