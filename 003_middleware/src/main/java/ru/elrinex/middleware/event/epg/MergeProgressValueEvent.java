package ru.elrinex.middleware.event.epg;

public class MergeProgressValueEvent extends ProgressValueEvent {
    public MergeProgressValueEvent(Object source, Integer epgSourceId, Integer percentage) {
        super(source, epgSourceId, percentage);
    }
}
