/*
 * Property access for commands sent to devices. The target device, the Integer name, the ttl,
 * post, read and creation timestamps, and a separate command-name string are exposed as value
 * providers for a command grid.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import java.util.Date;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.command.Command;

public interface CommandProperties extends ImprovedPropertyAccess<Command, Integer> {
    ValueProvider<Command, Device> device();
    ValueProvider<Command, Integer> name();
    ValueProvider<Command, Date> ttl();
    ValueProvider<Command, Date> postTime();
    ValueProvider<Command, Date> readed();
    ValueProvider<Command, Date> created();
    ValueProvider<Command, String> commandName();
}
