/*
 * Pairs a contributor name with a list of role strings for JSON under the keys name and roles. The
 * list starts empty and can be replaced whole through roles or setRoles, or grown and shrunk one
 * item at a time through addRolesItem and removeRolesItem.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A contributor found in the MARC record, with the roles given there.
 */
@JsonTypeName("ContributorSuggestion")
public class ContributorSuggestion {

    private String name;
    /**
     * Starts as an empty list, but a setter can make it null; the add and remove helpers cope with
     * that.
     */
    private List<String> roles = new ArrayList<>();

    public ContributorSuggestion() {

    }

    public ContributorSuggestion name(String name) {
        this.name = name;
        return this;
    }

    @JsonProperty(value = "name")
    public String getName() {
        return this.name;
    }

    @JsonProperty(value = "name")
    public void setName(String name) {
        this.name = name;
    }

    public ContributorSuggestion roles(List<String> roles) {
        // Keeps the caller's list itself, so later addRolesItem calls change that same list.
        this.roles = roles;
        return this;
    }

    @JsonProperty(value = "roles")
    public List<String> getRoles() {
        return this.roles;
    }

    @JsonProperty(value = "roles")
    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public ContributorSuggestion addRolesItem(String rolesItem) {
        // Recreates a list when it was set to null, so adding after setRoles(null) still works.
        if (this.roles == null) {
            this.roles = new ArrayList<>();
        }
        this.roles.add(rolesItem);
        return this;
    }

    public ContributorSuggestion removeRolesItem(String rolesItem) {
        if (rolesItem != null && this.roles != null) {
            // List.remove(Object) drops only the first equal entry: with roles ["editor",
            // "editor"], one call leaves ["editor"]. A null item or a null list is ignored.
            this.roles.remove(rolesItem);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContributorSuggestion contributorSuggestion = (ContributorSuggestion) o;
        // List equality is order-sensitive, so ["author", "editor"] and ["editor", "author"]
        // differ.
        return Objects.equals(this.name, contributorSuggestion.name)
                && Objects.equals(this.roles, contributorSuggestion.roles);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.roles);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ContributorSuggestion {\n");
        sb.append("    name: ").append(toIndentedString(this.name)).append("\n");
        sb.append("    roles: ").append(toIndentedString(this.roles)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
