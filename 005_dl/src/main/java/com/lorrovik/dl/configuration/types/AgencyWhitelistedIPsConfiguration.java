/*
 * Pairs an enabled flag with an AgencyWhitelistedIPs holder, and converts the address list to and
 * from newline-separated text. Unknown JSON properties are ignored.
 */
package com.lorrovik.dl.configuration.types;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AgencyWhitelistedIPsConfiguration extends POJO {

    private boolean enabled;

    @JsonProperty
    private AgencyWhitelistedIPs whitelistedIPs;

    public AgencyWhitelistedIPsConfiguration() {
    }

    public AgencyWhitelistedIPsConfiguration(boolean enabled, AgencyWhitelistedIPs whitelistedIPs) {
        this.enabled = enabled;
        this.whitelistedIPs = whitelistedIPs;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean state) {
        this.enabled = state;
    }

    /**
     * Throws NullPointerException when whitelistedIPs was never set, for example after the no-arg
     * constructor. Left out of the JSON, where the field itself stands: an object holding the ips.
     */
    @JsonIgnore
    public List<AgencyWhitelistedIP> getWhitelistedIPs() {
        return whitelistedIPs.getIps();
    }

    /**
     * Joins each entry's ip with \n, so an empty list gives an empty string. An unset holder
     * throws NullPointerException.
     */
    public String getWhitelistedIPsAsMultilineString() {
        return whitelistedIPs.getIps().stream()
                .map(AgencyWhitelistedIP::getIp)
                .collect(Collectors.joining("\n"));
    }

    public void setWhitelistedIPsFromMultilineString(String whitelistedIPs) {
        // Trims the input, turns CRLF into LF, then splits on LF. For example, " a\r\nb " becomes
        // entries a and b. Lines are not trimmed one by one, and inner blank lines become entries
        // with empty ips. Blank input stores an immutable empty list, and null input throws.
        this.whitelistedIPs = (whitelistedIPs.trim().isEmpty() ?
                new AgencyWhitelistedIPs(Collections.emptyList()) :

                new AgencyWhitelistedIPs(
                        Stream.of(whitelistedIPs.trim()
                                        .replace("\r\n", "\n").split("\n"))
                                .map(AgencyWhitelistedIP::new).collect(Collectors.toList())
                )
        );
    }
}
