/*
 * Carries a checkin result back to SIP-2 clients, adding the sorting bin and sorting message, the
 * updated placement, the loaner id, the material and any reservation to the checkin state and loan
 * info kept in the base output. The constructor fills both the inherited fields and its own. Only
 * the sorting bin and sorting message have setters, so the other values stay as the constructor
 * set them.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;

/**
 * extended output to SIP-2 clients
 *
 */
public class Sip2CheckinOutput extends AbstractCheckinOutput {
  private String sortingBin;
  private String sortingMessage;
  private PlacementEntity updatedPlacement;
  private Long loanerId;
  private Material material;
  private ReservationEntity reservation;

  /**
   * The sorting message comes last in the argument list, after the reservation, though its field
   * is declared second, so callers must match this order. Any argument may be null, since none is
   * checked.
   */
  public Sip2CheckinOutput(CheckinResponseState checkinResponseState, MaterialLoanInfo materialLoanInfo, String sortingBin, PlacementEntity updatedPlacement, Long loanerId, Material material, ReservationEntity reservation, String sortingMessage) {
    this.checkinResponseState = checkinResponseState;
    this.materialLoanInfo = materialLoanInfo;
    this.sortingBin = sortingBin;
    this.updatedPlacement = updatedPlacement;
    this.loanerId = loanerId;
    this.material = material;
    this.reservation = reservation;
    this.sortingMessage = sortingMessage;
  }

  public PlacementEntity getUpdatedPlacement() {
    return updatedPlacement;
  }

  public Long getLoanerId() {
    return loanerId;
  }

  public Material getMaterial() {
    return material;
  }

  public ReservationEntity getReservation() {
    return reservation;
  }

  public String getSortingBin() {
    return sortingBin;
  }

  /**
   * Lets the sorting bin be replaced after the output is built, for example once sorting has been
   * worked out for the material.
   */
  public void setSortingBin(String sortingBin) {
    this.sortingBin = sortingBin;
  }

  public String getSortingMessage() {
    return sortingMessage;
  }

  public void setSortingMessage(String sortingMessage) {
    this.sortingMessage = sortingMessage;
  }
}
