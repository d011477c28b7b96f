/*
 * Immutable response holding a list of booking material loan infos and an integer count of loaners
 * in a group. Jackson builds it through the annotated constructor, and it has no setters.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.constraints.NotNull;

public class AutoForwardMaterialLoansOnBookingResponseDTO extends POJO {

    @NotNull
    private final List<BookingMaterialLoanInfoDTO> bookingMaterialLoanInfos;
    /**
     * Being a primitive int, it cannot be null.
     */
    private final int numberOfLoanersInGroup;

    @JsonCreator
    public AutoForwardMaterialLoansOnBookingResponseDTO(@JsonProperty("bookingMaterialLoanInfos") List<BookingMaterialLoanInfoDTO> bookingMaterialLoanInfos,
                                                        @JsonProperty("numberOfLoanersInGroup") int numberOfLoanersInGroup) {
        this.bookingMaterialLoanInfos = bookingMaterialLoanInfos;
        this.numberOfLoanersInGroup = numberOfLoanersInGroup;
    }

    public List<BookingMaterialLoanInfoDTO> getBookingMaterialLoanInfos() {
        return bookingMaterialLoanInfos;
    }

    public int getNumberOfLoanersInGroup() {
        return numberOfLoanersInGroup;
    }
}
