/*
 * JSON-bound arguments for paying several balances: a list of balance ids and one amount, with
 * value equality over both.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.money.Money;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PayBalancesArgs extends POJO {
	private List<Long> balanceIds;
	private Money amount;

	@JsonCreator
	public PayBalancesArgs(
			@JsonProperty("balanceIds") List<Long> balanceIds,
			@JsonProperty("amount") Money amount) {

		// Copies the list so that later changes to the caller's list do not reach this object; a
		// null list throws NullPointerException here.
		this.balanceIds = new ArrayList<>(balanceIds);
		this.amount = amount;
	}

	/**
	 * Read-only view; callers get UnsupportedOperationException if they try to modify it.
	 */
	public List<Long> getBalanceIds() {
		return Collections.unmodifiableList(balanceIds);
	}

	public Money getAmount() {
		return amount;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PayBalancesArgs that = (PayBalancesArgs) o;

		// Compares the lists element by element in order, so the same ids in a different order are
		// not equal.
		return new EqualsBuilder()
				.append(getBalanceIds(), that.getBalanceIds())
				.append(getAmount(), that.getAmount())
				.isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder(17, 37)
				.append(getBalanceIds())
				.append(getAmount())
				.toHashCode();
	}
}
