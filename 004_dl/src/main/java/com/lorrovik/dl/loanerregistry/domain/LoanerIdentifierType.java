package com.lorrovik.dl.loanerregistry.domain;

/**
 * A loaner identifier type with a priority and a min and max value.
 */
@SuppressWarnings("PackageVisibleField")
public enum LoanerIdentifierType {
    /**
     * Loanernumber identifier type
     */
    LOANER_NUMBER_TYPE(5, 1, 1),
    /**
     * Social Security Number identifier type.
     */
    SOCIAL_SECURITY_TYPE(4, 0, 1),

    /**
     * Uni C (Student number) identifier type.
     */
    UNI_C_TYPE(3, 0, 1),
    /**
     * Way F WayF is a technology platform for educational identity federations for Danish higher education and
     * research organizations
     */
    WAY_F_TYPE(2, 0, 1),
    /**
     * The default{@link LoanerIdentifierType} is libraryCard.
     */
    LIBRARY_CARD_TYPE(1, 0, 20);

    /**
     * Bounds on how many identifiers of this type a loaner may have. For example,
     * LOANER_NUMBER_TYPE with min 1 and max 1 means exactly one, and LIBRARY_CARD_TYPE allows 0 to
     * 20.
     */
    private final int min;

    private final int max;

    /**
     * The constructor takes priority first, then min and max. LOANER_NUMBER_TYPE has the highest
     * value, 5, and LIBRARY_CARD_TYPE the lowest, 1.
     */
    private final int priority;

    LoanerIdentifierType(final int priority, final int min, final int max) {
        this.priority = priority;
        this.min = min;
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getPriority() {
        return priority;
    }

}
