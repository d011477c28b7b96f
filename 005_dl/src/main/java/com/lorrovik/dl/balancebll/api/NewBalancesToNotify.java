package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.balance.domain.BalanceEntity;

import jakarta.enterprise.context.RequestScoped;

import java.util.ArrayList;
import java.util.List;

/**
 * NewBalancesToNotify is used as a request scoped registry of newly created balances that are to be notified.
 * Draining returns the registered balances and empties the registry.
 */
@RequestScoped
public class NewBalancesToNotify {

  /**
   * Scoped to one request, so balances from other requests never show up here. Not synchronized.
   */
  private final List<BalanceEntity> newBalances = new ArrayList<>();

  public void add(BalanceEntity newBalance) {
    newBalances.add(newBalance);
  }

  /**
   * Returns a copy, so a second drain within the same request returns an empty list unless new
   * balances were added.
   */
  public List<BalanceEntity> drain() {
    List<BalanceEntity> drained = new ArrayList<>(newBalances);
    newBalances.clear();
    return drained;
  }

}
