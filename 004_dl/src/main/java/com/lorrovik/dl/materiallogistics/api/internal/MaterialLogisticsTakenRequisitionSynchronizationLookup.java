/*
 * Defines a lookup that pushes each taken requisition to a caller-supplied Consumer. Each
 * requisition is an immutable TakenRequisition, filled once by its constructor and read through
 * getters.
 */
package com.lorrovik.dl.materiallogistics.api.internal;

import java.time.LocalDateTime;
import java.util.function.Consumer;

public interface MaterialLogisticsTakenRequisitionSynchronizationLookup {
    void lookup(Consumer<TakenRequisition> consumer);

    class TakenRequisition {
        /**
         * A boxed id, which may be null, whereas specialHandling and fulfilled are primitives and
         * always hold true or false.
         */
        private final Long id;
        private final String itemNumber;
        private final String pickupBranchISIL;
        /**
         * LocalDateTime has no zone, so producer and consumer must agree on which zone it means.
         */
        private final LocalDateTime reservationCreatedTime;
        private final String type;
        private final String typeText;
        private final boolean specialHandling;
        private final String notes;
        private final boolean fulfilled;

        /**
         * Arguments are positional, and several neighbours share a type: type, typeText and notes
         * are all Strings, and specialHandling and fulfilled are both booleans. A swapped call
         * compiles without error, so keep callers aligned with this order.
         */
        public TakenRequisition(
                Long id,
                String itemNumber,
                String pickupBranchISIL,
                LocalDateTime reservationCreatedTime,
                String type,
                String typeText,
                boolean specialHandling,
                String notes,
                boolean fulfilled
        ) {
            this.id = id;
            this.itemNumber = itemNumber;
            this.pickupBranchISIL = pickupBranchISIL;
            this.reservationCreatedTime = reservationCreatedTime;
            this.type = type;
            this.typeText = typeText;
            this.specialHandling = specialHandling;
            this.notes = notes;
            this.fulfilled = fulfilled;
        }

        public Long getId() {
            return id;
        }

        public String getItemNumber() {
            return itemNumber;
        }

        public String getPickupBranchISIL() {
            return pickupBranchISIL;
        }

        public LocalDateTime getReservationCreatedTime() {
            return reservationCreatedTime;
        }

        public String getType() {
            return type;
        }

        public String getTypeText() {
            return typeText;
        }

        public boolean isSpecialHandling() {
            return specialHandling;
        }

        public String getNotes() {
            return notes;
        }

        public boolean isFulfilled() {
            return fulfilled;
        }
    }
}
