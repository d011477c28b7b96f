/*
 * Pairs a loaner group with the number of loaners counted for it, as an immutable value that
 * compares equal by both group and count.
 */
package com.lorrovik.dl.loanerregistry.domain;

public class LoanerCountByGroup {

    private final LoanerGroupEntity loanerGroup;
    private final long loanerCount;

    public LoanerCountByGroup(LoanerGroupEntity loanerGroup, long loanerCount) {
        this.loanerGroup = loanerGroup;
        this.loanerCount = loanerCount;
    }

    public LoanerGroupEntity getLoanerGroup() {
        return loanerGroup;
    }

    public long getLoanerCount() {
        return loanerCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LoanerCountByGroup that = (LoanerCountByGroup) o;

        if (loanerCount != that.loanerCount) return false;
        // Assumes loanerGroup is non-null, since both equals and hashCode dereference it directly.
        return loanerGroup.equals(that.loanerGroup);
    }

    @Override
    public int hashCode() {
        int result = loanerGroup.hashCode();
        // Folds the 64-bit count into an int by XOR of its upper and lower halves. For example,
        // count 5 adds 5 to 31 times the group hash.
        result = 31 * result + (int) (loanerCount ^ (loanerCount >>> 32));
        return result;
    }
}
