package ru.elrinex.middleware.dto.cached;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A favorite group in the cache, its channels reduced to their ids; two are equal when their ids are.
 */
public class FavoriteGroupCachedDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String favoriteName;
    private Integer position;
    private List<Integer> items;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFavoriteName() {
        return favoriteName;
    }

    public void setFavoriteName(String favoriteName) {
        this.favoriteName = favoriteName;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public List<Integer> getItems() {
        return items;
    }

    public void setItems(List<Integer> items) {
        this.items = items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(id, ((FavoriteGroupCachedDto) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
