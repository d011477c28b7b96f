/*
 * Pairs one Balance with a list of ExtendedMaterial entries. The no-argument constructor leaves
 * both null, and the list is stored and returned as passed, not copied.
 */
package com.lorrovik.dl.balancebll.api;

import java.util.List;

public class BalanceMaterialInfo {

    private Balance balance;
    private List<ExtendedMaterial> extendedMaterial;

    public BalanceMaterialInfo() {
    }

    public BalanceMaterialInfo(Balance balance, List<ExtendedMaterial> extendedMaterial) {
        this.balance = balance;
        this.extendedMaterial = extendedMaterial;
    }

    public Balance getBalance() {
        return balance;
    }

    public List<ExtendedMaterial> getExtendedMaterial() {
        return extendedMaterial;
    }
}
