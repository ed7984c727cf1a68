/*
 * Holds the outcome of processing one source: a result type and two maps keyed by source channel
 * id string, one holding the channels and one holding their event lists. Both maps are returned
 * directly, so a protocol fills them in place.
 */
package ru.elrinex.middleware.epg.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.model.EpgSourceEvent;

public class EpgSourceProtocolResult {

    public enum Type {
        UPDATE_FINISHED,
        UPDATE_NOT_NEEDED
    }

    private Type type;

    /* EPG source channels */
    private Map<String, EpgSourceChannel> epgSourceChannels = new HashMap<>();

    /* EPG events for each EPG source channel */
    private Map<String, List<EpgSourceEvent>> epgSourceEvents = new HashMap<>();

    public EpgSourceProtocolResult(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public Map<String, EpgSourceChannel> getEpgSourceChannels() {
        return epgSourceChannels;
    }

    public Map<String, List<EpgSourceEvent>> getEpgSourceEvents() {
        return epgSourceEvents;
    }

    /**
     * Creates an empty list the first time an id is seen, so callers can append to the result at
     * once; just asking for an unknown id leaves an empty entry in the map.
     */
    public List<EpgSourceEvent> getEpgSourceEventListForChannel(String channelId) {
        epgSourceEvents.computeIfAbsent(channelId, k -> new ArrayList<>());
        return epgSourceEvents.get(channelId);
    }
}
