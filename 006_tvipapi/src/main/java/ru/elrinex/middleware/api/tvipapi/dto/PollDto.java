/*
 * Pairs an Integer interval with a Float timeslot, both boxed and so possibly null.
 */
package ru.elrinex.middleware.api.tvipapi.dto;

public class PollDto {
    public Integer interval;
    public Float timeslot;
}
