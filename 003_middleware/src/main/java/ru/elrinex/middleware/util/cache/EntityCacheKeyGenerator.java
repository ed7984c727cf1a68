/*
 * Builds string cache keys for cached entities. Each key starts with a type tag, followed by its
 * identifying parts joined with "x", while list-style entries use fixed keys. Keys for ID lists
 * are built from an MD5 hash of the sorted IDs, so the same set in any order maps to one key.
 */
package ru.elrinex.middleware.util.cache;

import java.awt.Dimension;
import java.util.Date;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.util.image.ImageMode;

@Component
public class EntityCacheKeyGenerator {

    /**
     * Example: id 3, size 100x50, type "png" and a mode whose code is "c" give
     * "IMGx3x100x50xpngxc".
     */
    public String generateImageKey(int id, Dimension dimension, String imageType, ImageMode imageMode) {
        return formatKey(
                "IMG",
                String.valueOf(id),
                String.valueOf(dimension.width),
                String.valueOf(dimension.height),
                imageType,
                imageMode.getCode()
        );
    }

    /**
     * The date contributes its epoch milliseconds, so keys differ per exact instant, not per day;
     * for example, id 7 at 1000 ms gives "EPGx7x1000".
     */
    public String generateEpgKey(int id, Date date) {
        return formatKey("EPG", String.valueOf(id), String.valueOf(date.getTime()));
    }

    public String generateShortEpgKey(String hash, Date date) {
        return formatKey("SHEPG", hash, String.valueOf(date.getTime()));
    }

    public String generateChannelKey(Integer id) {
        return formatKey("CHANNEL", id.toString());
    }

    public String generateChannelTagKey(Integer id) {
        return formatKey("CHANNELxTAG", id.toString());
    }

    public String generateConfigItemKey(String name) {
        return formatKey("CONFIGxITEM", name);
    }

    public String generateTariffKey(Integer id) {
        return formatKey("TARIFF", id.toString());
    }

    public String generateDeviceInfoKey(String uniqueId) {
        return formatKey("DEVICExINFO", uniqueId);
    }

    public String generateActivationDeviceInfoKey(String activationToken) {
        return formatKey("ACTIVATExINFO", activationToken);
    }

    public String generateActivationTokenKey(String deviceUniqueId) {
        return formatKey("ACTIVATExTOKEN", deviceUniqueId);
    }

    public String generateProviderFreeChannelKey(Integer providerId, Integer deviceTypeId) {
        return formatKey("FREExTYPE", providerId.toString(), deviceTypeId.toString());
    }

    public String generateProviderFreeTariffKey(Integer providerId) {
        return formatKey("FREExPROVIDER", providerId.toString());
    }

    /**
     * A null or empty list yields a null hash, which String.join writes as "null", giving
     * "ACCOUNTxSUBSCRIPTIONSxnull".
     */
    public String generateAccountSubscriptionsKey(List<Integer> ids) {
        return formatKey("ACCOUNTxSUBSCRIPTIONS", getListHash(ids));
    }

    public String generateDeviceSubscriptionsKey(List<Integer> ids) {
        return formatKey("DEVICExSUBSCRIPTIONS", getListHash(ids));
    }

    public String generateAgeGroupsKey() {
        return "AGExGROUPxLIST";
    }

    public String generateDtoAgeGroupsKey() {
        return "AGExGROUPSxDTOxLIST";
    }

    public String generateDtoCasConfigsKey() {
        return "CASxCONFIGSxDTOxLIST";
    }

    public String generateMediaTypeSelectionRulesKey() {
        return "MEDIAxSELxRULES";
    }

    public String getListHash(List<Integer> ids) {
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        // Sorts the caller's list in place, so the caller sees it reordered; sorting makes [3,1]
        // and [1,3] hash identically.
        ids.sort(Integer::compareTo);
        StringBuilder sb = new StringBuilder();
        // Each ID is followed by ";", so [1,3] becomes "1;3;" before hashing.
        ids.forEach(integer -> sb.append(integer).append(";"));
        return DigestUtils.md5Hex(sb.toString());
    }

    /**
     * A single element is returned as is, and no separator is added before the first or after the
     * last part.
     */
    private String formatKey(String... elements) {
        return String.join("x", elements);
    }
}
