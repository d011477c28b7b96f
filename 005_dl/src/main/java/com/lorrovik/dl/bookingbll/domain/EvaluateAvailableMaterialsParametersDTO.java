/*
 * Parameter set for evaluating which materials are available at a target agency and branch. It
 * identifies the record by an internal id, an external RecordId, or both; the constructor checks
 * neither. It also carries unsaved loans and bookings, plus ids of one saved loan and one saved
 * booking. The constructor replaces null lists with empty ones. Consumers can therefore iterate
 * them without null checks.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotNull;

import java.util.Collections;
import java.util.List;

public class EvaluateAvailableMaterialsParametersDTO extends POJO {

  @NotNull
  private final AgencyId targetAgencyId;

  @NotNull
  private final BranchId targetBranchId;

  /**
   * Boxed Long, so it may be null; nothing here requires it or externalRecordId to be set.
   */
  private final Long internalRecordId;

  private final RecordId externalRecordId;

  private final List<MaterialLoanEntity> unsavedMaterialLoans;


  /**
   * Boxed and nullable. A value of null is distinct from any real id, including 0.
   */
  private final Long disregardMaterialLoanId;

  private final List<BookingEntity> unsavedBookings;

  private final Long disregardBookingId;

  /**
   * Primitive boolean, so it always holds true or false and is never null.
   */
  private final boolean evaluatingBooking;

  @JsonCreator
  public EvaluateAvailableMaterialsParametersDTO(
      @JsonProperty("targetAgencyId") AgencyId targetAgencyId,
      @JsonProperty("targetBranchId") BranchId targetBranchId,
      @JsonProperty("internalRecordId") Long internalRecordId,
      @JsonProperty("externalRecordId") RecordId externalRecordId,
      @JsonProperty("unsavedMaterialLoans") List<MaterialLoanEntity> unsavedMaterialLoans,
      @JsonProperty("disregardMaterialLoanId") Long disregardMaterialLoanId,
      @JsonProperty("unsavedBookings") List<BookingEntity> unsavedBookings,
      @JsonProperty("disregardBookingId") Long disregardBookingId,
      @JsonProperty("evaluatingBooking") boolean evaluatingBooking) {
    super();
    this.targetAgencyId = targetAgencyId;
    this.targetBranchId = targetBranchId;
    this.externalRecordId = externalRecordId;
    this.internalRecordId = internalRecordId;

    // Null becomes Collections.emptyList(), which is immutable. Adding to the list returned by the
    // getter then throws UnsupportedOperationException. A non-null list is stored by reference,
    // not copied.
    this.unsavedMaterialLoans = unsavedMaterialLoans != null ? unsavedMaterialLoans : Collections.emptyList();
    this.disregardMaterialLoanId = disregardMaterialLoanId;

    // Same null-to-empty rule as the loans list. For example, a JSON body with no unsavedBookings
    // key yields a getter result of size 0 rather than null.
    this.unsavedBookings = unsavedBookings != null ? unsavedBookings : Collections.emptyList();
    this.disregardBookingId = disregardBookingId;
    this.evaluatingBooking = evaluatingBooking;
  }

  public AgencyId getTargetAgencyId() {
    return targetAgencyId;
  }

  public BranchId getTargetBranchId() {
    return targetBranchId;
  }

  /**
   * Never returns null, because the constructor substituted an empty list. Whether the result can
   * be modified depends on which list was passed in.
   */
  public List<BookingEntity> getUnsavedBookings() {
    return unsavedBookings;
  }

  public RecordId getExternalRecordId() {
    return externalRecordId;
  }

  public Long getInternalRecordId() {
    return internalRecordId;
  }

  public Long getDisregardBookingId() {
    return disregardBookingId;
  }

  /**
   * Never null, for the same reason as getUnsavedBookings. An absent or null input returns an
   * empty immutable list.
   */
  public List<MaterialLoanEntity> getUnsavedMaterialLoans() {
    return unsavedMaterialLoans;
  }

  public Long getDisregardMaterialLoanId() {
    return disregardMaterialLoanId;
  }

  public boolean isEvaluatingBooking() {
    return evaluatingBooking;
  }
}
