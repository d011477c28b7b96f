/*
 * Request-scoped buffer of new balances: add() collects them and drain() returns a copy and clears
 * the list, so a second drain in the same request returns an empty list.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.balance.domain.BalanceEntity;

import java.util.ArrayList;
import java.util.List;

import javax.enterprise.context.RequestScoped;

@RequestScoped
public class NewBalancesToNotify {
	private final List<BalanceEntity> newBalances;

	public NewBalancesToNotify() {
		this.newBalances = new ArrayList<>();
	}

	public void add(BalanceEntity newBalance) {
		newBalances.add(newBalance);
	}

	public List<BalanceEntity> drain() {
		// Copies before clearing so that the returned list stays intact and separate from later
		// adds.
		List<BalanceEntity> drained = new ArrayList<>(newBalances);
		newBalances.clear();
		return drained;
	}
}
