/*
 * Maps one row of the InnkrevingsetatenDeliveryContent table. Each row holds, for one agency and
 * generation date, two binary extracts, a creation timestamp and a flag telling whether mail has
 * been sent. Three named queries, whose names are public constants, select ids for an agency, rows
 * for an agency and generated date, and rows for an agency and mail-sent flag. The byte-array
 * accessors copy on the way in and out, so callers can never change stored extract content through
 * an array they hold.
 */
package com.lorrovik.dl.innkrevingsetaten;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.PersistableGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.Lob;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDate;
import java.time.LocalDateTime;

@NamedQueries({
        @NamedQuery(
                name = InnkrevingsetatenDeliveryContentEntity.FIND_DELIVERY_CONTENT_IDS_FOR_AGENCY,
                query = "SELECT r.id FROM InnkrevingsetatenDeliveryContentEntity r WHERE r.agencyId = :agencyId"
        ),
        @NamedQuery(
                name = InnkrevingsetatenDeliveryContentEntity.FIND_DELIVERY_CONTENT_FOR_AGENCY_AND_DATE,
                query = "SELECT r FROM InnkrevingsetatenDeliveryContentEntity r WHERE r.agencyId = :agencyId and r.generatedDate = :date"
        ),
        @NamedQuery(
                name = InnkrevingsetatenDeliveryContentEntity.FIND_ENTITIES_FOR_AGENCY_WITH_MAIL_SENT_STATUS,
                query = "SELECT r   FROM InnkrevingsetatenDeliveryContentEntity r " +
                        " WHERE r.agencyId = :agencyId AND r.mailSent = :mailSent"
        )
})
@Entity(
        name = "InnkrevingsetatenDeliveryContentEntity")
@Table(
        name = "InnkrevingsetatenDeliveryContent")
@EntityListeners(
        AgencyIdVerifier.class)
public class InnkrevingsetatenDeliveryContentEntity extends PersistableGenIdtEntity implements IsAgencyResource {

    public static final String FIND_DELIVERY_CONTENT_IDS_FOR_AGENCY =
            "InnkrevingsetatenDeliveryContentEntity.findDeliveryContentIdsForAgency";

    // Matches generatedDate exactly as a LocalDate, so the time of day held in createdTime plays
    // no part in this lookup.
    public static final String FIND_DELIVERY_CONTENT_FOR_AGENCY_AND_DATE =
            "InnkrevingsetatenDeliveryContentEntity.findDeliveryContentForAgencyAndDated";

    public static final String FIND_ENTITIES_FOR_AGENCY_WITH_MAIL_SENT_STATUS =
            "InnkrevingsetatenDeliveryContentEntity.findEntitiesForAgencyWithMailSentStatus";

    // Holds date and time, unlike generatedDate, which holds the date only and is the field the
    // date lookup matches.
    @NotNull
    @Column(name = "CreatedTime")
    private LocalDateTime createdTime;

    // @Lob stores the whole array as a large object, and the accessors below clone it in both
    // directions.
    @Column(
            name = "SentToCollectionBalancesExtract",
            nullable = false
    )
    @NotNull
    @Lob
    private byte[] sentToCollectionBalancesExtract;

    @Column(
            name = "ReturnedLoansCompensationExtract",
            nullable = false
    )
    @NotNull
    @Lob
    private byte[] returnedLoansCompensationExtract;

    @Column(
            name = "GeneratedDate",
            nullable = false
    )
    @NotNull
    private LocalDate generatedDate;

    @Column(
            name = "AgencyISIL",
            nullable = false
    )
    @NotNull
    private AgencyId agencyId;

    // On a new entity this field stays null until the setter runs, and clone on null throws
    // NullPointerException. The same happens when null is passed to the setter.
    public byte[] getSentToCollectionBalancesExtract() {
        return sentToCollectionBalancesExtract.clone();
    }

    // Storing a copy means later writes to the caller's array do not alter what gets persisted.
    public void setSentToCollectionBalancesExtract(byte[] sentToCollectionBalancesExtract) {
        this.sentToCollectionBalancesExtract = sentToCollectionBalancesExtract.clone();
    }

    public byte[] getReturnedLoansCompensationExtract() {
        return returnedLoansCompensationExtract.clone();
    }

    public void setReturnedLoansCompensationExtract(byte[] returnedLoansCompensationExtract) {
        this.returnedLoansCompensationExtract = returnedLoansCompensationExtract.clone();
    }

    // Defaults to FALSE, so newly created content counts as not yet mailed.
    @Column(
            name = "MailSent",
            nullable = false
    )
    @NotNull
    private Boolean mailSent = Boolean.FALSE;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public LocalDate getGeneratedDate() {
        return generatedDate;
    }

    public void setGeneratedDate(LocalDate generatedDate) {
        this.generatedDate = generatedDate;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public Boolean getMailSent() {
        return mailSent;
    }

    public void setMailSent(Boolean mailSent) {
        this.mailSent = mailSent;
    }

    public LocalDateTime getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(LocalDateTime createdTime) {
        this.createdTime = createdTime;
    }

}
