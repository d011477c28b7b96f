/*
 * Pairs a bibliographic record id with a count of reservations for it; both are boxed Long, so
 * either may be null, and both can be replaced through the setters.
 */
package com.lorrovik.dl.reservationregistry.domain;

public class ReservationCountByRecordId {
   private Long recordId;
   private Long reservationCount;

   public ReservationCountByRecordId(Long recordId, Long reservationCount) {
      this.recordId = recordId;
      this.reservationCount = reservationCount;
   }

   public Long getReservationCount() {
      return reservationCount;
   }

   public void setReservationCount(Long reservationCount) {
      this.reservationCount = reservationCount;
   }

   public Long getRecordId() {
      return recordId;
   }

   public void setRecordId(Long recordId) {
      this.recordId = recordId;
   }
}
