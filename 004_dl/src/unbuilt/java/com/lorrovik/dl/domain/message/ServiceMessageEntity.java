/*
 * Maps a service message owned by one agency: subject, body, status, an optional schedule time and
 * a set of recipients it owns. The recipient link is two-sided, with this set as the inverse side.
 * For that reason addRecipient, removeRecipient and replaceRecipients update each recipient's
 * back-reference as well as the set. The named queries list message ids per agency, load messages
 * with their recipients in one query, and find the agencies and ids of SCHEDULED messages due by a
 * given time.
 */
package com.lorrovik.dl.domain.message;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.util.ToStringBuilder;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedQueries;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * The due-message queries use scheduledAt <= :asOf, so a message scheduled exactly at asOf counts
 * as due. A null scheduledAt never satisfies the comparison, so such rows are never reported.
 * DISTINCT in the fetch-join query collapses the repeated parent rows that LEFT JOIN FETCH yields,
 * one per recipient. The LEFT join keeps messages that have no recipients.
 */
@NamedQueries({
    @javax.persistence.NamedQuery(
            name = ServiceMessageEntity.NamedQuery.Names.FETCH_SERVICE_MESSAGE_IDS_BY_AGENCY,
            query = "SELECT s.id FROM ServiceMessageEntity s"
                    + " WHERE s.agencyId = :agencyId"),
    @javax.persistence.NamedQuery(
            name = ServiceMessageEntity.NamedQuery.Names.FIND_SERVICE_MESSAGE_BY_IDS_WITH_RECIPIENTS,
            query = "SELECT DISTINCT s FROM ServiceMessageEntity s"
                    + " LEFT JOIN FETCH s.recipients"
                    + " WHERE s.id IN :ids"),
    @javax.persistence.NamedQuery(
            name = ServiceMessageEntity.NamedQuery.Names.FETCH_AGENCIES_WITH_DUE_SCHEDULED_SERVICE_MESSAGES,
            query = "SELECT DISTINCT s.agencyId FROM ServiceMessageEntity s"
                    + " WHERE s.status = com.lorrovik.dl.domain.message.ServiceMessageStatus.SCHEDULED"
                    + " AND s.scheduledAt <= :asOf"),
    @javax.persistence.NamedQuery(
            name = ServiceMessageEntity.NamedQuery.Names.FETCH_DUE_SCHEDULED_SERVICE_MESSAGE_IDS,
            query = "SELECT s.id FROM ServiceMessageEntity s"
                    + " WHERE s.agencyId = :agencyId"
                    + " AND s.status = com.lorrovik.dl.domain.message.ServiceMessageStatus.SCHEDULED"
                    + " AND s.scheduledAt <= :asOf")
})
@Entity
@Table(name = "ServiceMessage")
@EntityListeners(AgencyIdVerifier.class)
public class ServiceMessageEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    @NotNull
    @Size(max = 200)
    @Column(name = "Subject", nullable = false)
    private String subject;

    @NotNull
    @Column(name = "Body", nullable = false)
    private String body;

    @NotNull
    @Enumerated(EnumType.STRING)
    @Column(name = "Status", nullable = false)
    private ServiceMessageStatus status;

    // Nullable; a SCHEDULED message with no time here is never picked by the due-message queries.
    @Column(name = "ScheduledAt")
    private LocalDateTime scheduledAt;

    /**
     * Required no-arg constructor for JPA/Hibernate.
     */
    public ServiceMessageEntity() {
        // Required by JPA/Hibernate
    }

    public ServiceMessageEntity(
            AgencyId agencyId,
            String subject,
            String body,
            ServiceMessageStatus status,
            LocalDateTime scheduledAt) {
        this.agencyId = agencyId;
        this.subject = subject;
        this.body = body;
        this.status = status;
        this.scheduledAt = scheduledAt;
    }

    // Inverse side: the foreign key is written from each recipient's serviceMessage, so adding to
    // this set alone does not link a row. Cascade ALL saves and deletes recipients with the
    // message, and orphanRemoval deletes a recipient once it leaves the set. Membership in the
    // HashSet relies on the recipient's equals and hashCode.
    @OneToMany(mappedBy = "serviceMessage", cascade = CascadeType.ALL, orphanRemoval = true)
    private Set<ServiceMessageRecipientEntity> recipients = new HashSet<>();

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public ServiceMessageStatus getStatus() {
        return status;
    }

    public void setStatus(ServiceMessageStatus status) {
        this.status = status;
    }

    public LocalDateTime getScheduledAt() {
        return scheduledAt;
    }

    public void setScheduledAt(LocalDateTime scheduledAt) {
        this.scheduledAt = scheduledAt;
    }

    // Returns the live set, so changes made through it skip the back-reference updates that the
    // methods below make.
    public Set<ServiceMessageRecipientEntity> getRecipients() {
        return recipients;
    }

    // Sets the owner before adding to the set, so the recipient is linked on flush. A recipient
    // already in the set is not added twice, but its owner is still set to this message.
    public void addRecipient(ServiceMessageRecipientEntity recipient) {
        recipient.setServiceMessage(this);
        recipients.add(recipient);
    }

    // Removes from the set first, then clears the owner; with orphanRemoval the recipient row is
    // deleted on flush.
    public void removeRecipient(ServiceMessageRecipientEntity recipient) {
        recipients.remove(recipient);
        recipient.setServiceMessage(null);
    }

    /**
     * Replaces all recipients, detaching each current recipient before adding the new ones.
     */
    public void replaceRecipients(Set<ServiceMessageRecipientEntity> newRecipients) {
        // Clears each old recipient's owner before emptying the set, so orphanRemoval deletes
        // them. Passing the current set itself would leave it empty, since clear() runs before the
        // loop adds anything back.
        recipients.forEach(recipient -> recipient.setServiceMessage(null));
        recipients.clear();
        newRecipients.forEach(this::addRecipient);
    }

    // Omits body and recipients, so printing an entity never reads the recipient collection.
    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        return super.toString(ts)
                .append("agencyId", agencyId)
                .append("subject", subject)
                .append("status", status)
                .append("scheduledAt", scheduledAt);
    }

    // Binds each constant to the name used in the @NamedQueries block, so callers run the queries
    // by enum rather than by string.
    public enum NamedQuery implements AbstractEntity.NamedQuery {

        FETCH_SERVICE_MESSAGE_IDS_BY_AGENCY(Names.FETCH_SERVICE_MESSAGE_IDS_BY_AGENCY),
        FIND_SERVICE_MESSAGE_BY_IDS_WITH_RECIPIENTS(Names.FIND_SERVICE_MESSAGE_BY_IDS_WITH_RECIPIENTS),
        FETCH_AGENCIES_WITH_DUE_SCHEDULED_SERVICE_MESSAGES(Names.FETCH_AGENCIES_WITH_DUE_SCHEDULED_SERVICE_MESSAGES),
        FETCH_DUE_SCHEDULED_SERVICE_MESSAGE_IDS(Names.FETCH_DUE_SCHEDULED_SERVICE_MESSAGE_IDS);

        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }

        /**
         * Holds compile-time constants because annotation attributes accept only constants, not
         * enum fields. The private constructor stops instantiation.
         */
        static class Names {
            static final String FETCH_SERVICE_MESSAGE_IDS_BY_AGENCY =
                    "ServiceMessageEntity.fetchServiceMessageIdsByAgency";
            static final String FIND_SERVICE_MESSAGE_BY_IDS_WITH_RECIPIENTS =
                    "ServiceMessageEntity.findServiceMessageByIdsWithRecipients";
            static final String FETCH_AGENCIES_WITH_DUE_SCHEDULED_SERVICE_MESSAGES =
                    "ServiceMessageEntity.fetchAgenciesWithDueScheduledServiceMessages";
            static final String FETCH_DUE_SCHEDULED_SERVICE_MESSAGE_IDS =
                    "ServiceMessageEntity.fetchDueScheduledServiceMessageIds";

            private Names() {}
        }
    }
}
