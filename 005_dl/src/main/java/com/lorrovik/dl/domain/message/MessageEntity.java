/*
 * Maps the live Message table, adding a required message body and a database-generated identity
 * key to the shared message columns, and declares the named JPQL and native SQL queries that
 * callers run through the string constants below. The queries cover lookups and deletes on both
 * Message and MessageAnonymized, counts across both tables, inserts and deletes on the
 * message_reservation and message_materialloan link tables, and anonymization batches that copy
 * old rows into MessageAnonymized without the body and then delete them from Message. getMessage
 * returns a transient originalMessage, when one is set, in place of the stored body.
 */
package com.lorrovik.dl.domain.message;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedNativeQueries;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.SqlResultSetMappings;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;

/**
 * These JPQL queries name the entities Message and MessageAnonymized rather than tables and
 * compare status and protocol against fully qualified enum constants; IN parameters such as :ids
 * and :loanerIds take collections, and the bulk deletes bypass the persistence context, so
 * entities already loaded are not updated by them.
 */
@NamedQueries({ //
        // Filters only the live table; FIND_ANONYMIZED_BY_LOANER applies the same agency and
        // loaner filter to MessageAnonymized, so neither query alone returns rows from both
        // tables.
        @NamedQuery(name = MessageEntity.FIND_BY_LOANER, query = "SELECT m from Message m WHERE agencyId = :agencyId AND loanerId = :loanerId"), //
        @NamedQuery(name = MessageEntity.FETCH_MESSAGE_IDS_BY_AGENCY, query = "SELECT m.id from Message m WHERE agencyId = :agencyId "), //
        @NamedQuery(name = MessageEntity.FETCH_PAUSED_MESSAGE_IDS_BY_AGENCY, query = "SELECT m.id from Message m WHERE agencyId = :agencyId AND status = com.lorrovik.dl.domain.message.MessageStatus.PAUSED"), //
        @NamedQuery(name = MessageEntity.FIND_ANONYMIZED_BY_LOANER, query = "SELECT m from MessageAnonymized m WHERE agencyId = :agencyId AND loanerId = :loanerId"), //
        @NamedQuery(name = MessageEntity.FIND_BY_IDS, query = "SELECT m FROM Message m WHERE id IN :ids"), //
        @NamedQuery(name = MessageEntity.DELETE_BY_AGENCY_AND_IDS, query = "DELETE FROM Message WHERE agencyId = :agencyId AND id IN :ids"),//
        @NamedQuery(name = MessageEntity.DELETE_ANONYMIZED_BY_AGENCY_AND_IDS, query = "DELETE FROM MessageAnonymized WHERE agencyId = :agencyId AND id IN :ids"),//
        @NamedQuery(name = MessageEntity.DELETE_BY_AGENCY_AND_LOANERS, query = "DELETE FROM Message WHERE agencyId = :agencyId AND loanerId IN ( :loanerIds )"), //
        @NamedQuery(name = MessageEntity.DELETE_ANONYMIZED_BY_AGENCY_AND_LOANERS, query = "DELETE FROM MessageAnonymized WHERE agencyId = :agencyId AND loanerId IN ( :loanerIds )"), //
        @NamedQuery(name = MessageEntity.FETCH_PENDING_MESSAGES, query = "SELECT m FROM Message m WHERE agencyId = :agencyId AND status = com.lorrovik.dl.domain.message.MessageStatus.PENDING AND m.auditTrail.modifiedTime < :time"), //
        @NamedQuery(name = MessageEntity.FIND_PENDING_EMAILS_BY_LOANER, query = "SELECT m from Message m WHERE loanerId = :loanerId AND protocol = com.lorrovik.dl.domain.message.MessageProtocol.EMAIL AND status = com.lorrovik.dl.domain.message.MessageStatus.PENDING"), //
        @NamedQuery(name = MessageEntity.FIND_BY_DIGITAL_POST_MESSAGE_ID, query = "SELECT m FROM Message m WHERE digitalPostMessageId = :digitalPostMessageId")
})
@NamedNativeQueries({
        // Native queries use T-SQL syntax (DELETE TOP, table variables, index hints, [dbo] names)
        // and raw column names such as AgencyISIL and ModifiedTime; this first one deletes every
        // message link for the given reservation IDs with no agency filter.
        @NamedNativeQuery(name = MessageEntity.REMOVE_RESERVATIONS_LINK, query = """
                DELETE FROM message_reservation WHERE reservationId IN :reservationIds"""),
        @NamedNativeQuery(name = MessageEntity.DELETE_TOP_4000_OLD_ANONYMIZED_MESSAGES,
                query = "DELETE TOP(4000) FROM MessageAnonymized" +
                        " WHERE AgencyISIL = :agencyId AND ModifiedTime <= :time"),
        @NamedNativeQuery(name = MessageEntity.FETCH_COUNT_BY_LOANER, query = "SELECT " +
                " ((SELECT COUNT(*) FROM Message m WHERE m.agencyISIL = :agencyId AND m.loanerId = :loanerId) +" +
                " (SELECT count(*) FROM MessageAnonymized ma WHERE ma.agencyISIL = :agencyId AND ma.loanerId = :loanerId))" +
                " AS myCount", resultSetMapping = MessageEntity.RESULT_SET_MAPPING_FETCH_COUNT), //
        @NamedNativeQuery(name = MessageEntity.FETCH_COUNT_BY_LOANERS, query = "SELECT loanerId, COUNT(*) AS messageCount FROM (SELECT" +
                " loanerId FROM Message m WHERE m.agencyISIL = :agencyId AND m.loanerId IN :loanerIds" +
                " UNION ALL" +
                " SELECT loanerId FROM MessageAnonymized ma WHERE ma.agencyISIL = :agencyId AND ma.loanerId IN :loanerIds" +
                " ) Combined GROUP BY loanerId ", resultSetMapping = MessageEntity.RESULT_SET_MAPPING_FETCH_COUNTS), //
        @NamedNativeQuery(name = MessageEntity.CREATE_RESERVATION_LINK, query = "INSERT INTO message_reservation(messageId, reservationId) VALUES (:messageId, :reservationId)"),//
        @NamedNativeQuery(name = MessageEntity.CREATE_MATERIALLOAN_LINK, query = "INSERT INTO message_materialloan (messageId, materialloanId) VALUES (:messageId, :loanId)"), //
        @NamedNativeQuery(name = MessageEntity.FIND_RESERVATION_SENT_MESSAGES_TYPE,
                query = "SELECT m.messageType FROM Message m JOIN " +
                        "message_reservation res ON res.messageId = m.Id WHERE res.reservationId = :id AND m.status IN " +
                        "('SENT', 'PENDING', 'PAUSED', 'SEND_AS_LETTER', 'RECEIVED_FJERNPRINT', " +
                        "'READY_FOR_PRINT', 'DELIVERED_TO_PRINT', 'RECEIVED_POST_DANMARK')", resultClass = String.class,
                resultSetMapping = MessageEntity.RESULT_SET_MAPPING_SENT_MESSAGE),//

        @NamedNativeQuery(name = MessageEntity.ANONYMIZE_MESSAGES, query = "" +
                //Find messages to anonymize by filtering out balance statements, reservations and pending messages
                "DECLARE @TV AS TABLE (Id bigint);" +
                " INSERT INTO @TV (Id)" +
                " SELECT Id" +
                " FROM Message m WITH (INDEX (IX_AgencyISIL_ModifiedTime))" +
                " WHERE m.AgencyISIL = :agencyId AND m.status != 'PENDING'" +
                " AND m.modifiedTime <= :cleanupTime AND m.MessageType <> 'BALANCE_STATEMENT' AND m.message <> ''" +
                " AND NOT EXISTS (SELECT NULL FROM message_balancebill mbb WHERE mbb.messageId = m.Id)" +
                " AND NOT EXISTS (SELECT NULL FROM message_materialloan mml WHERE mml.messageId = m.Id)" +
                " AND NOT EXISTS (SELECT NULL FROM message_reservation mr WHERE mr.messageId = m.Id);" +

                //Copies out the found messages to be anonymized, inserts them into MessageAnonymized table
                " INSERT INTO [dbo].[MessageAnonymized]" +
                " (Id, AgencyISIL, LoanerId, MessageType, Protocol, RecipientAddress, Status, NumberOfFailures, TransitionGUID, CreatedTime, ModifiedTime, Version, CreatedBy, ModifiedBy, DigitalPostMessageId, Subject, Deleted, CorrelationId, failureCause)" +
                " SELECT Id, AgencyISIL, LoanerId, MessageType, Protocol, RecipientAddress, Status, NumberOfFailures, TransitionGUID, CreatedTime, :modifiedTime, Version+1, CreatedBy, :modifiedBy, DigitalPostMessageId, Subject, Deleted, CorrelationId, failureCause" +
                " FROM Message m" +
                " WHERE Id IN (SELECT Id FROM @TV);" +

                //Removes the anonymized messages from the Message table
                " DELETE FROM Message WHERE Id IN (SELECT Id FROM @TV);"//
        ),
        @NamedNativeQuery(name = MessageEntity.ANONYMIZE_BALANCE_STATEMENT_MESSAGES, query = "" +
                //Find balance statement messages to anonymize
                "DECLARE @TVB AS TABLE (Id bigint );" +
                " INSERT INTO @TVB (Id)" +
                " SELECT Id FROM Message m WITH (INDEX (IX_AgencyISIL_ModifiedTime))" +
                " WHERE m.AgencyISIL = :agencyId" +
                " AND m.modifiedTime <= :cleanupTime AND m.MessageType = 'BALANCE_STATEMENT' AND m.message <> ''" +

                //Copies out the found messages to be anonymized, inserts them into MessageAnonymized table
                " INSERT INTO [dbo].[MessageAnonymized]" +
                " (Id, AgencyISIL, LoanerId, MessageType, Protocol, RecipientAddress, Status, NumberOfFailures, TransitionGUID, CreatedTime, ModifiedTime, Version, CreatedBy, ModifiedBy, DigitalPostMessageId, Subject, Deleted, CorrelationId, failureCause)" +
                " SELECT Id, AgencyISIL, LoanerId, MessageType, Protocol, RecipientAddress, Status, NumberOfFailures, TransitionGUID, CreatedTime, :modifiedTime, Version+1, CreatedBy, :modifiedBy, DigitalPostMessageId, Subject, Deleted, CorrelationId, failureCause" +
                " FROM Message m" +
                " WHERE Id IN (SELECT Id FROM @TVB);" +

                //Removes the anonymized messages from the Message table
                " DELETE FROM Message WHERE Id IN (SELECT Id FROM @TVB)" +
                ""//
        ),
        //This query performs a cleanup of the message balance-bill links whose bill no longer has balance materials
        @NamedNativeQuery(name = MessageEntity.CLEANUP_ANONYMIZED_BALANCE_BILL_LINKS, query = "" +
                "DELETE mbb" +
                " FROM message_balancebill mbb" +
                " JOIN Message m ON mbb.MessageId = m.Id" +
                " WHERE m.agencyISIL = :agencyId AND mbb.balancebillId NOT IN (" +
                " SELECT b.BillId FROM Balance b JOIN BalanceMaterial bm ON b.Id = bm.BalanceId WHERE b.BillId = mbb.balancebillId" +
                ")"//
        ),

        //This query performs a cleanup of the message reservation links whose reservation is anonymized
        @NamedNativeQuery(name = MessageEntity.CLEANUP_ANONYMIZED_RESERVATION_LINKS, query = "" +
                "DELETE mr" +
                " FROM message_reservation mr" +
                " JOIN Reservation r ON mr.reservationId = r.Id" +
                " WHERE r.agencyISIL = :agencyId AND r.loanerId IS NULL"//
        ),

        //Removes ALL message links to the given MaterialLoan IDs
        @NamedNativeQuery(name = MessageEntity.REMOVE_MATERIALLOAN_LINK, query = "" +
                "DELETE mml FROM message_materialloan mml" +
                " WHERE mml.materialloanId IN (:materialLoanIds)"//
        )
})
@SqlResultSetMappings({
        // Turns native rows into plain values: the sent-message mapping builds a String from the
        // messageType column, the single-count mapping a Long from myCount, and the per-loaner
        // mapping a MessageCountForLoanerInfo from loanerId and then messageCount, in that
        // constructor argument order.
        @SqlResultSetMapping(
                name = MessageEntity.RESULT_SET_MAPPING_SENT_MESSAGE,
                classes = {
                        @ConstructorResult(
                                targetClass = String.class,
                                columns = {
                                        @ColumnResult(name = "messageType")}
                        )
                }
        ),
        @SqlResultSetMapping(
                name = MessageEntity.RESULT_SET_MAPPING_FETCH_COUNT,
                classes = @ConstructorResult(targetClass = Long.class,
                        columns = @ColumnResult(name = "myCount", type = Long.class))),
        @SqlResultSetMapping(
                name = MessageEntity.RESULT_SET_MAPPING_FETCH_COUNTS,
                classes = @ConstructorResult(targetClass = MessageCountForLoanerInfo.class,
                        columns = {@ColumnResult(name = "loanerId", type = Long.class),
                                @ColumnResult(name = "messageCount", type = Long.class)}))})
