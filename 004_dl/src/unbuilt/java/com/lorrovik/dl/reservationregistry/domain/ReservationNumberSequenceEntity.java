/*
 * Keeps the last reservation number handed out for a branch in a ReservationNumberSequence row.
 * GET_BY_BRANCH loads a branch's rows while skipping deleted ones. FETCH_IDS_FOR_BRANCH_IDS
 * returns row ids for several branches without that filter. DELETE_FOR_BRANCH removes a branch's
 * rows outright. The *_PARAM constants are the parameter names these queries bind.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.util.ToStringBuilder;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

@Entity
@Table(name = "ReservationNumberSequence")
@NamedQueries({
   @NamedQuery(
      name = ReservationNumberSequenceEntity.GET_BY_BRANCH,
      query = "SELECT r FROM ReservationNumberSequenceEntity r "
         + "WHERE r.branchId = :branchId " + "  AND r.deleted = 0"),
    @NamedQuery(
        name = ReservationNumberSequenceEntity.FETCH_IDS_FOR_BRANCH_IDS,
        query = "SELECT r.id FROM ReservationNumberSequenceEntity r WHERE r.branchId IN (:branchIds)"),
   @NamedQuery(
      name = ReservationNumberSequenceEntity.DELETE_FOR_BRANCH,
      query = "DELETE FROM ReservationNumberSequenceEntity WHERE branchId = :branchId ")
})

public final class ReservationNumberSequenceEntity
   extends AbstractGenIdtEntity {

   // Named query names share one namespace across the persistence unit, so this one, which carries
   // no entity prefix, has to stay unique there.
   public static final String GET_BY_BRANCH = "GET_BY_BRANCH";
   public static final String DELETE_FOR_BRANCH = "ReservationNumberSequenceEntity.DELETE_FOR_BRANCH";
    public static final String FETCH_IDS_FOR_BRANCH_IDS = "ReservationNumberSequenceEntity.FETCH_IDS_FOR_BRANCH_IDS";
   public static final String BRANCH_ID_PARAM = "branchId";
    public static final String BRANCH_IDS_PARAM = "branchIds";

   /**
    * The branch this number sequence belongs to.
    */
   @NotNull
   @Column(name = "BranchISIL", nullable = false, updatable = false)
   private BranchId branchId;

   /**
    * The value of the last number used for this branch.
    */
   @NotNull
   @Column(name = "LastValue", nullable = false)
   @Digits(integer = 10, fraction = 0)
   private Integer lastValue;

   /**
    * @return the branchId
    */
   public BranchId getBranchId() {
      return branchId;
   }

   /**
    * @param branchId the branchId to set
    */
   public void setBranchId(BranchId branchId) {
      // BranchISIL is mapped with updatable=false, so a branch set here after the row is stored is
      // not written back by updates.
      this.branchId = branchId;
   }

   /**
    * @return the lastValue
    */
   public Integer getLastValue() {
      return lastValue;
   }

   /**
    * @param lastValue the lastValue to set
    */
   public void setLastValue(Integer lastValue) {
      // No range or increment check happens here; the only limits are @NotNull and the ten-digit
      // @Digits constraint, applied when validation runs.
      this.lastValue = lastValue;
   }

   @Override
   protected ToStringBuilder toString(ToStringBuilder ts) {
      // Extends the base class's builder with the two fields of this type, keeping the inherited
      // entries first.
      return super.toString(ts).append("branchId", branchId)
         .append("lastValue", lastValue);
   }

}
