/*
 * Declares a plain Java service, with no JAX-RS annotations, that returns NotificationProtocol
 * lists for an agency, plus an overload taking a nullable filter string.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loaner.domain.NotificationProtocol;

import java.util.List;

import javax.annotation.Nullable;

public interface NotificationProtocolService {
    List<NotificationProtocol> getNotificationProtocolsV1(AgencyId agencyId);
    List<NotificationProtocol> getNotificationProtocolsV1(AgencyId agencyId, @Nullable String filter);
}