@Entity(name = "Message")
public class MessageEntity extends AbstractMessageEntity {

    // QUERIES
    public static final String FIND_BY_LOANER = "MessageEntity.findByLoaner";
    // Returns IDs for the agency's whole live table with no status filter; the paused variant on
    // the next line adds status = PAUSED.
    public static final String FETCH_MESSAGE_IDS_BY_AGENCY = "MessageEntity.fetchMessageIdsByAgency";
    public static final String FETCH_PAUSED_MESSAGE_IDS_BY_AGENCY = "MessageEntity.fetchPausedMessageIdsByAgency";
    public static final String FIND_ANONYMIZED_BY_LOANER = "MessageEntity.findAnonymizedByLoaner";
    // Matches the given IDs across all agencies, unlike the delete by IDs, which also requires the
    // agency.
    public static final String FIND_BY_IDS = "MessageEntity.findByIds";

    // Adds the two COUNT(*) subqueries into one myCount column, e.g. 3 live rows plus 5 anonymized
    // rows for the loaner give 8.
    public static final String FETCH_COUNT_BY_LOANER = "MessageEntity.fetchCountByLoaner";
    // UNION ALL keeps repeated loanerId rows so each message counts, then GROUP BY gives one row
    // per loaner; a loaner with no messages in either table yields no row rather than zero, e.g.
    // loaners 1 and 2 where only 1 has 2 live and 1 anonymized message return just (1, 3).
    public static final String FETCH_COUNT_BY_LOANERS = "MessageEntity.fetchCountByLoaners";

