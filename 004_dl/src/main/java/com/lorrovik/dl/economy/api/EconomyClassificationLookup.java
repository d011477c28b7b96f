/*
 * Resolves a classification constant to the UUID that one given agency uses for it.
 */
package com.lorrovik.dl.economy.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.economy.api.classifications.EconomyClassification;

import java.util.UUID;

public interface EconomyClassificationLookup {

    UUID getUuidFor(AgencyId agencyId, EconomyClassification<?> clazzification);

}
