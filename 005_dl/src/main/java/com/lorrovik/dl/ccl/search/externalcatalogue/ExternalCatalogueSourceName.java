package com.lorrovik.dl.ccl.search.externalcatalogue;

/**
 * An external catalogue that can be searched: the name the search is sent with and the name shown
 * to the user.
 */
public class ExternalCatalogueSourceName {
    /**
     * name identifies the catalogue in the search; displayName is only shown to the user.
     */
    private String name;
    private String displayName;

    /**
     * Lets the object be built empty and filled through the setters.
     */
    public ExternalCatalogueSourceName() {
    }

    public ExternalCatalogueSourceName(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
