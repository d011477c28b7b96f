/*
 * Maps one row of the InnkrevingsetatenDeliveryBookkeeping table, linking a balance id to an
 * agency and to a flag telling whether the material loan was returned. Four named queries cover
 * the lookups: ids for an agency, deletion of all rows for an agency, rows by agency and returned
 * flag, and rows by balance id. Their names sit in package-private constants, so only code in this
 * package can refer to them. AgencyIdVerifier is registered as an entity listener for the
 * lifecycle callbacks.
 */
package com.lorrovik.dl.innkrevingsetaten;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.PersistableGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

@NamedQueries({
        @NamedQuery(
                name = InnkrevingsetatenDeliveryBookkeepingEntity.FIND_BOOKKEEPING_IDS_FOR_AGENCY,
                query = "SELECT r.id FROM InnkrevingsetatenDeliveryBookkeepingEntity r WHERE r.agencyId = :agencyId"
        ),
        @NamedQuery(
                name = InnkrevingsetatenDeliveryBookkeepingEntity.DELETE_ALL_BOOKKEEPING_ENTRIES_FOR_AGENCY,
                query = "DELETE  FROM InnkrevingsetatenDeliveryBookkeepingEntity r " +
                        " WHERE r.agencyId = :agencyId"
        ),
        @NamedQuery(
                name = InnkrevingsetatenDeliveryBookkeepingEntity.FIND_ENTITIES_FOR_AGENCY_MATERIALLOANRETURNEDSTATUS,
                query = "SELECT r   FROM InnkrevingsetatenDeliveryBookkeepingEntity r " +
                        " WHERE r.agencyId = :agencyId AND r.materialLoanReturned = :materialLoanReturnedStatus"
        ),
        @NamedQuery(
                name = InnkrevingsetatenDeliveryBookkeepingEntity.FIND_ENTITIES_WITH_BALANCE_ID,
                query = "SELECT r   FROM InnkrevingsetatenDeliveryBookkeepingEntity r " +
                        " WHERE r.balanceId = :balanceId"
        )
})
@Entity(
        name = "InnkrevingsetatenDeliveryBookkeepingEntity")
@Table(
        name = "InnkrevingsetatenDeliveryBookkeeping")
@EntityListeners(
        AgencyIdVerifier.class)
public class InnkrevingsetatenDeliveryBookkeepingEntity extends PersistableGenIdtEntity implements IsAgencyResource {


    // Selects only the id column, so callers get Long values and no managed entities.
    static final String FIND_BOOKKEEPING_IDS_FOR_AGENCY =
            "InnkrevingsetatenDeliveryBookkeepingEntity.findBookkeepingIdsForAgency";

    // A JPQL bulk DELETE runs directly in the database. It skips entity listeners such as
    // AgencyIdVerifier and does not refresh entities already loaded in the persistence context.
    static final String DELETE_ALL_BOOKKEEPING_ENTRIES_FOR_AGENCY =
            "InnkrevingsetatenDeliveryBookkeepingEntity.deleteAllBookkeepingEntriesForAgency";

    // Equality on the returned flag: a true parameter finds rows marked returned, and a null
    // parameter matches nothing because SQL equality with null is never true.
    static final String FIND_ENTITIES_FOR_AGENCY_MATERIALLOANRETURNEDSTATUS =
            "InnkrevingsetatenDeliveryBookkeepingEntity.findEntitiesForAgencyMaterialloanreturnedstatus";

    // Selects whole entities by balance id, and the result is handled as a list of rows.
    static final String FIND_ENTITIES_WITH_BALANCE_ID =
            "InnkrevingsetatenDeliveryBookkeepingEntity.findEntitiesWithBalanceId";

    // With updatable=false the column is written on insert and left out of later UPDATE
    // statements, so calling setBalanceId on a persisted entity does not change the stored value.
    @Column(
            name = "BalanceId",
            updatable = false)
    @NotNull
    private Long balanceId;

    @Column(
            name = "AgencyISIL",
            nullable = false
    )
    @NotNull
    private AgencyId agencyId;

    // Starts as FALSE, so a new entry counts as not returned until set otherwise, and the column
    // never holds null.
    @Column(
            name = "MaterialLoanReturned",
            nullable = false
    )
    @NotNull
    private Boolean materialLoanReturned = Boolean.FALSE;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public Boolean getMaterialLoanReturned() {
        return materialLoanReturned;
    }

    public Long getBalanceId() {
        return balanceId;
    }

    public void setBalanceId(Long balanceId) {
        this.balanceId = balanceId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public void setMaterialLoanReturned(Boolean materialLoanReturned) {
        this.materialLoanReturned = materialLoanReturned;
    }
}
