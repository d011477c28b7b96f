/*
 * Declares storage and lookup for service messages held per agency: create, read, update and
 * delete of ServiceMessageEntity, filtered searches returning Long and timestamp pairs, bulk
 * loading by id list, and marking a message sent. The two due-scheduled queries share a timeLimit,
 * and the first yields AgencyId values of the type the second takes.
 */
package com.lorrovik.dl.api.message;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.message.ServiceMessageEntity;
import com.lorrovik.dl.domain.message.ServiceMessageStatus;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import org.apache.commons.lang3.tuple.ImmutablePair;

public interface ServiceMessageRegistryService {

  List<Long> fetchServiceMessageIdsForAgency(AgencyId agencyId);

  List<ImmutablePair<Long, LocalDateTime>> searchServiceMessages(AgencyId agencyId,
      ServiceMessageStatus serviceMessageStatus, String municipalityCode, String orderBy,
      LocalDate notBeforeDateStored, LocalDate notAfterDateStored);

  List<ServiceMessageEntity> fetchServiceMessages(List<Long> ids);

  ServiceMessageEntity create(ServiceMessageEntity messageEntity);

  ServiceMessageEntity get(long messageId);

  ServiceMessageEntity update(ServiceMessageEntity messageEntity);

  void delete(ServiceMessageEntity messageEntity);

  ServiceMessageEntity fetchServiceMessage(AgencyId agencyId, Long messageId);

  void markServiceMessageAsSent(AgencyId agencyId, Long serviceMessageId);

  List<AgencyId> fetchAgenciesWithDueScheduledServiceMessages(LocalDateTime timeLimit);

  List<Long> fetchDueScheduledServiceMessageIds(AgencyId agencyId, LocalDateTime timeLimit);
}
