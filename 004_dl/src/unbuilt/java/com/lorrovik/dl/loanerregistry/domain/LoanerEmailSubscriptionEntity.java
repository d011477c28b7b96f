/*
 * Links a subscription for email notifications one-to-one to an EmailAddressEntity. Its named
 * queries find non-deleted subscriptions by address string or by address entity. A third finds the
 * non-deleted address entity for an address string, so a caller can look up the address first and
 * then its subscription.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * Representation of a subscription for email notifications.
 */
@NamedQueries({
        // Both the subscription and its joined address must have deleted = false. The string is
        // matched against the address entity's email.address path.
        @NamedQuery(name = LoanerEmailSubscriptionEntity.FIND_BY_EMAIL_ADDRESS,
                query = "SELECT es FROM LoanerEmailSubscriptionEntity es " +
                        "join es.emailAddress ea WHERE ea.email.address = :emailAddress " +
                        "AND ea.deleted = false " +
                        "AND es.deleted = false "),
        @NamedQuery(name = LoanerEmailSubscriptionEntity.FIND_BY_EMAIL_ADDRESS_ENTITY,
                query = "SELECT es FROM LoanerEmailSubscriptionEntity es " +
                        "join es.emailAddress ea WHERE es.emailAddress = :emailAddressEntity " +
                        "AND ea.deleted = false " +
                        "AND es.deleted = false "),
        @NamedQuery(name = LoanerEmailSubscriptionEntity.FIND_EMAIL_ADDRESS_ENTITY_BY_EMAIL_ADDRESS,
                query = "SELECT ea FROM EmailAddressEntity ea WHERE ea.email.address = :emailAddress " +
                        "AND ea.deleted = false ")

})
@Entity
@Table(name = "LoanerEmailSubscription")
public class LoanerEmailSubscriptionEntity extends AbstractGenIdtEntity {

    public static final String FIND_BY_EMAIL_ADDRESS = "LoanerEmailSubscriptionEntity.findByEmailAddress";
    public static final String FIND_BY_EMAIL_ADDRESS_ENTITY = "LoanerEmailSubscriptionEntity.findByEmailAddressEntity";
    public static final String FIND_EMAIL_ADDRESS_ENTITY_BY_EMAIL_ADDRESS =
            "LoanerEmailSubscriptionEntity.findEmailAddressEntityByEmailAddress";

    // Required by both @NotNull and optional = false, and joined through the EmailId column.
    @NotNull
    @OneToOne(optional = false)
    @JoinColumn(name = "EmailId")
    private EmailAddressEntity emailAddress;

    // Leaves emailAddress null, which fails the @NotNull check until setEmailAddress is called.
    public LoanerEmailSubscriptionEntity() {
    }

    // Sets the required address at creation, so the entity passes validation without a further
    // setter call.
    public LoanerEmailSubscriptionEntity(EmailAddressEntity emailAddress) {
        this.emailAddress = emailAddress;
    }

    public EmailAddressEntity getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(EmailAddressEntity emailAddress) {
        this.emailAddress = emailAddress;
    }
}
