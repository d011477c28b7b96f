/*
 * Read-only JPA view of the Booking table, carrying the booking columns a search result needs plus
 * the linked bibliographic record. Hibernate's Immutable marks it so changes are not written back,
 * and the named query FETCH_BY_IDS loads a batch by id with the record joined in the same
 * statement under a read-only hint. There are getters and no setters, so values come only from the
 * database.
 */
package com.lorrovik.dl.booking.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDataEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinColumns;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToOne;
import jakarta.persistence.QueryHint;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDate;

import org.hibernate.annotations.Immutable;

/**
 * The LEFT JOIN FETCH keeps bookings with no matching record row, giving them a null
 * bibliographicRecord, and loads the rest in one query instead of one extra select per booking.
 */
@Entity
@Immutable
@Table(name = "Booking")
@NamedQuery(name = BookingSearchEntity.FETCH_BY_IDS,
    query = "SELECT b FROM BookingSearchEntity b LEFT JOIN FETCH b.bibliographicRecord WHERE b.id IN :ids",
    hints = @QueryHint(name = "org.hibernate.readOnly", value = "true"))
public class BookingSearchEntity extends AbstractGenIdtEntity {

  /**
   * Name to pass to createNamedQuery; the query expects a collection bound to the ids parameter.
   */
  public static final String FETCH_BY_IDS = "BookingSearchEntity.fetchByIds";

  private static final String BOOKING_ID_FORMAT = "%09d";

  @NotNull
  @Column(name = "AgencyISIL")
  private AgencyId agencyId;

  @Column(name = "DeliverBranchISIL")
  private BranchId deliverBranchId;

  @Column(name = "RequestedFromBranchISIL")
  private BranchId requestedFromBranchId;

  @Column(name = "MinimumMaterials")
  private Integer minimumMaterials;

  @Column(name = "PreferredMaterials")
  private Integer preferredMaterials;

  @Enumerated(EnumType.STRING)
  @Column(name = "State")
  private BookingState state;

  @Column(name = "LastStateChange")
  private LocalDate lastStateChange;

  /**
   * From and To are wrapped in backticks so Hibernate quotes them, since both are SQL keywords.
   */
  @Column(name = "`From`")
  private LocalDate from;

  @Column(name = "`To`")
  private LocalDate to;

  @Column(name = "RecordId")
  private Long recordId;

  @Column(name = "ExpectedDeliveryDate")
  private LocalDate expectedDeliveryDate;

  @Column(name = "LoanerId")
  private Long loanerId;

  @Column(name = "LoanerGroupId")
  private Long loanerGroupId;

  @OneToOne
  @JoinColumns({
      // The record is matched on the pair AgencyISIL and RecordId; both columns are already mapped
      // by agencyId and recordId, so the join columns are read-only to avoid mapping the same
      // column as writable twice.
      @JoinColumn(name = "AgencyISIL", referencedColumnName = "AgencyISIL", insertable = false, updatable = false),
      @JoinColumn(name = "RecordId", referencedColumnName = "RecordId", insertable = false, updatable = false),
  })
  private BibliographicRecordDataEntity bibliographicRecord;

  public AgencyId getAgencyId() {
    return agencyId;
  }

  public BranchId getDeliverBranchId() {
    return deliverBranchId;
  }

  public BranchId getRequestedFromBranchId() {
    return requestedFromBranchId;
  }

  public Integer getMinimumMaterials() {
    return minimumMaterials;
  }

  public Integer getPreferredMaterials() {
    return preferredMaterials;
  }

  public BookingState getState() {
    return state;
  }

  public LocalDate getLastStateChange() {
    return lastStateChange;
  }

  public LocalDate getFrom() {
    return from;
  }

  public LocalDate getTo() {
    return to;
  }

  public Long getRecordId() {
    return recordId;
  }

  public LocalDate getExpectedDeliveryDate() {
    return expectedDeliveryDate;
  }

  public Long getLoanerId() {
    return loanerId;
  }

  public Long getLoanerGroupId() {
    return loanerGroupId;
  }

  /**
   * Formats the generated id as a zero-padded string of at least nine digits: id 42 gives
   * 000000042, an id of ten or more digits prints in full, and an entity without an id yet gives
   * null.
   */
  public String getBookingId() {
    Long id = super.getId();
    if (id != null) {
      return String.format(BOOKING_ID_FORMAT, id);
    }
    return null;
  }


  public BibliographicRecordDataEntity getBibliographicRecord() {
    return bibliographicRecord;
  }

}
