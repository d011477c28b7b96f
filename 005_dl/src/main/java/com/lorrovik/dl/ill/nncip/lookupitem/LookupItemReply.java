/*
 * Immutable reply to an item lookup, carrying the title, author, current borrower and a state, all
 * set once in the constructor.
 */
package com.lorrovik.dl.ill.nncip.lookupitem;

public class LookupItemReply {
    private final String title;
    private final String author;
    private final String currentBorrower;
    private final LookupItemState state;

    public LookupItemReply(String title, String author, String currentBorrower, LookupItemState state) {
        this.title = title;
        this.author = author;
        this.currentBorrower = currentBorrower;
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCurrentBorrower() {
        return currentBorrower;
    }

    public LookupItemState getState() {
        return state;
    }


    /**
     * The outcome of the lookup. The constructor does not relate it to which of the text fields
     * are filled.
     */
    public static enum LookupItemState {
        SUCCESS, UNKNOWN_ITEM, INDETERMINABLE;
    }
}
