/*
 * Holds the field, subfield and prefix strings of one identifier rule, and supplies copy helpers
 * that the source and type declarations use for their rule lists.
 */
package com.lorrovik.dl.configuration.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Maps a structured catalogue field to the matching external-authority identifier prefix. */
public class ExternalAuthorityIdentifierRuleDeclaration implements Serializable {

    private String field;
    private String subfield;
    private String prefix;

    public ExternalAuthorityIdentifierRuleDeclaration() {
    }

    public ExternalAuthorityIdentifierRuleDeclaration( String field, String subfield, String prefix ) {
        this.field = field;
        this.subfield = subfield;
        this.prefix = prefix;
    }

    public String getField() {
        return field;
    }

    public void setField( String field ) {
        this.field = field;
    }

    public String getSubfield() {
        return subfield;
    }

    public void setSubfield( String subfield ) {
        this.subfield = subfield;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix( String prefix ) {
        this.prefix = prefix;
    }

    /**
     * Builds a new rule through the three-argument constructor; null in gives null out.
     */
    static ExternalAuthorityIdentifierRuleDeclaration copyOf(ExternalAuthorityIdentifierRuleDeclaration rule ) {
        return rule == null ? null : new ExternalAuthorityIdentifierRuleDeclaration( rule.field, rule.subfield, rule.prefix );
    }

    /**
     * Null stays null. Otherwise each element is copied in order, and a null element becomes a
     * null entry. The result cannot be added to or removed from, yet its rules are fresh objects,
     * so their setters do not reach the stored ones. For example, a list of two rules gives a new
     * read-only list holding two new rules in the same order.
     */
    static List<ExternalAuthorityIdentifierRuleDeclaration> copyOf(List<ExternalAuthorityIdentifierRuleDeclaration> rules ) {
        if ( rules == null ) {
            return null;
        }
        List<ExternalAuthorityIdentifierRuleDeclaration> copy = new ArrayList<>( rules.size() );
        for ( ExternalAuthorityIdentifierRuleDeclaration rule : rules ) {
            copy.add( copyOf( rule ) );
        }
        return Collections.unmodifiableList( copy );
    }
}
