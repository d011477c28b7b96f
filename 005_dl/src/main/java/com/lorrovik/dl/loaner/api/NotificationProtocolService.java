/*
 * Lists notification protocols for an agency; the overload adds a filter string that the JSpecify
 * annotation marks as nullable.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loaner.domain.NotificationProtocol;

import java.util.List;

import org.jspecify.annotations.Nullable;

public interface NotificationProtocolService {

    List<NotificationProtocol> getNotificationProtocolsV1(AgencyId agencyId);

    List<NotificationProtocol> getNotificationProtocolsV1(AgencyId agencyId, @Nullable String filter);

}
