/*
 * Double-dispatch callback with one method per balance kind: fee and compensation.
 */
package com.lorrovik.dl.balancebll.api;

public interface BalanceVisitor {
    void visitFee(BalanceFee fee);
    void visitCompensation(BalanceCompensation compensation);
}
