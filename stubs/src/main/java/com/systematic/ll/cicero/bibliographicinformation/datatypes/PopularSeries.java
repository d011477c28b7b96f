// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

/** A popular series a record belongs to, with the record's number in it. */
public class PopularSeries {

    /** Whether a series is meant to be read in order; the project names no constant. */
    public enum ReadingOrder {
    }

    private String seriesTitle;
    private String seriesNumber;
    private ReadingOrder readingOrder;
    private String searchTerm;

    private PopularSeries() {
    }

    public PopularSeries(String seriesTitle, String seriesNumber, ReadingOrder readingOrder, String searchTerm) {
        this.seriesTitle = seriesTitle;
        this.seriesNumber = seriesNumber;
        this.readingOrder = readingOrder;
        this.searchTerm = searchTerm;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public String getSeriesNumber() {
        return seriesNumber;
    }

    public ReadingOrder getReadingOrder() {
        return readingOrder;
    }

    /** The term to search for the series by. */
    public String getSearchTerm() {
        return searchTerm;
    }
}
