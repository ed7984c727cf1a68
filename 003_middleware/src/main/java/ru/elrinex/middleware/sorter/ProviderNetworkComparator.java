/*
 * Orders subnets by how many addresses each holds, smallest first, so a /30 sorts ahead of a /24.
 */
package ru.elrinex.middleware.sorter;

import java.util.Comparator;

import org.apache.commons.net.util.SubnetUtils;

public class ProviderNetworkComparator implements Comparator<SubnetUtils> {

    @Override
    public int compare(SubnetUtils o1, SubnetUtils o2) {
        return Long.compare(o1.getInfo().getAddressCountLong(), o2.getInfo().getAddressCountLong());
    }
}
