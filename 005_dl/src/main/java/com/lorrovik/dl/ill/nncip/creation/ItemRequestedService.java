/*
 * Declares one operation that builds and sends an item-requested message from a requesting agency
 * to a supplying agency for a given user and record, and returns an ItemRequestedOperationResult.
 */
package com.lorrovik.dl.ill.nncip.creation;

import com.lorrovik.dl.api.identifiers.AgencyId;

public interface ItemRequestedService {
    ItemRequestedOperationResult buildAndSendItemRequested(AgencyId requestingAgencyId, AgencyId supplyingAgencyId, String userId,
                                                           String recordId, PeriodicalInformation periodicalInformation);

    /**
     * Immutable holder for the volume, year and number of a periodical. All three are plain
     * strings with no checks, so any of them may be null.
     */
    public class PeriodicalInformation {
        public PeriodicalInformation(String volume, String year, String number) {
            this.volume = volume;
            this.year = year;
            this.number = number;
        }

        private String volume;
        private String year;
        private String number;

        public String getVolume() {
            return volume;
        }

        public String getYear() {
            return year;
        }

        public String getNumber() {
            return number;
        }
    }
}
