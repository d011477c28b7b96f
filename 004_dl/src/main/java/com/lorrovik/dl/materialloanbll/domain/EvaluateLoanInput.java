/*
 * Carries the inputs for evaluating a loan as a mutable holder whose two constructors fill
 * different subsets of fields. The first sets loaner, overridden delivery date, loaning profile
 * and pending loans, and leaves agencyId and materials null. The second sets agencyId, loaner,
 * pending loans and materials, and leaves the date and loaning profile null. loginBranch is set
 * only through its setter, so it stays null until a caller assigns it.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;

import java.time.LocalDate;
import java.util.List;

public class EvaluateLoanInput {
    private AgencyId agencyId;
    private LoanerEntity loaner;
    private List<Material> materials;
    private LocalDate overridenDeliveryDate;
    private LoaningProfileEntity loaningProfile;
    private List<MaterialLoanEntity> pendingMaterialLoans;
    private BranchEntity loginBranch;

    /**
     * Lists are stored by reference, not copied, so later changes the caller makes to them show
     * through the getters.
     */
    public EvaluateLoanInput(final LoanerEntity loaner, final LocalDate overridenDate, final LoaningProfileEntity loaningProfile, final List<MaterialLoanEntity> pendingMaterialLoans) {
        this.loaner = loaner;
        overridenDeliveryDate = overridenDate;
        this.loaningProfile = loaningProfile;
        this.pendingMaterialLoans = pendingMaterialLoans;
    }

    /**
     * The materialLoans argument becomes pendingMaterialLoans, the same field the first
     * constructor fills.
     */
    public EvaluateLoanInput(AgencyId agencyId, LoanerEntity loaner, List<MaterialLoanEntity> materialLoans, List<Material> materials) {
        this.agencyId = agencyId;
        this.loaner = loaner;
        pendingMaterialLoans = materialLoans;
        this.materials = materials;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public LoanerEntity getLoaner() {
        return loaner;
    }

    public void setLoaner(LoanerEntity loaner) {
        this.loaner = loaner;
    }

    public LocalDate getOverridenDeliveryDate() {
        return overridenDeliveryDate;
    }

    public void setOverridenDeliveryDate(LocalDate overridenDeliveryDate) {
        this.overridenDeliveryDate = overridenDeliveryDate;
    }

    public List<MaterialLoanEntity> getPendingMaterialLoans() {
        return pendingMaterialLoans;
    }

    public void setPendingMaterialLoans(List<MaterialLoanEntity> pendingMaterialLoans) {
        this.pendingMaterialLoans = pendingMaterialLoans;
    }

    /**
     * Only the first constructor sets this and no setter exists, so it is null for objects built
     * with the second constructor.
     */
    public LoaningProfileEntity getLoaningProfile() {
        return loaningProfile;
    }

    public List<Material> getMaterials() {
        return materials;
    }

	public BranchEntity getLoginBranch() {
		return loginBranch;
	}

	public void setLoginBranch(BranchEntity loginBranch) {
		this.loginBranch = loginBranch;
	}
}
