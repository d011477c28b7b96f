/*
 * Holds a read-only snapshot of one draft manifestation for display: an id, a title, its external
 * sources, creation and modification times, a status link and a list of isxns strings. The
 * constructor sets every value once and the getters expose them, with no validation or defaulting,
 * so nulls pass through as given.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.draftmanifestation;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.ExternalSource;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.ValueUrl;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.time.LocalDateTime;
import java.util.List;

public class DraftManifestationPresentation {
    private final String id;
    private final Title title;
    private final List<ExternalSource> externalSources;
    private final LocalDateTime creationTime;
    private final LocalDateTime modificationTime;
    private final ValueUrl statusUrl;
    private final List<String> isxns;

    /**
     * Both lists are stored as passed, not copied, so any later change the caller makes to them
     * shows up through the getters.
     */
    public DraftManifestationPresentation(
            String id,
            Title title,
            List<ExternalSource> externalSources,
            LocalDateTime creationTime,
            LocalDateTime modificationTime,
            ValueUrl statusUrl,
            List<String> isxns
    ) {
        this.id = id;
        this.title = title;
        this.externalSources = externalSources;
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.statusUrl = statusUrl;
        this.isxns = isxns;
    }

    public String getId() {
        return id;
    }

    public Title getTitle() {
        return title;
    }

    public List<ExternalSource> getExternalSources() {
        return externalSources;
    }

    public LocalDateTime getCreationTime() {
        return creationTime;
    }

    /**
     * Exposes modificationTime under the name getModifiedTime, so bean-style tools such as Jackson
     * see a property called modifiedTime.
     */
    public LocalDateTime getModifiedTime() {
        return modificationTime;
    }

    public ValueUrl getStatusUrl() {
        return statusUrl;
    }

    public List<String> getIsxns() {
        return isxns;
    }
}
