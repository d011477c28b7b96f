/*
 * Maps the Message table as a JPA entity and declares the named JPQL and SQL Server native queries
 * that work on it, together with their result mappings. Callers look up each query through the
 * string constants, which must match the name attributes in the annotations exactly. The shared
 * columns come from AbstractMessageEntity, and this class adds the identity key and the message
 * body; a transient override text can replace the body when it is read. The anonymization batches
 * copy aged rows from Message into MessageAnonymized without the body and then delete them from
 * Message. Other statements add and remove rows in the message_reservation, message_materialloan
 * and message_balancebill link tables.
 */
package com.lorrovik.dl.domain.message;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.fasterxml.jackson.annotation.JsonIgnore;

import javax.persistence.Column;
import javax.persistence.ColumnResult;
import javax.persistence.ConstructorResult;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SqlResultSetMapping;
import javax.persistence.SqlResultSetMappings;
import javax.persistence.Transient;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

/**
 * The JPQL strings name enum values as fully qualified constants such as
 * com.lorrovik.dl.domain.message.MessageStatus.PENDING. Renaming a MessageStatus or
 * MessageProtocol constant, or moving the package, therefore makes these query strings invalid.
 */
@NamedQueries({
        // The unqualified agencyId, loanerId, status and protocol resolve to attributes of the
        // queried entity. The live-table and anonymized-table variants differ only in the entity
        // they read or delete from.
        @NamedQuery(name = "MessageEntity.findByLoaner", query = "SELECT m from Message m WHERE agencyId = :agencyId AND loanerId = :loanerId"),
        @NamedQuery(name = "MessageEntity.fetchMessageIdsByAgency", query = "SELECT m.id from Message m WHERE agencyId = :agencyId "),
        @NamedQuery(name = "MessageEntity.fetchPausedMessageIdsByAgency", query = "SELECT m.id from Message m WHERE agencyId = :agencyId AND status = com.lorrovik.dl.domain.message.MessageStatus.PAUSED"),
        @NamedQuery(name = "MessageEntity.findAnonymizedByLoaner", query = "SELECT m from MessageAnonymized m WHERE agencyId = :agencyId AND loanerId = :loanerId"),
        @NamedQuery(name = "MessageEntity.findByIds", query = "SELECT m FROM Message m WHERE id IN :ids"),
        @NamedQuery(name = "MessageEntity.deleteByAgencyAndIds", query = "DELETE FROM Message WHERE agencyId = :agencyId AND id IN :ids"),
        @NamedQuery(name = "MessageEntity.deleteAnonymizedByAgencyAndIds", query = "DELETE FROM MessageAnonymized WHERE agencyId = :agencyId AND id IN :ids"),
        @NamedQuery(name = "MessageEntity.deleteByAgencyAndLoanerIds", query = "DELETE FROM Message WHERE agencyId = :agencyId AND loanerId IN ( :loanerIds )"),
        @NamedQuery(name = "MessageEntity.deleteAnonymizedByAgencyAndLoanerIds", query = "DELETE FROM MessageAnonymized WHERE agencyId = :agencyId AND loanerId IN ( :loanerIds )"),
        @NamedQuery(name = "MessageEntity.fetchPendingMessages", query = "SELECT m FROM Message m WHERE agencyId = :agencyId AND status = com.lorrovik.dl.domain.message.MessageStatus.PENDING AND modifiedTime < :time"),
        @NamedQuery(name = "MessageEntity.findPendingEmailsByLoaner", query = "SELECT m from Message m WHERE loanerId = :loanerId AND protocol = com.lorrovik.dl.domain.message.MessageProtocol.EMAIL AND status = com.lorrovik.dl.domain.message.MessageStatus.PENDING"),
        @NamedQuery(name = "MessageEntity.findByDigitalPostMessageId", query = "SELECT m FROM Message m WHERE digitalPostMessageId = :digitalPostMessageId")}
)
@NamedNativeQueries({
        // These native statements use physical column names (AgencyISIL, ModifiedTime,
        // MessageType) and T-SQL features such as DELETE TOP, table variables, index hints and
        // [dbo], so they depend on SQL Server. This first one deletes every message link for the
        // given reservation ids, but leaves the Message rows themselves in place.
        @NamedNativeQuery(name = MessageEntity.REMOVE_RESERVATIONS_LINK, query = "DELETE FROM message_reservation WHERE reservationId IN :reservationIds"),
        @NamedNativeQuery(name = MessageEntity.DELETE_TOP_4000_OLD_ANONYMIZED_MESSAGES, query = "DELETE TOP(4000) FROM MessageAnonymized WHERE AgencyISIL = :agencyId AND ModifiedTime <= :time"),
        @NamedNativeQuery(name = MessageEntity.FETCH_COUNT_BY_LOANER, query = "SELECT  ((SELECT COUNT(*) FROM Message m WHERE m.agencyISIL = :agencyId AND m.loanerId = :loanerId) +" +
                                                                             " (SELECT count(*) FROM MessageAnonymized ma WHERE ma.agencyISIL = :agencyId AND ma.loanerId = :loanerId)) AS myCount",
                resultSetMapping = MessageEntity.RESULT_SET_MAPPING_FETCH_COUNT),
        @NamedNativeQuery(name = MessageEntity.FETCH_COUNT_BY_LOANERS, query = "SELECT loanerId, COUNT(*) AS messageCount FROM " +
                                                                               "(SELECT loanerId FROM Message m WHERE m.agencyISIL = :agencyId AND m.loanerId IN :loanerIds" +
                                                                               " UNION ALL" +
                                                                               " SELECT loanerId FROM MessageAnonymized ma WHERE ma.agencyISIL = :agencyId AND ma.loanerId IN :loanerIds ) Combined " +
                                                                               "GROUP BY loanerId ",
                resultSetMapping = MessageEntity.RESULT_SET_MAPPING_FETCH_COUNTS),
        @NamedNativeQuery(name = MessageEntity.CREATE_RESERVATION_LINK, query = "INSERT INTO message_reservation(messageId, reservationId) VALUES (:messageId, :reservationId)"),
        @NamedNativeQuery(name = MessageEntity.CREATE_MATERIALLOAN_LINK, query = "INSERT INTO message_materialloan (messageId, materialloanId) VALUES (:messageId, :loanId)"),
        @NamedNativeQuery(name = MessageEntity.FIND_RESERVATION_SENT_MESSAGES_TYPE, query = "SELECT m.messageType FROM Message m" +
                                                                               " JOIN message_reservation res ON res.messageId = m.Id" +
                                                                               " WHERE res.reservationId = :id" +
                                                                               " AND m.status IN ('SENT', 'PENDING', 'PAUSED', 'SEND_AS_LETTER', 'RECEIVED_FJERNPRINT', 'READY_FOR_PRINT', 'DELIVERED_TO_PRINT', 'RECEIVED_POST_DANMARK')",
                resultClass = String.class, resultSetMapping = MessageEntity.RESULT_SET_MAPPING_SENT_MESSAGE),
        @NamedNativeQuery(name = MessageEntity.ANONYMIZE_MESSAGES, query = "DECLARE @TV AS TABLE (Id bigint); " +
                                                             "INSERT INTO @TV (Id) " +
                                                             "SELECT Id FROM Message m WITH (INDEX (IX_AgencyISIL_ModifiedTime)) WHERE m.AgencyISIL = :agencyId AND m.status != 'PENDING' AND m.modifiedTime <= :cleanupTime AND m.MessageType <> 'BALANCE_STATEMENT' AND m.message <> '' " +
                                                             "AND NOT EXISTS (SELECT NULL FROM message_balancebill mbb WHERE mbb.messageId = m.Id) " +
                                                             "AND NOT EXISTS (SELECT NULL FROM message_materialloan mml WHERE mml.messageId = m.Id) " +
                                                             "AND NOT EXISTS (SELECT NULL FROM message_reservation mr WHERE mr.messageId = m.Id); " +
                                                             "INSERT INTO [dbo].[MessageAnonymized] (" +
                                                             "Id, " +
                                                             "AgencyISIL, " +
                                                             "LoanerId, " +
                                                             "MessageType, " +
                                                             "Protocol, " +
                                                             "RecipientAddress, " +
                                                             "Status, " +
                                                             "NumberOfFailures, " +
                                                             "TransitionGUID, " +
                                                             "CreatedTime, " +
                                                             "ModifiedTime, " +
                                                             "Version, " +
                                                             "CreatedBy, " +
                                                             "ModifiedBy, " +
                                                             "DigitalPostMessageId, " +
                                                             "Subject, " +
                                                             "Deleted, " +
                                                             "CorrelationId, " +
                                                             "failureCause" +
                                                             ") " +
                                                             "SELECT " +
                                                             "Id, " +
                                                             "AgencyISIL, " +
                                                             "LoanerId, " +
                                                             "MessageType, " +
                                                             "Protocol, " +
                                                             "RecipientAddress, " +
                                                             "Status, " +
                                                             "NumberOfFailures, " +
                                                             "TransitionGUID, " +
                                                             "CreatedTime, " +
                                                             ":modifiedTime, " +
                                                             "Version+1, " +
                                                             "CreatedBy, " +
                                                             ":modifiedBy, " +
                                                             "DigitalPostMessageId, " +
                                                             "Subject, " +
                                                             "Deleted, " +
                                                             "CorrelationId, " +
                                                             "failureCause " +
                                                             "FROM Message m " +
                                                             "WHERE Id IN (SELECT Id FROM @TV); " +
                                                             "DELETE FROM Message WHERE Id IN (SELECT Id FROM @TV);"),
        @NamedNativeQuery(name = MessageEntity.ANONYMIZE_BALANCE_STATEMENT_MESSAGES, query = "DECLARE @TVB AS TABLE (Id bigint ); " +
                                                                               "INSERT INTO @TVB (Id) " +
                                                                               "SELECT Id FROM Message m WITH (INDEX (IX_AgencyISIL_ModifiedTime)) WHERE m.AgencyISIL = :agencyId AND m.modifiedTime <= :cleanupTime AND m.MessageType = 'BALANCE_STATEMENT' AND m.message <> '' " +
                                                                               "INSERT INTO [dbo].[MessageAnonymized] (" +
                                                                               "Id, " +
                                                                               "AgencyISIL, " +
                                                                               "LoanerId, " +
                                                                               "MessageType, " +
                                                                               "Protocol, " +
                                                                               "RecipientAddress, " +
                                                                               "Status, " +
                                                                               "NumberOfFailures, " +
                                                                               "TransitionGUID, " +
                                                                               "CreatedTime, " +
                                                                               "ModifiedTime, " +
                                                                               "Version, " +
                                                                               "CreatedBy, " +
                                                                               "ModifiedBy, " +
                                                                               "DigitalPostMessageId, " +
                                                                               "Subject, " +
                                                                               "Deleted, " +
                                                                               "CorrelationId, " +
                                                                               "failureCause" +
                                                                               ") " +
                                                                               "SELECT " +
                                                                               "Id, " +
                                                                               "AgencyISIL, " +
                                                                               "LoanerId, " +
                                                                               "MessageType, " +
                                                                               "Protocol, " +
                                                                               "RecipientAddress, " +
                                                                               "Status, " +
                                                                               "NumberOfFailures, " +
                                                                               "TransitionGUID, " +
                                                                               "CreatedTime, " +
                                                                               ":modifiedTime, " +
                                                                               "Version+1, " +
                                                                               "CreatedBy, " +
                                                                               ":modifiedBy, " +
                                                                               "DigitalPostMessageId, " +
                                                                               "Subject, " +
                                                                               "Deleted, " +
                                                                               "CorrelationId, " +
                                                                               "failureCause " +
                                                                               "FROM Message m " +
                                                                               "WHERE Id IN (SELECT Id FROM @TVB); " +
                                                                               "DELETE FROM Message WHERE Id IN (SELECT Id FROM @TVB)"),
        @NamedNativeQuery(name = MessageEntity.CLEANUP_ANONYMIZED_BALANCE_BILL_LINKS, query = "DELETE mbb FROM message_balancebill mbb " +
                                                                                "JOIN Message m ON mbb.MessageId = m.Id " +
                                                                                "WHERE m.agencyISIL = :agencyId AND mbb.balancebillId NOT IN ( " +
                                                                                "SELECT b.BillId FROM Balance b " +
                                                                                "JOIN BalanceMaterial bm ON b.Id = bm.BalanceId " +
                                                                                "WHERE b.BillId = mbb.balancebillId)"),
        @NamedNativeQuery(name = MessageEntity.CLEANUP_ANONYMIZED_RESERVATION_LINKS, query = "DELETE mr FROM message_reservation mr " +
                                                                               "JOIN Reservation r ON mr.reservationId = r.Id " +
                                                                               "WHERE r.agencyISIL = :agencyId AND r.loanerId IS NULL"),
        @NamedNativeQuery(name = MessageEntity.REMOVE_MATERIALLOAN_LINK, query = "DELETE mml FROM message_materialloan mml WHERE mml.materialloanId IN (:materialLoanIds)")
})
@SqlResultSetMappings({
        // Each mapping builds objects by calling a constructor with the named columns in order: a
        // String per messageType, a single Long for myCount, and a MessageCountForLoanerInfo(Long,
        // Long) per loanerId and messageCount. The column names must equal the SQL aliases in the
        // matching queries.
        @SqlResultSetMapping(name = MessageEntity.RESULT_SET_MAPPING_SENT_MESSAGE, classes = @ConstructorResult(
                targetClass = String.class,
                columns = @ColumnResult(name = "messageType"))),
        @SqlResultSetMapping(name = MessageEntity.RESULT_SET_MAPPING_FETCH_COUNT, classes = @ConstructorResult(
                targetClass = Long.class,
                columns =
                @ColumnResult(name = "myCount", type = Long.class)
        )),
        @SqlResultSetMapping(name = MessageEntity.RESULT_SET_MAPPING_FETCH_COUNTS, classes = @ConstructorResult(
                targetClass = MessageCountForLoanerInfo.class,
                columns = {
                        @ColumnResult(name = "loanerId", type = Long.class),
                        @ColumnResult(name = "messageCount", type = Long.class)
                }
        ))
})
@Entity(name = "Message")
public class MessageEntity extends AbstractMessageEntity {

