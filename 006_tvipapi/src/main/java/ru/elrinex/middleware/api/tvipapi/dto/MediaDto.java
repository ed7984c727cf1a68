/*
 * Wraps a single aspect string. The empty constructor leaves it null, and the other constructor
 * sets it directly.
 */
package ru.elrinex.middleware.api.tvipapi.dto;

public class MediaDto {
    public String aspect;

    public MediaDto() {
    }

    public MediaDto(String aspect) {
        this.aspect = aspect;
    }
}
