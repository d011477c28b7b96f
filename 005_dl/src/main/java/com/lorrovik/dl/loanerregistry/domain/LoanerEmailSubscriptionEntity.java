/*
 * JPA entity for an email subscription that points to an email address row through a plain id, not
 * a mapped relation. Because there is no mapping, the queries join EmailAddressEntity explicitly
 * on that id. The queries look up subscriptions by address text or by address id, and one query
 * returns the EmailAddressEntity itself. All three queries skip soft-deleted rows.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

@Entity
@Table(name = "LoanerEmailSubscription")
@NamedQueries({
        // The join with ON is needed because emailAddressId is a bare column, and both sides
        // filter deleted = false. The third query selects from EmailAddressEntity, so its results
        // are not subscriptions.
        @NamedQuery(name = "LoanerEmailSubscriptionEntity.findByEmailAddress",
                    query = "SELECT es FROM LoanerEmailSubscriptionEntity es\n" +
                            "JOIN EmailAddressEntity ea ON ea.id = es.emailAddressId\n" +
                            "WHERE ea.email.address = :emailAddress\n" +
                            "AND ea.deleted = false\n" +
                            "AND es.deleted = false"),
        @NamedQuery(name = "LoanerEmailSubscriptionEntity.findByEmailAddressId",
                query = "SELECT es FROM LoanerEmailSubscriptionEntity es\n" +
                        "WHERE es.emailAddressId = :emailAddressId\n" +
                        "AND es.deleted = false"),
        @NamedQuery(name = "LoanerEmailSubscriptionEntity.findEmailAddressEntityByEmailAddress",
                query = "SELECT ea FROM EmailAddressEntity ea WHERE ea.email.address = :emailAddress AND ea.deleted = false ")
})
public class LoanerEmailSubscriptionEntity extends AbstractGenIdtEntity {
    public static final String FIND_BY_EMAIL_ADDRESS = "LoanerEmailSubscriptionEntity.findByEmailAddress";
    public static final String FIND_BY_EMAIL_ADDRESS_ID = "LoanerEmailSubscriptionEntity.findByEmailAddressId";
    public static final String FIND_EMAIL_ADDRESS_ENTITY_BY_EMAIL_ADDRESS = "LoanerEmailSubscriptionEntity.findEmailAddressEntityByEmailAddress";

    // Required; each subscription must name an email address row by id.
    @NotNull
    @Column(name = "EmailId", nullable = false)
    private Long emailAddressId;

    // No-argument constructor that JPA needs in order to create instances when it loads rows.
    public LoanerEmailSubscriptionEntity() {
    }

    // Sets the address id at creation; the validator still rejects a null value.
    public LoanerEmailSubscriptionEntity(Long emailAddressId) {
        this.emailAddressId = emailAddressId;
    }

    public Long getEmailAddressId() {
        return emailAddressId;
    }

    public void setEmailAddressId(Long emailAddressId) {
        this.emailAddressId = emailAddressId;
    }
}
