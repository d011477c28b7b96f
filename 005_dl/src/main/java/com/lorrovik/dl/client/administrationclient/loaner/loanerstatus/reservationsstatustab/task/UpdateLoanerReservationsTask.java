/*
 * Saves edits to a loaner's reservations as a background BusyTask. onExecuteWith compares the
 * model's original reservation snapshots with the rows now shown, marks removed ones DELETED,
 * collects changed ones, and sends them to ReservationResource.updateReservations with the given
 * forced flag. onSucceeded then refetches the loaner's reservations, copies the updated entities
 * into the visible ReservationInfo rows, and folds them into the original maps so the next run
 * compares against saved state. Rows rejected by branch rules are flagged, and the force button is
 * shown only when some were rejected and the user may override business rules.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.reservationsstatustab.task;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.reservationsstatustab.ReservationsStatusTabModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.reservation.api.ReservationResource;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.reservation.domain.ReservationsUpdateResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.SerializationUtils;
import org.jboss.resteasy.spi.ResteasyUriBuilder;

public class UpdateLoanerReservationsTask extends BusyTask<ReservationsUpdateResult, Boolean> {

    /**
     * Supplies the agency id for the update call and the permission check that decides whether the
     * force button appears.
     */
    @Inject
    private User user;

    @Inject
    private ReservationResource reservationBLLResource;

    @Inject
    private ReservationsStatusTabModel reservationsStatusTabModel;

    @Inject
    protected MessageService messageService;

    /**
     * Resolves a pickup branch id to its branch entity so active rows can show the branch name
     * after an update.
     */
    @Inject
    @Login
    private BranchProvider branchProvider;

    @Override
    public ReservationsUpdateResult onExecuteWith(final Boolean forced) throws Exception {

        final List<ReservationInfo> originalReservationInfos = getOriginalReservationInfos();

        final List<ReservationInfo> currentReservationInfos = getCurrentReservations();
        final List<ReservationEntity> reservationsToUpdate = new ArrayList<>();

        // Walks the snapshot, not the visible rows, so a row present only in the current lists is
        // never sent. Example: originals A, B, C and current A, C' where C' has new notes gives [B
        // marked DELETED, C'].
        for (ReservationInfo originalReservationInfo : originalReservationInfos) {
            // Matching relies on ReservationInfo equality; -1 means the row is in neither current
            // list.
            final int index = currentReservationInfos.indexOf(originalReservationInfo);
            final ReservationEntity originalReservation = originalReservationInfo.getReservation();
            if (index == -1) {
                // Sets DELETED on the snapshot entity itself, so the original map holds a DELETED
                // entity even before the server replies.
                originalReservation.setState(ReservationState.DELETED);
                reservationsToUpdate.add(originalReservation);
            } else {
                final ReservationEntity currentReservation = currentReservationInfos.get(index).getReservation();

                // Clears any success flag left from an earlier save so only rows touched by this
                // save show a result.
                currentReservationInfos.get(index).setSuccesfullyUpdated(null);
                // A reservation counts as changed when its date of interest, pickup branch, notes
                // or activation date differ; Objects.equals lets the activation date be null on
                // either side, while the first two are dereferenced and must be non-null.
                final boolean reservationIsUnchanged = originalReservation.getDateOfInterest().equals(currentReservation.getDateOfInterest())
                        && originalReservation.getPickupBranch().equals(currentReservation.getPickupBranch())
                        && ResteasyUriBuilder.compare(originalReservation.getNotes(), currentReservation.getNotes())
                        && Objects.equals(originalReservation.getActivationDate(), currentReservation.getActivationDate());
                if(!reservationIsUnchanged) {
                    reservationsToUpdate.add(currentReservation);
                }
            }
        }
        // The list may be empty when nothing changed; the call is still made.
        return reservationBLLResource.updateReservations(user.getAgencyId(), forced, reservationsToUpdate);
    }

    private List<ReservationInfo> getCurrentReservations() {
        final List<ReservationInfo> currentReservationInfos = new ArrayList<>();
        currentReservationInfos.addAll(reservationsStatusTabModel.getReadyForPickupReservationInfos());
        currentReservationInfos.addAll(reservationsStatusTabModel.getActiveReservationInfos());
        return currentReservationInfos;
    }

    private List<ReservationInfo> getOriginalReservationInfos() {
        List<ReservationInfo> originalReservationInfos = new ArrayList<>();
        originalReservationInfos.addAll(reservationsStatusTabModel.getOriginalActiveReservationInfosById().values());
        originalReservationInfos.addAll(reservationsStatusTabModel.getOriginalReadyForPickupReservationInfosById().values());
        return originalReservationInfos;
    }

    // update the original maps with updated reservations to ignore them in following update tries
    public void updateOriginalReservations(final List<ReservationEntity> updatedReservations) {
        // Entities whose id is in neither original map are skipped.
        updatedReservations.forEach(res -> {
            if (reservationsStatusTabModel.getOriginalActiveReservationInfosById().containsKey(res.getId())) { // check if the res is already in the active map
                updateOriginalMap(res, reservationsStatusTabModel.getOriginalActiveReservationInfosById());
            } else if (reservationsStatusTabModel.getOriginalReadyForPickupReservationInfosById().containsKey(res.getId())) { // check if the res is already in the ready map
                updateOriginalMap(res, reservationsStatusTabModel.getOriginalReadyForPickupReservationInfosById());
            }
        });
    }

    // just a private method that removes the res if it is deleted or just updates it.
    private void updateOriginalMap(final ReservationEntity res, final Map<Long, ReservationInfo> originalMap) {
        // A DELETED result drops the id from the snapshot so later runs no longer see it;
        // otherwise the snapshot info takes the returned entity, relying on the caller's
        // containsKey check that the id is present.
        if (res.getState() == ReservationState.DELETED) {
            originalMap.remove(res.getId());
        } else {
            originalMap.get(res.getId()).setReservation(res);
        }
    }

    public void syncUpdatedReservationsWithReservationInfos(final List<ReservationEntity> updatedReservationsList) {

        if (updatedReservationsList != null && !updatedReservationsList.isEmpty()) {
            // Indexing by id lets each row find its updated entity directly; two entries with the
            // same id would make Collectors.toMap throw IllegalStateException.
            final Map<Long, ReservationEntity> updatedReservationEntities = updatedReservationsList.stream().collect(Collectors.toMap(p -> p.getId(), Function.identity()));
            // update active and ready for pickup reservation infos from model
            reservationsStatusTabModel.getActiveReservationInfos().forEach(p -> {
                ReservationEntity found = updatedReservationEntities.get(p.getReservation().getId());
                if (found != null) {
                    // Each row gets its own serialized deep copy, so later edits to the row do not
                    // alter the fetched entity.
                    p.setReservation(SerializationUtils.clone(found));
                    // Only active rows have their pickup branch name re-resolved here.
                    p.setPickupBranchName(branchProvider.findBranchEntity(found.getPickupBranch()).getName());
                    p.setSuccesfullyUpdated(Boolean.TRUE);
                }
            });
            reservationsStatusTabModel.getReadyForPickupReservationInfos().forEach(p -> {
                ReservationEntity found = updatedReservationEntities.get(p.getReservation().getId());
                if (found != null) {
                    p.setReservation(SerializationUtils.clone(found));
                    p.setSuccesfullyUpdated(Boolean.TRUE);
                }
            });
        }
    }

    private void updateReservationsWithUpdateErrors(final Collection<ReservationEntity> reservationsNotCompliantWithBranchRules) {
        if (reservationsNotCompliantWithBranchRules != null && !reservationsNotCompliantWithBranchRules.isEmpty()) {
            reservationsStatusTabModel.getActiveReservationInfos().forEach(activeReservation -> {
                // Each active row becomes false if its entity is among the rejected ones and true
                // otherwise, overwriting any true set by the sync; membership uses
                // ReservationEntity equality.
                activeReservation.setSuccesfullyUpdated(!reservationsNotCompliantWithBranchRules.contains(activeReservation.getReservation()));
            });
        }

    }

    @Override
    public void onSucceeded(final ReservationsUpdateResult result) {
        // Reloads all of the loaner's reservations, using the agency and loaner of the first
        // updated one, so that the updated rows reflect server state before the originals are reset.
        if (result.getUpdatedReservations().size() > 0) {
            final List<ReservationEntity> allReservations = (reservationBLLResource.fetchReservationsForLoaner(result.getUpdatedReservations().get(0).getAgencyId(), result.getUpdatedReservations().get(0).getLoanerId()));
            // Keeps only the fetched reservations whose id matches an updated one, so rows
            // untouched by this save keep their current state.
            syncUpdatedReservationsWithReservationInfos(allReservations.stream()
                    .filter(r -> result.getUpdatedReservations().stream().anyMatch(u -> Objects.equals(u.getId(), r.getId())))
                    .collect(Collectors.toList()));
            // Runs after the sync, using the entities the service returned, so the snapshot
            // matches what was saved and unchanged rows are not resent.
            updateOriginalReservations(result.getUpdatedReservations());
            // all updated reservations sync with ReservationInfos
        }

        updateReservationsWithUpdateErrors(result.getReservationsNotCompliantWithBranchRules());

        // Refreshes only after all row flags and entities are set so the table shows them
        // together.
        reservationsStatusTabModel.refreshTableContent();

        int numberOfUpdatedReservations = result.getUpdatedReservations().size();
        int numberOfReservationsNonCompliant = result.getReservationsNotCompliantWithBranchRules().size();
        // Example: 3 updated and 2 rejected gives the partial message with 3 and 5; 3 updated and
        // none rejected gives the full message, hides the force button and disables the edit
        // buttons.
        if (numberOfReservationsNonCompliant == 0) {
            messageService.showInformalNotification(Translations.translate("desk.reservation.update.success.full", numberOfUpdatedReservations));
            reservationsStatusTabModel.getForceButtonVisible().set(false);
            reservationsStatusTabModel.enableEditButtons(false);
        } else {
            messageService.showInformalNotification(Translations.translate("desk.reservation.update.success.partial", (numberOfUpdatedReservations), (numberOfUpdatedReservations + numberOfReservationsNonCompliant)));
            // Without the override permission the force button keeps its previous visibility.
            if (user.hasPermission(FBSPermission.OVERRIDE_BUSINESS_RULES)) {
                reservationsStatusTabModel.getForceButtonVisible().set(true);
            }
        }
    }
}