    // Returns the live messages of one loaner within one agency; FIND_ANONYMIZED_BY_LOANER reads
    // the anonymized table with the same filter.
    public static final String FIND_BY_LOANER = "MessageEntity.findByLoaner";
    // Returns only ids, for all of an agency's live messages whatever their status.
    public static final String FETCH_MESSAGE_IDS_BY_AGENCY = "MessageEntity.fetchMessageIdsByAgency";
    // Returns the ids of the agency's live messages in PAUSED status only.
    public static final String FETCH_PAUSED_MESSAGE_IDS_BY_AGENCY = "MessageEntity.fetchPausedMessageIdsByAgency";
    public static final String FIND_ANONYMIZED_BY_LOANER = "MessageEntity.findAnonymizedByLoaner";
    // Matches on id alone with no agency filter, so rows of any agency can come back.
    public static final String FIND_BY_IDS = "MessageEntity.findByIds";
    // Adds the live and the anonymized counts for one loaner. For example, 3 rows in Message and 5
    // in MessageAnonymized give myCount 8, which comes back as a single Long through
    // RESULT_SET_MAPPING_FETCH_COUNT.
    public static final String FETCH_COUNT_BY_LOANER = "MessageEntity.fetchCountByLoaner";
    // UNION ALL keeps every row from both tables before GROUP BY, so each loaner's live and
    // anonymized messages are counted together. For example, loaner 7 with 2 live rows and 1
    // anonymized row yields (7, 3). A loaner with no rows in either table is missing from the
    // result, not reported as 0.
    public static final String FETCH_COUNT_BY_LOANERS = "MessageEntity.fetchCountByLoaners";
    // Returns the message types already linked to a reservation whose status is one of the eight
    // listed. FAILED, FAILED_RETRYING, HANDLED, PROTOCOL_DISABLED, PROTOCOL_MISMATCH and RECALLED
    // rows are therefore ignored. The statuses are plain string literals, so renaming a
    // MessageStatus constant requires changing them here as well.
    public static final String FIND_RESERVATION_SENT_MESSAGES_TYPE = "MessageEntity.findReservationSentMessagesType";
    // JPQL bulk deletes by loaner ids, in the live table and the anonymized table respectively.
    // They bypass the persistence context, so MessageEntity instances already loaded are not
    // updated.
    public static final String DELETE_BY_AGENCY_AND_LOANERS = "MessageEntity.deleteByAgencyAndLoanerIds";
    public static final String DELETE_ANONYMIZED_BY_AGENCY_AND_LOANERS = "MessageEntity.deleteAnonymizedByAgencyAndLoanerIds";
    // Bulk deletes by message ids, limited to one agency, in the live table and the anonymized
    // table respectively.
    public static final String DELETE_BY_AGENCY_AND_IDS = "MessageEntity.deleteByAgencyAndIds";
    public static final String DELETE_ANONYMIZED_BY_AGENCY_AND_IDS = "MessageEntity.deleteAnonymizedByAgencyAndIds";
    // Returns the agency's PENDING messages whose modifiedTime is strictly before :time; a row
    // modified exactly at :time is excluded.
    public static final String FETCH_PENDING_MESSAGES = "MessageEntity.fetchPendingMessages";
    // Returns a loaner's PENDING EMAIL messages across every agency, because this query has no
    // agency filter.
    public static final String FIND_PENDING_EMAILS_BY_LOANER = "MessageEntity.findPendingEmailsByLoaner";
    // Removes at most 4000 anonymized rows of the agency with ModifiedTime at or before :time. TOP
    // without ORDER BY picks no defined subset, so clearing more than 4000 qualifying rows needs
    // repeated runs.
    public static final String DELETE_TOP_4000_OLD_ANONYMIZED_MESSAGES = "MessageEntity.deleteTop4000OldAnonymizedMessages";
    // Inserts one row linking :messageId to :reservationId. Nothing in the statement checks for an
    // existing link, so calling it twice for the same pair tries to add the pair again.
    public static final String CREATE_RESERVATION_LINK = "MessageEntity.createReservationsLink";
    // Inserts a message-to-loan link; the parameter is named loanId while the column is
    // materialloanId.
    public static final String CREATE_MATERIALLOAN_LINK = "MessageEntity.createLoansLink";
    // Returns every live message carrying the given digital-post id, with no agency filter.
    public static final String FIND_BY_DIGITAL_POST_MESSAGE_ID = "MessageEntity.findByDigitalPostMessageId";
    // Because only the link rows go, the messages stay in Message and can qualify for
    // ANONYMIZE_MESSAGES once none of their three NOT EXISTS link checks finds a row.
    public static final String REMOVE_RESERVATIONS_LINK = "MessageEntity.removeReservationsLink";
    // A single T-SQL batch. It first collects into @TV the ids of the agency's messages that are
    // not PENDING, not BALANCE_STATEMENT, modified at or before :cleanupTime and have a non-empty
    // body (a NULL body also fails <>), and that have no balance-bill, loan or reservation link.
    // It then copies those rows into MessageAnonymized without the body, stamping :modifiedTime,
    // :modifiedBy and Version+1. Finally it deletes them from Message. Fixing the id set first
    // makes the copy and the delete act on the same rows. The index hint needs
    // IX_AgencyISIL_ModifiedTime to exist.
    public static final String ANONYMIZE_MESSAGES = "MessageEntity.anonymizeMessages";
    // Moves BALANCE_STATEMENT messages the same way as ANONYMIZE_MESSAGES, but it has no status
    // filter and no link checks. Pending statements and statements still referenced from link
    // tables are therefore moved as well, and their link rows are not touched by this batch.
    public static final String ANONYMIZE_BALANCE_STATEMENT_MESSAGES = "MessageEntity.anonymizeBalanceStatementMessages";
    // Deletes the agency's balance-bill links whose bill id matches no Balance row that has at
    // least one BalanceMaterial. The subquery is correlated on that same bill id, so a link
    // survives only while its bill still has material. The join to Message means only links of
    // messages still in the live table are considered.
    public static final String CLEANUP_ANONYMIZED_BALANCE_BILL_LINKS = "MessageEntity.cleanupAnonymizedBalanceBillLinks";
    // Deletes the agency's reservation links whose Reservation has a NULL loanerId. The linked
    // messages can then pass the reservation check in ANONYMIZE_MESSAGES.
    public static final String CLEANUP_ANONYMIZED_RESERVATION_LINKS = "MessageEntity.cleanupAnonymizedReservationLinks";
    // Deletes loan links for the given material-loan ids and, like the reservation variant, leaves
    // the Message rows in place.
    public static final String REMOVE_MATERIALLOAN_LINK = "MessageEntity.removeMaterialloanLink";
    // These are the names of the SqlResultSetMapping entries; the native queries refer to the
    // mappings only through these constants.
    public static final String RESULT_SET_MAPPING_SENT_MESSAGE = "resultSetMappingSentMessage";
    public static final String RESULT_SET_MAPPING_FETCH_COUNT = "resultSetMappingFetchCount";
    public static final String RESULT_SET_MAPPING_FETCH_COUNTS = "resultSetMappingFetchCounts";
    // The persisted body: the column is non-null and validation rejects null, so a new entity must
    // be given a body before it is saved.
    @LoanerDataField
    @NotNull
    @Column(nullable = false)
    private String message;

