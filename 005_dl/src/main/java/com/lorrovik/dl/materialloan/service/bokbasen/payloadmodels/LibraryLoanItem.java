package com.lorrovik.dl.materialloan.service.bokbasen.payloadmodels;

/**
 * One title in a library loan report: its ISBN and how many times it was lent in the period.
 */
public class LibraryLoanItem {

    private String isbn;
    /**
     * Primitive int: an item never filled in reports 0 loans, never a missing count.
     */
    private int numberOfLoans;

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public int getNumberOfLoans() {
        return numberOfLoans;
    }

    public void setNumberOfLoans(int numberOfLoans) {
        this.numberOfLoans = numberOfLoans;
    }
}
