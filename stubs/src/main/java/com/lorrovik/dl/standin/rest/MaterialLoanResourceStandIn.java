// Stand-in for the library system's server (not part of the code): MaterialLoanResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.materialloanbll.api.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.booking.domain.BookingState;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.materialloanbll.domain.CheckoutRequest;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.ExtendLoanPeriodInput;
import com.lorrovik.dl.materialloanbll.domain.ExtendLoanPeriodOutput;
import com.lorrovik.dl.materialloanbll.domain.ExtendMultipleLoansPeriodInput;
import com.lorrovik.dl.materialloanbll.domain.RenewLoanInput;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanInput;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanOutput;
import com.lorrovik.dl.materialloanbll.domain.listings.LoanerGroupLoans;
import com.lorrovik.dl.offline.domain.OfflineActionType;
import com.lorrovik.dl.offline.domain.OfflineErrorType;
import com.lorrovik.dl.offline.domain.OfflineOperation;
import com.lorrovik.dl.offline.domain.OfflineSyncError;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatus;
import com.lorrovik.dl.materialloanbll.domain.CheckinResponseState;
import com.lorrovik.dl.materialloanbll.domain.ProcessMaterialAndReservationNotes;
import com.lorrovik.dl.materialloanbll.domain.ProcessReservationResult;
import com.lorrovik.dl.reservation.domain.ReservationPickupInfo;
import com.lorrovik.dl.materialloanbll.domain.CheckoutInput;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.stockmanagement.domain.MaterialUsageState;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MaterialLoanResourceStandIn extends StandInResource implements MaterialLoanResource {

    public MaterialLoanResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public CheckoutResponse evaluateMaterial(AgencyId agencyId, BranchId branch, CheckoutRequest checkoutRequest) {
        CheckoutInput input = checkoutRequest.getInputs().get(0);
        return evaluate(data(agencyId), input, checkoutRequest.isForced(), checkoutRequest.getPendingMaterialLoans());
    }

    @Override
    public Collection<CheckoutResponse> evaluateMaterials(AgencyId agencyId, BranchId branch, CheckoutRequest checkoutRequest) {
        DeskData data = data(agencyId);
        return checkoutRequest.getInputs().stream()
            .map(input -> evaluate(data, input, checkoutRequest.isForced(), checkoutRequest.getPendingMaterialLoans())).toList();
    }

    @Override
    public List<CheckoutResponse> checkoutMaterials(AgencyId agencyId, BranchId branch, CheckoutRequest checkoutRequest) {
        DeskData data = data(agencyId);
        List<CheckoutResponse> responses = new ArrayList<>();
        for (CheckoutInput input : checkoutRequest.getInputs()) {
            CheckoutResponse response = evaluate(data, input, checkoutRequest.isForced(), List.of());
            if (response.isSuccessful() || (checkoutRequest.isForced() && response.isUnsuccessfulButForceable())) {
                lend(data, agencyId, input, response);
            }
            responses.add(response);
        }
        return responses;
    }

    @Override
    public MaterialScanOutput scanMaterial(AgencyId agencyId, MaterialScanInput materialScanInput) {
        DeskData data = data(agencyId);
        Material material = data.material(materialScanInput.getMaterialItemNumber()).orElse(null);
        if (material == null) {
            return new MaterialScanOutput(CheckinResponseState.MATERIAL_NOT_FOUND);
        }
        MaterialLoanEntity loan = data.activeLoan(material.getId()).orElse(null);
        MaterialScanOutput output;
        if (loan == null) {
            output = new MaterialScanOutput(material.getState() == MaterialState.DISCARDED
                ? CheckinResponseState.MATERIAL_DISCARDED : CheckinResponseState.MATERIAL_LOAN_NOT_FOUND);
        } else {
            loan.setStatus(MaterialLoanStatus.RETURNED);
            loan.setReturnLocation(String.valueOf(materialScanInput.getScanBranch()));
            loan = data.saveLoan(loan);
            output = new MaterialScanOutput(CheckinResponseState.CHECKED_IN);
            output.setLoanerId(loan.getLoanerId());
            if (new LoanerDeskData(store(), agency(agencyId)).loaner(loan.getLoanerId()).isPresent()) {
                output.setLoanerSummary(new LoanerResourceStandIn(context).fetchLoanerSummary(agencyId, loan.getLoanerId()));
            }
        }
        if (material.getState() != MaterialState.DISCARDED) {
            material.setState(MaterialState.AVAILABLE);
            if (materialScanInput.isConsiderReservationsAtCheckin()) {
                reserve(agencyId, material, loan, materialScanInput.getScanBranch(), output);
            }
            // a copy of another branch that no reservation holds is sent home, with the desk's send-home note
            BranchEntity home = material.getActivePlacementEntity() == null ? null : material.getActivePlacementEntity().getBranch();
            if (output.getReservation() == null && home != null && !home.getBranchId().equals(materialScanInput.getScanBranch())) {
                output.setMaterialUsageState(MaterialUsageState.SEND_TO_BRANCH);
                output.setMaterialUsageStateBranch(home.getName());
            }
        }
        material.setLastScannedBranchISIL(materialScanInput.getScanBranch());
        material = data.saveMaterial(material);
        output.setMaterialLoanInfo(data.loanInfo(material, loan));
        sort(agencyId, material, materialScanInput, output);
        return output;
    }

    /**
     * The reservation already holding the material on the reservation shelf, else the first active reservation of the
     * material's record by another loaner, gets it on the reservation shelf, with the notes the desk prints for it: a
     * pickup note at the pickup branch, a transit note and the pickup note to go with the copy to another pickup branch.
     */
    private void reserve(AgencyId agencyId, Material material, MaterialLoanEntity loan, BranchId scanBranch, MaterialScanOutput output) {
        LoanerDeskData loaners = new LoanerDeskData(store(), agency(agencyId));
        loaners.reservations(r -> ReservationState.AT_RESERVATION_SHELF.name().equals(r.path("state").asText())
                && r.path("readyForPickupMaterialId").asLong() == material.getId()).stream().findFirst()
            .or(() -> loaners.reservations(r -> ReservationState.ACTIVE.name().equals(r.path("state").asText())
                && r.path("recordId").asLong() == material.getRecordId() && (loan == null || r.path("loanerId").asLong() != loan.getLoanerId()))
            .stream().min(java.util.Comparator.comparing(ReservationEntity::getQueueNumber, java.util.Comparator.nullsLast(Integer::compare))))
            .ifPresent(reservation -> {
                reservation.setState(ReservationState.AT_RESERVATION_SHELF);
                reservation.setReadyForPickupMaterialId(material.getId());
                reservation.setLatestPickupDate(LocalDate.now().plusDays(PICKUP_DAYS));
                output.setReservation(loaners.saveReservation(reservation));
                boolean here = reservation.getPickupBranch().equals(scanBranch);
                output.setMaterialUsageState(here ? MaterialUsageState.RESERVED : MaterialUsageState.RESERVED_ANOTHER_BRANCH);
                BranchEntity pickup = loaners.branch(reservation.getPickupBranch()).orElse(null);
                output.setMaterialUsageStateBranch(pickup == null ? null : pickup.getName());
                ReservationPickupInfo pickupInfo = new ReservationPickupInfo(output.getReservation(), null, pickup);
                pickupInfo.setLoanerEntity(loaners.loaner(reservation.getLoanerId()).orElse(null));
                ProcessReservationResult result = new ProcessReservationResult();
                result.setReservationPickupInfo(pickupInfo);
                result.setMaterialNumber(material.getItemNumber());
                result.setMaterialBRData(loaners.desk().brData(material.getRecordId()));
                if (!here) {
                    result.addNoteToPrint(ProcessMaterialAndReservationNotes.RESERVATION_TRANSIT_NOTE);
                }
                result.addNoteToPrint(ProcessMaterialAndReservationNotes.PICKUP_NOTE);
                output.setProcessReservationResult(result);
            });
    }

    /**
     * The bin and message of the first rule (by priority) of the scan's sorting profile, else of the scan branch's
     * profile, that the material matches: whether it is reserved and the branch it is placed at.
     */
    private void sort(AgencyId agencyId, Material material, MaterialScanInput input, MaterialScanOutput output) {
        Long profileId = input.getSortingProfileId() != null ? input.getSortingProfileId()
            : list(agencyId, "sortingProfiles", SortingProfileEntity.class).stream()
                .filter(p -> p.getBranchIds() != null && p.getBranchIds().contains(input.getScanBranch()))
                .map(SortingProfileEntity::getId).findFirst().orElse(null);
        BranchId placedAt = material.getActivePlacementEntity() == null || material.getActivePlacementEntity().getBranch() == null
            ? null : material.getActivePlacementEntity().getBranch().getBranchId();
        if (profileId != null) {
            new SortingRuleResourceStandIn(context).fetchSortingRules(agencyId, profileId).stream()
                .filter(r -> (r.getIsReserved() == null || r.getIsReserved() == (output.getReservation() != null))
                    && (r.getBranchId() == null || r.getBranchId().equals(placedAt)))
                .findFirst().ifPresent(r -> {
                    output.setSortingBin(r.getBin());
                    output.setSortingMessage(r.getSortingMessage());
                });
        }
    }

    @Override
    public MaterialLoanInfo getMaterialLoanInfo(AgencyId agencyId, String material) {
        DeskData data = data(agencyId);
        Material found = data.material(material).orElseThrow(() -> notFound("Material " + material));
        return data.loanInfo(found, data.activeLoan(found.getId()).orElse(null));
    }

    @Override
    public MaterialLoanEntity fetchNotReturnedByMaterialId(AgencyId agencyId, Long materialId) {
        return data(agencyId).activeLoan(materialId).orElse(null);
    }

    @Override
    public List<CheckoutResponse> renew(AgencyId agencyId, BranchId branch, RenewLoanInput input) {
        DeskData data = data(agencyId);
        List<CheckoutResponse> responses = new ArrayList<>();
        for (VersionedIdDTO id : input.getLoans()) {
            MaterialLoanEntity loan = loan(data, id.getId());
            Material material = data.material(loan.getMaterialId()).orElseThrow(() -> notFound("Material " + loan.getMaterialId()));
            CheckoutResponse response = new CheckoutResponse(material.getItemNumber());
            response.setMaterial(material);
            response.setBrData(data.brData(material.getRecordId()));
            if (!loan.getStatus().isActiveStatus()) {
                response.addResult(CheckoutResult.MATERIAL_RETURNED);
            } else {
                loan.setReturnDate(LocalDate.now().plusDays(LOAN_DAYS));
                loan.incNumberOfRenewals();
                loan.setStatus(MaterialLoanStatus.RENEWED);
                response.setMaterialLoan(data.saveLoan(loan));
                response.addResult(CheckoutResult.LOAN_RENEWED);
            }
            responses.add(response);
        }
        return responses;
    }

    @Override
    public ExtendLoanPeriodOutput extendLoanPeriod(AgencyId agencyId, ExtendLoanPeriodInput input) {
        // the loan is suspended until the new return date, which must lie after today and after the loan's return date
        DeskData data = data(agencyId);
        MaterialLoanEntity loan = loan(data, input.getMaterialLoanId().getId());
        ExtendLoanPeriodOutput output = new ExtendLoanPeriodOutput();
        output.setMaterial(data.material(loan.getMaterialId()).orElse(null));
        output.setMaterialLoan(loan);
        if (!input.getNewReturnDate().isAfter(LocalDate.now()) || !input.getNewReturnDate().isAfter(loan.getReturnDate())) {
            output.setEvaluationResult(ExtendLoanPeriodOutput.EvaluationResult.NEW_RETURN_DATE_IS_INVALID);
            return output;
        }
        loan.setReturnDate(input.getNewReturnDate());
        loan.setStatusWithDate(MaterialLoanStatus.SUSPENDED, null);
        output.setMaterialLoan(data.saveLoan(loan));
        output.setEvaluationResult(ExtendLoanPeriodOutput.EvaluationResult.SUCCESSFUL);
        output.setHasActiveReservations(new LoanerDeskData(store(), agency(agencyId)).reservations(
            r -> r.path("recordId").asText().equals(String.valueOf(loan.getRecordId()))).stream().anyMatch(r -> r.getState().isActive()));
        return output;
    }

    private static MaterialLoanEntity loan(DeskData data, Long id) {
        return data.loans(l -> l.path("id").asText().equals(String.valueOf(id))).stream()
            .findFirst().orElseThrow(() -> notFound("Material loan " + id));
    }

    @Override
    public void extendMultipleLoansPeriod(AgencyId agencyId, ExtendMultipleLoansPeriodInput input) {
        // active loans due before the new date, of the whole agency or of materials placed at the branch, move to it
        String agency = agency(agencyId);
        String newDate = input.getNewReturnDate().toString();
        for (com.fasterxml.jackson.databind.JsonNode loan : store().list(agency, DeskData.LOANS, com.fasterxml.jackson.databind.JsonNode.class)) {
            boolean atBranch = Boolean.TRUE.equals(input.getEntireAgency()) || store().find(agency, DeskData.MATERIALS, "id",
                    loan.path("materialId").asText(), com.fasterxml.jackson.databind.JsonNode.class)
                .map(m -> m.path("activePlacementEntity").path("branch").path("branchId").asText())
                .filter(String.valueOf(input.getBranchId())::equals).isPresent();
            if (atBranch && "LENDOUT".equals(loan.path("status").asText()) && loan.path("returnDate").asText().compareTo(newDate) < 0) {
                ((com.fasterxml.jackson.databind.node.ObjectNode) loan).put("returnDate", newDate);
                store().save(agency, DeskData.LOANS, "id", loan);
            }
        }
    }

    @Override
    public List<OfflineSyncError> synchronizeOfflineOperations(AgencyId agencyId, BranchId branchId, List<OfflineOperation> offlineOperations) {
        // in the order they were done offline: a checkin ends the material's loan, a checkout lends it to the scanned card's loaner
        DeskData data = data(agencyId);
        LoanerDeskData loaners = new LoanerDeskData(store(), agency(agencyId));
        List<OfflineSyncError> errors = new ArrayList<>();
        for (OfflineOperation operation : offlineOperations) {
            Material material = data.material(operation.getMaterialNumber()).orElse(null);
            boolean checkout = operation.getType() == OfflineActionType.CHECKOUT;
            Long loanerId = checkout ? loaners.loanerByIdentifier(operation.getLoanerId()).map(l -> l.getId()).orElse(null) : null;
            if (material == null) {
                errors.add(new OfflineSyncError(OfflineErrorType.MATERIAL_NOT_FOUND, operation));
            } else if (checkout && loanerId == null) {
                errors.add(new OfflineSyncError(OfflineErrorType.LOANER_NOT_FOUND, operation));
            } else if (checkout) {
                CheckoutInput input = new CheckoutInput(loanerId, operation.getMaterialNumber(), operation.getReturnDate(), null);
                CheckoutResponse response = new CheckoutResponse(input);
                response.setMaterial(material);
                MaterialLoanEntity loan = new MaterialLoanEntity(material.getId(), loanerId);
                loan.setRecordId(material.getRecordId());
                loan.setReturnDate(operation.getReturnDate() != null ? operation.getReturnDate()
                    : operation.getActionTime().toLocalDate().plusDays(OfflineOperation.DEFAULT_LOAN_PERIOD_DAYS));
                response.setMaterialLoan(loan);
                lend(data, agencyId, input, response);
            } else {
                data.activeLoan(material.getId()).ifPresent(loan -> {
                    loan.setStatus(MaterialLoanStatus.RETURNED);
                    data.saveLoan(loan);
                });
                if (material.getState() != MaterialState.DISCARDED) {
                    material.setState(MaterialState.AVAILABLE);
                }
                data.saveMaterial(material);
            }
        }
        return errors;
    }

    @Override
    public List<LoanerGroupLoans> findMaterialLoans(AgencyId agencyId, List<Long> loanerGroupIds, boolean includeLongTermLoans, boolean recalledLoansOnly) {
        return LoanListing.find(store(), agency(agencyId), loanerGroupIds, includeLongTermLoans, recalledLoansOnly);
    }

    /** Loan period of a new or renewed loan when the desk gives no return date. */
    static final int LOAN_DAYS = 30;

    /** Days a reserved material waits on the reservation shelf. */
    static final int PICKUP_DAYS = 7;

    private DeskData data(AgencyId agencyId) {
        return new DeskData(store(), agency(agencyId));
    }

    /**
     * What a checkout of the input would give: no loaner or material, a material that is lost,
     * discarded, not received or closed, or one the loaner already has (now or among the pending
     * loans) fails; else the loan is created, with the return date the desk set or the loan period.
     */
    private CheckoutResponse evaluate(DeskData data, CheckoutInput input, boolean forced, List<MaterialLoanEntity> pending) {
        CheckoutResponse response = new CheckoutResponse(input);
        response.setItemNumber(input.getMaterialNumber());
        Material material = data.material(input.getMaterialNumber()).orElse(null);
        if (material == null) {
            response.addResult(CheckoutResult.MATERIAL_NOT_FOUND);
            return response;
        }
        response.setMaterial(material);
        response.setBrData(data.brData(material.getRecordId()));
        if (input.getLoanerId() == null) {
            response.addResult(CheckoutResult.LOANER_NOT_FOUND);
            return response;
        }
        switch (material.getState()) {
            case LOST -> response.addResult(CheckoutResult.MATERIAL_LOST);
            case DISCARDED -> response.addResult(CheckoutResult.MATERIAL_DISCARDED);
            case ORDERED, SENT_FROM_SUPPLIER, NOT_DELIVERED -> response.addResult(CheckoutResult.MATERIAL_NOT_RECEIVED);
            case CLOSED_ILL -> response.addResult(CheckoutResult.MATERIAL_CLOSED_ILL);
            default -> { }
        }
        boolean pendingForLoaner = pending != null && pending.stream()
            .anyMatch(p -> material.getId().equals(p.getMaterialId()) && input.getLoanerId().equals(p.getLoanerId()));
        boolean loanedByLoaner = data.activeLoan(material.getId()).map(l -> input.getLoanerId().equals(l.getLoanerId())).orElse(false);
        if (pendingForLoaner) {
            response.addResult(CheckoutResult.DUPLICATE_CHECKOUT);
        } else if (loanedByLoaner) {
            response.addResult(CheckoutResult.ALREADY_LOANED_BY_LOANER);
        }
        if (input.getOverridenDeliveryDate() != null && input.getOverridenDeliveryDate().isBefore(LocalDate.now())) {
            throw new LibraryException(ErrorType.RETURN_DATE_BEFORE_TODAY, "Return date before today");
        }
        if (response.isEmpty()) {
            response.addResult(CheckoutResult.LOAN_CREATED);
        }
        MaterialLoanEntity loan = new MaterialLoanEntity(material.getId(), input.getLoanerId());
        // the stand-in keeps no guardians: the loaner is the loan's primary loaner
        loan.setPrimaryLoanerId(input.getLoanerId());
        loan.setRecordId(material.getRecordId());
        loan.setReturnDate(input.getOverridenDeliveryDate() != null ? input.getOverridenDeliveryDate() : LocalDate.now().plusDays(LOAN_DAYS));
        response.setMaterialLoan(loan);
        // the desk reads the max return date as the first day the material's record is booked from
        store().list(data.agency(), BookingBllResourceStandIn.BOOKINGS, BookingEntity.class).stream()
            .filter(b -> b.getState() == BookingState.ACTIVE && java.util.Objects.equals(material.getRecordId(), b.getRecordId())
                && b.getFrom().isAfter(LocalDate.now()))
            .map(BookingEntity::getFrom).min(LocalDate::compareTo).ifPresent(response::setMaxReturnDate);
        return response;
    }

    /** Ends the material's active loan (another loaner's, or the loaner's own on a forced checkout) and lends it. */
    private void lend(DeskData data, AgencyId agencyId, CheckoutInput input, CheckoutResponse response) {
        Material material = response.getMaterial();
        data.activeLoan(material.getId()).ifPresent(old -> {
            old.setStatus(MaterialLoanStatus.RETURNED);
            data.saveLoan(old);
        });
        MaterialLoanEntity loan = response.getMaterialLoan();
        loan.setAgencyId(agencyId);
        loan.setLoanTime(LocalDateTime.now());
        loan.setStatus(MaterialLoanStatus.LENDOUT);
        response.setMaterialLoan(data.saveLoan(loan));
        material.setState(MaterialState.LENDOUT);
        material.setLatestLoanTime(loan.getLoanTime());
        response.setMaterial(data.saveMaterial(material));
        if (!response.isSuccessful()) {
            response.overrideResults(CheckoutResult.LOAN_CREATED);
        }
    }
}
