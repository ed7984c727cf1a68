/*
 * Describes a tarif group by id, name and main flag, with a list of its tarifs that
 * AvailableTarifsInfoDto fills after construction.
 */
package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;
import ru.elrinex.middleware.model.TarifTag;

public class TarifTagDto implements XmlRpcStruct  {

    public Integer group_id;
    public String tarif_groupname;
    public Boolean is_main;

    // tarifs of this group
    public List<TarifItemDto> tarifs = new ArrayList<>();

    public TarifTagDto(TarifTag tarifTag) {
        this.group_id = tarifTag.getId();
        this.tarif_groupname = tarifTag.getName();
        this.is_main = tarifTag.isMain();
    }

    /**
     * Equality and hash use only the three tag fields, not tarifs, so the DTO works as a grouping
     * map key. Changing those fields after insertion would make the entry unreachable.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TarifTagDto that = (TarifTagDto) o;
        return Objects.equals(group_id, that.group_id) && Objects.equals(tarif_groupname, that.tarif_groupname) && Objects.equals(is_main, that.is_main);
    }

    @Override
    public int hashCode() {
        return Objects.hash(group_id, tarif_groupname, is_main);
    }
}
