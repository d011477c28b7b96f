/*
 * Carries the auto-forward endpoint's response: a list of BookingMaterialLoanInfoDTO plus a group
 * loaner count, both set once through the Jackson creator constructor.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotNull;

import java.util.List;

public class AutoForwardMaterialLoansOnBookingResponseDTO extends POJO {

  @NotNull
  private final List<BookingMaterialLoanInfoDTO> bookingMaterialLoanInfos;

  /**
   * A primitive int, so with Jackson's default settings a JSON body lacking numberOfLoanersInGroup
   * deserializes to 0, not null.
   */
  private final int numberOfLoanersInGroup;

  @JsonCreator
  public AutoForwardMaterialLoansOnBookingResponseDTO(
      @JsonProperty("bookingMaterialLoanInfos")
      final List<BookingMaterialLoanInfoDTO> bookingMaterialLoanInfos,
      @JsonProperty("numberOfLoanersInGroup")
      final int numberOfLoanersInGroup) {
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
