/*
 * Maps a message with a subject, body, status and optional scheduled time to the ServiceMessage
 * table, owned by one agency and carrying a set of recipient rows. The named queries support a
 * two-step read: first fetch IDs (all of an agency's messages, or the due SCHEDULED ones of an
 * agency found by the agency query), then load those IDs with their recipients in one join. The
 * recipient's serviceMessage field holds the foreign key, so addRecipient, removeRecipient and
 * replaceRecipients keep both sides in step. AgencyIdVerifier is registered as a listener on this
 * entity's lifecycle events.
 */
package com.lorrovik.dl.domain.message;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

@NamedQueries({
        @jakarta.persistence.NamedQuery(name = ServiceMessageEntity.NamedQuery.Names.FETCH_SERVICE_MESSAGE_IDS_BY_AGENCY,
                query = "SELECT s.id FROM ServiceMessageEntity s WHERE s.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = ServiceMessageEntity.NamedQuery.Names.FIND_SERVICE_MESSAGE_BY_IDS_WITH_RECIPIENTS,
                query = "SELECT DISTINCT s FROM ServiceMessageEntity s LEFT JOIN FETCH s.recipients WHERE s.id IN :ids"),
        @jakarta.persistence.NamedQuery(name = ServiceMessageEntity.NamedQuery.Names.FETCH_AGENCIES_WITH_DUE_SCHEDULED_SERVICE_MESSAGES,
                query = "SELECT DISTINCT s.agencyId FROM ServiceMessageEntity s WHERE s.status = "
                        + "com.lorrovik.dl.domain.message.ServiceMessageStatus.SCHEDULED AND s.scheduledAt <= :asOf"),
        @jakarta.persistence.NamedQuery(name = ServiceMessageEntity.NamedQuery.Names.FETCH_DUE_SCHEDULED_SERVICE_MESSAGE_IDS,
                query = "SELECT s.id FROM ServiceMessageEntity s WHERE s.agencyId = :agencyId AND s.status = "
                        + "com.lorrovik.dl.domain.message.ServiceMessageStatus.SCHEDULED AND s.scheduledAt <= :asOf")
})
@Entity
@Table(name = "ServiceMessage")
@EntityListeners(AgencyIdVerifier.class)
public class ServiceMessageEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Each constant carries its query name, so callers can pick a query by enum value rather than
    // by string.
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

        static class Names {
            static final String FETCH_SERVICE_MESSAGE_IDS_BY_AGENCY = "ServiceMessageEntity.fetchServiceMessageIdsByAgency";
            static final String FIND_SERVICE_MESSAGE_BY_IDS_WITH_RECIPIENTS = "ServiceMessageEntity.findServiceMessageByIdsWithRecipients";
            /**
             * Distinct sending agencies that hold at least one SCHEDULED message whose
             * scheduledAt has come due.
             */
            static final String FETCH_AGENCIES_WITH_DUE_SCHEDULED_SERVICE_MESSAGES = "ServiceMessageEntity.fetchAgenciesWithDueScheduledServiceMessages";
            /** IDs of one agency's due SCHEDULED messages. */
            static final String FETCH_DUE_SCHEDULED_SERVICE_MESSAGE_IDS = "ServiceMessageEntity.fetchDueScheduledServiceMessageIds";

            private Names() {}
        }
    }

    // Stored in the AgencyISIL column and exposed through getAgencyId for IsAgencyResource.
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

    // Nullable; only the SCHEDULED queries read it.
    @Column(name = "ScheduledAt")
    private LocalDateTime scheduledAt;

    // The recipient side owns the link. Cascade ALL saves and deletes recipients together with the
    // message, and orphanRemoval deletes a recipient row once it leaves this set.
    @OneToMany(mappedBy = "serviceMessage", cascade = CascadeType.ALL, orphanRemoval = true)
    private Set<ServiceMessageRecipientEntity> recipients = new HashSet<>();

    public ServiceMessageEntity() {}

    // Recipients start empty and must be added through addRecipient.
    public ServiceMessageEntity(AgencyId agencyId, String subject, String body, ServiceMessageStatus status,
            LocalDateTime scheduledAt) {
        this.agencyId = agencyId;
        this.subject = subject;
        this.body = body;
        this.status = status;
        this.scheduledAt = scheduledAt;
    }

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

    // Returns the live set. Adding to it directly skips setServiceMessage, which leaves the
    // recipient's foreign-key field unset.
    public Set<ServiceMessageRecipientEntity> getRecipients() {
        return recipients;
    }

    public void addRecipient(ServiceMessageRecipientEntity recipient) {
        // Sets the back-reference first, because the recipient's field, not this set, supplies the
        // ServiceMessageId column.
        recipient.setServiceMessage(this);
        this.recipients.add(recipient);
    }

    public void removeRecipient(ServiceMessageRecipientEntity recipient) {
        // With orphanRemoval, taking the recipient out of the set deletes its row at flush; its
        // back-reference is then cleared.
        this.recipients.remove(recipient);
        recipient.setServiceMessage(null);
    }

    /** Replace the whole recipient set. */
    public void replaceRecipients(Set<ServiceMessageRecipientEntity> newRecipients) {
        // Detaches every current recipient and clears the set, so the old rows become orphans and
        // are deleted. Each new recipient then goes through addRecipient to get its
        // back-reference.
        this.recipients.forEach(r -> r.setServiceMessage(null));
        this.recipients.clear();
        newRecipients.forEach(this::addRecipient);
    }

    // Leaves out body and recipients, so printing never touches the recipient collection.
    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        return super.toString(ts)
                .append("agencyId", agencyId)
                .append("subject", subject)
                .append("status", status)
                .append("scheduledAt", scheduledAt);
    }
}
