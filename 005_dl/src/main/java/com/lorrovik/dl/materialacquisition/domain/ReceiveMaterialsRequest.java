/*
 * Request to receive a batch of materials for a login branch. Alongside the materials it carries
 * whether reservations and bookings will be handled, a sorting profile id and an automatic
 * placement flag. Most values are fixed by a constructor, while the bookings flag and the sorting
 * profile id can also be changed through setters.
 */
package com.lorrovik.dl.materialacquisition.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;

import java.util.List;

public class ReceiveMaterialsRequest extends POJO {

    private List<ReceiveMaterialInfo> materialInfos;

    private BranchId loginBranch;

    private boolean reservationsWillBeHandled;

    /**
     * No constructor sets this flag, so it stays false unless setBookingsWillBeHandled is called.
     */
    private boolean bookingsWillBeHandled;

    private Long sortingProfileId;

    private boolean doAutomaticPlacement;

    /**
     * This leaves every reference null and every flag false. Only the bookings flag and the
     * sorting profile id have setters to fill in later.
     */
    public ReceiveMaterialsRequest()
    {
    }

    /**
     * This delegates to the full constructor with automatic placement set to false.
     */
    public ReceiveMaterialsRequest(List<ReceiveMaterialInfo> materialInfos, BranchId loginBranch, boolean reservationsWillBeHandled, Long sortingProfileId)
    {
        this(materialInfos, loginBranch, reservationsWillBeHandled, sortingProfileId, false);
    }

    public ReceiveMaterialsRequest(List<ReceiveMaterialInfo> materialInfos, BranchId loginBranch, boolean reservationsWillBeHandled, Long sortingProfileId, boolean automaticPlacementUpdate)
    {
        // The material list is kept as the caller's reference and is not copied, so later changes
        // to it show through getMaterialInfos.
        this.materialInfos = materialInfos;
        this.loginBranch = loginBranch;
        this.reservationsWillBeHandled = reservationsWillBeHandled;
        this.sortingProfileId = sortingProfileId;
        doAutomaticPlacement = automaticPlacementUpdate;
    }

    public List<ReceiveMaterialInfo> getMaterialInfos() {
        return materialInfos;
    }

    public BranchId getLoginBranch() {
        return loginBranch;
    }

    public boolean isReservationsWillBeHandled() {
        return reservationsWillBeHandled;
    }

    public boolean isBookingsWillBeHandled()
    {
        return bookingsWillBeHandled;
    }

    public void setBookingsWillBeHandled(boolean bookingsWillBeHandled)
    {
        this.bookingsWillBeHandled = bookingsWillBeHandled;
    }

    public Long getSortingProfileId() {
        return sortingProfileId;
    }

    public void setSortingProfileId(Long sortingProfileId) {
        this.sortingProfileId = sortingProfileId;
    }

    public boolean isDoAutomaticPlacement()
    {
        return doAutomaticPlacement;
    }


}
