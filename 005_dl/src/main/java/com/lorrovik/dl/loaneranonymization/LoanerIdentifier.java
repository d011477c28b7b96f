package com.lorrovik.dl.loaneranonymization;

/**
 * One identifier of a loaner. Anonymization keeps the loaner number identifier and treats the
 * others as {@link LoanerFieldType#LOANER_IDENTIFIERS}.
 */
public interface LoanerIdentifier {
    /**
     * False makes the identifier subject to anonymization.
     */
    boolean isLoanerNumberIdentifier();
}
