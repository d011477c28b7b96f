/*
 * An immutable pair of loaner name and loaner number that is used as one entry in the
 * recent-loaner history. Two entries are equal when both fields are equal, which lets the history
 * list find and drop duplicates.
 */
package com.lorrovik.dl.ui.controls.loanerhistorywindow;

import com.lorrovik.dl.api.POJO;

import java.util.Objects;

public class LoanerHistory extends POJO {

    private final String loanerName;
    private final String loanerNumber;

    public LoanerHistory( String loanerName, String loanerNumber ) {
        this.loanerName = loanerName;
        this.loanerNumber = loanerNumber;
    }

    public String getLoanerName() {
        return loanerName;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    /**
     * The number is shown in parentheses after the name, so "Ann" and "1042" give "Ann (1042)".
     */
    public String getDisplayName() {
        return String.format( "%s (%s)", loanerName, loanerNumber );
    }

    /**
     * Compares both fields, so a loaner re-added with the same name and number matches its old
     * history entry.
     */
    @Override
    public boolean equals( Object o ) {
        if ( this == o ) {
            return true;
        }
        if ( o == null || getClass() != o.getClass() ) {
            return false;
        }
        LoanerHistory that = (LoanerHistory) o;
        return Objects.equals( loanerName, that.loanerName ) &&
                Objects.equals( loanerNumber, that.loanerNumber );
    }

    @Override
    public int hashCode() {
        return Objects.hash( loanerName, loanerNumber );
    }

}
