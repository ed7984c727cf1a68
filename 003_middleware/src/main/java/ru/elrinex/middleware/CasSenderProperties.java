/*
 * Reads two integers for the CAS sender from properties: a row-lock timeout that defaults to 5 and
 * a command lifetime that defaults to 12, whose key ends in .hour. Setters let either value be
 * replaced after injection.
 */
package ru.elrinex.middleware;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties
public class CasSenderProperties {

    @Value("${cas-sender.row-lock.timeout:5}")
    private int rowLockTimeOut;

    @Value("${cas-sender.command.life-time.hour:12}")
    private int commandLifeTime;

    public int getRowLockTimeOut() {
        return rowLockTimeOut;
    }

    public void setRowLockTimeOut(int rowLockTimeOut) {
        this.rowLockTimeOut = rowLockTimeOut;
    }

    public int getCommandLifeTime() {
        return commandLifeTime;
    }

    public void setCommandLifeTime(int commandLifeTime) {
        this.commandLifeTime = commandLifeTime;
    }
}
