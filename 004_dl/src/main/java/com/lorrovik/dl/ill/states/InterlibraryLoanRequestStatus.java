package com.lorrovik.dl.ill.states;

/**
 * The trailing comments describe the message the system sends to the patron for each status;
 * constants without a comment carry no stated trigger.
 */
public enum InterlibraryLoanRequestStatus {
    REQUEST_RECEIVED, // from the system to the patron when an ItemRequest has been received
    EXPECT_TO_SUPPLY, // from the holding library and from the system to the patron when the ISO-status is “Conditional” (“Due to the circumstances outlined there’s likely a delay / this has to be ordered from another library”)
    WILL_SUPPLY, // from the system to the patron when supplying library sends an ISO-response status “loaned” (“You will receive our file or copy on time”) for a serial ItemRequest
    LOANED, // from the system to the patron after the system has received an end-user-confirmation of the material’s handled or the system can already register its handed in (e.g. delivered by library-mail, or if it’s a digital material the users will receive an email when it’s sent)
    OVERDUE,
    RECALLED,
    RETRY_POSSIBLE,
    UNFILLED, // from the system to the patron when the supplier library sends an ISO-response status "unfilled"
    COPY_COMPLETED,
    LOAN_COMPLETED, // from the system to the patron after the system has received an end-user-confirmation of the material’s handed in
    COMPLETED_WITHOUT_RETURN, // from the system to the patron after the library which has lent the material out has handed in a completion notation to the supplier library
    CANCELLED, // from the system to the patron when the supplying library sends an cancel status
}
