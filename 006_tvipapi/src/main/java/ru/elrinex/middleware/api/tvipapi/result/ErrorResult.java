/*
 * Error body fields: timestamp, a nullable numeric status, error label, message and path; the
 * timestamp is a java.sql.Date.
 */
package ru.elrinex.middleware.api.tvipapi.result;

import java.sql.Date;

public class ErrorResult {
    public Date timestamp;
    public Integer status;
    public String error;
    public String message;
    public String path;
}
