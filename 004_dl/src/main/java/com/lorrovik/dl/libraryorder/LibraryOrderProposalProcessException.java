/*
 * Unchecked exception that carries an error type next to its message, so callers can branch on the
 * type instead of parsing the text.
 */
package com.lorrovik.dl.libraryorder;

public class LibraryOrderProposalProcessException extends RuntimeException {

    /**
     * Set only by the constructor and never null-checked, so it is null if null was passed.
     */
    private LibraryOrderProposalProcessErrorType libraryOrderProposalProcessErrorType;

    public LibraryOrderProposalProcessException(LibraryOrderProposalProcessErrorType libraryOrderProposalProcessErrorType, String message) {
        super(message);
        this.libraryOrderProposalProcessErrorType = libraryOrderProposalProcessErrorType;
    }

    public LibraryOrderProposalProcessErrorType getLibraryOrderProposalProcessErrorType() {
        return libraryOrderProposalProcessErrorType;
    }
}
