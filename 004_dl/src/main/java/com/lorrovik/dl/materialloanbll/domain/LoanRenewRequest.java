/*
 * Carries a list of loan ids to renew plus a forced flag. The static create methods build it from
 * MaterialLoanEntity objects by taking each entity's id, while Jackson uses the annotated
 * constructor.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class LoanRenewRequest extends POJO {
    private static final long serialVersionUID = -924326807111577509L;

    private final List<Long> loans;
    private final boolean forced;

    /**
     * The parameter order differs from the list overload; the varargs array is wrapped with
     * Arrays.asList and passed on, so zero entities give an empty id list.
     */
    public static LoanRenewRequest create(boolean forced, MaterialLoanEntity... loans) {
        return create(Arrays.asList(loans), forced);
    }

    public static LoanRenewRequest create(List<MaterialLoanEntity> loans, boolean forced) {
        return new LoanRenewRequest(loans.stream().map(e -> e.getId()).collect(Collectors.toList()), forced);
    }

    @JsonCreator
    public LoanRenewRequest(@JsonProperty("loans") List<Long> loans, @JsonProperty("forced") boolean forced) {
        this.loans = loans;
        this.forced = forced;
    }

    public List<Long> getLoanIdList() {
        return loans;
    }

    public boolean isForced() {
        return forced;
    }
}
