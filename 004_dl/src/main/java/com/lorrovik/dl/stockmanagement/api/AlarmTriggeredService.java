/*
 * Declares a single callback that takes an agency identifier and a serial string and returns
 * nothing.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

public interface AlarmTriggeredService {

    void alarmTriggered(AgencyId agencyId, String serial);
}
