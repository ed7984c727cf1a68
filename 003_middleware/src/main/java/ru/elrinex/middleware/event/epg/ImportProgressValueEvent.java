package ru.elrinex.middleware.event.epg;

public class ImportProgressValueEvent extends ProgressValueEvent {
    public ImportProgressValueEvent(Object source, Integer epgSourceId, Integer percentage) {
        super(source, epgSourceId, percentage);
    }
}
