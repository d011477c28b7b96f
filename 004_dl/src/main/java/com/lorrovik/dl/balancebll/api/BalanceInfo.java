/*
 * Groups a set of fee balances and a set of compensation balances in two separate lists that are
 * never null after construction.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.POJO;

import java.util.ArrayList;
import java.util.List;

/**
 * Pojo  containing the balances of a loaner (fees and compensations)
 */
public class BalanceInfo extends POJO {

    private List<BalanceFee> balanceFees;
    private List<BalanceCompensation> balanceCompensations;

    public BalanceInfo() {
        this.balanceFees = new ArrayList<>();
        this.balanceCompensations = new ArrayList<>();
    }

    public BalanceInfo(List<BalanceFee> balanceFees,
                       List<BalanceCompensation> balanceCompensations) {
        // Copies the arguments into new lists, so later changes to the caller's lists don't show
        // here; the getters, however, hand out these internal lists themselves.
        this.balanceFees = new ArrayList<>(balanceFees);
        this.balanceCompensations = new ArrayList<>(balanceCompensations);
    }

    public List<BalanceFee> getBalanceFees() {
        return balanceFees;
    }

    public List<BalanceCompensation> getBalanceCompensations() {
        return balanceCompensations;
    }
}
