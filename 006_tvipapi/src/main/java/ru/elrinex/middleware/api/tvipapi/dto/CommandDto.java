/*
 * Carries a command with an id, a ttl and a string-to-string args map. All fields are boxed or
 * references and start null.
 */
package ru.elrinex.middleware.api.tvipapi.dto;

import java.util.Map;

public class CommandDto {
    public Integer id;
    public String command;
    public Integer ttl;
    public Map<String, String> args;
}
