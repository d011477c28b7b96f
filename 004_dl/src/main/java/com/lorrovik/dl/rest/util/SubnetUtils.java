package com.lorrovik.dl.rest.util;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Subnet Utilities (IPv4 oriented)
 */
public class SubnetUtils {

    private SubnetUtils() {
    }

    /**
     * Parses a collection of ip adresses / subnets and transforms them into SubnetUtils
     *
     * @param ips ips or subnets
     * @return tranformed subnets
     */
    public static List<org.apache.commons.net.util.SubnetUtils> fromIPsOrSubnets(Collection<String> ips) {
        // Entries that cannot be parsed are dropped silently, so the result may be shorter than
        // the input.
        return ips.stream()
                .map(SubnetUtils::fromIPOrSubnet)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toList());
    }

    /**
     * Parses an ip address or subnet. If no network prefix is present it will be considered as subnet 32
     *
     * @param ip ip address / subnet
     * @return found subnet or empty
     */
    public static Optional<org.apache.commons.net.util.SubnetUtils> fromIPOrSubnet(String ip) {
        // Only IllegalArgumentException is caught, so a null entry throws NullPointerException.
        try {
            org.apache.commons.net.util.SubnetUtils util;
            if (ip.indexOf('/') >= 0) {
                util = new org.apache.commons.net.util.SubnetUtils(ip);
            } else {
                util = new org.apache.commons.net.util.SubnetUtils(ip + "/32");
            }

            // Without inclusive counting, a /32 entry would match no address, and network and
            // broadcast addresses would be excluded.
            util.setInclusiveHostCount(true);
            return Optional.of(util);
        } catch (IllegalArgumentException iae) {
            // Ip is not a valid ipv4 address or subnet
            return Optional.empty();
        }
    }

    /**
     * Checks if any subnet of the given collection contains the given IP
     *
     * @param ips ip subnets
     * @param ip  ip address
     * @return true if found
     */
    public static boolean containsIP(Collection<org.apache.commons.net.util.SubnetUtils> ips, String ip) {
        // An empty collection gives false.
        return ips.stream().anyMatch(p -> p.getInfo().isInRange(ip));
    }
}
