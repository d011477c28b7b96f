/*
 * Declares dispatch of a service message for an agency, either from a given entity or, for a due
 * scheduled one, by id.
 */
package com.lorrovik.dl.api.message;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.message.ServiceMessageEntity;

public interface ServiceMessageSendService {

  void dispatchServiceMessage(AgencyId agencyId, ServiceMessageEntity serviceMessageEntity);

  void dispatchDueScheduledServiceMessage(AgencyId agencyId, Long serviceMessageId);
}
