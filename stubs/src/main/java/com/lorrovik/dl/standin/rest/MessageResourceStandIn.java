// Stand-in for the library system's server (not part of the code): MessageResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.message.LoanerMessage;
import com.lorrovik.dl.domain.message.MessageAndLoanerSearchParameters;
import com.lorrovik.dl.domain.message.MessageQueueDTO;
import com.lorrovik.dl.domain.message.MessageStatus;
import com.lorrovik.dl.message.api.MessageResource;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/**
 * The message queue is the store collection "messages" (MessageQueueDTO objects). Handling marks a
 * message HANDLED, unhandling puts it back to FAILED, resending queues it again as PENDING; each
 * change sets the modified time, which is the handling time the search filters on.
 */
public class MessageResourceStandIn extends StandInResource implements MessageResource {

    static final String MESSAGES = "messages";

    public MessageResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<LoanerMessage> fetchByLoaner(AgencyId agencyId, long loanerId) {
        return store().list(agency(agencyId), MESSAGES, MessageQueueDTO.class, m -> m.path("loanerId").asLong() == loanerId).stream()
            .map(m -> new LoanerMessage(m.getLoanerId(), m.getId(), 0L, m.getMessageType(), m.getProtocol(), m.getStatus(),
                m.getNumberOfFailures(), m.getSubject(), m.getMessage(), m.getRecipientAddress(), false, m.getModifiedTime(),
                m.getCreatedTime(), m.getLoanerPickupBranch()))
            .toList();
    }

    @Override
    public PaginationResult<MessageQueueDTO> fetchMessages(AgencyId agencyId, PaginationQuery<MessageAndLoanerSearchParameters> query) {
        MessageAndLoanerSearchParameters p = query.getServiceArgument() != null
            ? query.getServiceArgument() : new MessageAndLoanerSearchParameters();
        List<MessageQueueDTO> found = new ArrayList<>();
        for (MessageQueueDTO m : list(agencyId, MESSAGES, MessageQueueDTO.class)) {
            // only a handled message has a handling time: the handling period does not filter the others
            LocalDate handled = m.getStatus() == MessageStatus.HANDLED && m.getModifiedTime() != null ? m.getModifiedTime().toLocalDate() : null;
            boolean timed = m.getStatus() == MessageStatus.HANDLED;
            if ((p.getStatuses() == null || p.getStatuses().contains(m.getStatus()))
                && (p.getTypes() == null || p.getTypes().contains(m.getMessageType()))
                && (p.getPatronIds() == null || p.getPatronIds().isEmpty() || p.getPatronIds().contains(m.getLoanerId()))
                && (!timed || p.getHandlingTimeFrom() == null || handled != null && !handled.isBefore(p.getHandlingTimeFrom()))
                && (!timed || p.getHandlingTimeTo() == null || handled != null && !handled.isAfter(p.getHandlingTimeTo()))) {
                found.add(m);
            }
        }
        return BookingAndListsStandIns.page(found, query);
    }

    @Override
    public List<MessageQueueDTO> handleMessages(AgencyId agencyId, List<Long> messageids) {
        return change(agencyId, messageids, m -> m.put("status", MessageStatus.HANDLED.name()));
    }

    @Override
    public List<MessageQueueDTO> unhandleMessages(AgencyId agencyId, List<Long> messageids) {
        return change(agencyId, messageids, m -> m.put("status", MessageStatus.FAILED.name()));
    }

    @Override
    public List<MessageQueueDTO> resendMessages(AgencyId agencyId, List<Long> messageids) {
        return change(agencyId, messageids, m -> m.put("status", MessageStatus.PENDING.name())
            .put("numberOfFailures", 0).putNull("failureCause"));
    }

    @Override
    public void deleteMessages(AgencyId agencyId, List<Long> messageIds) {
        for (Long id : messageIds) {
            delete(agencyId, MESSAGES, id);
        }
    }

    private List<MessageQueueDTO> change(AgencyId agencyId, List<Long> ids, UnaryOperator<ObjectNode> change) {
        List<MessageQueueDTO> changed = new ArrayList<>();
        for (Long id : ids) {
            ObjectNode message = byId(agencyId, MESSAGES, id, ObjectNode.class);
            change.apply(message).set("modifiedTime", store().mapper().valueToTree(LocalDateTime.now()));
            JsonNode stored = save(agencyId, MESSAGES, message);
            changed.add(store().mapper().convertValue(stored, MessageQueueDTO.class));
        }
        return changed;
    }
}
