/*
 * Per-agency contract: propagates decides for an agency and key, and propagate receives that
 * agency and key plus the value as a string.
 */
package com.lorrovik.dl.configuration.service;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.ConfigurationKey;

public interface ConfigurationPropagator {
    public boolean propagates(AgencyId agencyId, ConfigurationKey<?> key);
    public void propagate(AgencyId agencyId, ConfigurationKey<?> key, String value);
}