    // Neither persisted nor serialized. When set, getMessage returns it in place of the stored
    // body, while isHtml still inspects the stored body.
    @Transient
    @JsonIgnore
    private String originalMessage;

    // The database assigns this identity key at insert, so it stays null until the insert runs.
    // updatable=false keeps it out of UPDATE statements, and Digits allows up to 19 integer
    // digits, which is the width of a long.
    @Id
    @Column(name = "Id", nullable = false, updatable = false)
    @Digits(integer = 19, fraction = 0)
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    // JPA uses this no-argument constructor to build loaded rows; on its own it leaves message and
    // id null.
    public MessageEntity() {
    }

    // Builds a new unsaved message: the shared fields go to the superclass constructor, only the
    // body is kept here, and id is left for the database.
    public MessageEntity(AgencyId agencyId, Long loanerId,
                         MessageType messageType, MessageProtocol protocol, String recipientAddress,
                         String message, String subject) {
        super(agencyId, loanerId, messageType, protocol, recipientAddress, subject);
        this.message = message;
    }

    // Changes what getMessage returns without touching the persisted body; passing null brings
    // back the stored body on reads.
    public void setOriginalMessage(String originalMessage) {
        this.originalMessage = originalMessage;
    }

    // A non-null originalMessage wins; otherwise the stored body is returned, and a null body
    // reads as "". The result is never null: for example, with no override and a null body this
    // returns "".
    public String getMessage() {
        if(originalMessage != null) return originalMessage;
        return message != null ? message : "";
    }

    // Replaces the persisted body, but reads keep returning the override for as long as an
    // originalMessage is set.
    public void setMessage(String message) {
        this.message = message;
    }

    // Applies the same check as MessageQueueDTO.isHtml, on the stored body only: "<HTML>" gives
    // true and "<body>" gives false, even when an override text is set.
    public boolean isHtml() {
        return this.message != null && this.message.toLowerCase().contains("<html");
    }

    @Override
    public Long getId() {
        return id;
    }

    // Sets the key by hand instead of leaving it to the identity generator.
    public void forceId(final Long id) {
        this.id = id;
    }
}
