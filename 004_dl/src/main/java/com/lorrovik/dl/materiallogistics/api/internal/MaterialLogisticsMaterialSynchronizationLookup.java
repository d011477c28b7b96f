/*
 * Defines a lookup that delivers material rows by pushing each one to a caller-supplied Consumer
 * instead of returning a collection. The caller handles results one at a time inside the callback.
 * Each row is an immutable MaterialLogisticsMaterial snapshot, set once in its constructor and
 * read through getters. Most placement attributes come in fixed/current pairs: branch, department,
 * section, location, sublocation and collection.
 */
package com.lorrovik.dl.materiallogistics.api.internal;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;

import java.time.LocalDateTime;
import java.util.function.Consumer;

public interface MaterialLogisticsMaterialSynchronizationLookup {
    /**
     * The consumer is invoked from inside this call, so work done in the callback runs before
     * lookup returns.
     */
    void lookup(Consumer<MaterialLogisticsMaterial> consumer);

    /**
     * Every field is final and no setters exist, so an instance can be shared freely once built.
     */
    class MaterialLogisticsMaterial {
        private final String itemNumber;
        private final String faustNumber;
        private final MaterialState state;
        /**
         * The boxed Long codes can be null, and callers should check before unboxing. Unboxing a
         * null Long into a long throws NullPointerException.
         */
        private final Long floatGroupId;
        /**
         * Branch codes use the BranchId type, while the department, section, location, sublocation
         * and collection codes are plain Longs.
         */
        private final BranchId fixedBranchCode;
        private final BranchId currentBranchCode;
        private final Long fixedDepartmentCode;
        private final Long currentDepartmentCode;
        private final Long fixedSectionCode;
        private final Long currentSectionCode;
        private final Long fixedLocationCode;
        private final Long currentLocationCode;
        private final Long fixedSublocationCode;
        private final Long currentSublocationCode;
        private final Long fixedCollectionCode;
        private final Long currentCollectionCode;
        /**
         * LocalDateTime carries no time zone, so the zone has to be agreed between producer and
         * consumer.
         */
        private final LocalDateTime acquisitionDate;
        /**
         * The periodical year, number and volume are kept as Strings, so no numeric parsing or
         * range check happens here.
         */
        private final String periodicalYear;
        private final String periodicalNumber;
        private final String periodicalVolume;
        /**
         * A primitive, so unlike the boxed codes it always has a value and defaults to false if
         * the source has none.
         */
        private final boolean interLibraryLoan;

        /**
         * All 21 arguments are positional, and many neighbours share a type, such as each
         * fixed/current Long pair. Swapping two of them still compiles but stores them in the
         * wrong fields, so keep the call order matched to this list.
         */
        public MaterialLogisticsMaterial(
                String itemNumber,
                String faustNumber,
                MaterialState state,
                Long floatGroupId,
                BranchId fixedBranchCode,
                BranchId currentBranchCode,
                Long fixedDepartmentCode,
                Long currentDepartmentCode,
                Long fixedSectionCode,
                Long currentSectionCode,
                Long fixedLocationCode,
                Long currentLocationCode,
                Long fixedSublocationCode,
                Long currentSublocationCode,
                Long fixedCollectionCode,
                Long currentCollectionCode,
                LocalDateTime acquisitionDate,
                String periodicalYear,
                String periodicalNumber,
                String periodicalVolume,
                boolean interLibraryLoan
        ) {
            this.itemNumber = itemNumber;
            this.faustNumber = faustNumber;
            this.state = state;
            this.floatGroupId = floatGroupId;
            this.fixedBranchCode = fixedBranchCode;
            this.currentBranchCode = currentBranchCode;
            this.fixedDepartmentCode = fixedDepartmentCode;
            this.currentDepartmentCode = currentDepartmentCode;
            this.fixedSectionCode = fixedSectionCode;
            this.currentSectionCode = currentSectionCode;
            this.fixedLocationCode = fixedLocationCode;
            this.currentLocationCode = currentLocationCode;
            this.fixedSublocationCode = fixedSublocationCode;
            this.currentSublocationCode = currentSublocationCode;
            this.fixedCollectionCode = fixedCollectionCode;
            this.currentCollectionCode = currentCollectionCode;
            this.acquisitionDate = acquisitionDate;
            this.periodicalYear = periodicalYear;
            this.periodicalNumber = periodicalNumber;
            this.periodicalVolume = periodicalVolume;
            this.interLibraryLoan = interLibraryLoan;
        }

        public String getItemNumber() {
            return itemNumber;
        }

        public String getFaustNumber() {
            return faustNumber;
        }

        public MaterialState getState() {
            return state;
        }

        public Long getFloatGroupId() {
            return floatGroupId;
        }

        public BranchId getFixedBranchCode() {
            return fixedBranchCode;
        }

        public BranchId getCurrentBranchCode() {
            return currentBranchCode;
        }

        public Long getFixedDepartmentCode() {
            return fixedDepartmentCode;
        }

        public Long getCurrentDepartmentCode() {
            return currentDepartmentCode;
        }

        public Long getFixedSectionCode() {
            return fixedSectionCode;
        }

        public Long getCurrentSectionCode() {
            return currentSectionCode;
        }

        public Long getFixedLocationCode() {
            return fixedLocationCode;
        }

        public Long getCurrentLocationCode() {
            return currentLocationCode;
        }

        public Long getFixedSublocationCode() {
            return fixedSublocationCode;
        }

        public Long getCurrentSublocationCode() {
            return currentSublocationCode;
        }

        public Long getFixedCollectionCode() {
            return fixedCollectionCode;
        }

        public Long getCurrentCollectionCode() {
            return currentCollectionCode;
        }

        public LocalDateTime getAcquisitionDate() {
            return acquisitionDate;
        }

        public String getPeriodicalYear() {
            return periodicalYear;
        }

        public String getPeriodicalNumber() {
            return periodicalNumber;
        }

        public String getPeriodicalVolume() {
            return periodicalVolume;
        }

        public boolean isInterLibraryLoan() {
            return interLibraryLoan;
        }
    }
}
