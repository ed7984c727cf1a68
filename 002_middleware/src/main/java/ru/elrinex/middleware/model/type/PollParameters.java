package ru.elrinex.middleware.model.type;

/**
 * Параметры чекера короткого updateurl в плейлистах
 */
public class PollParameters {

    /**
     * Интервал либо период опроса
     */
    public int interval = 0;

    /**
     * Окно попадания ссылки в предыдущее обновление
     */
    public float timeslot = 0;

    /**
     * With the no-argument constructor, both interval and timeslot stay at 0.
     */
    public PollParameters() {

    }

    public PollParameters(int interval, float timeslot) {
        this.interval = interval;
        this.timeslot = timeslot;
    }

}
