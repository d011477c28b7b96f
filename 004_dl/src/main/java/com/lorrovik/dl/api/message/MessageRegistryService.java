/*
 * Declares the persistence contract for notification messages: creating and updating MessageEntity
 * records, moving a message between statuses by id, querying by loaner, agency, reservation or
 * remote id, linking messages to reservations and material loans, and deleting or cleaning up
 * records. An anonymized form, MessageAnonymizedEntity, has its own lookups by loaner and id
 * alongside the full entity. Lookups by id list return entities, while searches return only Long
 * and timestamp pairs.
 */
package com.lorrovik.dl.api.message;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.message.MessageAndLoanerSearchParameters;
import com.lorrovik.dl.domain.message.MessageAnonymizedEntity;
import com.lorrovik.dl.domain.message.MessageCountForLoanerInfo;
import com.lorrovik.dl.domain.message.MessageEntity;
import com.lorrovik.dl.domain.message.MessageStatus;
import com.lorrovik.dl.domain.message.MessageType;
import com.lorrovik.dl.exceptions.ErrorType;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.tuple.ImmutablePair;

public interface MessageRegistryService {

  MessageEntity create(MessageEntity messageEntity);

  MessageEntity setSucceeded(long messageId);

  MessageEntity setSucceeded(long messageId, String remoteId);

  MessageEntity setStatusToSendAsLetter(long messageId);

  /**
   * Receives the attempt count and retry limit together and returns a MessageStatus instead of an
   * entity, so the caller learns which of the two outcomes applied.
   */
  MessageStatus setToFailedOrRetrying(long messageId, int attempts, int maxRetries, ErrorType errorType, String failCause);

  void setProtocolDisabled(long messageId);

  void setPaused(final long messageId);

  MessageEntity get(long messageId);

  MessageEntity findByDigitalPostMessageId(String digitalPostMessageId);

  MessageEntity update(MessageEntity messageEntity);

  List<MessageEntity> fetchByLoaner(AgencyId agencyId, long loanerId);

  List<MessageAnonymizedEntity> fetchAnonymizedByLoaner(AgencyId agencyId, long loanerId);

  Long fetchCountByLoaner(AgencyId agencyId, long loanerId);

  List<MessageCountForLoanerInfo> fetchCountByLoaners(AgencyId agencyId, List<Long> loanerIds);

  List<MessageEntity> fetchPendingMessages(AgencyId agencyId);

  List<MessageEntity> findPendingEmailsbyLoaner(long agencyId);

  List<MessageEntity> handleMessages(List<Long> fetchIds);

  List<MessageEntity> unhandleMessages(List<Long> ids);

  void deleteMessagesByLoaners(AgencyId agencyId, List<Long> loanerIds);

  void deleteMessagesById(AgencyId agencyId, Collection<Long> ids);

  List<MessageEntity> fetchMessages(List<Long> messageIds);

  /**
   * Yields Long and timestamp pairs rather than entities; a List<Long> can then be passed to
   * fetchMessages to load full records.
   */
  List<ImmutablePair<Long, LocalDateTime>> searchMessages(AgencyId agencyId, MessageAndLoanerSearchParameters searchParams);

  List<MessageType> fetchReservationMessagesType(Long reservationId);

  void removeMessageReservationLink(AgencyId agencyId, List<Long> ids);

  void createReservationLink(Long reservationId, Long messageId);

  void createMaterialLoanLink(Long id, Long messageId);

  int deleteTop4000OldAnonymizedMessages(AgencyId agencyId, LocalDateTime localDateTime);

  List<Long> fetchMessageIdsForAgency(AgencyId agencyId);

  List<Long> fetchPausedMessageIdsForAgency(AgencyId agencyId);

  MessageAnonymizedEntity fetchAnonymized(Long id);
}
