/*
 * Holds one external authority source as a mutable value whose nested endpoint, rule list and type
 * map are copied on every get and set. As a result, callers never share mutable objects with a
 * stored instance, and the package-private copyOf gives a deep copy built from the same helpers.
 * The type map is a LinkedHashMap, so its entries keep the order in which they were put.
 */
package com.lorrovik.dl.configuration.types;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A source declaration: a {@code displayName}, by-id endpoint, identifier rules and named {@link #types}. */
public class ExternalAuthoritySourceDeclaration implements Serializable {

    private String displayName;
    private String email;
    private ExternalAuthorityEndpointDeclaration byId;
    private List<ExternalAuthorityIdentifierRuleDeclaration> identifier;
    /**
     * Starts empty, and both setTypes and copyOf turn a null map into an empty one, so this field
     * is never null.
     */
    private Map<String, ExternalAuthorityTypeDeclaration> types = new LinkedHashMap<>();

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public ExternalAuthorityEndpointDeclaration getById() {
        // Returns a new endpoint on each call, or null when none is set; changing the result
        // leaves this source unchanged.
        return ExternalAuthorityEndpointDeclaration.copyOf(byId);
    }

    public void setById(ExternalAuthorityEndpointDeclaration byId) {
        this.byId = ExternalAuthorityEndpointDeclaration.copyOf(byId);
    }

    public List<ExternalAuthorityIdentifierRuleDeclaration> getIdentifier() {
        // Returns null when no rules are set; otherwise it returns a new read-only list of copied
        // rules.
        return ExternalAuthorityIdentifierRuleDeclaration.copyOf(identifier);
    }

    public void setIdentifier(List<ExternalAuthorityIdentifierRuleDeclaration> identifier) {
        this.identifier = ExternalAuthorityIdentifierRuleDeclaration.copyOf(identifier);
    }

    public Map<String, ExternalAuthorityTypeDeclaration> getTypes() {
        // Each call deep-copies every type and then wraps the copy read-only, so two calls return
        // distinct maps whose entries keep their insertion order.
        return Collections.unmodifiableMap(copyOf(types));
    }

    public void setTypes(Map<String, ExternalAuthorityTypeDeclaration> types) {
        // A null argument stores an empty map.
        this.types = copyOf(types);
    }

    /** A deep copy of the given source, or null for null. */
    static ExternalAuthoritySourceDeclaration copyOf(ExternalAuthoritySourceDeclaration source) {
        if (source == null) {
            return null;
        }
        ExternalAuthoritySourceDeclaration copy = new ExternalAuthoritySourceDeclaration();
        copy.displayName = source.displayName;
        copy.email = source.email;
        copy.byId = ExternalAuthorityEndpointDeclaration.copyOf(source.byId);
        copy.identifier = ExternalAuthorityIdentifierRuleDeclaration.copyOf(source.identifier);
        // This call resolves to the private map overload by its argument type, not to the source
        // overload.
        copy.types = copyOf(source.types);
        return copy;
    }

    /**
     * Keys are kept as they are and each value is deep-copied; a null value stays null because the
     * type copy maps null to null.
     */
    private static Map<String, ExternalAuthorityTypeDeclaration> copyOf(Map<String, ExternalAuthorityTypeDeclaration> types) {
        Map<String, ExternalAuthorityTypeDeclaration> copy = new LinkedHashMap<>();
        if (types != null) {
            for (Map.Entry<String, ExternalAuthorityTypeDeclaration> entry : types.entrySet()) {
                copy.put(entry.getKey(), ExternalAuthorityTypeDeclaration.copyOf(entry.getValue()));
            }
        }
        return copy;
    }
}
