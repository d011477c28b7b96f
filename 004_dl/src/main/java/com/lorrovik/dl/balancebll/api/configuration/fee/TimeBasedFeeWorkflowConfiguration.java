/*
 * Holds the fee workflow settings: a required day count of at least one, a flag for renewing loans
 * on fee payment with its suspension days, and a list of per-age loaner fees. Jackson reads and
 * writes the fields directly, so the accessors play no part in the JSON. The two @AssertTrue
 * methods run when the object is validated with Bean Validation. One requires non-overlapping age
 * intervals and the other requires a suspension length whenever renewal is on.
 */
package com.lorrovik.dl.balancebll.api.configuration.fee;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import jakarta.validation.Valid;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

/**
 * Only fields are visible to Jackson, with getters, is-getters and setters hidden, so
 * isPersonLoanerFeeAgeIntervalsValid and the other is-methods never appear as JSON properties;
 * unknown JSON properties are ignored.
 */
@JsonAutoDetect(creatorVisibility = JsonAutoDetect.Visibility.ANY, fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeBasedFeeWorkflowConfiguration implements Serializable {

  @NotNull
  @Min(1)
  private Integer numberOfDaysBeforeFeeIsCreated;
  private boolean renewLoansOnFeePayment;
  private Integer numberOfDaysALoanIsSuspended;
  @Valid
  private List<PersonLoanerFee> personLoanerFees = new ArrayList<>();

  public Integer getNumberOfDaysBeforeFeeIsCreated() {
    return numberOfDaysBeforeFeeIsCreated;
  }

  public void setNumberOfDaysBeforeFeeIsCreated(Integer numberOfDaysBeforeFeeIsCreated) {
    this.numberOfDaysBeforeFeeIsCreated = numberOfDaysBeforeFeeIsCreated;
  }

  /**
   * Reads the same field as isRenewLoansOnFeePayment; both accessors return the same value.
   */
  public boolean renewLoansOnFeePayment() {
    return renewLoansOnFeePayment;
  }

  public void setRenewLoansOnFeePayment(boolean renewLoansOnFeePayment) {
    this.renewLoansOnFeePayment = renewLoansOnFeePayment;
  }

  public Integer getNumberOfDaysALoanIsSuspended() {
    return numberOfDaysALoanIsSuspended;
  }

  public void setNumberOfDaysALoanIsSuspended(Integer numberOfDaysALoanIsSuspended) {
    this.numberOfDaysALoanIsSuspended = numberOfDaysALoanIsSuspended;
  }

  public boolean isRenewLoansOnFeePayment() {
    return renewLoansOnFeePayment;
  }

  /**
   * Returns a copy, so edits to the result do not reach the configuration; change the list through
   * addPersonLoanerFee and removePersonLoanerFee instead.
   */
  public List<PersonLoanerFee> getPersonLoanerFees() {
    return new ArrayList<>(personLoanerFees);
  }

  public void addPersonLoanerFee(PersonLoanerFee personLoanerFee) {
    personLoanerFees.add(personLoanerFee);
  }

  public void removePersonLoanerFee(PersonLoanerFee personLoanerFee) {
    personLoanerFees.remove(personLoanerFee);
  }

  @AssertTrue(message = "Not valid")
  public boolean isPersonLoanerFeeAgeIntervalsValid() {
    // An absent or empty list fails validation, so at least one fee entry is required.
    if (personLoanerFees == null || personLoanerFees.isEmpty()) {
      return false;
    }

    // Sorts the stored list in place by ageFrom, with null first, so validating also reorders the
    // configuration's fees.
    personLoanerFees.sort(Comparator.comparing(PersonLoanerFee::getAgeFrom, Comparator.nullsFirst(Comparator.naturalOrder())));
    for (int i = 0; i < personLoanerFees.size() - 1; i++) {
      PersonLoanerFee current = personLoanerFees.get(i);
      PersonLoanerFee next = personLoanerFees.get(i + 1);
      // For 0–17 followed by 18–open, 18 > 17 passes; for 0–17 followed by 17–30, 17 <= 17 fails.
      // A gap such as 0–17 followed by 20–30 passes, since only overlap is checked.
      Integer currentAgeTo = current.getAgeTo();

      // Only the last interval may be open-ended, and intervals must not overlap
      if (currentAgeTo == null || next.getAgeFrom() <= currentAgeTo) {
        return false;
      }
    }

    return true;
  }

  @AssertTrue(message = "{com.lorrovik.dl.validation.balance.timeBasedFeeConfiguration.numberOfDaysALoanIsSuspendedValid}")
  public boolean isNumberOfDaysALoanIsSuspendedValid() {
    // With renewal off, the suspension days are not checked and may be null; with renewal on, they
    // must be at least 1.
    if (!renewLoansOnFeePayment) {
      return true;
    } else {
      return numberOfDaysALoanIsSuspended != null && numberOfDaysALoanIsSuspended >= 1;
    }
  }
}
