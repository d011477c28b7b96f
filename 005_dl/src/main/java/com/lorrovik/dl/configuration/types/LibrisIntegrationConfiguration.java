/*
 * Holds an enabled flag, client credentials, a list of sigils and a list of merge rules, bound
 * from JSON through the @JsonCreator constructor. Besides the list getters and setters, paired
 * accessors turn sigils and merge rules into one comma-separated text line and back. The
 * merge-rule line form keeps a single KEEP_EXISTING_DATA rule with its data fields, so other rules
 * do not survive a round trip. equals and hashCode cover all five fields, and toString masks the
 * client secret. The nested MergeRule pairs a rule name with its data field names.
 */
package com.lorrovik.dl.configuration.types;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.stream.Collectors;

@JsonIdentityInfo(generator = ObjectIdGenerators.None.class)
public class LibrisIntegrationConfiguration extends POJO {

    @NotNull
    private Boolean enabled;
    @NotEmpty
    private String clientId;
    @NotEmpty
    private String clientSecret;
    @NotEmpty
    private List<String> sigils = new ArrayList<>();
    /**
     * Has no constraint, so an empty list is valid.
     */
    private List<MergeRule> mergeRules = new ArrayList<>();

    public LibrisIntegrationConfiguration() {

    }

    /**
     * JSON without "sigils" or "mergeRules", or with null for them, gets the same empty lists the
     * no-arg constructor sets.
     */
    @JsonCreator
    public LibrisIntegrationConfiguration(@JsonProperty("enabled") Boolean enabled,
                                          @JsonProperty("clientId") String clientId,
                                          @JsonProperty("clientSecret") String clientSecret,
                                          @JsonProperty("sigils") List<String> sigils,
                                          @JsonProperty("mergeRules") List<MergeRule> mergeRules) {
        this.enabled = enabled;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.sigils = sigils != null ? sigils : new ArrayList<>();
        this.mergeRules = mergeRules != null ? mergeRules : new ArrayList<>();
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public List<String> getSigils() {
        return sigils;
    }

    /**
     * Stores the list as given; a null here makes getSigilsAsCommaSeparatedLine and toString throw
     * NullPointerException.
     */
    public void setSigils(List<String> sigils) {
        this.sigils = sigils;
    }

    /**
     * Splits on commas, trims each part and drops empty parts: " A, ,B " becomes ["A", "B"]. Blank
     * input assigns the immutable Collections.emptyList(), and null input throws on trim().
     */
    public void setSigilsFromCommaSeparatedLine(String sigils) {
        this.sigils = sigils.trim().isEmpty() ? Collections.emptyList() :
                Arrays.stream(sigils.split(",")).map(String::trim)
                        .filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    /**
     * Joins without spaces, so "A, B" read in through the setter comes back as "A,B".
     */
    public String getSigilsAsCommaSeparatedLine() {
        return String.join(",", sigils);
    }

    public List<MergeRule> getMergeRules() {
        return mergeRules;
    }

    public void setMergeRules(List<MergeRule> mergeRules) {
        this.mergeRules = mergeRules;
    }

    /**
     * Only the first rule's data fields are written; its rule name and any later rules are
     * dropped. A rule with fields [title, author] gives "title,author".
     */
    public String getMergeRulesAsCommaSeparatedLine() {
        return mergeRules.isEmpty() ? "" : String.join(",", mergeRules.get(0).getDataFields());
    }

    /**
     * Replaces every existing rule with at most one KEEP_EXISTING_DATA rule: "title, author" gives
     * one rule with [title, author]. Blank input gives an empty list, but "," is not blank and
     * gives one rule with no data fields.
     */
    public void setMergeRulesFromCommaSeparatedLine(String mergeRules) {
        this.mergeRules = mergeRules.trim().isEmpty() ? Collections.emptyList() :
                Collections.singletonList(
                        new MergeRule("KEEP_EXISTING_DATA", Arrays.stream(
                                        mergeRules.split(",")).map(String::trim).filter(s -> !s.isEmpty())
                                .collect(Collectors.toList())));
    }

    /**
     * Uses getClass, so a subclass instance never equals this one. List comparison is
     * order-sensitive, so ["A","B"] differs from ["B","A"].
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {                                            // Self
            return true;
        }

        if (o == null || getClass() != o.getClass()) {              // Wrong type
            return false;
        }

        final LibrisIntegrationConfiguration that = (LibrisIntegrationConfiguration) o;

        // field comparison
        return Objects.equals(enabled, that.enabled)
                && Objects.equals(clientId, that.clientId)
                && Objects.equals(clientSecret, that.clientSecret)
                && Objects.equals(sigils, that.sigils)
                && Objects.equals(mergeRules, that.mergeRules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, clientId, clientSecret, sigils, mergeRules);
    }

    /**
     * The secret is always printed as ****. The sigils share one quote pair, so ["A","B"] prints
     * as sigils=['A, B'].
     */
    @Override
    public String toString() {
        return new StringJoiner(", ",
                LibrisIntegrationConfiguration.class.getSimpleName() + "[", "]")
                .add("enabled='" + enabled + "'")
                .add("clientId='" + clientId + "'")
                .add("clientSecret='****'")
                .add("sigils=['" + String.join(", ", sigils) + "']")
                .add("mergeRules=[" + mergeRules.stream().map(MergeRule::toString)
                        .collect(Collectors.joining(", ")) + "]")
                .toString();
    }

    /**
     * A plain pair of rule name and data fields with no validation. The no-arg constructor leaves
     * both fields null.
     */
    public static class MergeRule implements Serializable {

        private String mergeRule;
        private List<String> dataFields;

        public MergeRule() {

        }

        @JsonCreator
        public MergeRule(@JsonProperty("mergeRule") String mergeRule,
                         @JsonProperty("dataFields") List<String> dataFields) {
            this.mergeRule = mergeRule;
            this.dataFields = dataFields;
        }

        public String getMergeRule() {
            return mergeRule;
        }

        public List<String> getDataFields() {
            return dataFields;
        }

        public void setMergeRule(String mergeRule) {
            this.mergeRule = mergeRule;
        }

        public void setDataFields(List<String> dataFields) {
            this.dataFields = dataFields;
        }

        @Override
        public boolean equals(Object o) {
            // Compares data fields in order, in the same way as the outer equals.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MergeRule mergeRule1 = (MergeRule) o;
            return Objects.equals(mergeRule, mergeRule1.mergeRule) && Objects.equals(dataFields, mergeRule1.dataFields);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mergeRule, dataFields);
        }

        @Override
        public String toString() {
            // Throws NullPointerException while dataFields is null, for example after the no-arg
            // constructor.
            return "MergeRule{" +
                    "mergeRule='" + mergeRule + '\'' +
                    ", dataFields=" + String.join(", ", dataFields) +
                    '}';
        }
    }
}
