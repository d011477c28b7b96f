package com.lorrovik.dl.loanerregistry.domain;

/**
 * Block reasons the system sets on its own. value() is the key stored as the loaner's blocked
 * reason and used to look the reason up among the agency's block reasons.
 */
public enum CiceroBlockReasonEnum {
    /**
     * value() is kept apart from name(), so a constant can be renamed without changing keys
     * already stored.
     */
    DECEASED("DECEASED"),
    EXTENDED_EXCLUSION("EXTENDED_EXCLUSION");

    private final String value;

    CiceroBlockReasonEnum(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
