/*
 * Empty unregister reply with Jackson field auto-detection turned off.
 */
package ru.elrinex.middleware.api.tvipapi.result;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class UnregisterResult {

    public UnregisterResult() {
    }
}
