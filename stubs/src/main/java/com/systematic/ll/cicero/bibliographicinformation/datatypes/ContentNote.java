// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

import java.util.ArrayList;
import java.util.List;

/** A content note: a description, its detailed contents and references. */
public class ContentNote extends DescriptionAndReferences {

    private List<ContentNoteDetailInformation> detailInformation = new ArrayList<>();

    private ContentNote() {
    }

    public List<ContentNoteDetailInformation> getDetailInformation() {
        return detailInformation;
    }
}
