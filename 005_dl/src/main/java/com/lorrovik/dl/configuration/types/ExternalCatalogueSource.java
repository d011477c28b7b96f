/*
 * Holds the settings of one SRU catalogue source as a mutable value with field-by-field equality
 * over all twelve fields. A static check reports whether a record schema is one of the three
 * supported constants. The removed-field list and the probe are copied when set, so stored state
 * is not shared with the values a caller passes in.
 */
package com.lorrovik.dl.configuration.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

/** A configurable SRU catalogue source. */
public class ExternalCatalogueSource implements Serializable {

    // Record schemas accepted for recordSchema.
    public static final String MARC_XML_RECORD_SCHEMA = "marcxml";
    public static final String MARC_21_XML_RECORD_SCHEMA = "MARC21-xml";
    public static final String MARC_XCHANGE_RECORD_SCHEMA = "info:lc/xmlns/marcxchange-v1";
    /**
     * The LinkedHashSet keeps the constants in the order listed, so the error message below names
     * them in that order.
     */
    public static final Set<String> SUPPORTED_RECORD_SCHEMAS = Collections.unmodifiableSet(
            new LinkedHashSet<>( Arrays.asList(
                    MARC_XML_RECORD_SCHEMA, MARC_21_XML_RECORD_SCHEMA, MARC_XCHANGE_RECORD_SCHEMA ) ) );

    /**
     * Matching is exact and case-sensitive. For example, "MARCXML" yields "recordSchema must be
     * one of [marcxml, MARC21-xml, info:lc/xmlns/marcxchange-v1], was 'MARCXML'", and null yields
     * the same text ending in 'null'.
     */
    public static Optional<String> unsupportedRecordSchemaReason(String recordSchema) {
        return SUPPORTED_RECORD_SCHEMAS.contains( recordSchema ) ? Optional.empty()
                : Optional.of( "recordSchema must be one of " + SUPPORTED_RECORD_SCHEMAS
                + ", was '" + recordSchema + "'" );
    }

    private String name;
    private String displayName;
    private String auth;
    private String baseUrl;
    private String recordSchema;
    private String idIndex;
    /**
     * Never null: it starts empty, and the setter turns null into an empty list.
     */
    private List<String> dataFieldsToRemove = new ArrayList<>();
    private String sruVersion;
    private String operation;
    /**
     * Stays 0 unless set.
     */
    private int maximumRecords;
    /**
     * Stays null unless set; getProbe then returns null.
     */
    private ExternalCatalogueProbe probe;
    /**
     * Sources count as enabled unless this is set to false.
     */
    private boolean enabled = true;

    public String getName() {
        return name;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName( String displayName ) {
        this.displayName = displayName;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth( String auth ) {
        this.auth = auth;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl( String baseUrl ) {
        this.baseUrl = baseUrl;
    }

    public String getRecordSchema() {
        return recordSchema;
    }

    public void setRecordSchema( String recordSchema ) {
        this.recordSchema = recordSchema;
    }

    public String getIdIndex() {
        return idIndex;
    }

    public void setIdIndex( String idIndex ) {
        this.idIndex = idIndex;
    }

    public List<String> getDataFieldsToRemove() {
        // Returns a read-only view of the current list, not a copy. A later setter call swaps in a
        // new list, so an earlier view keeps showing the old contents.
        return Collections.unmodifiableList( dataFieldsToRemove );
    }

    public void setDataFieldsToRemove( List<String> dataFieldsToRemove ) {
        // Copies the argument, so changes to the caller's list after the call do not reach this
        // source.
        this.dataFieldsToRemove = dataFieldsToRemove == null ? new ArrayList<>() : new ArrayList<>( dataFieldsToRemove );
    }

    public String getSruVersion() {
        return sruVersion;
    }

    public void setSruVersion( String sruVersion ) {
        this.sruVersion = sruVersion;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation( String operation ) {
        this.operation = operation;
    }

    public int getMaximumRecords() {
        return maximumRecords;
    }

    public void setMaximumRecords( int maximumRecords ) {
        this.maximumRecords = maximumRecords;
    }

    public ExternalCatalogueProbe getProbe() {
        // Returns a fresh probe on each call, so changing it leaves this source unchanged.
        return copy( probe );
    }

    public void setProbe( ExternalCatalogueProbe probe ) {
        this.probe = copy( probe );
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled( boolean enabled ) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object other ) {
        if ( this == other ) {
            return true;
        }
        if ( other == null || getClass() != other.getClass() ) {
            return false;
        }
        ExternalCatalogueSource that = (ExternalCatalogueSource) other;
        // Primitive fields are compared first. The list is compared by its elements in order, and
        // the probe by its query and count.
        return maximumRecords == that.maximumRecords
                && enabled == that.enabled
                && Objects.equals( name, that.name )
                && Objects.equals( displayName, that.displayName )
                && Objects.equals( auth, that.auth )
                && Objects.equals( baseUrl, that.baseUrl )
                && Objects.equals( recordSchema, that.recordSchema )
                && Objects.equals( idIndex, that.idIndex )
                && Objects.equals( dataFieldsToRemove, that.dataFieldsToRemove )
                && Objects.equals( sruVersion, that.sruVersion )
                && Objects.equals( operation, that.operation )
                && Objects.equals( probe, that.probe );
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares, keeping equal sources at equal
        // hashes.
        return Objects.hash( name, displayName, auth, baseUrl, recordSchema, idIndex, dataFieldsToRemove, sruVersion,
                operation, maximumRecords, probe, enabled );
    }

    private static ExternalCatalogueProbe copy(ExternalCatalogueProbe probe ) {
        // Rebuilds the probe from its query and count; null in gives null out.
        return probe == null ? null : new ExternalCatalogueProbe( probe.getQuery(), probe.getExpectMinHits() );
    }
}
