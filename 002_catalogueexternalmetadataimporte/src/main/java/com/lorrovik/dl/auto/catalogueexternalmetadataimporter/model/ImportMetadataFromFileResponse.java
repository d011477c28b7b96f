/*
 * Holds the JSON result of importing metadata from one file: a record count, a status, a
 * string-to-string map named originalToEdmIdMappings, and a per-file report. The getters and
 * setters carry matching JsonProperty annotations, so each field uses one JSON name when read and
 * when written. The fluent methods assign a field and return this, so a response can be built in
 * one chained expression. equals and hashCode use all four fields, and toString prints them as an
 * indented block through toIndentedString.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@JsonTypeName("ImportMetadataFromFileResponse")
public class ImportMetadataFromFileResponse {
    /**
     * Declared required in the JSON annotations, yet it stays null until the setter or the fluent
     * method assigns it.
     */
    private Long importedRecordsCount;

    private ImportFileStatus status;

    /**
     * Starts as an empty HashMap so putOriginalToEdmIdMappingsItem works at once. Both setters
     * store the caller's map reference instead of copying it, so later changes to that map show up
     * here.
     */
    private Map<String, String> originalToEdmIdMappings = new HashMap<String, String>();

    private ImportFileReport importFileReport;

    /**
     * Assigns the count and returns this for chaining, e.g. new
     * ImportMetadataFromFileResponse().importedRecordsCount(3L).status(s) sets both fields in one
     * expression.
     */
    public ImportMetadataFromFileResponse importedRecordsCount(Long importedRecordsCount) {
        this.importedRecordsCount = importedRecordsCount;
        return this;
    }

    /**
     * Records imported.
     *
     * @return importedRecordsCount
     */
    @JsonProperty(required = true, value = "importedRecordsCount")
    public Long getImportedRecordsCount() {
        return importedRecordsCount;
    }

    @JsonProperty(required = true, value = "importedRecordsCount")
    public void setImportedRecordsCount(Long importedRecordsCount) {
        this.importedRecordsCount = importedRecordsCount;
    }

    public ImportMetadataFromFileResponse status(ImportFileStatus status) {
        this.status = status;
        return this;
    }

    /**
     * Get status
     *
     * @return status
     */
    @JsonProperty(required = true, value = "status")
    public ImportFileStatus getStatus() {
        return status;
    }

    @JsonProperty(required = true, value = "status")
    public void setStatus(ImportFileStatus status) {
        this.status = status;
    }

    /**
     * Stores the given map reference as is, so passing null is allowed and leaves the put helper
     * to create a fresh map later.
     */
    public ImportMetadataFromFileResponse originalToEdmIdMappings(Map<String, String> originalToEdmIdMappings) {
        this.originalToEdmIdMappings = originalToEdmIdMappings;
        return this;
    }

    /**
     * Get originalToEdmIdMappings
     *
     * @return originalToEdmIdMappings
     */
    @JsonProperty("originalToEdmIdMappings")
    public Map<String, String> getOriginalToEdmIdMappings() {
        return originalToEdmIdMappings;
    }

    @JsonProperty("originalToEdmIdMappings")
    public void setOriginalToEdmIdMappings(Map<String, String> originalToEdmIdMappings) {
        this.originalToEdmIdMappings = originalToEdmIdMappings;
    }

    /**
     * Creates a new HashMap if a setter left the field null, then adds or overwrites the entry for
     * key; putting "a" to "x" and then "a" to "y" leaves one entry, "a" to "y".
     */
    public ImportMetadataFromFileResponse putOriginalToEdmIdMappingsItem(String key, String originalToEdmIdMappingsItem) {
        if (this.originalToEdmIdMappings == null) {
            this.originalToEdmIdMappings = new HashMap<String, String>();
        }

        this.originalToEdmIdMappings.put(key, originalToEdmIdMappingsItem);
        return this;
    }

    /**
     * Does nothing when the map is null, and removing a key that is absent leaves the map
     * unchanged.
     */
    public ImportMetadataFromFileResponse removeOriginalToEdmIdMappingsItem(String key) {
        if (this.originalToEdmIdMappings != null) {
            this.originalToEdmIdMappings.remove(key);
        }

        return this;
    }

    public ImportMetadataFromFileResponse importFileReport(ImportFileReport importFileReport) {
        this.importFileReport = importFileReport;
        return this;
    }

    /**
     * Get importFileReport
     *
     * @return importFileReport
     */
    @JsonProperty("importFileReport")
    public ImportFileReport getImportFileReport() {
        return importFileReport;
    }

    @JsonProperty("importFileReport")
    public void setImportFileReport(ImportFileReport importFileReport) {
        this.importFileReport = importFileReport;
    }


    /**
     * Objects.equals treats two nulls as equal, and the map is compared by its entries, so two
     * responses built from separate but equal maps are equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ImportMetadataFromFileResponse importMetadataFromFileResponse = (ImportMetadataFromFileResponse) o;
        return Objects.equals(this.importedRecordsCount, importMetadataFromFileResponse.importedRecordsCount) &&
                Objects.equals(this.status, importMetadataFromFileResponse.status) &&
                Objects.equals(this.originalToEdmIdMappings, importMetadataFromFileResponse.originalToEdmIdMappings) &&
                Objects.equals(this.importFileReport, importMetadataFromFileResponse.importFileReport);
    }

    /**
     * Hashes the same four fields that equals compares, so equal responses give equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(importedRecordsCount, status, originalToEdmIdMappings, importFileReport);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ImportMetadataFromFileResponse {\n");

        sb.append("    importedRecordsCount: ").append(toIndentedString(importedRecordsCount)).append("\n");
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        sb.append("    originalToEdmIdMappings: ").append(toIndentedString(originalToEdmIdMappings)).append("\n");
        sb.append("    importFileReport: ").append(toIndentedString(importFileReport)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}
