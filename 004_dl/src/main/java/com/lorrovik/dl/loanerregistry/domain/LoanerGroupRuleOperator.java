package com.lorrovik.dl.loanerregistry.domain;

/**
 * Operators for comparing an attribute; BLANK needs no value.
 */
public enum LoanerGroupRuleOperator {
    /** The attribute is blank. */
	BLANK,

    /** The attribute equals the value. */
	EQUALS, 
	
	/** The attribute does not equal the value. */
	NOT_EQUALS
}
