/*
 * Result holder for account create and update calls: the account that was written, plus any other
 * accounts changed along with it.
 */
package com.lorrovik.dl.economy.api;

import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EconomyAccountInfo {

    private EconomyAccountEntity updatedAccount;

    private List<EconomyAccountEntity> accountsUpdatedAsSideEffect = new ArrayList<>();

    public EconomyAccountEntity getUpdatedAccount() {
        return updatedAccount;
    }

    public void setUpdatedAccount(EconomyAccountEntity updatedAccount) {
        this.updatedAccount = updatedAccount;
    }

    public List<EconomyAccountEntity> getAccountsUpdatedAsSideEffect() {
        return accountsUpdatedAsSideEffect;
    }

    /**
     * Appends every argument in order. The list has no setter, so it starts empty and only grows,
     * and the getter hands out this same mutable list.
     */
    public void addAccountsUpdatedAsSideEffect(EconomyAccountEntity... accountsUpdatedAsSideEffect) {
        this.accountsUpdatedAsSideEffect.addAll(Arrays.asList(accountsUpdatedAsSideEffect));
    }
}
