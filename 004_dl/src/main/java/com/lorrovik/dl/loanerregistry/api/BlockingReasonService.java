package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.types.LocalizedDataMap;

/**
 * Looks up blocking reasons per agency.
 */
public interface BlockingReasonService
{
   /**
    * Blocking reasons configured for the given agency.
    */
   LocalizedDataMap getBlockingReasons(AgencyId agencyId);
}
