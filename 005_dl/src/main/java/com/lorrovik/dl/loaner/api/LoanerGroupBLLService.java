package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.loaner.domain.LoanerGroupBranchRuleDTO;
import com.lorrovik.dl.loaner.domain.LoanerGroupDeletePreviewDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;

import java.util.List;

/**
 * Business operations on loaner groups and their per-branch loan and reservation rules.
 */
public interface LoanerGroupBLLService
{
    List<LoanerGroupEntity> getLoanerGroups( AgencyId agencyId );

    LoanerGroupEntity createLoanerGroup( AgencyId agencyId, LoanerGroupEntity loanerGroupEntity );

    /**
     * A separate create path for imports, apart from the regular createLoanerGroup.
     */
    LoanerGroupEntity createLoanerGroupForImport( AgencyId agencyId, LoanerGroupEntity loanerGroupEntity );

    LoanerGroupEntity updateLoanerGroup( AgencyId agencyId, LoanerGroupEntity loanerGroupEntity );

    /**
     * Applies the group's email verification exemption to its loaners.
     */
    void updateExemptFromEmailVerificationForLoaners( AgencyId agencyId, Long loanerGroupId );

    /**
     * Returns a list of ids produced by the deletion.
     */
    List<Long> deleteLoanerGroup( AgencyId agencyId, long loanerGroupId );

    void deleteLoanerGroups( AgencyId agencyId, List<Long> loanerGroupIds );

    LoanerGroupDeletePreviewDTO getDeleteRepercussions( AgencyId agencyId, long loanerGroupId );

    List<LoanerGroupBranchRuleDTO> getLoanerGroupBranchRules( AgencyId agencyId, long loanerGroupId );

    /**
     * The cascade flag is passed along with the new rule list; its effect is decided by the
     * implementation.
     */
    List<LoanerGroupBranchRuleDTO> updateLoanerBranchRules( AgencyId agencyId, long loanerGroupId, boolean cascade,
            List<LoanerGroupBranchRuleDTO> rules );

    /**
     * Unlike the resource, these lookups take no agency id.
     */
    List<LoanerGroupEntity> fetchLoanerGroupsByIds( List<Long> id );

    LoanerGroupEntity fetchLoanerGroupById( Long loanerGroupId );

    /**
     * Checks if loaner is allowed to loan from specified branch
     *
     * @param loaner
     * @param branchId
     * @return
     */
    boolean isLoanerAllowedToLoanOnBranch( LoanerEntity loaner, BranchId branchId );

    /**
     * Checks if loaner is allowed to reserve from specified branch
     *
     * @param loaner
     * @param branchId
     * @return
     */
    boolean isLoanerAllowedToReserveOnBranch( LoanerEntity loaner, BranchId branchId );

    /**
     * Returns list of branches, including pickup branch, where loaner is allowed to make reservations.
     *
     * @param loaner
     * @return
     */
    List<BranchId> getBranchesLoanerIsAllowedToBookFrom( LoanerEntity loaner );
}
