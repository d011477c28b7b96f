/*
 * Holds the operations that keep interlibrary loans in step with other events: manual creation,
 * check-in, compensation outcomes, incoming unfilled and completed messages, and fulfilling
 * reservations with material that need not be returned. It also updates, reuses or creates the
 * local Material record that belongs to an ILL.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.reservationregistry.domain.InterLibraryLoanEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;

public interface InterLibraryLoanBLLService {
    public InterLibraryLoanEntity createManualInterLibraryLoan(AgencyId agencyId, ILLDetailDTO illDetailDTO, BranchId branchId);
    public boolean updateILLAfterCheckin(AgencyId agencyId, Material material) ;

    public void handleCompensationSettledForRelatedILL(Long materialId);

    public void handleCompensationNotSettledForRelatedILL(Long materialId);

    public void handleCancelledCompensationForMaterial(Long materialId);

    public Material updateReuseOrCreateMaterial(InterLibraryLoanEntity interLibraryLoanEntity, String internalMaterialNumber);

    /**
     * Variant of updateReuseOrCreateMaterial that also takes a candidate target status and a limit
     * on the number of loans from the supplying library.
     */
    public Material updateReuseOrCreateMaterialFromCicero(InterLibraryLoanEntity interLibraryLoanEntity, String internalMaterialNumber, InterLibraryLoanStatus targetStateCandidate, Long maximumNumberOfLoansFromSupplyingLibrary);

    public void handleIfIllOnCheckin(Material material, MaterialLoanEntity materialLoanEntity, LoanerEntity loanerEntity);

    public void updateIllOnUnfilledMessage(InterLibraryLoanEntity loanNumericalId);

    void transitionIllOnLoanCompletedMessage(InterLibraryLoanEntity illEntity);
    void transitionIllOnCompletedWithoutReturnMessage(InterLibraryLoanEntity interLibraryLoanEntity);

    /**
     * Pairs with fulfillIllReservationWithNonReturnableMaterial. The check takes a reservation
     * entity, while the action takes only an agency and an id.
     */
    boolean isFulfillableWithNonReturnableMaterial(ReservationEntity reservationEntity);

    void fulfillIllReservationWithNonReturnableMaterial(AgencyId agencyId, Long id);
}
