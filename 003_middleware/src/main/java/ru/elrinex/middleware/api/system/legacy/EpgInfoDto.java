package ru.elrinex.middleware.api.system.legacy;

import java.util.List;

/**
 * EPG of the legacy endpoint with the version it was taken at.
 */
class EpgInfoDto {

    private Integer version;

    private List<EpgEventDto> items;

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public List<EpgEventDto> getItems() {
        return items;
    }

    public void setItems(List<EpgEventDto> items) {
        this.items = items;
    }
}
