package com.lorrovik.dl.materialacquisition.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionList;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListState;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Objects;

/**
 * Header data of a material selection list, without its items. Two infos are equal when they
 * describe the same list (same id), so a list fetched again is recognised as the same list. The
 * branch short name is filled in by the caller; toString gives the list's name.
 */
public class MaterialSelectionListInfo extends POJO {

    private static final long serialVersionUID = 1L;

    /**
     * Null for a list not yet stored; equals and hashCode depend on this.
     */
    private Long id;
    private long version;
    private String name;
    private MaterialSelectionListState state;
    private SupplierAgreementEntity supplierAgreement;
    private LocalDate deadline;
    private LocalDateTime createdOn;
    private BranchId branchId;
    private String branchShortName;

    public MaterialSelectionListInfo() {
    }

    /**
     * Copies header fields only. branchShortName stays null until the caller sets it, and
     * createdOn is null when the list has no audit trail.
     */
    public MaterialSelectionListInfo(MaterialSelectionList materialSelectionList) {
        this.id = materialSelectionList.getId();
        this.version = materialSelectionList.getVersion();
        this.name = materialSelectionList.getName();
        this.state = materialSelectionList.getState();
        this.supplierAgreement = materialSelectionList.getSupplierAgreement();
        this.deadline = materialSelectionList.getDeadline();
        this.createdOn = materialSelectionList.getAuditTrail() != null
                ? materialSelectionList.getAuditTrail().getCreatedTime() : null;
        this.branchId = materialSelectionList.getBranchId();
    }

    public Long getId() {
        return id;
    }

    public long getVersion() {
        return version;
    }

    /**
     * Only version and branch short name have setters; the other header fields are fixed once
     * constructed.
     */
    public void setVersion(long version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public MaterialSelectionListState getState() {
        return state;
    }

    public SupplierAgreementEntity getSupplierAgreement() {
        return supplierAgreement;
    }

    public LocalDate getDeadline() {
        return deadline;
    }

    public LocalDateTime getCreatedOn() {
        return createdOn;
    }

    public BranchId getBranchId() {
        return branchId;
    }

    public String getBranchShortName() {
        return branchShortName;
    }

    public void setBranchShortName(String branchShortName) {
        this.branchShortName = branchShortName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MaterialSelectionListInfo that = (MaterialSelectionListInfo) o;
        // Lists not yet stored have no id and are only equal to themselves.
        return id != null && id.equals(that.id);
    }

    /**
     * A stored list hashes by id, so two infos of one list share a bucket; a list without an id
     * falls back to super.hashCode().
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : super.hashCode();
    }

    /**
     * Returns the name, or an empty string when it is null, so toString never returns null.
     */
    @Override
    public String toString() {
        return Objects.toString(name, "");
    }
}
