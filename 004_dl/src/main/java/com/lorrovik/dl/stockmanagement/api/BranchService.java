/*
 * Declares the branch lookup and write operations used across stock management. Branches can be
 * found by agency, BranchId, Long database id, name, short name, institution number or subdivision
 * string. Lookups come as bare BranchEntity, Optional or List. Writes are createBranch and two
 * updateBranch overloads, one of which takes a flush flag. Several methods return ids only, either
 * Long or BranchId, instead of whole entities.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public interface BranchService {

    List<BranchEntity> fetchBranchesByAgencyId(AgencyId agencyId);

    /**
     * This method and the one below share the signature of fetchBranchesByAgencyId, AgencyId in
     * and List<BranchEntity> out. Only their names tell the three apart, so check the
     * implementation before swapping one for another.
     */
    List<BranchEntity> fetchBranchesFromDatabaseByAgency(AgencyId agencyId);

    List<BranchEntity> fetchAllBranchesFromDatabaseByAgency(AgencyId agencyId);

    BranchEntity fetchBranchById(BranchId branchId);

    BranchEntity fetchBranchByAgencyAndBranchId(AgencyId agencyId, BranchId branchId);

    BranchEntity fetchBranchByAgencyIdAndBranchSubdivision(AgencyId agencyId, String plusCode);

    /**
     * This lookup and the next return Optional, unlike fetchBranchById, which returns a bare
     * BranchEntity. Here a missing branch shows as an empty Optional.
     */
    Optional<BranchEntity> fetchBranchFromDatabaseById(BranchId branchId);

    Optional<BranchEntity> fetchBranchDetachedFromDatabaseById(BranchId homeBranchId);

    List<BranchEntity> fetchBranchesByIds(Set<BranchId> homeBranchIds);

    List<BranchEntity> fetchBranchesByAgencyIdAndLicenseNumberPresence(AgencyId agencyId);
    
    BranchEntity updateBranch(BranchEntity domainBranch);

    /**
     * Overload of updateBranch with an extra boolean. The single-argument form above takes no
     * flag, so any default it uses is chosen by the implementation.
     */
    BranchEntity updateBranch(BranchEntity domainBranch, boolean flushBranch);

    BranchEntity createBranch(BranchEntity domainBranch);

    List<BranchEntity> fetchBranchesForLoanerImport(AgencyId domainAgencyId);

    List<BranchEntity> fetchBranchesForBookingImport(AgencyId agencyId, List<BranchId> branchIds);

    List<BranchEntity> fetchBranchesForSurf();

    BranchEntity fetchBranchByName(String name);

	BranchEntity fetchBranchByAgencyAndName(AgencyId domainAgencyIdBySystem, String branchName);

    List<BranchEntity> fetchBranchesByAgencyShortName(AgencyId domainAgencyIdBySystem, String shortName);

    /**
     * Plural counterpart of fetchBranchesByAgencyShortName: it takes a List of short names instead
     * of one String and also returns a List.
     */
    List<BranchEntity> fetchBranchesByAgencyAndShortNames(AgencyId agencyId, List<String> shortNames);

    /**
     * Returns Long database ids, while fetchBranchISILsByAgency below returns BranchId values for
     * the same AgencyId argument.
     */
    List<Long> fetchBranchIdsByAgency(AgencyId agencyId);

    List<BranchId> fetchBranchISILsByAgency(AgencyId agencyId);

    /**
     * Check whether the branch with the given id is closed (temporarily).
     * Returns false if the branch is not found.
     * @param branchId The id.
     * @return True if the branch is closed.
     */
    boolean isBranchClosedTemporarily(BranchId branchId);

    /**
     * Keys the result by Long branch id with String values, and takes the agency alongside the
     * collection of ids.
     */
    Map<Long, String> fetchBranchISILById(AgencyId domainAgencyId, Collection<Long> branchIds);

    BranchEntity fetchBranchByDBId(Long branchId);

    /**
     * Returns a BranchId, not a BranchEntity, found from an agency plus a String institution
     * number.
     */
    BranchId getBranchByInstitutionNumber(AgencyId agencyIdByName, String institutionNumber);
}
