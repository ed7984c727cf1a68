package ru.elrinex.middleware.event.epg;

public class CacheProgressValueEvent extends ProgressValueEvent {
    public CacheProgressValueEvent(Object source, Integer epgSourceId, Integer percentage) {
        super(source, epgSourceId, percentage);
    }
}
