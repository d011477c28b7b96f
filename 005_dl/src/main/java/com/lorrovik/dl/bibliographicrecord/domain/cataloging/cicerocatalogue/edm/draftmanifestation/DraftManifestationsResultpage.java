/*
 * Wraps one page of draft manifestation presentations as a single value that is compared and
 * hashed by the list it holds.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.draftmanifestation;

import java.util.List;
import java.util.Objects;

public class DraftManifestationsResultpage {
    private final List<DraftManifestationPresentation> draftManifestations;

    public DraftManifestationsResultpage(List<DraftManifestationPresentation> draftManifestations) {
        this.draftManifestations = draftManifestations;
    }

    public List<DraftManifestationPresentation> getDraftManifestations() {
        return draftManifestations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a subclass instance never equals an instance of this class.
        // Objects.equals below also makes two pages that both hold null lists equal.
        if (o == null || getClass() != o.getClass()) return false;
        DraftManifestationsResultpage that = (DraftManifestationsResultpage) o;
        return Objects.equals(draftManifestations, that.draftManifestations);
    }

    @Override
    public int hashCode() {
        return Objects.hash(draftManifestations);
    }
}