    // Status values are compared as literal strings, so they must match the enum names that
    // EnumType.STRING writes; a linked message in any status outside that list is left out.
    public static final String FIND_RESERVATION_SENT_MESSAGES_TYPE = "MessageEntity.findReservationSentMessagesType";

    // Each loaner-based delete touches one table only, so a loaner's messages remain in the other
    // table unless its delete also runs.
    public static final String DELETE_BY_AGENCY_AND_LOANERS = "MessageEntity.deleteByAgencyAndLoanerIds";
    public static final String DELETE_ANONYMIZED_BY_AGENCY_AND_LOANERS = "MessageEntity.deleteAnonymizedByAgencyAndLoanerIds";

    // The agency condition means IDs that belong to another agency are silently not deleted.
    public static final String DELETE_BY_AGENCY_AND_IDS = "MessageEntity.deleteByAgencyAndIds";
    public static final String DELETE_ANONYMIZED_BY_AGENCY_AND_IDS = "MessageEntity.deleteAnonymizedByAgencyAndIds";

    // Picks PENDING messages whose audit-trail modified time is strictly before :time, so a row
    // modified exactly at :time is not returned.
    public static final String FETCH_PENDING_MESSAGES = "MessageEntity.fetchPendingMessages";
    // Filters by loaner, EMAIL protocol and PENDING status only, with no agency condition.
    public static final String FIND_PENDING_EMAILS_BY_LOANER = "MessageEntity.findPendingEmailsByLoaner";

