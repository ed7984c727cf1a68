/*
 * Groups the available tarifs by their tag into TarifTagDto entries, each holding TarifItemDto
 * items that are marked selected when the same tarif is among the account's actual tarifs.
 */
package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;
import ru.elrinex.middleware.model.Tarif;

public class AvailableTarifsInfoDto implements XmlRpcStruct {

    /*
        available_tarifs - list of tarif tags with their available tarifs
     */
    public List<TarifTagDto> available_tarifs = new ArrayList<>();

    public AvailableTarifsInfoDto(List<Tarif> availableTarifs, List<Tarif> actualTarifs) {
        // TarifTagDto equality compares id, name and main flag, so tarifs whose tags agree on all
        // three share one map entry and end up in one group.
        Map<TarifTagDto, List<TarifItemDto>> tarifTags = new HashMap<>();
        for (Tarif availableTarif : availableTarifs) {
            TarifTagDto tarifTagDto = new TarifTagDto(availableTarif.getTag());
            // List.contains relies on Tarif's equals and scans actualTarifs once for every
            // available tarif.
            boolean isSelected = actualTarifs.contains(availableTarif);
            if (tarifTags.containsKey(tarifTagDto)) {
                tarifTags.get(tarifTagDto).add(new TarifItemDto(availableTarif, isSelected));
            } else {
                List<TarifItemDto> tarifItemDtos = new ArrayList<>();
                tarifItemDtos.add(new TarifItemDto(availableTarif, isSelected));
                tarifTags.put(tarifTagDto, tarifItemDtos);
            }
        }
        // HashMap order is unspecified, so groups may come out in any order, while the items
        // inside a group keep the input order.
        for (Map.Entry<TarifTagDto, List<TarifItemDto>> entry : tarifTags.entrySet()) {
            TarifTagDto group = entry.getKey();
            List<TarifItemDto> tarifs = entry.getValue();
            group.tarifs = new ArrayList<>(tarifs);
            available_tarifs.add(group);
        }
    }
}
