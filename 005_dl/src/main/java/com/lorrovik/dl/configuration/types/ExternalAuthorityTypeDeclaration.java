/*
 * Holds one named type of an authority source: an external id key, search and by-id endpoints, and
 * identifier rules. Every nested endpoint and rule list is copied on the way in and out, so the
 * source declaration's type map can deep-copy its values with copyOf without sharing state.
 */
package com.lorrovik.dl.configuration.types;

import java.io.Serializable;
import java.util.List;

/** Per-type endpoints and identifier rules of an external authority source. */
public class ExternalAuthorityTypeDeclaration implements Serializable {

    /**
     * A plain string that is stored and returned as it is, without copying or checks.
     */
    private String externalIdKey;
    private ExternalAuthorityEndpointDeclaration search;
    private ExternalAuthorityEndpointDeclaration byId;
    private List<ExternalAuthorityIdentifierRuleDeclaration> identifier;

    public String getExternalIdKey() {
        return externalIdKey;
    }

    public void setExternalIdKey(String externalIdKey) {
        this.externalIdKey = externalIdKey;
    }

    public ExternalAuthorityEndpointDeclaration getSearch() {
        // Returns a new endpoint, or null when none is set.
        return ExternalAuthorityEndpointDeclaration.copyOf(search);
    }

    public void setSearch(ExternalAuthorityEndpointDeclaration search) {
        // Stores a copy, so later changes to the argument do not affect this type.
        this.search = ExternalAuthorityEndpointDeclaration.copyOf(search);
    }

    public ExternalAuthorityEndpointDeclaration getById() {
        return ExternalAuthorityEndpointDeclaration.copyOf(byId);
    }

    public void setById(ExternalAuthorityEndpointDeclaration byId) {
        this.byId = ExternalAuthorityEndpointDeclaration.copyOf(byId);
    }

    public List<ExternalAuthorityIdentifierRuleDeclaration> getIdentifier() {
        // Returns null when no rules are set; otherwise it returns a read-only list of fresh rule
        // copies.
        return ExternalAuthorityIdentifierRuleDeclaration.copyOf(identifier);
    }

    public void setIdentifier(List<ExternalAuthorityIdentifierRuleDeclaration> identifier) {
        this.identifier = ExternalAuthorityIdentifierRuleDeclaration.copyOf(identifier);
    }

    /**
     * Null in gives null out. The key is copied as it is, and each nested part goes through its
     * own copy helper.
     */
    static ExternalAuthorityTypeDeclaration copyOf(ExternalAuthorityTypeDeclaration type) {
        if (type == null) {
            return null;
        }
        ExternalAuthorityTypeDeclaration copy = new ExternalAuthorityTypeDeclaration();
        copy.externalIdKey = type.externalIdKey;
        copy.search = ExternalAuthorityEndpointDeclaration.copyOf(type.search);
        copy.byId = ExternalAuthorityEndpointDeclaration.copyOf(type.byId);
        copy.identifier = ExternalAuthorityIdentifierRuleDeclaration.copyOf(type.identifier);
        return copy;
    }
}
