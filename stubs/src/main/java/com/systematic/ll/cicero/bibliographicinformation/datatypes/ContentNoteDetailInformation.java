// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

import java.util.ArrayList;
import java.util.List;

public class ContentNoteDetailInformation {

    private String introductoryText;
    private String subheading;
    private List<ContentNoteDetailInformationSubfields> detailInformationSubFields = new ArrayList<>();

    private ContentNoteDetailInformation() {
    }

    public String getIntroductoryText() {
        return introductoryText;
    }

    public String getSubheading() {
        return subheading;
    }

    public List<ContentNoteDetailInformationSubfields> getDetailInformationSubFields() {
        return detailInformationSubFields;
    }
}
