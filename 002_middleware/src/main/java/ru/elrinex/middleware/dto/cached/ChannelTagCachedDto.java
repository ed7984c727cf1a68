package ru.elrinex.middleware.dto.cached;

import java.io.Serializable;
import java.util.Objects;

/**
 * A channel tag in the cache; two are equal when their ids are.
 */
public class ChannelTagCachedDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(id, ((ChannelTagCachedDto) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
