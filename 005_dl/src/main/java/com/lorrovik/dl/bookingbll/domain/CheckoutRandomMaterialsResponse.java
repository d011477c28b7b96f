/*
 * Carries the result of checking out a set of materials for a booking. It pairs a list of per-loan
 * info with a single fulfil result. Both values are set once through the Jackson creator and read
 * through getters.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotNull;

import java.util.List;

public class CheckoutRandomMaterialsResponse extends POJO {

  /**
   * The constraint rejects a null list when validated, but an empty list passes. The list is kept
   * as given rather than copied, so any later change made through the caller's reference shows up
   * here.
   */
  @NotNull
  private final List<BookingMaterialLoanInfoDTO> bookingMaterialLoanInfos;

  @NotNull
  private final BookingFulfillResult bookingFulfillResult;

  @JsonCreator
  public CheckoutRandomMaterialsResponse(
      @JsonProperty("bookingMaterialLoanInfos") List<BookingMaterialLoanInfoDTO> bookingMaterialLoanInfos,
      @JsonProperty("bookingFulfillResult")  BookingFulfillResult bookingFulfillResult) {
    super();
    this.bookingMaterialLoanInfos = bookingMaterialLoanInfos;
    this.bookingFulfillResult = bookingFulfillResult;
  }

  public List<BookingMaterialLoanInfoDTO> getBookingMaterialLoanInfos() {
    return bookingMaterialLoanInfos;
  }

  public BookingFulfillResult getBookingFulfillResult() {
    return bookingFulfillResult;
  }
}