    // Removes at most 4000 of the agency's MessageAnonymized rows modified on or before :time per
    // execution, leaving the rest for later runs; e.g. 9500 old rows are cleared by three runs of
    // 4000, 4000 and 1500.
    public static final String DELETE_TOP_4000_OLD_ANONYMIZED_MESSAGES = "MessageEntity.deleteTop4000OldAnonymizedMessages";
    // Both link inserts add one message and reservation or loan pair per execution, so linking
    // several targets takes one execution each.
    public static final String CREATE_RESERVATION_LINK = "MessageEntity.createReservationsLink";
    public static final String CREATE_MATERIALLOAN_LINK = "MessageEntity.createLoansLink";
    // No agency filter, so every message carrying that digital post ID is returned.
    public static final String FIND_BY_DIGITAL_POST_MESSAGE_ID = "MessageEntity.findByDigitalPostMessageId";
    public static final String REMOVE_RESERVATIONS_LINK = "MessageEntity.removeReservationsLink";

    // Runs as one batch of three statements sharing the @TV table variable, so the INSERT and
    // DELETE act on exactly the IDs picked first: not PENDING, not BALANCE_STATEMENT, modified on
    // or before :cleanupTime, non-empty body and no balance-bill, loan or reservation link. The
    // copy keeps Id, adds one to Version, stamps :modifiedTime and :modifiedBy and leaves out the
    // message column, which is how the body is dropped; the DELETE has to come after the INSERT or
    // the rows would be lost.
    public static final String ANONYMIZE_MESSAGES = "MessageEntity.anonymizeMessages";
    // Same copy-then-delete shape using @TVB, but it selects only BALANCE_STATEMENT rows and has
    // no status or link filter; the m.message <> '' test skips rows whose body is already empty.
    public static final String ANONYMIZE_BALANCE_STATEMENT_MESSAGES = "MessageEntity.anonymizeBalanceStatementMessages";

