/*
 * Mutable row of a subscription search result, holding ids plus display values such as supplier
 * and account names as text and the branches the subscription is placed in. Identity rests only on
 * id: equals and hashCode ignore every other field. refreshTable lets an existing row take the
 * displayed values of another result while its own ids stay in place, so a row held in a list or
 * set keeps its identity.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.order.domain.SubscriptionState;

import java.util.Collection;

public class SubscriptionSearchResult {
    private Long id;
    private String faustnr;
    private SubscriptionState subscriptionState;
    private String title;
    private String supplier;
    private String account;
    private String supplierSubscriptionNumber;
    private BranchId branchId;
    private Boolean receivePeriodicalsAutomatically;
    /**
     * Held by reference; refreshTable makes two rows share this collection rather than copying it.
     */
    private Collection<BranchEntity> placementBranches;
    private Long recordId;
    private Long basicDataId;

    public String getFaustnr() {
        return faustnr;
    }

    public void setFaustnr(String faustnr) {
        this.faustnr = faustnr;
    }

    public SubscriptionState getSubscriptionState() {
        return subscriptionState;
    }

    public void setSubscriptionState(SubscriptionState subscriptionState) {
        this.subscriptionState = subscriptionState;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSupplierSubscriptionNumber() {
        return supplierSubscriptionNumber;
    }

    public void setSupplierSubscriptionNumber(String supplierSubscriptionNumber) {
        this.supplierSubscriptionNumber = supplierSubscriptionNumber;
    }

    public BranchId getBranchId() {
        return branchId;
    }

    public void setBranchId(BranchId branchId) {
        this.branchId = branchId;
    }

    public Boolean getReceivePeriodicalsAutomatically() {
        return receivePeriodicalsAutomatically;
    }

    public void setReceivePeriodicalsAutomatically(Boolean receivePeriodicalsAutomatically) {
        this.receivePeriodicalsAutomatically = receivePeriodicalsAutomatically;
    }

    public Collection<BranchEntity> getPlacementBranches() {
        return placementBranches;
    }

    public void setPlacementBranches(Collection<BranchEntity> placementBranches) {
        this.placementBranches = placementBranches;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public Long getBasicDataId() {
        return basicDataId;
    }

    public void setBasicDataId(Long basicDataId) {
        this.basicDataId = basicDataId;
    }

    /**
     * Copies the nine displayed fields from the given result, while id, recordId and basicDataId
     * stay unchanged, so equals and hashCode give the same answer before and after. A null
     * argument throws NullPointerException at the first getter call.
     */
    public void refreshTable(SubscriptionSearchResult subscriptionSearchResult) {
        faustnr = subscriptionSearchResult.getFaustnr();
        subscriptionState = subscriptionSearchResult.getSubscriptionState();
        title = subscriptionSearchResult.getTitle();
        supplier = subscriptionSearchResult.getSupplier();
        account = subscriptionSearchResult.getAccount();
        supplierSubscriptionNumber = subscriptionSearchResult.getSupplierSubscriptionNumber();
        branchId = subscriptionSearchResult.getBranchId();
        receivePeriodicalsAutomatically = subscriptionSearchResult.getReceivePeriodicalsAutomatically();
        placementBranches = subscriptionSearchResult.getPlacementBranches();
    }

    // equality is based on the id only
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a
        // SubscriptionSearchResult, even when the ids match.
        if (o == null || getClass() != o.getClass()) return false;

        SubscriptionSearchResult that = (SubscriptionSearchResult) o;

        // Example: rows with id 5 but different titles are equal; two rows with null id are equal
        // to each other; a row with id 5 and one with null id are not.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Matches equals, with a null id hashing to 0. Changing id while the row sits in a
        // hash-based collection leaves it filed under its old hash.
        return id != null ? id.hashCode() : 0;
    }
}
