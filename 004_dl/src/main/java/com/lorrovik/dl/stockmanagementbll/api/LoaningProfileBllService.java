package com.lorrovik.dl.stockmanagementbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.HasPropertiesForDiscoveringLoaningProfiles;
import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Contains logic for discovering loaning profiles
 */
public interface LoaningProfileBllService {

    /**
     * Fetch loaning profile for a given object that matches {@link HasPropertiesForDiscoveringLoaningProfiles}.
     * This matching is done to achieve dynamic
     * typing in java, which allows same method to be used for Material and MaterialInfo.
     *
     * This method should be used instead of {@link LoaningProfileEntity#findLoaningProfile(Iterable, Set)} because this function
     * will cache the loaning profiles.
     *
     * @throws IllegalStateException if there are no loaning profiles with material group and agencyId which is a neighbor of branchId
     *
     * @param agencyId id of the agencyId which is requested the computation
     * @param material the materialInfo containing the material group id and their branch id
     * @param <T> contains the material group and material branch id
     * @return computed best matching loaningProfile
     */
    <T extends HasPropertiesForDiscoveringLoaningProfiles> LoaningProfileEntity fetchLoaningProfileByMaterial(AgencyId agencyId, T material);

    /**
     * Fetch loaning profile for a given object that matches {@link HasPropertiesForDiscoveringLoaningProfiles}.
     * This matching is done to achieve dynamic
     * typing in java, which allows same method to be used for Material and MaterialInfo.
     *
     * This method should be used instead of {@link LoaningProfileEntity#findLoaningProfile(Iterable, Set)} because this function
     * will cache the loaning profiles.
     *
     * @throws IllegalStateException if there are no loaning profiles with material group and agencyId which is a neighbor of branchId
     *
     * @param agencyId id of the agencyId which is requested the computation
     * @param materials the materialInfo's or material containing the material group id and their branch id
     * @param <T> contains the material group and material branch id
     * @return materials and their computed loaningprofile optional, null loaningprofiles returned as Optional.empty()
     */
    <T extends HasPropertiesForDiscoveringLoaningProfiles> Map<T, Optional<LoaningProfileEntity>> fetchLoaningProfilesByMaterials(AgencyId agencyId, Collection<T> materials);

    /**
     * Fetch loaning profile for a given object that matches {@link HasPropertiesForDiscoveringLoaningProfiles}.
     * This matching is done to achieve dynamic
     * typing in java, which allows same method to be used for Material and MaterialInfo.
     *
     * This method should be used instead of {@link LoaningProfileEntity#findLoaningProfile(Iterable, Set)} because this function
     * will cache the loaning profiles.
     *
     * @throws IllegalStateException if there are no loaning profiles with material group and agencyId which is a neighbor of branchId
     *
     * @param material the materialInfo containing the material group id and their branch id
     * @param loanerGroupId id of the loaner group
     * @param <T> contains the material group and material branch id
     * @return computed best matching loaningProfile
     */
    <T extends HasPropertiesForDiscoveringLoaningProfiles> LoaningProfileEntity fetchLoaningProfileByMaterialAndLoaner(T material, long loanerGroupId);

    /**
     * Fetch loaning profile for a given object that matches {@link HasPropertiesForDiscoveringLoaningProfiles}.
     * This matching is done to achieve dynamic
     * typing in java, which allows same method to be used for Material and MaterialInfo.
     *
     * This method should be used instead of {@link LoaningProfileEntity#findLoaningProfile(Iterable, Set)} because this function
     * will cache the loaning profiles.
     *
     * @throws IllegalStateException if there are no loaning profiles with material group and agencyId which is a neighbor of branchId
     *
     * @param materials the materialInfo's or materials containing the material group id and their branch id
     * @param loanerGroupId id of the loaner group
     * @param <T> contains the material group and material branch id
     * @return materials and their computed best matching loaningProfile optional
     */
    <T extends HasPropertiesForDiscoveringLoaningProfiles> Map<T, Optional<LoaningProfileEntity>> fetchLoaningProfilesByMaterialsAndLoaner(Collection<T> materials, long loanerGroupId);

    /**
     * Extracts highest priority loaning profile for a material group
     *
     * @param materialGroup to which material group are we searching for loanprofile
     * @param priorityDeterminingLoanerGroups determines loaning profile priority groups
     * @return computed best matching profile
     */
    LoaningProfileEntity extractHighestPriorityLoaningProfile(MaterialGroupEntity materialGroup, Set<LoanerGroupEntity> priorityDeterminingLoanerGroups);
}
