package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.Date;

/**
 * Date marker that is rendered as "infinity".
 */
public class InfinityDateDto extends Date  {
    /**
     * Only the text form changes. The wrapped time is the construction moment, so time comparisons
     * see a current date.
     */
    @Override public String toString() {
        return "infinity";
    }
}