    // Deletes balance-bill links on the agency's messages when the correlated subquery finds no
    // Balance row with a BalanceMaterial for that bill ID.
    public static final String CLEANUP_ANONYMIZED_BALANCE_BILL_LINKS = "MessageEntity.cleanupAnonymizedBalanceBillLinks";
    // Agency and anonymization are judged on the Reservation row, whose loanerId is null, not on
    // the linked message.
    public static final String CLEANUP_ANONYMIZED_RESERVATION_LINKS = "MessageEntity.cleanupAnonymizedReservationLinks";
    // Removes the links for these loan IDs from every message in every agency, leaving the message
    // rows themselves in place.
    public static final String REMOVE_MATERIALLOAN_LINK = "MessageEntity.removeMaterialloanLink";

    // RESULT SET MAPPINGS
    public static final String RESULT_SET_MAPPING_SENT_MESSAGE = "resultSetMappingSentMessage";
    public static final String RESULT_SET_MAPPING_FETCH_COUNT = "resultSetMappingFetchCount";
    public static final String RESULT_SET_MAPPING_FETCH_COUNTS = "resultSetMappingFetchCounts";

    // The body exists only on this entity; the anonymization copies omit this column, so
    // MessageAnonymized rows never carry it.
    @NotNull
    @LoanerDataField
    @Column(nullable = false)
    private String message;

    // Never persisted nor serialized to JSON; while set it overrides the stored body in
    // getMessage, so setMessage has no visible effect on reads until this is set back to null.
    @Transient
    @JsonIgnore
    private String originalMessage;

    // Assigned by the database identity column, so getId returns null until the insert is flushed.
    @Id
    @Column(name = "Id", nullable = false, updatable = false)
    @Digits(integer = 19, fraction = 0)
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    public MessageEntity() {
    }

    public MessageEntity(AgencyId agencyId, Long loanerId, MessageType messageType, MessageProtocol protocol, String recipientAddress, String message, String subject) {
        super(agencyId, loanerId, messageType, protocol, recipientAddress, subject);
        this.message = message;
    }

    public void setOriginalMessage(String originalMessage) {
        this.originalMessage = originalMessage;
    }

    // Resolves in order: originalMessage if set, else the stored body, else an empty string, so
    // callers never get null; e.g. body "A" with originalMessage "B" returns "B".
    public String getMessage() {
        if (originalMessage != null) {
            return originalMessage;
        }
        return message != null ? message : "";
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // Checks the stored body, not originalMessage, after lowercasing, so "<HTML>" also counts; a
    // null body gives false.
    public boolean isHtml() {
        return message != null && message.toLowerCase().contains("<html");
    }

    @Override
    public Long getId() {
        return id;
    }

    // Sets the key directly, bypassing the identity generation declared on id.
    public void forceId(Long id) {
        this.id = id;
    }
}
