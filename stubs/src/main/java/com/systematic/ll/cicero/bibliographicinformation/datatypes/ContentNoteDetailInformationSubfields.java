// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

public class ContentNoteDetailInformationSubfields {

    private String copyrightStatement;
    private String title;
    private String subtitle;
    private String parallelTitle;

    private ContentNoteDetailInformationSubfields() {
    }

    public String getCopyrightStatement() {
        return copyrightStatement;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getParallelTitle() {
        return parallelTitle;
    }
}
