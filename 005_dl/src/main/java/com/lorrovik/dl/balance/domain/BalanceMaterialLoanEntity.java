/*
 * Link row in table BalanceMaterial that ties a balance to a material and, optionally, to a
 * material loan; many links may point at one balance. The named queries bulk-delete links by id,
 * list the link ids of given balances, and pair each material id with its balance id for balances
 * not marked deleted.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

@NamedQueries({
        // A bulk JPQL delete goes straight to the database, skipping the persistence context and
        // entity callbacks, so link instances already loaded are not updated.
        @NamedQuery(name = BalanceMaterialLoanEntity.DELETE_BALANCE_MATERIAL_LOANS_BY_IDS, query = "DELETE FROM BalanceMaterialLoanEntity WHERE id IN (:ids)"),
        @NamedQuery(name = BalanceMaterialLoanEntity.FETCH_BALANCE_MATERIAL_IDS_FOR_BALANCE_IDS, query = "SELECT b.id FROM BalanceMaterialLoanEntity b WHERE b.balance.id IN (:ids)"),
        @NamedQuery(name = BalanceMaterialLoanEntity.FETCH_MATERIAL_IDS_BY_BALANCE_IDS, query = "SELECT NEW org.apache.commons.lang3.tuple.ImmutablePair(" +
            "bml.materialId, " +
            "bml.balance.id" +
        ")" +
        "FROM BalanceMaterialLoanEntity bml WHERE bml.balance.id IN (:balanceIds) " +
        "AND bml.balance.deleted = false")
})
@Entity
@Table(name = "BalanceMaterial")
public class BalanceMaterialLoanEntity extends AbstractGenIdtEntity {

    public static final String DELETE_BALANCE_MATERIAL_LOANS_BY_IDS = "BalanceMaterialLoanEntity.deleteBalanceMaterialLoansByIds";
    public static final String FETCH_BALANCE_MATERIAL_IDS_FOR_BALANCE_IDS = "BalanceMaterialLoanEntity.fetchBalanceMaterialIdsForBalanceIds";
    // The constructor expression builds one ImmutablePair per link, with the material id as left
    // and the balance id as right; links of deleted balances are left out.
    public static final String FETCH_MATERIAL_IDS_BY_BALANCE_IDS= "BalanceMaterialLoanEntity.fetchMaterialIdsByBalanceIds";

    // Nullable, unlike materialId: a link may have no material loan, which hasMaterialLoan
    // reports.
    @Column(name = "MaterialLoanId")
    private Long materialLoanId;

    @NotNull
    @Column(nullable = false, name = "MaterialId")
    private Long materialId;

    // Owning side of the link, stored in column BalanceId, which refers to the balance's Id.
    @ManyToOne
    @JoinColumn(referencedColumnName = "Id", name = "BalanceId")
    private BalanceEntity balance;

    public Long getMaterialLoanId() {
        return materialLoanId;
    }

    public void setMaterialLoanId(Long materialLoanId) {
        this.materialLoanId = materialLoanId;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Long materialId) {
        this.materialId = materialId;
    }

    public BalanceEntity getBalance() {
        return balance;
    }

    public void setBalance(BalanceEntity balance) {
        this.balance = balance;
    }

    public boolean hasMaterialLoan() {
        return getMaterialLoanId() != null;
    }
}
