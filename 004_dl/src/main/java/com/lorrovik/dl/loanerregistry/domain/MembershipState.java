/*
 * Lists three membership states: empty, has an active membership, or none.
 */
package com.lorrovik.dl.loanerregistry.domain;

public enum MembershipState {
    EMPTY,

    HAS_ACTIVE_MEMBERSHIP,

    NO_MEMBERSHIP
}
