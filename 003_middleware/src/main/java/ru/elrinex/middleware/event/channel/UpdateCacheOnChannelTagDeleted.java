/*
 * Application event that can carry a list of tariffs, copied into the event's own list when built.
 */
package ru.elrinex.middleware.event.channel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.ApplicationEvent;

import ru.elrinex.middleware.model.Tarif;

public class UpdateCacheOnChannelTagDeleted extends ApplicationEvent {

    private final List<Tarif> tariffs = new ArrayList<>();

    public UpdateCacheOnChannelTagDeleted(Object source) {
        super(source);
    }

    public UpdateCacheOnChannelTagDeleted(Object source, List<Tarif> tariffs) {
        super(source);

        // Null or empty input is ignored, so the list is empty but never null.
        if(tariffs != null && !tariffs.isEmpty()) {
            this.tariffs.addAll(tariffs);
        }
    }

    /**
     * Returns an empty list when built with the source alone.
     */
    public List<Tarif> getTariffs() {
        return tariffs;
    }
}
