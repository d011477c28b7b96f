/*
 * Holds the agency, balance ids and amount that BalancePayTask reads to make a payment; the
 * presenter fills every field before running the task.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.payment;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.money.Money;

import java.util.Collections;
import java.util.List;

public class PayTaskArgs {

  private AgencyId agencyId;
  private List<Long> balanceIds;
  private Money amount;

  public List<Long> getBalanceIds() {
    return balanceIds;
  }

  public void setBalanceIds(final List<Long> balanceIds) {
    // Wraps rather than copies, so later changes to the passed list still show through, and a null
    // list throws here.
    this.balanceIds = Collections.unmodifiableList(balanceIds);
  }

  public Money getAmount() {
    return amount;
  }

  public void setAmount(final Money amount) {
    this.amount = amount;
  }

  public AgencyId getAgencyId() {
    return agencyId;
  }

  public void setAgencyId(final AgencyId agencyId) {
    this.agencyId = agencyId;
  }
}
