package ru.elrinex.middleware.dto.cached;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import ru.elrinex.middleware.model.command.Command;

/**
 * A queued command: its id and the times that decide when it may be delivered. Two are equal when
 * their ids are.
 */
public class CommandCachedDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Integer id;
    private final Date postTime;
    private final Date ttl;

    public CommandCachedDto(Command command) {
        this.id = command.getId();
        this.postTime = command.getPostTime();
        this.ttl = command.getTtl();
    }

    public Integer getId() {
        return id;
    }

    public Date getPostTime() {
        return postTime;
    }

    public Date getTtl() {
        return ttl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(id, ((CommandCachedDto) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "CommandCachedDto{id=" + id + ", postTime=" + postTime + ", ttl=" + ttl + "}";
    }
}
